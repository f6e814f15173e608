/*
 * Fronts account-feature and voicemail-profile calls. Feature queries, additions and removals go
 * to the remote data source, while profile reads, profile writes and PIN changes go to the VM
 * service manager. A successful supported-features fetch is cached in preferences, together with a
 * trial flag derived from that list. updateVmProfile runs in the external scope's context and,
 * once the server accepts the change, merges the sent email and SMS fields into the stored
 * profile. Metric counters record outcomes of feature fetches, downgrades, email saves and
 * voice-to-text flag updates.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.SupportedFeature
import com.valsaro.visualvoicemail.account.model.SupportedFeaturesResponse
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.RemoteDataSource
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.api.model.VMProfileResponse
import com.valsaro.visualvoicemail.api.model.VVMProfileChangePin
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OpenForTesting
class MyAccountRepository(
    val context: Context,
    val preferences: Prefs,
    private val externalScope: CoroutineScope
) : KoinComponent {
    /**
     * Injected apart from the constructor's preferences; here it is only read, to log the stored
     * profile string after a local update.
     */
    private val prefs: Prefs by inject()
    private val remoteDataSource: RemoteDataSource by inject()
    private val vmSvcManager: VMSvcManager by inject()
    val metricOperations: MetricOperations by inject()

    suspend fun getAccountFeatures(): ApiResult<GetFeatureByIdResponse> {
        return remoteDataSource.retrieveAccountStatus()
    }

    /**
     * Stores true if at least one feature's supported subscription types contain the TRIAL value.
     * A null list, an empty list, or features with null type lists store false. For example, two
     * features where only the second lists TRIAL give true.
     */
    private suspend fun checkTrialSupportedFeature(supportFeature: List<SupportedFeature>?) {
        var isTrial = false
        supportFeature?.forEach {
            if (it.supportedSubscriptionTypes?.contains(Feature.SubscriptionType.TRIAL.value) == true) {
                isTrial = true
            }
        }
        preferences.setTrailFeature(isTrial)
    }

    /**
     * Returns the feature list only when the response succeeds, and returns null otherwise.
     * Preferences are written only on the success path.
     */
    suspend fun getSupportedFeatures(): List<SupportedFeature>? {
        var result: List<SupportedFeature>? = null
        try {
            val response = remoteDataSource.retrieveSupportedFeatures()
            // On a non-success response the result stays null. Only codes from 400 to 499 are
            // logged and counted, so a 503, for example, returns null with no log or metric here.
            if (!response.isSuccessful) {
                val httpError = response.code()
                if (httpError in 400..499) {
                    Timber.tag("MyAccountRepository").e("Error because of Non PAH request")
                    metricOperations.incrementMetricCounter("features.supported.fetch.npah.success")
                }
            } else {
                val supportedFeatures: SupportedFeaturesResponse? = response.body()
                result = supportedFeatures?.features
                // The trial flag and the cached list are written from the same list. Both writes
                // still run when the body or its features are null.
                checkTrialSupportedFeature(result)
                preferences.setSupportedFeaturesUserAccount(result)
            }
            Timber.tag("MyAccountRepository").d(
                "Got the following Supported Features for",
                Jargs.string("currentTimeMillis", result.toString())
            )
        } catch (e: Exception) {
            // Failures thrown by the fetch or by the preference writes end up here, and the method
            // still returns whatever result held at that point.
            metricOperations.incrementMetricCounter("features.supported.fetch.error")
            Timber.tag("MyAccountRepository")
                .e("Error found while getting supported features", Jargs.exception("Exception", e))
        }
        return result
    }

    /**
     * Always removes the "CMGR_VMT" feature, whatever the account type is.
     */
    suspend fun cancelTrial(): ApiResult<Unit> {
        return remoteDataSource.deleteFeature(
            "CMGR_VMT",
            "Deleting Feature"
        )
    }

    suspend fun addFeatureToAccount(
        feature: String,
        subscriptionType: AddFeatureRequest.SubscriptionType
    ): ApiResult<Unit> {
        return remoteDataSource.addFeatureToAccount(feature, subscriptionType)
    }

    /**
     * Each constant selects the feature code that downsell removes.
     */
    enum class UserAccountFeaturesType(val value: Int) {
        Vmt(0),
        Cmgr(1),
        Bundle(2),
        MVNO(3)
    }

    /**
     * Final codes are Vmt to "VMT", Cmgr to "CMGR_VMT", Bundle to "CMGR_VMT" and MVNO to "NCVTT".
     * The two reassignments below change the first choice only for MVNO; for Bundle they keep the
     * same code.
     */
    suspend fun downsell(utype: UserAccountFeaturesType): ApiResult<Unit> {
        var operationId = when (utype) {
            UserAccountFeaturesType.Vmt -> {
                "VMT"
            }
            else -> {
                "CMGR_VMT"
            }
        }
        operationId = if (utype == UserAccountFeaturesType.Bundle) {
            "CMGR_VMT"
        } else {
            operationId
        }
        operationId = if (utype == UserAccountFeaturesType.MVNO) {
            "NCVTT"
        } else {
            operationId
        }
        val result = remoteDataSource.deleteFeature(operationId, "Deleting Soc")
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                metricOperations.incrementMetricCounter("bundle.downgrade.success")
                Timber.tag("MyAccountRepository").i("Successfully Downgraded")
            }
            ApiResult.Status.ERROR -> {
                // Only 5xx errors are counted and logged. An ERROR result with a 4xx code passes
                // silently, and in every case the result goes back to the caller unchanged.
                if (result.code in 500..599) {
                    metricOperations.incrementMetricCounter("bundle.downgrade.error")
                    Timber.tag("MyAccountRepository")
                        .e("Error found while downgrading. 500- Internal Server Error.")
                }
            }
            ApiResult.Status.NoNetworkConnection -> {
                metricOperations.incrementMetricCounter("internet.connection.error")
            }
            else -> {}
        }

        Timber.tag("MyAccountRepository")
            .d("issuccess=${result.status == ApiResult.Status.SUCCESS}")
        return result
    }

    /**
     * Sends the profile without touching the stored copy, unlike updateVmProfile.
     */
    internal suspend fun updateVVMServiceProfile(vmProfileBody: VMProfileBody): ApiResult<Boolean> {
        return vmSvcManager.updateVmProfile(vmProfileBody)
    }

    internal suspend fun getVmProfileResponse(): ApiResult<VMProfileResponse> {
        return vmSvcManager.getVMProfile()
    }

    suspend fun updateVMPin(oldPin: String, newPin: String): ApiResult<Boolean> {
        return vmSvcManager.updateVMPin(VVMProfileChangePin(oldPin, newPin))
    }

    private suspend fun storeVVMServiceProfileNew(vmProfileBody: VMProfileBody) {
        preferences.setVMProfileBody(vmProfileBody)
        // Writes through the constructor's preferences but reads back through the injected prefs.
        Timber.tag("EmailSettingViewModel")
            .d("vm profile after updated locally", Jargs.string("vm profile", prefs.storedVVMServiceProfileStr.first()))
    }

    private suspend fun updateVVMServiceProfileLocally(
        toEmail: Boolean? = null,
        toSms: Boolean? = null,
        emailAddresses: List<String>? = null
    ) {
        // A field is copied only if it is non-null and differs from the stored value, and the
        // copies chain through updatedProfile. For example, with stored vmToEmail false, toEmail
        // true and toSms null, a single copy with vmToEmail true is stored. If nothing differs,
        // nothing is written.
        val vmProfile = preferences.storedVVMServiceProfile.first()
        var updatedProfile: VMProfileBody? = null
        if ((toEmail != null) && (toEmail != vmProfile.vmToEmail)) {
            updatedProfile = (updatedProfile ?: vmProfile).copy(vmToEmail = toEmail)
        }
        if ((toSms != null) && (toSms != vmProfile.vmToSms)) {
            updatedProfile = (updatedProfile ?: vmProfile).copy(vmToSms = toSms)
        }
        if ((emailAddresses != null) && (emailAddresses != vmProfile.emailAddresses)) {
            updatedProfile = (updatedProfile ?: vmProfile).copy(emailAddresses = emailAddresses)
        }
        updatedProfile?.run {
            storeVVMServiceProfileNew(updatedProfile)
        }
    }

    internal suspend fun updateVmProfile(vmProfileBody: VMProfileBody):
            ApiResult<Boolean> {
        // The body runs in the external scope's coroutine context, so that scope's dispatcher and
        // job apply rather than the caller's.
        return withContext(externalScope.coroutineContext) {
            val result = vmSvcManager.updateVmProfile(vmProfileBody)
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // The local copy is updated only after the server accepts the change. Null
                    // fields in the body leave the stored values as they are.
                    updateVVMServiceProfileLocally(vmProfileBody.vmToEmail, vmProfileBody.vmToSms, vmProfileBody.emailAddresses)
                }
                ApiResult.Status.ERROR -> {
                    metricOperations.incrementMetricCounter("emails.save.error")
                }
                ApiResult.Status.NoNetworkConnection -> {
                    metricOperations.incrementMetricCounter("emails.save.error")
                }
                else -> {}
            }
            result
        }
    }

    suspend fun doSetV2TFlag(type: String, flag: Boolean) : Boolean {
        // The type match ignores case, so "SMS" and "sms" both set vmToSms. Any other type sends
        // an empty VMProfileBody.
        val vmProfile = when (type.lowercase()) {
            "sms" -> { VMProfileBody(vmToSms = flag) }
            "email" -> { VMProfileBody(vmToEmail = flag) }
            else -> { VMProfileBody() }
        }
        // Only the server profile is changed here; the locally stored profile is left as it is.
        val result = updateVVMServiceProfile(vmProfile )
        // Returns true only for SUCCESS. Both ERROR and every other status count as a v2t error
        // and return false.
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                metricOperations.incrementMetricCounter("v2t.update.success")
                return true
            }
            ApiResult.Status.ERROR -> {
                metricOperations.incrementMetricCounter("v2t.update.error")
                return false
            }
            else -> {
                metricOperations.incrementMetricCounter("v2t.update.error")
                return false
            }
        }
    }
}
