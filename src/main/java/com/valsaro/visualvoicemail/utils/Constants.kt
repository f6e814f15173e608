/*
 * Holds the app's shared fixed values: storage folder names, service and feature codes, build
 * flavor and application ids, numeric codes for account types, errors and UI states, notification
 * id bases, database names and versions, date patterns, and the metric names the app accepts. The
 * object keeps no mutable state. Most entries are compile-time consts. The plain vals (MEGABYTE,
 * the flavor sets, FORMATTER and METRICS_WHITELIST) are built once, when the object is first used.
 * CustomerTypeUtil, DateCalculator and DateFormatUtil read several of these values directly.
 */
package com.valsaro.visualvoicemail.utils

import java.time.format.DateTimeFormatter
import kotlin.math.pow

object Constants {
    const val VVM_SERVICE = "vvm"
    const val VVM_VOICEMAILS_FOLDER = "/Voicemails/"
    const val VVM_GREETINGS_FOLDER = "/Greetings/"
    /**
     * This has the same text as VVM_VOICEMAILS_FOLDER, with a slash on each side, while the
     * _Q_ABOVE variant below is the bare folder name with no slashes.
     */
    const val VVM_EXPORT_FILE_PATH = "/Voicemails/"
    const val VVM_EXPORT_FILE_PATH_Q_ABOVE = "Voicemails"
    const val VVM_PERSONAL_GREETING_ALLOWED_LENGTH: Int = 180
    const val VVM_NAME_GREETING_ALLOWED_LENGTH = 10
    const val VM_VOICEMAIL_URI = "tel:123"
    const val VM_PIN_RESET_URI = "tel:%23793%23"
    const val MAX_QUOTA = 100
    const val MIN_REPEAT_INTERVAL: Long = 15
    const val MAX_RETRIES = 1

    const val NONE = "None"
    const val PREPAID_USERS_COS = "350"

    const val VOICEMAIL_QUOTA_MAX = 0
    const val VOICEMAIL_QUOTA_MIN = 5
    const val AMR = "amr"
    const val MPEG = "mpeg"
    const val MP3 = "mp3"
    const val VVM = "vvm"
    const val EMAIL = "email"
    const val SMS = "sms"
    const val TEXT = "text"
    const val TXT = "txt"
    const val AUDIO = "audio"
    const val TIME_ZONE = "GMT"
    const val EMPTY_STRING = ""
    const val ACTIVATE_PIN_CALL_ERROR = 2
    const val ACTIVATE_PIN_SELF_ERROR = 1
    const val DEFAULT_AUDIO_MIME_TYPE = "audio/amr"

    const val BUILD_TMOBILE = "tmobile"
    const val BUILD_STAGING = "staging"
    const val BUILD_TMOBILE_DAAS_STAGING = "tmobileDaasStaging"
    const val BUILD_METROPCS = "metropcs"
    const val BUILD_METROPCS_STAGING = "metropcsStaging"
    const val BUILD_MVNO = "mvno"
    const val BUILD_MVNO_STAGING = "mvnoStaging"
    const val BUILD_LAB = "tmobileLab"
    const val BUILD_ADAPT = "ADAPT"
    const val MVNO_APP_ID = "com.vna.service.vvm"
    const val METRO_APP_ID = "com.metropcs.service.vvm"
    const val MAGENTA_APP_ID = "com.valsaro.vvm.application"
    const val STAGING_APP_ID = "com.valsaro.vvm.stg"
    const val VM_LIST_LAYOUT = 0
    const val EMPTY_VM_LAYOUT = 1
    const val MAX_GREETINGS = 8

    const val LOCAL = "LOCAL"
    const val UNKNOWN = "UNKNOWN"
    const val RECYCLER_ADAPTER_START_POSITION = 0
    const val MAX_COUNT_DOWN_THRESHOLD = 270
    const val COUNT_DOWN_THRESHOLD = 7
    const val IS_VM_PLAYING = "isVoiceMailPLaying"
    const val MANUAL_REFRESH_KEY = "isManualRefresh"

    const val ESPANOL_CODE = "Español"
    const val ENGLISH_CODE = "English"
    const val ORIGINAL_CODE = "Keep in original language"

