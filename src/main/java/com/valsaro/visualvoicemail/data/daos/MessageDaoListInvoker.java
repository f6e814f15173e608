/*
 * Wraps one MessageDao_Impl call on a list so it can be handed around as an ApiRequest and run
 * later. invoke casts its argument to a Continuation and, by kind, calls insertMessages (0),
 * getMessagesByIds (1) or, for any other kind, loadMessages.
 */
package com.valsaro.visualvoicemail.data.daos;

import java.util.List;

import functions.ApiRequest;
import kotlin.coroutines.Continuation;

public final class MessageDaoListInvoker implements ApiRequest {
    // Selects which MessageDao_Impl operation invoke() runs.
    public final int kind;
    public final MessageDao_Impl dao;
    public final List items;

    /**
     * The list comes before kind here; e.g. (dao, msgs, 1) makes invoke call getMessagesByIds with
     * msgs.
     */
    public MessageDaoListInvoker(MessageDao_Impl messageDao_Impl, List list, int i) {
        this.kind = i;
        this.dao = messageDao_Impl;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.items;
        MessageDao_Impl messageDao_Impl = this.dao;
        switch (i) {
            case 0:
                return MessageDao_Impl.insertMessages(messageDao_Impl, list, (Continuation) obj);
            case 1:
                return MessageDao_Impl.getMessagesByIds(messageDao_Impl, list, (Continuation) obj);
            default:
                return MessageDao_Impl.loadMessages(messageDao_Impl, list, (Continuation) obj);
        }
    }
}
