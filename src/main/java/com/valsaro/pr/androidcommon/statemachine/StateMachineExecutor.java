package com.valsaro.pr.androidcommon.statemachine;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import threading.NamedThreadFactory;
import threading.ThreadFactorySettings;

public abstract class StateMachineExecutor {
    public static final StateMachineCompanion Companion;

    static {
        Companion = new StateMachineCompanion();

        ThreadFactorySettings settings = new ThreadFactorySettings();
        settings.nameFormat = "StateMachine-%d";
        settings.priority = 5;
        ThreadFactorySettings.Companion.getClass();

        Executors.newCachedThreadPool(new NamedThreadFactory(Executors.defaultThreadFactory(), settings.nameFormat,
                settings.nameFormat != null ? new AtomicLong(0) : null, settings.priority));
    }
}