    /**
     * CustomerTypeUtil.getCustomerCareNumber returns one of these three bare digit strings: the
     * first for PREPAID or POSTPAID, the second for SPRINTXP and the last for any other type.
     */
    const val T_MOBILE_CUSTOMER_CARE = "611"
    const val SPRINT_CUSTOMER_CARE = "18005550142"
    const val DEFAULT_CUSTOMER_CARE = "18005550199"
    /**
     * Unlike the bare numbers above, this is already a tel: URI, and its digits match
     * T_MOBILE_CUSTOMER_CARE.
     */
    const val CONTACT_CUSTOMER_CARE_URI = "tel:611"

    const val CONTACT_PERMISSION_FIRST_INTERVAL = 3
    const val CONTACT_PERMISSION_SECOND_INTERVAL = 15

    const val NO_SEARCH_RESULT_MESSAGE_TEXTVIEW = 2
    /**
     * The unit is seconds, as the debug value's note shows (900 s is 15 minutes), so 86400 s is 24
     * hours between fetches.
     */
    const val REMOTE_CONFIG_MIN_FETCH_INTERVAL = 86400L
    const val REMOTE_CONFIG_MIN_FETCH_INTERVAL_DEBUG = 900L // 15 mins
    /**
     * This is read as milliseconds, because DateFormatUtil adds it to Date().time as its fallback
     * for an unparseable timestamp: 2629743000 ms is about 30.44 days.
     */
    const val ONE_MONTH_EPOCH: Long = 2629743000L

    const val SECONDS_PER_MINUTE = 60

    const val PERMISSION_ACTIVITY_CLASS_NAME = "GrantPermissionsActivity"
    const val NEW_LINE = "\n"
    const val DISK_STORAGE_BASE = 1024
    /**
     * This cannot be const because pow is a runtime call: 1024.0 squared is 1048576.0, which
     * becomes 1048576 bytes.
     */
    val MEGABYTE = DISK_STORAGE_BASE.toDouble().pow(2).toLong()
    const val STORAGE_THRESHOLD = 99.0
    /**
     * The four notification bases are 100000 apart, and the PIN change base sits 700000 above the
     * last one, so an offset below 100000 added to one base stays clear of the next.
     */
    const val NOTIFICATION_BASE_ID = 1000000
    const val NOTIFICATION_BASE_OPEN_ID = 1100000
    const val NOTIFICATION_BASE_LISTEN_ID = 1200000
    const val NOTIFICATION_BASE_CALL_ID = 1300000

    const val PIN_CHANGE_BASE_ID = 2000000
    /**
     * These are alpha values on the 0 to 255 scale, where 255 is fully opaque and 130 is about
     * half.
     */
    const val ICON_ALPHA_DISABLED = 130
    const val ICON_ALPHA_ENABLED = 255

    const val SNACKBAR_DURATION_IN_MILLIS = 5000
    const val GREETING_LOADER_DELAY = 500L
    const val BOTTOM_SHEET_COLAPSED = 0
    const val BOTTOM_SHEET_HEIGHT = 168f
    const val RECORD_GREETING = "RecordInProgress"
    const val DEFAULT_GREETING_NAME = "Greeting"

    /**
     * These are the customer type codes compared by CustomerTypeUtil. Only PREPAID and POSTPAID
     * are matched there. MVNO (2) and METRO_PCS (3) fall through to DEFAULT_CUSTOMER_CARE.
     */
    const val PREPAID = 0
    const val POSTPAID = 1
    const val MVNO = 2
    const val METRO_PCS = 3

    const val SUSPENDED_ACC = 1

    /**
     * This lies outside the 0 to 3 range above, yet it is compared against the same customerType
     * field in CustomerTypeUtil.
     */
    const val SPRINTXP = 1100

    const val ACTIVATE_OOBE_CODE = "activate"
    const val AUTHENTICATION_OOBE_CODE = "authentication"

    const val IN_APP_UPDATE_POPUP_INTERVAL = 24L
    /**
     * The separators here are slashes, while DateCalculator's dd-MM-yyyy strings use dashes, so
     * text in one format does not parse with the other.
     */
    const val DATE_PATTERN = "dd/MM/yyyy"
    const val REFRESH_TOKEN_BEFORE_HOURS : Long = 24

