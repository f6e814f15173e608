/*
 * Turns voicemail, greeting, voicemail-profile and account-feature operations into calls on two
 * injected service interfaces: the voicemail service and the account service. Each method asks
 * headerUtil for request headers when it runs, calls one service method, and, except for the
 * supported-features lookup, runs that call inside the inherited getResult so callers get an
 * ApiResult rather than a raw response. The class keeps no state between calls beyond its three
 * constructor collaborators, so its methods need no particular call order.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.account.apiServices.AccountApiServices
import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.SupportedFeaturesResponse
import com.valsaro.visualvoicemail.api.model.AudioType
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.FlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.GenericResponse
import com.valsaro.visualvoicemail.api.model.GreetingResponse
import com.valsaro.visualvoicemail.api.model.GreetingTitleUpdateRequest
import com.valsaro.visualvoicemail.api.model.QuotaResponse
import com.valsaro.visualvoicemail.api.model.UpdateFlagResponse
import com.valsaro.visualvoicemail.api.model.VMFlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.VMPinVerifyRequest
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.api.model.VMProfileResponse
import com.valsaro.visualvoicemail.api.model.VMTranscriptUpdateRequest
import com.valsaro.visualvoicemail.api.model.VVMProfileChangePin
import com.valsaro.visualvoicemail.api.model.VerifyVVMPinResponse
import com.valsaro.visualvoicemail.api.model.VoicemailResponse
import com.valsaro.visualvoicemail.api.model.VoicemailsDeleteModel
import com.valsaro.visualvoicemail.api.model.VoicemailsResponse
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The constructor is internal, so code outside this module cannot build one directly; the class
 * extends ApiResultSource to get the getResult wrapper used by nearly every method.
 */
