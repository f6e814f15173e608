/*
 * Receives push messages, checks that they are voicemail-service notifications for an active
 * account, and turns them into background work or local updates. handleMessageReceived uses
 * getWorkerData to validate the payload and wrap its raw JSON under the key "data", then enqueues
 * PushNotificationWorker with it. handleNotification reads that same "data" JSON back through
 * getPushNotificationData and dispatches on the PNS subtype to the greeting, voicemail, PIN,
 * SIT-refresh or VMTT handlers. Shared state is limited to the lazily resolved WorkManager, a
 * per-instance counter for notification ids that are not numeric, and the companion's VMTT shared
 * flow.
 */
package com.valsaro.visualvoicemail.fcm

import android.content.Context
import android.net.Uri

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.cache.ContactsCache
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.RegisterPushTokenWorker
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.model.notification.NotificationModel
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.pushNotification.NmsEvent
import com.valsaro.visualvoicemail.model.pushNotification.PushNotificationData
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.notification.NotificationUtil
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.GlideContactModel
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.utils.PushNotificationWorker

import java.net.URLDecoder
import java.util.Locale

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent

/**
 * The constructor dependencies are passed in directly, while KoinComponent supplies getKoin so
 * that WorkManager can be resolved later from the container.
 */
class VVMFirebaseMessagingHandler(
    val context: Context,
    val preferences: Prefs,
    val metrics: MetricOperations,
    val greetingsManager: GreetingsManager,
    val voicemailsManager: VoicemailsManager,
    private val connectivity: CellularConnectivity,
    private val authDataRepository: AuthDataRepository,
    private val sitRefreshUseCase: SitRefreshUseCase
) : KoinComponent {

    /**
     * These are the possible results of handleGreetingNotification: EXISTING when a known greeting
     * is flagged as changed or made default, NEW when a greetings sync is triggered, DELETE when a
     * local greeting is removed, and NOT_HANDLED when nothing applied.
     */
    enum class HandleGreetingStatus {
        EXISTING, NEW, DELETE, NOT_HANDLED
    }

    /**
     * The WorkManager is resolved from Koin only on first use, and the synchronized lazy mode
     * makes concurrent first callers share one instance.
     */
    private val mWorkManager: WorkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * This counter supplies notification ids for messages whose messageId is not numeric. It lives
     * only in this instance, so it starts again at 0 whenever the handler is recreated.
     */
    private var notificationAlternativeId = 0

    /**
     * Builds the notification model for a new voicemail and shows the notification.
     */
    private suspend fun createVoicemailNotificationData(message: Message) {
        Timber.tag(TAG).d("New Voicemail", Jargs.type("returnnumber", message.from))

        val hasContactsPermission = PermissionsUtil.checkContactsPermission(context)
        Timber.tag(TAG).d(
            "createVoicemailNotificationData",
            Jargs.type("VoicemailType.objectid", message.messageId)
        )
        // The lookup is skipped for an empty contact number. A null contact then leaves the name,
        // id and URI null, and the avatar falls back to the generic drawable.
        val msisdn = MSISDN(message.from)
        // TODO - should we not get the contact at all if no permission
        val contact =
            if (msisdn.isEmptyContactNumber())
                null
            else
                CacheOperations.getContact(
                    context,
                    ContactsCache.getCleanMsisdn(msisdn.withoutPrefix()),
                    hasContactsPermission
                )
        val notificationUtil = NotificationUtil(context)
        // The badge number is derived from the current unread voicemail count, which is read at
        // the moment the notification is built.
        val badgeNumber = notificationUtil.getBadgeNumber(voicemailsManager.getUnreadMessagesCount())
        // A numeric id such as "42" becomes notification id 42. A non-numeric id such as "abc"
        // takes the counter's current value, for example 0, and the counter then moves on to 1.
        val notificationId =
            message.messageId.toIntOrNull() ?: notificationAlternativeId++
        val transcription = message.transcription
        val duration = MessageUtils.convertDurationInSecondsToString(message.duration)

        // The contact image is loaded as a 100-pixel circle-cropped bitmap, and
        // ic_avatar_generic_100 is used when no contact bitmap can be produced.
        val img = GlideContactModel(
            context,
            contact?.contactId,
            contact?.contactName,
            contact?.contactUri,
            hasContactsPermission,
            contact?.lastUpdatedTime
        )
            .getBitmapOrDefault(
                context,
                100,
                R.drawable.ic_avatar_generic_100,
                RequestOptions().circleCrop()
            )

        val notificationModel = NotificationModel(
            id = notificationId,
            msisdn = msisdn,
            contactName = contact?.contactName,
            description = transcription,
            duration = duration,
            contactIcon = img,
            badgeNumber = badgeNumber
        )
        Timber.tag(TAG).d("NotificationModel=$notificationModel")
        notificationUtil.voicemailNotificationBuilder(notificationModel)
    }

    /**
     * This runs for the subscription-removed subtypes. It only queues the SIT refresh work and
     * does nothing else here.
     */
    private fun handleSitTokenRenewNotification() {
        Timber.tag("PushNotificationWorker").d("ENA PNS received.")

        sitRefreshUseCase.enqueueSitRefreshWork()
    }

    /**
     * Enqueues PushNotificationWorker with the given input data.
     */
    private fun invokeNotificationWorker(inputData: Data) {
        // The work waits until a network connection is available, because handling a notification
        // may need to fetch data from the server.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work = OneTimeWorkRequest.Builder(PushNotificationWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        // All push work shares one unique name. APPEND_OR_REPLACE chains new work after a pending
        // request, so notifications are processed in arrival order, and it starts a new chain if
        // the previous one failed or was cancelled.
        mWorkManager.enqueueUniqueWork(
            "PNS_WORKER_TAG",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            work
        )
        Timber.tag(TAG).d("PushNotificationWorker enqueued.")
    }

    /**
     * Returns the PNS subtype for VM and ENA notifications, otherwise null.
     */
    fun getPNSSubtype(pushNotificationData: PushNotificationData): String? {
        val pnsType = pushNotificationData.pnsType
        val pnsSubtype = pushNotificationData.pnsSubtype
        // A subtype is returned only for the types "VM" and "ENA". For example, type "VM" with
        // subtype "VVM" gives "VVM", while type "OTHER" gives null even when a subtype is present.
        return when {
            pnsType == "VM" -> pnsSubtype
            pnsType == "ENA" -> pnsSubtype
            else -> null
        }
    }
    /**
     * Returns Push notification data object parsed from worker input data.
     */
    fun getPushNotificationData(inputData: Data): PushNotificationData {
        // This parses the JSON that getWorkerData stored under "data". A malformed string makes
        // Gson throw, and this method does not catch the exception.
        return Gson()
            .fromJson(inputData.getString("data"), PushNotificationData::class.java)
    }

    /**
     * This method looks at the remote message data and returns either null or data
     * payload in the form of a Data object.
     */
    suspend fun getWorkerData(remoteMessage: RemoteMessage): Data? {
        // Invalid payloads are rejected before authentication is checked, so an unrelated FCM
        // message never causes a read of the auth data.
        if (!isValidVVMDataMessage(remoteMessage)) {
            return null
        }

        val map = remoteMessage.data
        val dataBuilder = Data.Builder()
        // The "push-message" JSON is stored unchanged. It is not parsed here, because the worker
        // parses it again later.
        dataBuilder.putString(
            "data",
            map["push-message"]?.toString()
        )
        Timber.tag(TAG).d(dataBuilder.toString())
        val authData = authDataRepository.getAuthData()
        // Even a valid message is dropped when there is no auth data or the account is inactive,
        // so no work is queued for an unactivated app.
        return if (authData == null || !authData.isActive) {
            null
        } else {
            dataBuilder.build()
        }
    }

    /**
     * Data included in GREETING notification will be handled in this method.
     */
    suspend fun handleGreetingNotification(
        pushNotificationData: PushNotificationData,
        dataRepository: DataRepository
    ): HandleGreetingStatus {
        // This metric is counted for every greeting notification, including ones that end up
        // NOT_HANDLED.
        metrics.incrementMetricCounter("notification.greeting")

        // Only the first NMS event is examined, and any further events in the list are ignored.
        val kEvent: NmsEvent? = pushNotificationData.nmsEventList?.nmsEvent?.getOrNull(0)
        if (kEvent == null) {
            Timber.tag("PushNotificationWorker").d("Greetings PNS response received")
            return HandleGreetingStatus.NOT_HANDLED
        }

        val changedObject = kEvent.changedObject
        if (changedObject != null) {
            val flags = changedObject.flags
            if (flags != null) {
                // The flag should be at position 0
                // The statement that follows replaces characters from string which do not match
                // with the provided regular expression not containing characters from [A-Za-z-]
                val uncleanedFlag = flags.flag[0]
                val flag = uncleanedFlag.replace("[^A-Za-z-]*".toRegex(), "")
                // Only GREETING_ON and SEEN are matched while ignoring case. Every other cleaned
                // flag string is resolved through Flag.fromFlagName.
                val flagValue = if (flag.equals(Flag.GREETING_ON.displayName, ignoreCase = true)) {
                    Flag.GREETING_ON
                } else if (flag.equals(Flag.SEEN.displayName, ignoreCase = true)) {
                    Flag.SEEN
                } else {
                    Flag.fromFlagName(flag)
                }

                // When the flag verifies, NEW is returned only if there is an object id,
                // modifyChangedGreeting succeeds and no local greeting has that id. In all other
                // cases control falls through to the deleted-object checks below.
                if (greetingsManager.verifyGreetingFlag(flagValue, kEvent.getObjectIdFromChangedObject())) {
                    val changedObjectId = kEvent.getObjectIdFromChangedObject()
                    if (changedObjectId != null
                        && greetingsManager.modifyChangedGreeting(changedObjectId)
                        && greetingsManager.getGreetingByObjectId(changedObjectId) == null
                    ) {
                        greetingsManager.doTriggerGreetingsSync()
                        return HandleGreetingStatus.NEW
                    }
                } else {
                    // When the flag does not verify, a locally stored greeting that carries
                    // GREETING_ON becomes the default. Anything else falls through to the
                    // deleted-object checks.
                    val objectId = kEvent.getObjectIdFromChangedObject()
                    if (objectId != null) {
                        val greetings = dataRepository.getGreetingByRemoteId(objectId)
                        if ((greetings != null) && (flagValue == Flag.GREETING_ON)) {
                            greetingsManager.makeGreetingDefault(greetings)
                            return HandleGreetingStatus.EXISTING
                        }
                    }
                }
            } else {
                // Changed object without flags: known greetings are marked as changed, unknown ones trigger a sync
                val changedObjectId = kEvent.getObjectIdFromChangedObject()
                // A missing object id skips both branches, and control continues to the
                // deleted-object handling.
                if (changedObjectId != null) {
                    if (dataRepository.getGreetingByRemoteId(changedObjectId) != null) {
                        greetingsManager.setChangedGreetingId(changedObjectId)
                        return HandleGreetingStatus.EXISTING
                    }
                    greetingsManager.doTriggerGreetingsSync()
                    return HandleGreetingStatus.NEW
                }
            }
        }

        // This point is reached when there is no changed object, or when none of the
        // changed-object branches returned. The event is then treated as a possible deletion.
        if (kEvent.deletedObject == null) {
            Timber.tag("PushNotificationWorker").d("Greetings PNS response received")
            return HandleGreetingStatus.NOT_HANDLED
        }
        val objectId = kEvent.getObjectIdFromDeletedObject()
        if (objectId == null) {
            Timber.tag("PushNotificationWorker").d("Greetings PNS response received")
            return HandleGreetingStatus.NOT_HANDLED
        }
        // The greeting is removed locally by its object id, and no sync is triggered for a
        // deletion.
        greetingsManager.deleteLocalGreetingByObjectId(objectId)
        return HandleGreetingStatus.DELETE
    }

    /**
     * This method receives the RemoteMessage and checks if the operation can be performed.
     */
    suspend fun handleMessageReceived(remoteMessage: RemoteMessage) {
        // This is the entry point for an incoming FCM message. Nothing is processed inline here;
        // the message either becomes queued work or is dropped.
        val inputData = getWorkerData(remoteMessage)
        if (inputData != null) {
            Timber.tag(TAG).d("App is activated. Starting PushNotificationWorker")
            invokeNotificationWorker(inputData)
        } else {
            Timber.tag(TAG).d("App is not activated or received invalid data.")
        }
    }

    /**
     * Here the message received in worker will be handled based on certain conditions.
     */
    suspend fun handleNotification(inputData: Data, dataRepository: DataRepository) {
        val pushNotificationData = getPushNotificationData(inputData)
        Timber.tag(TAG).d(
            "Handle Notification",
            Jargs.type("pushNotificationData", pushNotificationData)
        )
        // The handlers' return values are discarded. A null or unknown subtype is ignored. A VMTT
        // emit suspends until every current collector has received the value, and it is dropped at
        // once if there are none, because the flow has no replay.
        when (getPNSSubtype(pushNotificationData)) {
            "VVG" -> handleGreetingNotification(pushNotificationData, dataRepository)
            "VVM" -> handleVoiceMailNotification(pushNotificationData, dataRepository)
            "VVMP" -> handlePinNotification(pushNotificationData)
            "vvm-subscription-removed-customer-care",
            "vvm-subscription-removed" -> handleSitTokenRenewNotification()
            "VMTT" -> vmttPushNotificationSharedFlow.emit(pushNotificationData)
            else -> Unit
        }
    }

    /**
     * Data included in VVMPIN notification will be handled in this method.
     * Returns true if VVMPIN data is included in the notification and the notification is shown.
     */
    suspend fun handlePinNotification(pushNotificationData: PushNotificationData): Boolean {
        // The carrier is read as the first value of the preferences flow before the PIN is
        // checked, and it is used only in the PIN-change notification.
        val carrier = preferences.carrier.first()
        // The PIN is read from the first event's notify object. A null at any step of the chain
        // yields an empty string.
        val pin = pushNotificationData
            .nmsEventList
            ?.nmsEvent?.get(0)
            ?.notifyObject?.message?.pin ?: ""

        Timber.tag("PushNotificationWorker").d(
            "VVMP PNS received.",
            Jargs.bool("PIN Change", pin.isNotBlank())
        )

        // A PIN made up only of whitespace counts as absent, so no metric is recorded and no
        // notification is shown.
        return if (pin.isNotBlank()) {
            metrics.incrementMetricCounter("notification.pin")
            NotificationUtil(context).pinChangeNotificationBuilder(carrier)
            true
        } else {
            false
        }
    }

    /**
     * Fetches the translated voicemail for the changed object id of the notification.
     */
    suspend fun handleVMTranslation(pushNotificationData: PushNotificationData) {
        // The voicemail is fetched by its changed object id. In this method the result is used
        // only for logging, and a null id skips the fetch.
        val objectId = pushNotificationData.getChangedObjectId()
        Timber.tag("PushNotificationWorker").d(
                "translated voicemail PNS",
                Jargs.type("objectId", objectId)
        )

        objectId?.let { oid ->
            val translatedMessage = voicemailsManager.getNewVoicemailFromObjectId(oid)
            Timber.tag("PushNotificationWorker").d(
                "translated voicemail response",
                Jargs.type("objectId", translatedMessage?.messageId)
            )
        }
    }

    /**
     * Data included in VOICEMAIL notification will be handled in this method.
     * Returns true if a deleted voicemail was updated or a new voicemail notification was shown.
     */
    suspend fun handleVoiceMailNotification(
        pushNotificationData: PushNotificationData,
        dataRepository: DataRepository
    ): Boolean {
        // This metric is counted through the repository's own metric operations before any
        // parsing, so it also counts notifications that return false later.
        dataRepository.metricOperations.incrementMetricCounter("notification.message")

        // The changed object's resource URL is preferred, and the deleted object's URL is used
        // when the first is missing.
        val resourceURL = pushNotificationData
            .nmsEventList?.nmsEvent?.get(0)?.changedObject?.resourceURL
            ?: pushNotificationData
                .nmsEventList?.nmsEvent?.get(0)?.deletedObject?.resourceURL
        if (resourceURL == null) {
            Timber.tag("PushNotificationWorker").i("PNS Data: resourceURL is null.")
            return false
        }
        // The resource URL arrives URL-encoded
        val decodedResourceURL = withContext(Dispatchers.IO) {
            URLDecoder.decode(resourceURL, "utf-8")
        }
        val parsedURL = Uri.parse(decodedResourceURL)
        // A missing "path" query parameter makes the method return false right away.
        val path = Uri.parse(parsedURL.getQueryParameter("path") ?: return false).path
        // The object id is the last path segment, taken after its last colon. A segment "abc:123"
        // yields "123", while a segment without a colon is kept whole.
        val objectId = path?.split("/")?.lastOrNull()?.split(":")?.lastOrNull()
        Timber.tag("PushNotificationWorker").d(
            "PNS Data",
            Jargs.string("resourceURL", decodedResourceURL),
            Jargs.string("objectId", objectId)
        )

        if (objectId == null) {
            Timber.tag("PushNotificationWorker").d(
                "PNS Data: Unable to parse objectid",
                Jargs.string("resourceURL", decodedResourceURL)
            )
            return false
        }

        // A deletion is recognized only when the status equals "DELETED" exactly. The message is
        // then updated through updateMessageAsLocal, and the method reports true without showing a
        // notification.
        val deletedObject = pushNotificationData
            .nmsEventList
            ?.nmsEvent
            ?.firstOrNull()
            ?.deletedObject

        var isDeleted: Boolean? = null
        deletedObject?.message?.status?.let {
            isDeleted = (it == "DELETED")
        }

        if (isDeleted == true) {
            Timber.tag("PushNotificationWorker").d(
                "PNS Data deletedObject",
                Jargs.string("statusDeleted", deletedObject?.message?.status)
            )

            voicemailsManager.updateMessageAsLocal(objectId)
            return true
        }

        // The last flag of the changed object is used, and every character that is not a letter is
        // stripped, including hyphens. For example, "\\Recent" becomes "Recent".
        var flag: String? = null
        pushNotificationData
            .nmsEventList
            ?.nmsEvent
            ?.firstOrNull()
            ?.changedObject
            ?.flags
            ?.flag
            ?.lastOrNull()?.let {
                flag = it.replace("[^A-Za-z]*".toRegex(), "")
            }
        Timber.tag("PushNotificationWorker").d("PNS Data Flag=${flag}")

        // The check is case-sensitive against the upper-cased display name, so a flag in another
        // case goes to the else branch.
        return if (flag == Flag.RECENT.displayName.uppercase(Locale.ROOT)) {
            // Look up the stored message first
            var recentMessage = dataRepository.getMessageByRemotedId(objectId)
            if (recentMessage == null) {
                // If not found, fetch the new voicemail from remote
                recentMessage = voicemailsManager.getNewVoicemailFromObjectId(objectId)
                Timber.tag("PushNotificationWorker").d(
                    "New voicemail response",
                    Jargs.type("objectId", recentMessage?.messageId)
                )
            }
            // This metric is counted whether or not the voicemail could be obtained.
            metrics.incrementMetricCounter("notification.voicemail")
            if (recentMessage == null) {
                // The data-saver state is only logged and does not change the outcome.
                val isDataSaverModeOn = connectivity.isDataSaverModeOn()
                /**
                 * Could not bring new voicemail from remote. Will refresh again when app resumes
                 */
                Timber.tag("PushNotificationWorker").d(
                    "Could not bring new voicemail from remote. Will refresh again when app resumes.",
                    Jargs.bool("isDataSaverModeOn", isDataSaverModeOn)
                )
                return false
            }
            // The method reports true only after the new-voicemail notification has been built.
            createVoicemailNotificationData(recentMessage)
            true
        } else {
            // For flags other than RECENT, the method may mark the message as read and cancel its
            // notification, but it always returns false.
            val statusSeen =
                pushNotificationData
                    .nmsEventList
                    ?.nmsEvent
                    ?.firstOrNull()
                    ?.changedObject
                    ?.message?.status

            Timber.tag("PushNotificationWorker").d(
                "PNS Data statusSeen=$statusSeen"
            )
            // This is an exact comparison with SEEN's display name in upper case. Only a message
            // that is already stored locally gets updated.
            if (statusSeen == Flag.SEEN.displayName.uppercase(Locale.ROOT)) {
                dataRepository.getMessageByRemotedId(objectId)?.let {
                    // Mark local message as Read
                    it.flag = Flags.Read.value
                    dataRepository.updateMessage(it)
                }
            }
            // The notification id here is the object id as an Int, which matches the id used when
            // the voicemail notification was shown from a numeric messageId. A non-numeric
            // objectId cancels nothing.
            objectId.toIntOrNull()?.let {
                NotificationUtil(context).cancelVMNotification(it, "PNS_SUBTYPE_VVM")
            }
            false
        }
    }

    /**
     * Queues the worker for registering push notification data.
     */
    suspend fun invokeRegisterPushTokenWorker(newToken: String?) {
        // The work is queued only for an active account. A null token is still put into the input
        // data.
        val authData = authDataRepository.getAuthData()
        if (authData != null && authData.isActive) {
            val dataBuilder = Data.Builder()
            dataBuilder.putString("token", newToken)
            dataBuilder.putInt("subId", authData.subId)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work = OneTimeWorkRequest.Builder(RegisterPushTokenWorker::class.java)
                .setConstraints(constraints)
                .setInputData(dataBuilder.build())
                .build()
            // REPLACE cancels any pending registration, so only the most recent token is
            // registered.
            mWorkManager.enqueueUniqueWork(
                "REGISTER_PUSH_TOKEN_WORKER_TAG",
                ExistingWorkPolicy.REPLACE,
                work
            )
            Timber.tag(TAG).d("RegisterPushTokenWorker enqueued.")
        }
    }

    /**
     * A payload is valid when its "push-message" parses as type "VM" or "ENA" with a non-null
     * subtype. A missing entry becomes the string "null", which Gson parses to null, so the
     * payload is invalid. Malformed JSON throws, and that exception propagates to the caller.
     */
    fun isValidVVMDataMessage(remoteMessage: RemoteMessage): Boolean {
        val map = remoteMessage.data
        val jsonObject = map["push-message"].toString()
        val isValid = Gson()
            .fromJson(jsonObject, PushNotificationData::class.java)
            .let {
                if (it != null) {
                    when (it.pnsType) {
                        "VM", "ENA" -> it.pnsSubtype != null
                        else -> false
                    }
                } else {
                    Timber.tag(TAG).d("Invalid sender or dody since PNS data is null.")
                    false
                }
            }
        Timber.tag(TAG).d("Remote message format.",
            Jargs.bool("isValid", isValid))
        return isValid
    }

    companion object {
        private const val TAG = "VVMFirebaseMessagingHandler"
        /**
         * The VMTT shared flow has no replay, so collectors receive only the values emitted after
         * they subscribe.
         */
        val vmttPushNotificationSharedFlow = MutableSharedFlow<PushNotificationData?>()
    }
}