    /**
     * A flavor can belong to more than one set: metroMockSES is in both SES_MOCK_FLAVORS and
     * METRO_FLAVORS, and mvnoMockSES is in both SES_MOCK_FLAVORS and MVNO_FLAVORS.
     */
    val SES_MOCK_FLAVORS = setOf("tmobileMockSES", "metroMockSES", "mvnoMockSES")
    val METRO_FLAVORS = setOf("metroMockSES", "metropcs")
    val MVNO_FLAVORS = setOf("mvnoMockSES", "mvno")
    const val TEST_MSISDN_FOR_GREETINGS = "tel:+14255551212"
    const val NAV_MSG_ID_ARG = "notificationMessageId"
    const val NAV_MSG_ACTION_ARG = "notificationMessageAction"

    const val ERROR_SIT_INVALID = 401
    const val ERROR_SIT_MSISDN_MISMATCH = 403
    const val ERROR_SIT_UNKNOWN = 404

    const val NOT_APPLICABLE_MSISDN = "N/A"
    const val ERROR_404_UNKNOWN = "Status code: 404"
    const val FEATURE_CODE_VMT = "VMT"
    const val FEATURE_CODE_CMGR_VMT = "CMGR_VMT"
    const val FEATURE_CODE_CMGR = "CMGR"
    const val FEATURE_CODE_MVNO_NCVTT = "NCVTT"
    const val FEATURE_CODE_MVNO_NCVVM = "NCVVM"

    /**
     * The quoted 'Z' is matched as a literal letter, not as a zone. SimpleDateFormat therefore
     * reads the text in its own time zone. In getLegacyDateDifference both ends are parsed the
     * same way, so that offset cancels out in the difference.
     */
    const val DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val DELTA_SYNC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Unlike the SimpleDateFormat instances in the date helpers, a DateTimeFormatter is immutable
     * and can be shared across threads. Its pattern has no fraction of a second, so text carrying
     * .SSS does not parse with it.
     */
    val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern(DELTA_SYNC_DATE_FORMAT)

    const val DEFAULT_METRICS_DB_NAME = "vvm_metrics_db"
    const val DEFAULT_KAFKA_DB_NAME = "vvm_kafka_db"

    const val DEFAULT_DB_VERSION = 40

    const val KAFKA_DB_VERSION = 3
    const val METRICS_DB_VERSION = 2
    const val MAX_VOICEMAILS = 45
    const val ERROR_GENERAL_CLIENT = 400
    /**
     * These three values are distinct states for one greeting's pending delete. Reusing 0, 1 or 2
     * for another meaning would make those states collide.
     */
    const val GREETING_DELETE_PENDING_DEFAULT = 0
    const val GREETING_DELETE_PENDING_PROGRESS = 1
    const val GREETING_DELETE_PENDING_WAITING = 2
    const val TEMP_AUDIO_PLAY_NAME = "VVM_TEMP_AUDIO_PLAY"
    const val TEMP_PLAYER_FOLDER = "player"
    const val TEMP_SHARING_FOLDER = "sharing"

    const val SIM_SWAP_NEW_ACCOUNT = "SIM_SWAP_NEW_ACCOUNT"
    const val PNS_SUBTYPE_VVM = "PNS_SUBTYPE_VVM"
    const val PNS_SUBTYPE_VVG = "PNS_SUBTYPE_VVG"
    const val PNS_SUBTYPE_VVMP = "PNS_SUBTYPE_VVMP"

    const val DELETE_STATUS_FROM_PNS = "DELETED"

    const val PLAIN = "plain"
    const val MAX_ROOM_BLOB_STRING = 1000000
    /**
     * The limit is given in megabytes. To compare it with a byte count such as
     * DatabaseUtil.getRoomDatabaseSize, multiply by MEGABYTE: 200 × 1048576 = 209715200 bytes.
     */
    const val MAX_METRICS_DB_SIZE_IN_MB = 200
    const val AUTH_ACTIVATE_INVALID_ERROR = 700
    const val AUTH_ACTIVATE_ACCOUNT_ERROR = 1700
    const val AUTH_ACTIVATE_SERVER_ERROR = 1800
    const val API_RESULT_STATUS = "ApiResultStatus"
    val IS_MVNO_FLAVOR
        get() = MVNO_FLAVORS.contains("tmobile")

