/*
 * Wraps one MessageDao_Impl call on a list plus an int so it can run later as an ApiRequest.
 * invoke casts its argument to a Continuation and, by kind, calls markMessages (0), deleteMessages
 * (1) or, for any other kind, updateMessages.
 */
package com.valsaro.visualvoicemail.data.daos;

import java.util.List;

import functions.ApiRequest;
import kotlin.coroutines.Continuation;

public final class MessageDaoTaskInvoker implements ApiRequest {
    // Selects which MessageDao_Impl operation invoke() runs.
    public final int kind;
    public final MessageDao_Impl dao;
    public final List items;
    public final int value;

    /**
     * Argument order differs from field order: the third argument is stored as value and the
     * fourth selects kind. For example, (dao, ids, 3, 1) makes invoke call deleteMessages with ids
     * and 3.
     */
    public MessageDaoTaskInvoker(MessageDao_Impl messageDao_Impl, List list, int i, int i2) {
        this.kind = i2;
        this.dao = messageDao_Impl;
        this.items = list;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = this.value;
        List list = this.items;
        MessageDao_Impl messageDao_Impl = this.dao;
        switch (i) {
            case 0:
                return MessageDao_Impl.markMessages(messageDao_Impl, list, i2, (Continuation) obj);
            case 1:
                return MessageDao_Impl.deleteMessages(messageDao_Impl, list, i2, (Continuation) obj);
            default:
                return MessageDao_Impl.updateMessages(messageDao_Impl, list, i2, (Continuation) obj);
        }
    }
}
