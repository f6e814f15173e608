/*
 * Empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.valsaro.pr.androidcommon.statemachine.annotated;

public abstract class AnnotatedStateMachineBase {

}
