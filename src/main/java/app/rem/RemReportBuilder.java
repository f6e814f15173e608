/*
 * Mutable builder that copies its public fields into a new RemReportData, clears the three error
 * fields to null and uses status as the end status, which is "failed" unless a caller changes it.
 */
package app.rem;

import java.util.Map;

public final class RemReportBuilder {
    public String clientId;
    public String action;
    public String loginHint;
    public String transId;
    public String flowName;
    public Map oauthParams;
    public String status = "failed";

    public final RemReportData build() {
        RemReportData data = new RemReportData();
        data.clientId = this.clientId;
        data.transId = this.transId;
        data.oauthParams = this.oauthParams;
        data.flowName = this.flowName;
        // A non-empty login hint is also written as login_hint into the same oauthParams map the
        // caller supplied, but only when that map already has entries; a null or empty map is left
        // as it is.
        if (this.loginHint != null && !this.loginHint.isEmpty()) {
            data.loginHint = this.loginHint;
            if (data.oauthParams != null && data.oauthParams.size() > 0) {
                data.oauthParams.put("login_hint", data.loginHint);
            }
        }
        data.endStatus = this.status;
        data.errorCode = null;
        data.errorDescription = null;
        data.action = this.action;
        data.errorMessage = null;
        return data;
    }
}
