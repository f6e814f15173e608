/*
 * Stores log entries in a local database and uploads them to a log service in batches. addLog and
 * addLogs write rows through the DAO. doUploadKafkaLogs reads the row count, then repeatedly
 * fetches a batch, converts it with getBatchedLogs and sends it through uploadKafkaLogs and
 * uploadLogs. It deletes a batch only after a success status. Results are the integer value of a
 * KafkaUploadStatus, or -1 for unexpected HTTP codes.
 */
package com.valsaro.visualvoicemail.kafka

import android.content.Context
import android.database.sqlite.SQLiteFullException
import com.google.gson.GsonBuilder
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.kafka.api.KafkaLogsApiService
import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
import com.valsaro.visualvoicemail.kafka.db.KafkaDatabase
import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel
import com.valsaro.visualvoicemail.kafka.model.KafkaLog
import com.valsaro.visualvoicemail.kafka.model.KafkaLogParameters
import com.valsaro.visualvoicemail.kafka.model.KafkaLogs
import com.valsaro.visualvoicemail.kafka.model.KafkaLogs201Response
import com.valsaro.visualvoicemail.metric.MetricConstants
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.DatabaseUtil
import com.valsaro.visualvoicemail.utils.DeviceUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Response
import com.google.gson.reflect.TypeToken
import java.util.UUID

