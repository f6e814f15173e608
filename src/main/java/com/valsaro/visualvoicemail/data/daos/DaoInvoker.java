package com.valsaro.visualvoicemail.data.daos;

import com.valsaro.visualvoicemail.data.model.Greetings;
import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO_Impl;
import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Wraps one DAO call as a Function1. target, argument and invoke's parameter are cast to the
 * types the chosen branch expects, so any mismatch throws ClassCastException inside invoke.
 */
public final class DaoInvoker implements Function1 {
    // Selects which DAO operation invoke() runs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoInvoker(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (this.kind) {
            case 0:
                return GreetingDao.DefaultImpls.insertOrUpdateGreeting((GreetingDao_Impl) this.target, (Greetings) this.argument, (Continuation) continuation);
            case 1:
                return MessageDao.DefaultImpls.getMessagesByIdsChunked((MessageDao_Impl) this.target, (Set) this.argument, (Continuation) continuation);
            // Every kind other than 0 and 1, negatives included, goes to the Kafka log save.
            default:
                return KafkaDAO_Impl.saveLogFor((KafkaDAO_Impl) this.target, (KafkaDbModel) this.argument, (Continuation) continuation);
        }
    }
}
