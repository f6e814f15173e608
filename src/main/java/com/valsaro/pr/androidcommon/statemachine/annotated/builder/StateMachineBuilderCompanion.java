/*
 * Final class with no members; StateMachineBuilder keeps one instance of it as its Companion.
 */
package com.valsaro.pr.androidcommon.statemachine.annotated.builder;

public final class StateMachineBuilderCompanion {}