@OpenForTesting
class RemoteDataSource internal constructor(
    private val headerUtil: HeaderUtil,
    private val vmSvcAPI: VMSvcAPI,
    private val accountApiServices: AccountApiServices
) : ApiResultSource() {

    suspend fun addFeatureToAccount(featureCode: String, subscriptionType: AddFeatureRequest.SubscriptionType): ApiResult<Unit> {
        // Account headers are built with the fixed workflow label "Adding Soc", and the two nulls
        // fill the service's middle parameters, which this call never sets.
        return getResult { accountApiServices.addFeature(headerUtil.provideHeadersForAccountApi("Adding Soc"), null, null, AddFeatureRequest(featureCode, subscriptionType)) }
    }

    /**
     * Unlike adding, the caller chooses the workflow label passed to the account headers, and a
     * null featureCode is passed to the service unchanged.
     */
    suspend fun deleteFeature(featureCode: String?, xWorkflow: String): ApiResult<Unit> {
        return getResult { accountApiServices.deleteFeatureById(featureCode, headerUtil.provideHeadersForAccountApi(xWorkflow), null, null, null) }
    }

    /**
     * This is the one method that skips getResult, so the caller gets the Retrofit Response itself
     * and must check its status and body on its own.
     */
    suspend fun retrieveSupportedFeatures(): Response<SupportedFeaturesResponse> {
        return accountApiServices.supportedFeatures(headerUtil.provideHeadersForAccountApi("Retrieving Supported Features"))
    }

    suspend fun retrieveAccountStatus(): ApiResult<GetFeatureByIdResponse> {
        return getResult { accountApiServices.getFeatures(headerUtil.provideHeadersForAccountApi("Retrieving the Account Status")) }
    }

    suspend fun retrieveVoicemails(
        offset: Int,
        count: Int,
        deltaSyncFromDate: String? = null,
        providePayload: Boolean = false
    ): ApiResult<VoicemailsResponse> {
        // The headers are built inside the getResult block, so building them happens as part of
        // the wrapped call.
        return getResult {
            // providePayload is sent as a header holding the text "true" or "false", so with the
            // default the header reads "false" rather than being left out.
            val headers = headerUtil.provideHeaders().apply { put("providePayload", providePayload.toString()) }
            // Named arguments pin each value to its service parameter; deltaSyncFromDate stays
            // null unless the caller asks for changes since a given date.
            vmSvcAPI.getVoicemails(offset = offset, count = count, deltaSyncFromDate = deltaSyncFromDate, headerMap = headers)
        }
    }

    suspend fun updateVoicemailFlags(vmFlagUpdateRequest: VMFlagUpdateRequest): ApiResult<UpdateFlagResponse> {
        return getResult { vmSvcAPI.updateVoicemailFlag(headerUtil.provideHeaders(), vmFlagUpdateRequest) }
    }

    suspend fun deleteBulkVoicemails(voicemailsDeleteModel: VoicemailsDeleteModel): ApiResult<VoicemailsDeleteModel> {
        return getResult { vmSvcAPI.deleteBulkVoiceMails(headerUtil.provideHeaders(), voicemailsDeleteModel) }
    }

    suspend fun verifyVoicemailPin(vmPinVerifyRequest: VMPinVerifyRequest): ApiResult<VerifyVVMPinResponse> {
        return getResult { vmSvcAPI.verifyVoicemailPin(headerUtil.provideHeaders(), vmPinVerifyRequest) }
    }

    suspend fun getVoicemail(resourceUrl: String): ApiResult<VoicemailResponse> {
        return getResult { vmSvcAPI.getVoicemail(resourceUrl = resourceUrl, headerMap = headerUtil.provideHeaders()) }
    }

    /**
     * Flag updates and flag deletions across several voicemails both reuse VMFlagUpdateRequest and
     * come back typed as VoicemailsDeleteModel.
     */
    suspend fun updateVoicemailsFlag(vmFlagUpdateRequest: VMFlagUpdateRequest): ApiResult<VoicemailsDeleteModel> {
        return getResult { vmSvcAPI.updateVoicemailsFlag(headerUtil.provideHeaders(), vmFlagUpdateRequest) }
    }

    suspend fun deleteVoicemailsFlag(vmFlagUpdateRequest: VMFlagUpdateRequest): ApiResult<VoicemailsDeleteModel> {
        return getResult { vmSvcAPI.deleteVoicemailsFlag(headerUtil.provideHeaders(), vmFlagUpdateRequest) }
    }

    suspend fun getGreetingByObjectId(audioType: AudioType, objectId: String): ApiResult<GreetingResponse> {
        // The service receives the audio type's mimeType, not the enum value itself.
        return getResult { vmSvcAPI.getGreetingByObjectId(audioType.mimeType, objectId, headerUtil.provideHeaders()) }
    }

    suspend fun downloadAudioPayload(audioPayloadURL: String): ApiResult<ResponseBody> {
        // Only the URL is passed here; no headers from headerUtil are added to this download.
        return getResult { vmSvcAPI.downloadAudioPayload(audioPayloadURL) }
    }

    suspend fun renameGreeting(greetingTitleUpdateRequest: GreetingTitleUpdateRequest): ApiResult<GenericResponse> {
        return getResult { vmSvcAPI.renameGreeting(headerUtil.provideHeaders(), greetingTitleUpdateRequest) }
    }

    suspend fun getGreetings(audioType: AudioType, offset: Int, count: Int, providePayload: Boolean = false): ApiResult<GreetingResponse> {
        return getResult {
            // Same payload header as retrieveVoicemails: for example providePayload = true adds
            // "providePayload" with the value "true" to the headers.
            val headers = headerUtil.provideHeaders().apply { put("providePayload", providePayload.toString()) }
            vmSvcAPI.getGreetings(audioType.mimeType, offset, count, headers)
        }
    }

    suspend fun deleteGreeting(objectId: String): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.deleteGreeting(objectId, headerUtil.provideHeaders()) }
    }

    suspend fun updateGreetingFlag(flagUpdateRequest: FlagUpdateRequest): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.updateGreetingFlag(headerUtil.provideHeaders(), flagUpdateRequest) }
    }

    suspend fun deleteGreetingFlag(objectId: String, flag: String): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.deleteGreetingFlag(objectId, flag, headerUtil.provideHeaders()) }
    }

    suspend fun deleteVoicemail(objectId: String): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.deleteVoicemail(objectId, headerUtil.provideHeaders()) }
    }

    /**
     * The server gets the flag's displayName text, so renaming a Flag's displayName changes what
     * is sent.
     */
    suspend fun deleteVoicemailFlag(objectId: String, flag: Flag): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.deleteVoicemailFlag(objectId, flag.displayName, headerUtil.provideHeaders()) }
    }

    suspend fun updateVmTranscriptLang(vmTranscriptUpdateRequest: VMTranscriptUpdateRequest): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.setTranscript(headerUtil.provideHeaders(), vmTranscriptUpdateRequest) }
    }

    suspend fun updateVVMServiceProfile(vmProfileBody: VMProfileBody): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.updateVMProfile(headerUtil.provideHeaders(), vmProfileBody) }
    }

    suspend fun getVoicemailQuota(): ApiResult<QuotaResponse> {
        return getResult { vmSvcAPI.getVoicemailQuota(headerUtil.provideHeaders()) }
    }

    suspend fun getVMProfile(): ApiResult<VMProfileResponse> {
        return getResult { vmSvcAPI.getVMProfile(headerUtil.provideHeaders()) }
    }

    suspend fun uploadGreeting(
        title: String,
        type: String,
        duration: Int,
        flag: String,
        greetingPart: MultipartBody.Part
    ): ApiResult<GenericResponse> {
        return getResult {
            // The greeting is sent as a multipart request: six text form fields built here,
            // followed by the caller's audio part.
            vmSvcAPI.uploadGreeting(
                headerUtil.provideHeaders(),
                MultipartBody.Part.createFormData("title", title),
                MultipartBody.Part.createFormData("type", type),
                MultipartBody.Part.createFormData("duration", duration.toString()),
                MultipartBody.Part.createFormData("flags", flag),
                MultipartBody.Part.createFormData("message-id", UUID.randomUUID().toString()),
                MultipartBody.Part.createFormData("mime-version", "1.0"),
                greetingPart
            )
        }
    }

    suspend fun updateVMPin(vvmProfileChangePin: VVMProfileChangePin): ApiResult<ResponseBody> {
        return getResult { vmSvcAPI.updateVoicemailPin(headerUtil.provideHeaders(), vvmProfileChangePin) }
    }
}
