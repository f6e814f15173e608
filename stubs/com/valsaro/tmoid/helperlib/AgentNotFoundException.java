/*
 * Stand-in for the identity helper library's AgentNotFoundException (com.valsaro.tmoid.helperlib),
 * which no registry serves: no agent could be reached for a connection.
 */
package com.valsaro.tmoid.helperlib;

public class AgentNotFoundException extends Exception {

    public AgentNotFoundException(String message) {
        super(message);
    }
}
