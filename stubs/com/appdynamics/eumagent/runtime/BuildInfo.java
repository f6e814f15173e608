/*
 * Stand-in for the AppDynamics EUM agent's BuildInfo (com.appdynamics.eumagent.runtime), which no
 * registry serves. The agent's build step writes one flag per build; NotificationProxyActivity sets
 * the one below in its static block.
 */
package com.appdynamics.eumagent.runtime;

public final class BuildInfo {

    public static boolean appdynamicsGeneratedBuildId_42798dc4_5123_473c_a4dd_7be4e51e1e91;

    private BuildInfo() {
    }
}
