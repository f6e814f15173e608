/*
 * Provides the Kafka database and the Kafka operations as Koin singletons, with operations wired
 * through the database.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.kafka.KafkaOperations
import com.valsaro.visualvoicemail.kafka.KafkaOperationsImpl
import com.valsaro.visualvoicemail.kafka.db.KafkaDatabase
import org.koin.dsl.module

val kafkaModule = module {
    single { KafkaDatabase.getInstance(context = get()) }
    // The cast makes Koin register this definition under KafkaOperations, so callers must resolve
    // the interface type.
    single { KafkaOperationsImpl(get(), get(),get(), get(), get()) as KafkaOperations }
}