@OpenForTesting
class KafkaOperationsImpl(
    private val context: Context,
    private val kafkaDatabase: KafkaDatabase,
    val authDataRepository: AuthDataRepository,
    val kafkaLogsApiService: KafkaLogsApiService,
    private val datUtil: DatUtil
): KafkaOperations {


    /**
     * Converts stored rows into the request body. Each row's logMeta must be a JSON object with
     * string ts, tag and level entries, or the cast throws. Those three entries become their own
     * fields and are removed, and the remaining entries are re-serialized as logMeta. For example,
     * {"ts":"t","tag":"A","level":"D","x":"y"} gives ts t, tag A, level D and logMeta {"x":"y"}.
     */
    private suspend fun getBatchedLogs(kList : List<KafkaDbModel>): KafkaLogs {

        val batchedLogs = mutableListOf<KafkaLog>()
        val gson =  GsonBuilder().create()
        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        val filterKeys = setOf("ts", "tag", "level")
        kList.forEach{
            val logMap: MutableMap<String, Any> = gson.fromJson(it.logMeta, mapType)
            var msisdn = it.msisdn
            // An empty msisdn is sent as N/A, so the field is never blank.
            if(it.msisdn.isEmpty()) {
                msisdn = "N/A"
            }
            val ts = logMap["ts"] as String
            val tag = logMap["tag"]as String
            val level = logMap["level"]as String
            filterKeys.forEach { key -> logMap.remove(key)}
            val kafkaLogParameters = KafkaLogParameters(
                eventType = it.eventType,
                msisdn = msisdn,
                ban = it.ban,
                "10.7.0.784475",
                ts = ts,
                tag = tag,
                level = level,
                logMeta = gson.toJson(logMap)
            )
            val kafkaLog = KafkaLog(kafkaLogParameters)
            batchedLogs.add(kafkaLog)
        }
        return KafkaLogs(batchedLogs)
    }

    override suspend fun getLogs(): List<KafkaDbModel> {
        // Returns at most K_BATCH_SIZE rows; which rows depends on the DAO query.
        return getKafkaDAO().getAllLogs(MetricConstants.K_BATCH_SIZE)
    }

    override suspend fun doUploadKafkaLogs(): Int {
        var totalLogsToUploadCount = getLogsCount()

        Timber.tag("KafkaLogsWorker").d("<Worker Invoked!> ", Jargs.int("Count of Logs", totalLogsToUploadCount))

        var uploadStatus = KafkaUploadStatus.KafkaUploadNotRequiredNoLogsFound.value

        if(totalLogsToUploadCount == 0) {
            Timber.tag("KafkaLogsWorker").d("No Logs Found. Nothing will be Uploaded.")
            return uploadStatus
        }

        // Used only in log messages, to number the batches.
        var batchCount = 1

        // The count is read once and reduced by each uploaded batch's size. For example, with 250
        // rows and batches of 100, the loop runs three times: 250, 150, 50, then -50 ends it.
        while (totalLogsToUploadCount > 0) {
            //Making batch of 100 logs and uploading the logs max 100 at a time.
            Timber.tag("KafkaLogsWorker").d("Logs remaining to upload (${totalLogsToUploadCount}).")
            val batch = getLogs()
            // If the count is still positive but no rows come back, the loop ends and the current
            // status is returned.
            if (batch.isNotEmpty()) {
                Timber.tag("KafkaLogsWorker").d("Uploading Batch number $batchCount to server by worker batch size = ${batch.size}.")
                val batchedLogs = getBatchedLogs(batch)
                uploadStatus = uploadKafkaLogs(batchedLogs)
                if (uploadStatus == KafkaUploadStatus.KafkaUploadSuccess.value) {
                    Timber.tag("KafkaLogsWorker").d("Cleaning up batch number $batchCount processed logs.")
                    batchCount++
                    totalLogsToUploadCount -= batch.size
                    // Rows are deleted only after a successful upload, so a failed batch stays
                    // stored and is retried on a later call.
                    deleteInBatch(batch)
                    //let other coroutines execute meanwhile we keep looping
                    delay(1000L)
                } else {
                    Timber.tag("KafkaLogsWorker").e("Upload for batch $batchCount failed. Upload Operation will be try again in next Cycle.")
                    //if batch upload is failed and db size is at least 200 MB, clear all items irrespective rows count.
                    var dbSize = DatabaseUtil.getRoomDatabaseSize(context, "vvm_kafka_db")
                    // The size is a Long, so this division truncates, and a database of 199.9 MB
                    // counts as 199.
                    dbSize /= Constants.MEGABYTE
                    Timber.tag("KafkaLogsWorker").d("Db Room Size $dbSize MB")

                    if(dbSize >= 200L) {
                        deleteAllLogs()
                    }
                    // Any failed batch stops the run, and the method returns that failure status.
                    break
                }
            } else {
                break
            }
        }
        // After a full run this is the last batch's status. If the first fetch is empty, the
        // no-logs status from above is returned.
        return uploadStatus
    }

    private fun getKafkaDAO(): KafkaDAO {
        return kafkaDatabase.kafkaDao()
    }

    override suspend fun addLogs(kModel: KafkaDbModel) {
        getKafkaDAO().saveLog(kModel)

    }

    override suspend fun deleteInBatch(logs: List<KafkaDbModel>) {

        // Rows with a null id are skipped, so they are never deleted here.
        val ids = logs.mapNotNull { it.id }
        getKafkaDAO().deleteLogs(ids)

    }

    override suspend fun deleteAllLogs() {
        getKafkaDAO().deleteAllLogs()
    }

    /**
     * Each call gets a new random correlation UUID, and the MSISDN is sent in the form returned by
     * withPrefix.
     */
    suspend fun uploadLogs(msisdn : MSISDN, kafkaLogs:KafkaLogs) : Response<KafkaLogs201Response> {
        return kafkaLogsApiService.addKafkaLogs(
            xCorrelationID = UUID.randomUUID(),
            userAgent = DeviceUtil.userAgent,
            clientVersion = "YOUR_NGP_APPLICATION_ID",
            clientId = "YOUR_NGP_APPLICATION_SECRET",
            msisdn.withPrefix(),
            kafkaLogs
        )

    }

    /**
     * Without stored auth data or an MSISDN, no request is made and the client-exception status is
     * returned.
     */
    private suspend fun uploadKafkaLogs(kafkaLogs: KafkaLogs) : Int {
        // Send network request using Retrofit
        val msisdn = authDataRepository.getAuthData()?.getMSISDN()
            ?: return KafkaUploadStatus.KafkaUploadClientException.value

        return  try {

            val response = uploadLogs(msisdn, kafkaLogs)

            when {
                response.isSuccessful -> {
                    return KafkaUploadStatus.KafkaUploadSuccess.value
                }
                // isSuccessful already covers 2xx codes. Only 4xx and 5xx map to statuses here;
                // other codes such as 3xx give -1, which matches no KafkaUploadStatus constant.
                response.raw().code in 400..499 -> {
                    return KafkaUploadStatus.KafkaUploadClientException.value
                }
                response.raw().code in 500..599 -> {
                    return KafkaUploadStatus.KafkaUploadServerException.value
                }
                else -> {
                    return -1
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of being reported as a
            // network failure by the catch below.
            throw e
        } catch (e:Exception) {
            // Any other exception from building or sending the request is reported as a network
            // failure.
            KafkaUploadStatus.KafkaUploadNetworkFailure.value

        }
    }

    override suspend fun getLogsCount(): Int {
        return getKafkaDAO().getLogsCount()
    }

    /**
     * Only SQLiteFullException is caught here; any other exception from the insert reaches the
     * caller.
     */
    override suspend fun addLog(msisdn: String, tag: String?, message: String) {
        //this is call back from timber, should never crash here.
        try {
            // The tag becomes the event type, or an empty string when it is null, and ban is
            // always empty.
            val kafkaDbModel  = KafkaDbModel(eventType = tag?:"", msisdn = msisdn, logMeta = message, ban = "")
            addLogs(kafkaDbModel)
        } catch (er: SQLiteFullException) {
            // disk is full: the log entry is dropped
        }
    }
}
