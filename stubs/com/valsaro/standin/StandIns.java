/*
 * Stand-in servers (not part of the app): starts the whole set on this machine (VM service on a
 * mailbox, SES, DAT, MyAccount, Kafka vmlogs, metrics), ties the VM service's token check to the
 * SIT tokens that the SES stand-in issued, and names their URLs under the Remote Config keys that
 * point the app at them.
 */
package com.valsaro.standin;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class StandIns implements Closeable {

    public final VmServiceStandIn vmService;
    public final SesStandIn ses;
    public final DatStandIn dat;
    public final MyAccountStandIn myAccount;
    public final RecordingStandIn kafka;
    public final RecordingStandIn metrics;

    public StandIns(Mailbox mailbox, SSLContext tls) throws IOException {
        vmService = new VmServiceStandIn(mailbox, tls);
        ses = new SesStandIn(mailbox.msisdn, tls);
        dat = new DatStandIn(tls);
        myAccount = new MyAccountStandIn(tls);
        kafka = new RecordingStandIn("kafka", tls);
        metrics = new RecordingStandIn("metrics", tls);
        vmService.setTokenCheck(ses::isValidSitToken);
    }

    /** The endpoint values, under the Remote Config keys that the app reads them from. */
    public Map<String, String> remoteConfigEndpoints() {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("vm_service_endpoint", vmService.url());
        values.put("ses_endpoint", ses.url());
        values.put("myaccount_endpoint", myAccount.url());
        values.put("kafka_endpoint", kafka.url());
        values.put("metrics_endpoint", metrics.url());
        return values;
    }

    @Override
    public void close() {
        vmService.close();
        ses.close();
        dat.close();
        myAccount.close();
        kafka.close();
        metrics.close();
    }
}
