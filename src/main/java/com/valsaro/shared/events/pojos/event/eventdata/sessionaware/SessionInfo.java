/*
 * Pair of session identifiers, one per activation and one per launch, that Gson writes under
 * activation_uuid and launch_uuid; the values are plain strings with no format checks.
 */
package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

import com.google.gson.annotations.SerializedName;

public class SessionInfo {

    @SerializedName("activation_uuid")
    private String activationUuid;

    @SerializedName("launch_uuid")
    private String launchUuid;

    public String getActivationUuid() {
        return activationUuid;
    }

    public String getLaunchUuid() {
        return launchUuid;
    }

    public void setActivationUuid(String activationUuid) {
        this.activationUuid = activationUuid;
    }

    public void setLaunchUuid(String launchUuid) {
        this.launchUuid = launchUuid;
    }

    /**
     * Chaining form of the setter: both with-methods return this, as in new
     * SessionInfo().withActivationUuid(a).withLaunchUuid(b).
     */
    public SessionInfo withActivationUuid(String activationUuid) {
        this.activationUuid = activationUuid;
        return this;
    }

    public SessionInfo withLaunchUuid(String launchUuid) {
        this.launchUuid = launchUuid;
        return this;
    }

}
