/*
 * Declares the voicemail service's HTTP endpoints as a Retrofit interface of suspend functions,
 * covering voicemails, flags, PIN, profile, quota, greetings and transcripts. Each call returns a
 * Retrofit Response, so a non-2xx status arrives as a value the caller must check rather than as
 * an exception. Relative paths resolve against the base URL of whatever Retrofit instance builds
 * this interface. Every method except downloadAudioPayload takes a header map that is added to
 * that single request. Several endpoints return a raw ResponseBody that the caller parses itself.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.api.model.AudioType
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

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VMSvcAPI {

    /**
     * Paged voicemail listing: audiotype is sent as the MIME string ("audio/amr" by default), with
     * offset 0 and count 100 unless given. A null deltaSyncFromDate leaves that query parameter
     * out entirely.
     */
    @GET("voicemails")
    suspend fun getVoicemails(@Query("audiotype") audioType: String = AudioType.AMR.mimeType,
                              @Query("offset") offset: Int = 0,
                              @Query("count") count: Int = 100,
                              @Query("deltaSyncFromDate") deltaSyncFromDate: String? = null,
                              @HeaderMap headerMap: Map<String, String>): Response<VoicemailsResponse>

    /**
     * Fetches one voicemail identified by the resourceurl query value, which Retrofit URL-encodes.
     */
    @GET("voicemail")
    suspend fun getVoicemail(
        @Query("audiotype") audioType: String = AudioType.AMR.mimeType,
        @Query("resourceurl") resourceUrl: String,
        @HeaderMap headerMap: Map<String, String>
    ): Response<VoicemailResponse>

    @GET
    @Streaming
    suspend fun downloadAudioPayload(@Url audioPayloadURL: String): Response<ResponseBody>

    @POST("pin/update")
    suspend fun updateVoicemailPin(@HeaderMap headerMap: Map<String, String>,
                                   @Body vvmProfileChangePin: VVMProfileChangePin): Response<ResponseBody>

    /**
     * Uses PUT rather than POST and returns a typed verification result, unlike the raw body from
     * pin/update.
     */
    @PUT("pin/verify")
    suspend fun verifyVoicemailPin(@HeaderMap headerMap: Map<String, String>,
                                   @Body vmPinVerifyRequest: VMPinVerifyRequest): Response<VerifyVVMPinResponse>

    /**
     * objectId is substituted into the path and URL-encoded by Retrofit.
     */
    @DELETE("voicemail/{objectid}")
    suspend fun deleteVoicemail(@Path("objectid") objectId: String, @HeaderMap headerMap: Map<String, String>): Response<ResponseBody>

    @PUT("voicemail/flag")
    suspend fun updateVoicemailFlag(@HeaderMap headerMap: Map<String, String>,@Body vmFlagUpdateRequest: VMFlagUpdateRequest): Response<UpdateFlagResponse>

    /**
     * Takes the same request type as the single-voicemail flag update, but returns
     * VoicemailsDeleteModel instead of UpdateFlagResponse.
     */
    @PUT("voicemails/flag")
    suspend fun updateVoicemailsFlag(@HeaderMap headerMap: Map<String, String>, @Body vmFlagUpdateRequest: VMFlagUpdateRequest): Response<VoicemailsDeleteModel>

    @DELETE("voicemail/flag")
    suspend fun deleteVoicemailFlag(@Query("objectid") objectId: String,
                                    @Query("flag") flag: String,
                                    @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any>): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "voicemails/flag", hasBody = true)
    suspend fun deleteVoicemailsFlag(@HeaderMap headerMap: Map<String, String>, @Body vmFlagUpdateRequest: VMFlagUpdateRequest): Response<VoicemailsDeleteModel>

    @GET("vmprofile")
    suspend fun getVMProfile(@HeaderMap headerMap: Map<String, String>): Response<VMProfileResponse>

    /**
     * Same path as getVMProfile, but uses POST with a body and returns an unparsed response.
     */
    @POST("vmprofile")
    suspend fun updateVMProfile(@HeaderMap headerMap: Map<String, String>,
                                @Body vmProfileBody: VMProfileBody): Response<ResponseBody>

    @GET("voicemail/quota")
    suspend fun getVoicemailQuota(@HeaderMap headerMap: Map<String, String>): Response<QuotaResponse>


    /**
     * offset and count are nullable here; passing null omits them from the query.
     */
    @GET("greeting")
    suspend fun getGreetings(@Query("audiotype") audioType: String = AudioType.AMR.mimeType,
                              @Query("offset") offset: Int? = 0,
                              @Query("count") count: Int? = 100,
                              @HeaderMap headerMap: Map<String, String>): Response<GreetingResponse>

    @Multipart
    @POST("greeting")
    suspend fun uploadGreeting(@HeaderMap headerMap: Map<String, String>,
                                 @Part title: MultipartBody.Part,
                                 @Part type: MultipartBody.Part,
                                 @Part duration: MultipartBody.Part,
                                 @Part flags: MultipartBody.Part,
                                 @Part messageId: MultipartBody.Part,
                                 @Part mimeVersion: MultipartBody.Part,
                                 @Part voicemailgreeting: MultipartBody.Part): Response<GenericResponse>

    /**
     * Reuses QuotaResponse, the same type the voicemail quota endpoint returns.
     */
    @GET("greeting/quota")
    suspend fun getGreetingQuota(@HeaderMap headerMap: Map<String, String>): Response<QuotaResponse>
    @PUT("greeting/title")
    suspend fun renameGreeting(@HeaderMap headerMap: Map<String, String>, @Body greetingTitleUpdateRequest: GreetingTitleUpdateRequest): Response<GenericResponse>

    @PUT("greeting/flag")
    suspend fun updateGreetingFlag(@HeaderMap headerMap: Map<String, String>, @Body flagUpdateRequest: FlagUpdateRequest): Response<ResponseBody>

    /**
     * The object id is sent under the query name resourceurl on the getGreeting path. The result
     * is a GreetingResponse, the same type the listing returns.
     */
    @GET("getGreeting")
    suspend fun getGreetingByObjectId(@Query("audiotype") audioType: String = AudioType.AMR.mimeType,
                             @Query("resourceurl") objectId: String,
                             @HeaderMap headerMap: Map<String, String>): Response<GreetingResponse>

    @DELETE("greeting/{objectId}")
    suspend fun deleteGreeting(@Path("objectId") objectId: String,
                               @HeaderMap headerMap: Map<String, String>): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "voicemails", hasBody = true)
    suspend fun deleteBulkVoiceMails(@HeaderMap headerMap: Map<String, String>, @Body voicemailsDeleteModel: VoicemailsDeleteModel): Response<VoicemailsDeleteModel>

    @PUT("voicemail/transcript")
    suspend fun setTranscript(@HeaderMap headerMap: Map<String, String>, @Body vmTranscriptUpdateRequest: VMTranscriptUpdateRequest): Response<ResponseBody>

    /**
     * Greeting counterpart of deleteVoicemailFlag, with the same query parameters and Any-typed
     * header map.
     */
    @DELETE("greeting/flag")
    suspend fun deleteGreetingFlag(@Query("objectid") objectId: String,
                                     @Query("flag") flag: String,
                                     @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any>): Response<ResponseBody>

}
