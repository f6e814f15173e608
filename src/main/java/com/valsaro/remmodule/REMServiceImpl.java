/*
 * Sends a finished report JSON string: it wraps the string, the context and the access token in a
 * RemReportTask and returns the ReportSingle built from that task, passing the same string in a
 * second time.
 */
package com.valsaro.remmodule;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.firebase.messaging.c0_2;

import io.reactivex.internal.operators.observable.e_2;

import remtask.RemReportTask;

import reporting.ReportSingle;

public class REMServiceImpl {

    @Keep
    public ReportSingle sendREMReport(String remJsonString, Context context,
                                                  String accessToken) {
        RemReportTask reportTask = new RemReportTask(remJsonString, 9, context, accessToken);
        return new e_2(reportTask, 0).c(new c0_2(remJsonString, 23));
    }

}
