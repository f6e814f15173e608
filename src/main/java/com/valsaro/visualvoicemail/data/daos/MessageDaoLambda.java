/*
 * Bundles a MessageDao_Impl, a Message and a selector into one ApiRequest. invoke casts its
 * argument to a coroutine Continuation and forwards all three to one of two static MessageDao_Impl
 * methods, returning that method's result unchanged.
 */
package com.valsaro.visualvoicemail.data.daos;

import com.valsaro.visualvoicemail.data.model.Message;

import functions.ApiRequest;
import kotlin.coroutines.Continuation;

public final class MessageDaoLambda implements ApiRequest {
    public final int classId;
    public final MessageDao_Impl dao;
    public final Message message;

    public MessageDaoLambda(MessageDao_Impl messageDao_Impl, Message message, int i) {
        this.classId = i;
        this.dao = messageDao_Impl;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        MessageDao_Impl messageDao_Impl = this.dao;
        Message message = this.message;
        // Only classId 0 selects applyMessage; every other value, negative ones included, goes to
        // processMessage.
        switch (i) {
            case 0:
                return MessageDao_Impl.applyMessage(messageDao_Impl, message, (Continuation) obj);
            default:
                return MessageDao_Impl.processMessage(messageDao_Impl, message, (Continuation) obj);
        }
    }
}
