/*
 * Comparator that hands each comparison to one of two ImportMessages lambdas together with the
 * stored p_2 context: selector 0 picks compareFiles$lambda$4, any other value
 * compareFilesByName$lambda$2.
 */
package com.valsaro.visualvoicemail.model.inbox;

import java.util.Comparator;

import qa.p_2;

public final /* synthetic */ class InboxMessageComparator implements Comparator {
    public final /* synthetic */ int selector;
    public final /* synthetic */ p_2 context;

    public /* synthetic */ InboxMessageComparator(p_2 context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.selector) {
            case 0:
                return ImportMessages.compareFiles$lambda$4(this.context, first, second);
            default:
                return ImportMessages.compareFilesByName$lambda$2(this.context, first, second);
        }
    }
}
