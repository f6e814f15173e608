/*
 * Loading the class creates the shared Companion. It also builds a cached thread pool whose
 * factory wraps the default thread factory, names threads StateMachine-0, StateMachine-1 and so
 * on, and gives them normal priority 5.
 */
package com.valsaro.pr.androidcommon.statemachine;

import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

public abstract class StateMachineExecutor {
    public static final StateMachineCompanion Companion;

    static {
        Companion = new StateMachineCompanion();

        Executors.newCachedThreadPool(new ThreadFactoryBuilder().setNameFormat("StateMachine-%d").setPriority(5)
                .setThreadFactory(Executors.defaultThreadFactory()).build());
    }
}
