package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.Gson;
import com.valsaro.pr.connectionsdk.sdk.AnalyticSecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;
import com.valsaro.pr.eventcollector.utils.D3Signer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sends the stored events that were posted as objects to the collector URL of the configuration,
 * a batch per request in one bundle envelope (DAT and PoP signed). Each batch the collector
 * accepts is deleted; a refused or failed request leaves the rest for a later cycle.
 */
public class SendEventsJob extends Job {

    public final EventCollectorConfig config;
    public boolean sendFailed = false;

    public SendEventsJob(EventCollectorConfig config) {
        this.config = config;
        this.name = "SendEventsJob";
        this.jobId = 9;
    }

    public EventReference[] loadBatch(EventDao dao, int batchSize) {
        return dao.loadEvents("%", batchSize);
    }

    @Override
    public void runJob() {
        if (config == null || config.getUrl() == null) {
            CsdkLog.e("No collector URL configured.");
            return;
        }
        Gson gson = new Gson();
        EventDao dao = database.getEventDao();
        int batchSize = config.getBatchSize();
        EventReference[] batch;
        do {
            batch = loadBatch(dao, batchSize);
            if (batch.length == 0) {
                return;
            }
            String envelope = D3Signer.createEnvelopeForEvents(gson, new ArrayList<>(Arrays.asList(batch)));
            AnalyticSecureNetworkCallable callable = new AnalyticSecureNetworkCallable();
            callable.setUrl(config.getUrl()).setRequestMethod("POST").setPayload(envelope);
            NetworkResponse response = callable.call();
            if (!response.isSuccess()) {
                CsdkLog.e(String.format("%s: collector refused %d events, HTTP %d.", name, batch.length, response.getHttpReturnCode()));
                sendFailed = true;
                return;
            }
            dao.deleteEvents(Arrays.asList(batch));
            CsdkLog.d(String.format("%s: sent %d events.", name, batch.length));
        } while (batch.length == batchSize);
    }

    @Override
    public boolean terminateScheduling() {
        return sendFailed;
    }
}
