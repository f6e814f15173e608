/*
 * Abstract class whose only member is a shared StateMachineBuilderCompanion, created when the
 * class loads.
 */
package com.valsaro.pr.androidcommon.statemachine.annotated.builder;

public abstract class StateMachineBuilder {

    public static final StateMachineBuilderCompanion Companion = new StateMachineBuilderCompanion();

}
