/*
 * Stand-in servers (not part of the app): the MyAccount features service (billing;
 * AccountApiServices, base URL = the Remote Config value myaccount_endpoint). A plain stand-in
 * that answers unpaid: an active customer with no premium feature and no trial, offered the
 * transcription features as PREMIUM only. Adding a feature (a purchase or a trial) is refused:
 * nothing can be bought here. Only tests may switch it to paid, through setPaidForTests; no start
 * option or setting does. The account can be set suspended (setSuspended).
 */
package com.valsaro.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class MyAccountStandIn extends StandInServer {

    private volatile boolean paid;
    private volatile boolean suspended;

    public MyAccountStandIn(SSLContext tls) throws IOException {
        super("myaccount", tls);
    }

    /** For tests of the premium paths only. */
    public void setPaidForTests(boolean paid) {
        this.paid = paid;
    }

    /** The customer's account is suspended (customer status S) or active again. */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    protected Reply handle(Request r) {
        List<String> s = r.segments();
        String route = r.method + " " + String.join("/", s);
        switch (route) {
            case "GET features": return Reply.ok(Map.of("userStatus", userStatus()));
            case "GET supported/features": return Reply.ok(Map.of("features", supported()));
            case "POST feature":
                return Reply.json(403, error("PURCHASE_NOT_AVAILABLE", "features cannot be added on this account"));
            default: break;
        }
        if (r.method.equals("DELETE") && s.size() == 2 && s.get(0).equals("feature")) {
            if (paid && ("VMT".equals(s.get(1)) || "CMGR_VMT".equals(s.get(1)))) {
                paid = false;
                return Reply.empty(200);
            }
            return Reply.json(404, error("FEATURE_NOT_FOUND", s.get(1)));
        }
        return null;
    }

    private Map<String, Object> userStatus() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("customerType", 1);
        status.put("customerStatus", suspended ? "S" : "A");
        status.put("isPAH", true);
        status.put("upgradeEligible", true);
        List<Object> features = new ArrayList<>();
        if (paid) {
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("code", "VMT");
            feature.put("description", "Voicemail to Text");
            feature.put("subscriptionType", "PREMIUM");
            feature.put("updatable", true);
            feature.put("status", "ACTIVE");
            feature.put("bundled", false);
            feature.put("included_features", new ArrayList<>());
            features.add(feature);
        }
        status.put("features", features);
        return status;
    }

    private static List<Object> supported() {
        List<Object> list = new ArrayList<>();
        for (String code : new String[]{"VMT", "CMGR_VMT"}) {
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("code", code);
            feature.put("description", code.equals("VMT") ? "Voicemail to Text" : "Call Manager with Voicemail to Text");
            feature.put("supportedSubscriptionTypes", List.of("PREMIUM"));
            feature.put("bundled", code.equals("CMGR_VMT"));
            feature.put("included_features", code.equals("CMGR_VMT") ? List.of("VMT") : List.of());
            list.add(feature);
        }
        return list;
    }
}
