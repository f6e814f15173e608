/*
 * Final class with no members; StateMachineExecutor holds an instance of it in its Companion
 * field.
 */
package com.valsaro.pr.androidcommon.statemachine;

public final class StateMachineCompanion {

}
