/*
 * Forwards each string passed to c unchanged to RetroFitModuleKt$retrofitModule$1.logMessage.
 */
package com.valsaro.visualvoicemail.di;

public final class RetrofitLogger implements ib.a {
    @Override // ib.a
    public final void c(String str) {
        RetroFitModuleKt$retrofitModule$1.logMessage(str);
    }
}
