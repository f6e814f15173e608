/*
 * Empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.valsaro.pr.androidcommon.eventbus;

public abstract class EventBusBase {

}
