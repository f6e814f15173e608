/*
 * Builds a request session for one agent from the client id, the environment's name and a fresh
 * random session id. When the push-update config flag is on, checkPushValues hands the push-value
 * check to a coroutine on the IO dispatcher.
 */
package com.valsaro.datsdk.internal;

import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.environmentsdk.Environment;

import java.util.UUID;

import concurrency.CoroutineUtils;

import kotlinx.coroutines.Dispatchers;

import app.auth.model.RunTimeData;

public final class InternalRequestAgentImpl implements InternalRequestAgent {

    public final InternalRequestRepository session;

    public InternalRequestAgentImpl(String clientId, Environment environment) {
        // A new UUID for each agent, so two agents built with the same client id and environment
        // still get different session ids.
        String sessionId = UUID.randomUUID().toString();
        RunTimeData runTimeData = new RunTimeData(clientId, environment.name(), sessionId);
        this.session = new InternalRequestRepository(runTimeData);

    }

    @Override
    public final void checkPushValues(String authorization, String flow) {
        // Reads the flag from the shared RunTimeVariables instance on every call, so switching
        // ENABLE_PUSH_UPDATE takes effect without rebuilding the agent; when it is off, nothing is
        // launched.
        if (RunTimeVariables.Companion.getInstance()
                .configServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE)) {
            // the push values are checked in a background coroutine
            CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getIO()), null, null, new InternalRequestAgentImpl$checkPushValues$1(this, authorization, flow, null), 3);
        }
    }
}
