/*
 * Integer result codes for log uploads; callers compare the value, not the constant.
 */
package com.valsaro.visualvoicemail.kafka

enum class KafkaUploadStatus(val value: Int) {

    KafkaUploadNetworkFailure(0),
    KafkaUploadSuccess(1),
    KafkaUploadClientException(3),
    KafkaUploadServerException(4),
    KafkaUploadNotRequiredNoLogsFound(5);

}
