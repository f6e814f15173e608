/*
 * Defines suspend operations on a store of KafkaDbModel log records: adding, reading, counting,
 * deleting and uploading. doUploadKafkaLogs returns an integer that KafkaLogsWorker matches
 * against KafkaUploadStatus values.
 */
package com.valsaro.visualvoicemail.kafka

import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel
import org.koin.core.component.KoinComponent

interface KafkaOperations: KoinComponent {

  suspend fun addLogs(kModel: KafkaDbModel)

  suspend fun getLogs(): List<KafkaDbModel>
  suspend fun addLog(msisdn: String, tag: String?, message: String)
  suspend fun getLogsCount(): Int
  suspend fun deleteAllLogs()
  suspend fun deleteInBatch(logs: List<KafkaDbModel>)
  suspend fun doUploadKafkaLogs(): Int



}
