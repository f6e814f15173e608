/*
 * Routes a callback carrying an h_2 context to one of two static handlers, chosen by a selector
 * fixed at construction: 0 calls onFirebaseFetchComplete, any other value calls
 * handleReleaseLogsUpdate, each given the stored application and the incoming context.
 */
package com.valsaro.visualvoicemail.model;

import x4.d_2;
import x4.h_2;

public final /* synthetic */ class VvmKoinStartupAction implements d_2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ VvmKoinApplication application;

    public /* synthetic */ VvmKoinStartupAction(VvmKoinApplication vvmKoinApplication, int selector) {
        this.selector = selector;
        this.application = vvmKoinApplication;
    }

    @Override // x4.d_2
    public final void d(h_2 requestContext) {
        // Every value other than 0, negatives included, falls through to the release-logs handler.
        switch (this.selector) {
            case 0:
                VvmKoinApplication.onFirebaseFetchComplete(this.application, requestContext);
                return;
            default:
                VvmKoinApplication$onCreate$3.handleReleaseLogsUpdate(this.application, requestContext);
                return;
        }
    }
}
