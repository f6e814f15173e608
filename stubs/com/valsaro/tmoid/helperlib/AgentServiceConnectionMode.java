/*
 * Stand-in for the identity helper library's agent connection mode (com.valsaro.tmoid.helperlib),
 * which no registry serves. LOCAL runs the agent inside the app's own process.
 */
package com.valsaro.tmoid.helperlib;

public enum AgentServiceConnectionMode {
    LOCAL
}
