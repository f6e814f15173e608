/*
 * Holds a flat registry of fixed string tags, one per named component of the app, kept in one
 * companion object so any class can read a tag as LogTags.someTag without an instance. Each entry
 * is a const val String, so the compiler copies its value into every caller, and a changed value
 * only reaches callers that are recompiled. No entry depends on another, so entries can be added
 * or reordered freely. Several values differ from their constant names, so match log output by
 * value.
 */
package com.valsaro.visualvoicemail.kafka

/**
 * Has no instance members; everything lives in the companion object, so an instance would carry
 * nothing.
 */
class LogTags {
    /**
     * Members are reached through the class name, and being compile-time constants they can also
     * appear as annotation arguments.
     */
    companion object {
        const val tagAccountViewModel = "AccountViewModel"
        const val tagAccountManager = "AccountManager"
        const val tagAttachmentProvider = "AttachmentProvider"
        const val tagBaseViewModel = "BaseViewModel"
        const val tagBaseVvmActivity = "BaseVvmActivity"
        const val tagMessageUtils = "MessageUtils"
        const val tagMessagesDeltaSyncWorker = "MessagesDeltaSyncWorker"
        const val tagNetworkChangeReceiver = "NetworkChangeReceiver"
        const val tagMetricDatabase = "MetricDatabase"
        const val tagMetricOperationsImpl = "MetricOperationsImpl"
        const val tagMetricsUtil = "MetricsUtil"
        const val tagMetricsWorker = "MetricsWorker"
        const val tagBaseLauncherActivity = "BaseLauncherActivity"
        const val tagAuthUtil = "AuthUtil"
        const val tagKafkaDAO = "KafkaDAO"
        const val tagKafkaLogsWorker = "KafkaLogsWorker"
        const val tagKafkaDatabase = "KafkaDatabase"
        const val tagKafkaLogs = "KafkaLogs"
        const val tagAudioProgressBarController = "AudioProgressBarController"
        /**
         * Unlike most entries, this name puts Tag last instead of first, so a search for names
         * starting with tag misses it; cacheOperations, contactCacheInboxTag and
         * contactCacheLogOperationTag also break that pattern.
         */
        const val datUtilTag = "DatUtil"
        /**
         * The value capitalises Base, so it does not match the constant name letter for letter.
         */
        const val tagDatabaseUtil = "DataBaseUtil"
        const val tagAudioFocusManager = "AudioFocusManager"
        const val tagMediaRecordManager = "MediaRecordManager"
        const val tagTempAudioFile = "TempAudioFile"
        const val tagPlayAudioWorflow = "PlayAudioWorflow"
        const val tagPushNotificationWorkflow = "PushNotificationWorkflow"
        const val tagCellularConnectivity = "CellularConnectivity"
        const val tagVVMFirebaseMessagingHandler = "VVMFirebaseMessagingHandler"
        const val tagVVMFirebaseRequests = "VVMFirebaseRequests"
        const val tagChangeVmPinViewModel = "ChangeVmPinViewModel"
        const val tagDateFormatUtil = "DateFormatUtil"
        const val tagImportMessages = "ImportMessages"
        const val tagDataRepository = "DataRepository"
        const val tagMessageSorter = "MessageSorter"
        const val tagCheckInternet = "CheckInternet"
        const val tagAuthenticationManager = "AuthenticationManager"
        const val tagValidationUtil = "ValidationUtil"
        const val tagInboxViewModel = "InboxViewModel"
        const val tagSetupViewModel = "SetupViewModel"
        /**
         * The value names InboxMainFragment rather than repeating the shorter constant name, so
         * output tagged through this constant shows the longer word.
         */
        const val tagInbox = "InboxMainFragment"
        const val tagMessagesRecyclerAdapter = "MessagesRecyclerAdapter"
        const val tagFileUtil = "FileUtil"
        const val tagVMSvcManager = "VMSvcManager"
        const val tagVoiceMailsManager = "VoiceMailsManager"
        const val tagGreetingsManager = "GreetingsManager"
        const val tagMSISDNFetchManager = "MSISDNFetchManager"
        const val tagAppDatabase = "AppDatabase"
        const val tagAppDatabaseProvider = "AppDatabaseProvider"
        const val tagGreetings = "Greetings"
        const val tagExportMessages = "ExportMessages"
        /**
         * The value adds an App prefix the name lacks, and it stays distinct from tagAuthManager
         * and tagAuthenticationManager.
         */
        const val tagAuthentication = "AppAuthentication"
        const val tagVMRepository = "VMRepository"
        const val tagBluetoothStateChangeReceiver = "BluetoothStateChangeReceiver"
        const val tagHeadsetPlugReceiver = "HeadsetPlugReceiver"
        const val tagProximitySensor = "ProximitySensor"
        const val tagScreenSensor = "ScreenSensor"
        const val tagUpdateManager = "UpdateManager"
        const val tagInboxDetailViewModel = "InboxDetailViewModel"
        const val tagAppLanguage = "AppLanguage"
        const val tagOnDemandTranslations = "OnDemandTranslations"
        const val tagInboxDetailFragment = "InboxDetailFragment"
        const val tagInboxDetailPagerFragment = "InboxDetailPagerFragment"
        const val tagTranslateFragment = "TranslateFragment"
        const val tagTranscriptionLanguageFragment = "TranscriptionLanguageFragment"
        const val tagTranscribeLanguageFragment = "TranscribeLanguageFragment"
        /**
         * The name ends in Utils but the value is singular.
         */
        const val tagHighlightInboxUtils = "HighlightInboxUtil"
        const val tagAppUpdateDialogFragment = "AppUpdateDialogFragment"
        const val tagOfflineDialogFragment = "OfflineDialogFragment"
        const val tagPremiumSuccessfulDialogFragment = "PremiumSuccessfulDialogFragment"
        const val tagVoicemailQuotaWorker = "VoicemailQuotaWorker"
        const val tagMainViewModel = "MainViewModel"
        const val tagVvmKoinApplication = "VvmKoinApplication"
        const val tagAuthManager = "AuthManager"
        const val tagSimStateReceiver = "SimStateReceiver"
        const val tagSimSwapManager = "SimSwapManager"
        const val tagBluetoothAndAudioController = "BluetoothAndAudioController"
        const val cacheOperations = "CacheOperations"
        const val contactCacheInboxTag = "ContactCacheInbox"
        const val contactCacheLogOperationTag = "ContactCacheLogOperation"
        const val tagContactsManager = "ContactsManager"
        const val tagVmTranscriptionsFragment = "VmTranscriptionsFragment"
        const val tagVmTranscriptionsViewModel = "VmTranscriptionsViewModel"
        const val tagInboxContactsFragment = "InboxContactsFragment"
        const val tagDataSaverReceiver = "DataSaverReceiver"
        const val tagGzipInterceptor = "GzipInterceptor"
        const val tagDeviceUtil = "DeviceUtil"
        const val tagEmailLogsUtil = "EmailLogsUtil"
        const val tagNotificationUtil = "NotificationUtil"
        const val tagPermissionsUtil = "PermissionsUtil"
        const val tagRightMenuDrawer = "RightMenuDrawer"

        const val tagNetworkLiveData = "NetworkLiveData"

        const val tagEmailSettingViewModel = "EmailSettingViewModel"
        const val tagGreetingsViewModel = "GreetingsViewModel"
        const val tagGreetingsFragment = "GreetingsFragment"
        const val tagPersonalGreetingsFragment = "PersonalGreetingsFragment"
        const val tagMandatoryFragment = "MandatoryFragment"
        const val tagRecordNewGreetingViewModel = "RecordNewGreetingViewModel"
        const val tagRecordNewGreetingFragment = "RecordNewGreetingFragment"
        const val tagGreetingAudioPayloadWorker = "GreetingAudioPayloadWorker"
        const val tagMessageAudioPayloadWorker = "MessageAudioPayloadWorker"
        const val tagSimNotDetectedFragment = "SimNotDetectedFragment"
        const val tagOfflineOperationsWorker = "OfflineOperationsWorker"
        /**
         * The value uses a hyphen and differs from tagSitRefreshWorker, so the two constants give
         * separate tags.
         */
        const val tagSitRefresh = "Sit-TokenRefresh"
        const val tagSitRefreshWorker = "SitRefreshWorker"
        const val tagSavePersonalGreetingDialogFragment = "SavePersonalGreetingDialogFragment"
        const val tagSetupMainFragment = "SetupMainFragment"
        const val tagSetupActivity = "SetupActivity"
        const val tagMainActivity = "MainActivity"
        const val tagNewSimDetectedDialogFragment = "NewSimDetectedDialogFragment"
        /**
         * The name is plural while the value is singular; it is separate from tagEmailSetting.
         */
        const val tagVmTranscriptionSettings = "VmTranscriptionSetting"
        const val tagEmailSetting = "EmailSetting"
        const val tagSitTokenUnauthorizedInterceptor = "SitTokenUnauthorizedInterceptor"
        const val tagOffsetDateTimeAdapter = "OffsetDateTimeAdapter"
        const val tagActivation = "Activation"
        const val tagDateCalculator = "DateCalculator"
        const val tagRegisterPushTokenWorker = "RegisterPushTokenWorker"
        const val tagSimState = "SimState"
        const val tagFirebaseMessagingService = "FirebaseMessagingService"
        const val tagUtilityImpl = "UtilityImpl"
        /**
         * The value adds a Source suffix that the lowercase-api name does not show.
         */
        const val tagapiResult = "ApiResultSource"
        const val tagMyAccountRepository = "MyAccountRepository"
        const val tagPermissions = "Permissions" //no i18n
        /**
         * This is the one value here containing a space, so a filter that splits on whitespace
         * sees two words.
         */
        const val tagRetryError = "Retry Error" //no i18n
        const val tagError4xxReceiver: String = "Error4xxReceiver" //no i18n
        const val tagGetMsisdn = "GetMsisdnFromServer"
        const val tagPushNotificationWorker = "PushNotificationWorker"
        const val tagOobeMachine = "OobeMachine"
        /**
         * Has its own value, separate from tagSitTokenUnauthorizedInterceptor, so output from each
         * can be told apart.
         */
        const val tagDatTokenUnauthorizedInterceptor = "DatTokenUnauthorizedInterceptor"
    }
}