    /**
     * Membership is an exact, case-sensitive string match, so a name such as vvm.oobe.Finished
     * must keep its capital letter.
     */
    val METRICS_WHITELIST = setOf(
        "vvm.activation.akaErrors",
        "vvm.activation.fastAka.completed",
        "vvm.activation.finished.timeElapsed",
        "vvm.activation.fullAka.completed",
        "vvm.activation.ip.completed",
        "vvm.activation.ipError",
        "vvm.activation.pin.error",
        "vvm.activation.sim.notReady",
        "vvm.app.usage",
        "vvm.audio.play",
        "vvm.audio.notSaved",
        "vvm.bundle.downgrade.error",
        "vvm.bundle.downgrade.success",
        "vvm.bundle.upgrade.error",
        "vvm.bundle.upgrade.success",
        "vvm.call.counter",
        "vvm.datasavermode.on",
        "vvm.features.supported.fetch.error",
        "vvm.features.supported.fetch.npah.success",
        "vvm.features.supported.fetch.success",
        "vvm.greetings.deleted",
        "vvm.greetings.name.selected",
        "vvm.greetings.total",
        "vvm.greetings.sync",
        "vvm.internet.connection.error",
        "vvm.language.switch",
        "vvm.message.delete.error",
        "vvm.message.delete.multiple.error",
        "vvm.messages.deleted",
        "vvm.messages.export.click",
        "vvm.messages.export.count",
        "vvm.messages.export.timeElapsed",
        "vvm.messages.import.count",
        "vvm.messages.loaded",
        "vvm.messages.manualRefresh",
        "vvm.messages.refresh.failed",
        "vvm.messages.unread",
        "vvm.msisdn.saved.error",
        "vvm.notification.voicemail",
        "vvm.notification.pin",
        "vvm.notification.greeting",
        "vvm.notification.call",
        "vvm.notification.listen",
        "vvm.notification.click",
        "vvm.oobe.Finished",
        "vvm.oobe.SecondRun",
        "vvm.pin.change.error",
        "vvm.pin.change.success",
        "vvm.pin.verify.error",
        "vvm.pin.verify.success",
        "vvm.profile.fetch.error",
        "vvm.sendMessage.counter",
        "vvm.transcript.loaded",
        "vvm.v2t.update.error",
        "vvm.v2t.update.success",
        "vvm.voicemail.access.counter",
        "vvm.translations.ondemand",
        "vvm.translations.ondemand.error",
        "vvm.translations.auto",
        "vvm.translations.auto.error",
        "vvm.translations.retranscribe",
        "vvm.translations.retranscribe.error",
        "vvm.account.basic.npah",
        "vvm.account.basic.pah",
        "vvm.account.premium.pah",
        "vvm.account.premium.npah",
        "vvm.account.prepaid",
        "vvm.account.suspended",
        "vvm.account.trial.npah",
        "vvm.account.trial.pah",
        "vvm.signature.MAGENTA-SHA1",
        "vvm.signature.MAGENTA-SHA2",
        "vvm.signature.MAGENTA-DUAL",
        "vvm.signature.METRO-SHA1",
        "vvm.signature.MVNO-SHA2",
        "vvm.signature.METRO-SHA2"
    )

    /**
     * These lack the vvm. prefix. Each of the eight, with vvm. added in front, equals an entry in
     * METRICS_WHITELIST.
     */
    const val PREPAID_ACC_METRICS = "account.prepaid"
    const val BASIC_NPAH_ACC_METRICS = "account.basic.npah"
    const val BASIC_PAH_ACC_METRICS = "account.basic.pah"
    const val PREMIUM_PAH_ACC_METRICS = "account.premium.pah"
    const val PREMIUM_NPAH_ACC_METRICS = "account.premium.npah"
    const val TRIAL_NPAH_ACC_METRICS = "account.trial.npah"
    const val TRIAL_PAH_ACC_METRICS = "account.trial.pah"
    const val SUSPENDED_ACC_METRICS = "account.suspended"

    const val eSIM = "eSIM"
    const val pSIM = "pSIM"
}
