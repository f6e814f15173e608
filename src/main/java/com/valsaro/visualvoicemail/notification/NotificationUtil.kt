/*
 * Posts and clears the app's voicemail, pin-change and authorization-failure notifications. Each
 * public builder first registers its channel, then posts through NotificationManagerCompat, and
 * every builder joins one shared group through setCommonConfigs. Voicemail notifications carry the
 * tag PNS_SUBTYPE_VVM and ids offset by NOTIFICATION_BASE_ID. updateSummaryNotification counts the
 * active notifications with that tag to rebuild the group summary, so it has to run after each
 * voicemail post or cancel. Pin-change notifications use the tag PNS_SUBTYPE_VVMP and take the
 * next free id above the active ones, while the authorization notice reuses one fixed id.
 */
package com.valsaro.visualvoicemail.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.notification.NotificationModel
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.NOTIFICATION_BASE_CALL_ID
import com.valsaro.visualvoicemail.utils.Constants.NOTIFICATION_BASE_ID
import com.valsaro.visualvoicemail.utils.Constants.PIN_CHANGE_BASE_ID
import com.valsaro.visualvoicemail.utils.HighlightInboxUtils
import com.valsaro.visualvoicemail.view.ui.activity.CallActionActivity
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationUtil(val context: Context) : KoinComponent {
    /**
     * Id of the group summary, which is posted with a null tag; it stays 0 here, distinct from
     * SIT_NOTIFICATION_ID, which also uses a null tag.
     */
    private var SUMMARY_ID: Int = 0
    private var notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Group key set on every builder by setCommonConfigs, so voicemail, pin-change and
     * authorization notifications all fall under the one summary.
     */
    private val GROUP_KEY_NOTIFICATION_VOICEMAILS =
        "com.valsaro.visualvoicemail.notifications.Voicemails"
    private val prefs: Prefs by inject()

    /**
     * Voicemail channel id comes from a string resource, so it is whatever that resource resolves
     * to for the current configuration; the pin channel id appends ".pin" to it.
     */
    private val CHANNEL_ID_VVM = context.resources.getString(R.string.app_name)
    private val CHANNEL_SIT_AUTHORIZATION_NAME = "Authorization"
    private val CHANNEL_SIT_AUTHORIZATION_ID = "Authorization.id"
    private val CHANNEL_ID_PIN = CHANNEL_ID_VVM + ".pin"
    private val CHANNEL_NAME_VVM = context.resources.getString(R.string.channel_name_vvm)
    private val CHANNEL_NAME_PIN = context.resources.getString(R.string.channel_name_pin)
    private val SIT_NOTIFICATION_ID = 1

    fun cancelAllNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    fun cancelVMNotification(messageId: Int, subtype: String = "") {
        // Tag and id must both match the posted notification: voicemail posts use the tag
        // PNS_SUBTYPE_VVM and the id message id + NOTIFICATION_BASE_ID. Because the offset is
        // added here, callers pass the plain message id, e.g. 7, not 7 + NOTIFICATION_BASE_ID.
        NotificationManagerCompat.from(context).cancel(subtype, messageId + NOTIFICATION_BASE_ID)
        // The remaining voicemail count decides below whether the summary is rebuilt or removed.
        val unreadCount = notificationManager.getActiveNotifications().count { it.tag == "PNS_SUBTYPE_VVM" }
        Timber.tag("NotificationUtil").d(
            "canceling $subtype",
            Jargs.int("id:", messageId),
            Jargs.int("unread:", unreadCount)
        )
        updateSummaryNotification()
        // When no voicemail notification remains, the group summary is cleared.
        if (unreadCount > 0) {
            updateSummaryNotification()
        } else {
            NotificationManagerCompat.from(context).cancel(null, SUMMARY_ID)
        }
    }

    /**
     * Returns 1 while at least one voicemail notification is showing, otherwise the caller's
     * unread count; for example 3 active voicemail notifications give 1, and none active with 5
     * unread gives 5.
     */
    fun getBadgeNumber(unreadMessagesCount: Int): Int {
        var vmPnsCount = 0
        notificationManager.activeNotifications.forEach {
            if (it.tag == "PNS_SUBTYPE_VVM")
                vmPnsCount++
        }
        val badgeIncrementBy = if (vmPnsCount > 0) 1 else unreadMessagesCount
        Timber.tag("NotificationUtil").d(
            "voicemailNotificationBuilder",
            Jargs.int("activeVVMPNS", vmPnsCount),
            Jargs.int("prefs unreadMessagesCounter", unreadMessagesCount),
            Jargs.int("badgeIncrementby", badgeIncrementBy)
        )
        return badgeIncrementBy
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap; createBitmap rejects
     * zero or negative sizes, so the drawable must report a positive intrinsic width and height.
     */
    fun getBitmapFromVectorDrawable(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the whole canvas, otherwise the drawable draws at whatever bounds it
        // had before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun pinChangeNotificationBuilder(carrier: String) {
        createPinChangeChannel()
        val notificationTitle: String = context.getString(R.string.pin_change_pns_title)
        val message: String = context.getString(R.string.pin_change_pns_message, carrier)
        val longText: String = context.getString(R.string.pin_change_pns_message, carrier)

        val pinNotificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID_PIN).setCommonConfigs()
            .apply {
                setContentTitle(notificationTitle)
                setContentText(message)
                setAutoCancel(true)
                setStyle(NotificationCompat.BigTextStyle().bigText(longText))
                setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
        var pinPNSCount = 0

        // Picks an id one past the highest active pin-change id, so new notifications stack
        // instead of replacing each other. With active ids PIN_CHANGE_BASE_ID and
        // PIN_CHANGE_BASE_ID + 2, pinPNSCount becomes 3 and the new id is PIN_CHANGE_BASE_ID + 3;
        // with none active the id is PIN_CHANGE_BASE_ID.
        notificationManager.getActiveNotifications().forEach {
            if (it.tag == "PNS_SUBTYPE_VVMP")
                pinPNSCount = maxOf(pinPNSCount, it.id - PIN_CHANGE_BASE_ID + 1)
        }
        val notificationId = PIN_CHANGE_BASE_ID + pinPNSCount
        NotificationManagerCompat.from(context).notify("PNS_SUBTYPE_VVMP", notificationId, pinNotificationBuilder.build())
    }

    /**
     * Registering a channel that already exists is allowed and does not change its importance, so
     * this can run before every pin-change post; badges are off for this channel.
     */
    private fun createPinChangeChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID_PIN,
            CHANNEL_NAME_PIN,
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            it.setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Channel for authorization refresh failures, with a fixed name and id rather than values from
     * resources.
     */
    private fun createSitWorkerFailureChannel() {
        val channel = NotificationChannel(
            CHANNEL_SIT_AUTHORIZATION_ID,
            CHANNEL_SIT_AUTHORIZATION_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            it.setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * High importance lets voicemail notifications show as heads-up alerts. Re-registering an
     * existing channel does not change its importance, so this value applies only when the channel
     * is first created.
     */
    private fun createVoicemailPnsChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID_VVM,
            CHANNEL_NAME_VVM,
            NotificationManager.IMPORTANCE_HIGH
        ).also {
            it.setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Builds a deep link into the inbox detail pager inside MainActivity, passing the message id
     * and action under the keys notificationMessageId and notificationMessageAction.
     * voicemailNotificationBuilder calls it once with "playNotification" and once with
     * "OPEN_ACTION".
     */
    private fun getPendingIntent(messageId: String, action: String): PendingIntent {
        val bundle = Bundle()
        bundle.putString("notificationMessageId", messageId)
        bundle.putString("notificationMessageAction", action)
        return NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main_navigation)
            .setDestination(R.id.inboxDetailPagerFragment)
            .setArguments(bundle)
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()
    }

    /**
     * Returns the sender text from HighlightInboxUtils with one bold span over its whole length.
     * INCLUSIVE_INCLUSIVE makes text inserted at either end bold too, and an empty result gets a
     * zero-length span.
     */
    private fun setBoldSpannable(notificationModel: NotificationModel): SpannableString {
        val notificationContent = HighlightInboxUtils.highlightSenderInfo(
            context,
            notificationModel.msisdn.withoutPrefix(),
            notificationModel.contactName, ""
        )
        return SpannableString(notificationContent)
            .apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    notificationContent.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    /**
     * Member extension, so it is callable only where a NotificationUtil is in scope; it reads this
     * class's context and group key.
     */
    fun NotificationCompat.Builder.setCommonConfigs(): NotificationCompat.Builder {
        return apply {
            setSmallIcon(R.drawable.ic_vvm_store_icon)
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setShowWhen(true)
            setGroup(GROUP_KEY_NOTIFICATION_VOICEMAILS)
        }
    }
    /**
     * Rebuilds the group summary from the count of active PNS_SUBTYPE_VVM notifications, so it
     * must run after each voicemail post or cancel to stay current.
     */
    private fun updateSummaryNotification() {
        with(notificationManager) {
            var stackCount = 0
            activeNotifications.forEach {
                if (it.tag == "PNS_SUBTYPE_VVM")
                    stackCount++
            }
            val voiceMailcountDisplay = stackCount.toString() + " " + context.getString(
                if (stackCount == 1) {
                    R.string.voicemail
                } else {
                    R.string.voicemails
                }
            )
            val groupSummaryNotification =
                NotificationCompat.Builder(context, CHANNEL_ID_VVM).setCommonConfigs().apply {
                    setContentTitle("")
                    setContentText("")
                    setStyle(
                        NotificationCompat.InboxStyle()
                            .setBigContentTitle("")
                            .setSummaryText(voiceMailcountDisplay)
                    )
                    // Silent, so refreshing the summary after each change does not alert again;
                    // reposting SUMMARY_ID with a null tag replaces the previous summary.
                    setSilent(true)
                    setGroupSummary(true)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }
            NotificationManagerCompat.from(context)
                .notify(null, SUMMARY_ID, groupSummaryNotification.build())
        }
    }

    /**
     * Posts the authorization-failure notice under the fixed id SIT_NOTIFICATION_ID, so a later
     * failure replaces the earlier notice instead of adding another.
     */
    fun sitWorkerNotificationBuilder() {
        createSitWorkerFailureChannel()
        val builder =
            NotificationCompat.Builder(context, CHANNEL_SIT_AUTHORIZATION_ID).setCommonConfigs().apply {
                val sitNotificationText: String =
                    context.getString(R.string.sit_refresh_notification_failure)
                setContentText(sitNotificationText)
                setAutoCancel(true)
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        // Without POST_NOTIFICATIONS granted nothing is posted, and only a log line records the
        // skip.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag("NotificationUtil").d("Notification permission granted for sitRefresh")
            NotificationManagerCompat.from(context)
                .notify(null, SIT_NOTIFICATION_ID, builder.build())
        } else
            Timber.tag("NotificationUtil").d("Notification permission denied for sitRefresh")
    }

    fun voicemailNotificationBuilder(notification: NotificationModel) {
        // The channel must exist before anything is posted on it, so it is registered first on
        // every call.
        createVoicemailPnsChannel()
        val expandedContent = setBoldSpannable(notification)
        val listenAction = getPendingIntent(
            notification.id.toString(),
            "playNotification"
        )
        val openIntent = getPendingIntent(
            notification.id.toString(),
            "OPEN_ACTION"
        )

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID_VVM).setCommonConfigs().apply {
            setLargeIcon(notification.contactIcon)
            setContentTitle(expandedContent)
            setContentText(notification.getNotificationContentText(context))
            setAutoCancel(true)
            setNumber(notification.badgeNumber)
            setStyle(NotificationCompat.BigTextStyle().bigText(notification.getNotificationContentText(context)))
            setContentIntent(openIntent)
            val actionListenMessageAction = context.getString(R.string.action_listen)
            addAction(
                R.drawable.blank_image,
                actionListenMessageAction, listenAction
            )
            setPriority(NotificationCompat.PRIORITY_MAX)
            // The call-back action is added only when the number is non-empty, is not flagged by
            // isEmptyContactNumber, and is all digits once withoutPrefix has been applied;
            // otherwise only the listen action appears.
            if (notification.msisdn.isNotEmpty() && !notification.msisdn.isEmptyContactNumber()) {
                if (TextUtils.isDigitsOnly(notification.msisdn.withoutPrefix())) {
                    val callReturnMessageAction = context.getString(R.string.action_call)
                    addAction(
                        R.drawable.blank_image,
                        callReturnMessageAction,
                        actionCallSender(notification)
                    )
                }
            }
        }
        // Offsetting by NOTIFICATION_BASE_ID keeps one notification per message id: posting the
        // same message again replaces it, and cancelVMNotification applies the same offset.
        val notificationId: Int = notification.id + NOTIFICATION_BASE_ID
        NotificationManagerCompat.from(context)
            .notify("PNS_SUBTYPE_VVM", notificationId, notificationBuilder.build())
        // Runs after notify so the summary count includes the notification just posted.
        updateSummaryNotification()
    }

    /**
     * Builds a PendingIntent that opens CallActionActivity with the sender's dial URI in a fresh
     * task.
     */
    @SuppressLint("PrivateResource")
    private fun actionCallSender(notificationModel: NotificationModel): PendingIntent {
        val callAction = Intent(context, CallActionActivity::class.java)
        callAction.data = notificationModel.msisdn.dialUri()
        callAction.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val stackBuilder: TaskStackBuilder =
            TaskStackBuilder.create(context).run {
                // Add the intent, which inflates the back stack
                addNextIntentWithParentStack(callAction)
                this
            }
        // The request code differs per message, and PendingIntents with different request codes
        // are distinct, so FLAG_UPDATE_CURRENT does not overwrite the call action of another
        // message's notification.
        val id: Int = notificationModel.id + NOTIFICATION_BASE_CALL_ID
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // getPendingIntent returns null only with FLAG_NO_CREATE, which is not set here, so the
        // non-null assertion holds.
        return stackBuilder.getPendingIntent(id, pendingFlags)!!
    }

}
