package com.valsaro.visualvoicemail.view.adapter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.databinding.RecyclerMessagesBinding
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.GlideContactModel
import com.valsaro.visualvoicemail.utils.HighlightInboxUtils
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.utils.readAsNumbers
import com.valsaro.visualvoicemail.view.ui.inbox.InboxMainFragmentDirections
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MessagesRecyclerAdapter(private val ctx: Context,
                              internal val viewModel: InboxViewModel,
                              internal val mediaPlayerViewModel: MediaPlayerViewModel,
                              private val metricOperations: MetricOperations
) :
    ListAdapter<Message, MessagesRecyclerAdapter.MessagesViewHolder>(MessagesItemDiffCallback()) {

    private var contactsEnabled = false

    //lastItemFocused stores last view item focused for audio accessibility
    var lastItemFocused: View? = null

    //stores most recently clicked view, used for setAccessibilityFocus
    private var lastClickedView: View? = null
    private var messageListSize = 0

    // Used to store current playing messageId. Holds -1 when there are no active items
    private var currentPlayingId = -1L
    private var cardContentDescription = ""
    private var mQueryText: String? = ""

    /**
     * This binds the message items to the recylcerViews and assigns onClick listeners to each button per row.
     */
    override fun onBindViewHolder(messageHolder: MessagesViewHolder, position: Int) {
        // get the message item
        val item = getItem(position)
        messageHolder.messageId = item.id
        messageHolder.messageFrom = item.from
        setBasicMessageComponents(messageHolder, item)
        setBasicMessageListeners(messageHolder, item)
        setGeneralMessageComponents(holder = messageHolder, message = item, isPremium = checkVoiceMailStatus(item.transcriptionResult, item.transcriptionStatus))
        setUpAccessibilityScreenReader(messageHolder)
        setAccessibilityFocusWhileVmSelected(messageHolder)
    }

    /**
     * returns the view holder holding the message data
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view = RecyclerMessagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessagesViewHolder(view)
    }

    class MessagesItemDiffCallback : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * checks if user is premium in order to enable or disable premium features
     */
    private fun checkVoiceMailStatus(transcriptionResult: Int?, transcriptionStatus: String?): Boolean {
        return transcriptionResult == null ||
                transcriptionResult != 1 ||
                (!transcriptionStatus.isNullOrBlank() && transcriptionStatus.isNotEmpty())
    }

    private fun getSelectedVmNumber(): String{
        val selectedList: HashSet<Long>? = viewModel.getMessagesSelectedList().value
        val selectedListSize = selectedList?.size ?: 0
        return selectedListSize.toString()
    }

    private fun highLight(view: TextView, query: String?) {
        query?.let { query ->
            val original = view.text
            var startIndex = original.indexOf(query, 0, true)
            val spannable = SpannableString(original)
            var i = 0
            while (i < original.length && startIndex != -1) {
                startIndex = original.indexOf(query, i, true)
                if (startIndex == -1) break
                @ColorInt val color = ContextCompat.getColor(ctx, R.color.colorPrimary)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + query.length,
                    18
                )
                i = startIndex + 1
            }
            view.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }
    private fun isAnnounceCheckedNotCheckedContent(messageHolder: MessagesViewHolder): Boolean?{
        return if (viewModel.getMessagesSelectionMode().value == true){
            messageHolder.messageMultiselectCheckBox.isChecked
        }else{
            null
        }
    }

    private fun notifyMessageSeen(message: Message) {
        Timber.tag("MessagesRecyclerAdapter").d("messageId:", Jargs.long("id:long=", message.id))
        if (message.flag == Flag.RECENT.value) {
            viewModel.setMessageSeen(message.id)
        }
    }

    /**
     * This method keeps focus on the selected voicemail
     */
    private fun setAccessibilityFocusWhileVmSelected(holder: MessagesViewHolder){
        lastClickedView?.let{
            when(it.id){
                holder.messageLayout.id -> {
                    AccessibilityUtil.setAccessibilityFocus(holder.messageLayout)
                }
                holder.messageMultiselectCheckBox.id -> {
                    AccessibilityUtil.setAccessibilityFocus(holder.messageMultiselectCheckBox)
                }
            }
        }
        lastClickedView = null
    }

    /**
     * This method sets up multiple message components that are needed by both basic and premium users such as sender, duration, etc.
     */
    private fun setBasicMessageComponents(holder: MessagesViewHolder, message: Message) {
        val contact = CacheOperations.getContact(message.from, contactsEnabled)
        Timber.tag("MessagesRecyclerAdapter").d(
            "Fetching Contact ID 1",
            Jargs.string("contactId", contact?.contactId),
            Jargs.string("msisdn", message.from),
            Jargs.string("lastUpdatedTime", contact?.lastUpdatedTime)
        )
        val sender = HighlightInboxUtils.highlightSenderInfo(ctx, message.from, contact?.contactName, keyWord = mQueryText)
        Timber.tag("MessagesRecyclerAdapter").v("messageSender", Jargs.type("highlightSenderInfo", sender))
        holder.messageSender.text = sender
        val glideModel = GlideContactModel(ctx, contact?.contactId, contact?.contactName, contact?.contactUri, contactsEnabled, contact?.lastUpdatedTime)
        glideModel.loadImage(R.drawable.ic_avatar_generic_40, holder.messageProfile)
        holder.messageDuration.text = MessageUtils.convertDurationInSecondsToString(message.duration)
        //Logs messageId and flag for clarity
        Timber.tag("setBasicMessageComponents").v("Message",
            Jargs.string("message.messageId", message.messageId),
            Jargs.int("message.flag", message.flag),
            Jargs.string("message.from", message.from))

        if (message.flag == Flags.Unread.value) {
            holder.messageUnread.visibility = View.VISIBLE
        } else {
            holder.messageUnread.visibility = View.INVISIBLE
        }

        holder.messageProfileClicker.contentDescription = if (contact?.contactId != null) {
            ctx.getString(R.string.messageProfileViewCD, message.cName)
        } else {
            ctx.getString(R.string.messageProfileNewCD, message.from)
        }
        //UI updates on selection of vm
        if (viewModel.getMessagesSelectionMode().value == true) {
            holder.messageMultiselectCheckBox.visibility = View.VISIBLE
            val selectedList: HashSet<Long>? = viewModel.getMessagesSelectedList().value
            if (selectedList != null && selectedList.contains(message.id)) {
                holder.messageMultiselectCheckBox.isChecked = true
            } else if(selectedList != null && !selectedList.contains(message.id)) {
                holder.messageMultiselectCheckBox.isChecked = false
            }
        } else {
            holder.messageMultiselectCheckBox.visibility = View.GONE
        }

        holder.messageProfileClicker.isEnabled = message.from.isNotEmpty()
        setMessageLayoutContentDescription(holder, message, sender)
        setCheckBoxContentDescription(holder, message, sender)
    }

    /**
     * This method handles the onclick listeners for the message itself.
     * Including logic for when a message is selected, opened, long pressed, etc.
     */
    private fun setBasicMessageListeners(holder: MessagesViewHolder, message: Message) {
        // Long press on the profile picture opens the sender's contact
        holder.messageProfileClicker.setOnLongClickListener { onContactLongClicked(this, message, it) }
        holder.messageLayout.setOnLongClickListener { onLayoutLongClicked(this, holder, it) }
        // Click on the message opens the detail view, or toggles its selection in selection mode
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messageLayout) { onBasicMessageClicked(this, holder, it) }
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messageMultiselectCheckBox) { onMultiselectCheckClicked(this, message, holder, it) }
    }

    /**
     * This method handles the vocalization of messages.
     * Reads-aloud of the message includes the type of message, sender, duration of message, etc.
     */
    private fun setCheckBoxContentDescription(holder: MessagesViewHolder, message: Message, sender: Spanned) {
        val radioButtonContentDescription = MessageUtils.getMessageSelectRadioButtonContentDescription(
            context = ctx,
            duration = message.duration?.toDuration(DurationUnit.SECONDS),
            messageRead = message.flag == Flags.Read.value,
            contactName = sender.toString(),
            utcTimestamp = message.utcTimestamp
        )
        holder.messageMultiselectCheckBox.contentDescription = radioButtonContentDescription
    }

    /**
     * This method sets up the message components that differ between premium and basic users, such as transcription, audio button and timestamp.
     */
    private fun setGeneralMessageComponents(holder: MessagesViewHolder, message: Message, isPremium: Boolean){
            if (isPremium) {
                setPremiumMessageComponents(holder, message)
                setPremiumMessageListeners(holder, message)
                holder.messageDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder.messageTimestampPremium.text = MessageUtils.convertTimestamp(ctx, message.utcTimestamp)
                holder.messageTimestampBasic.visibility = View.GONE
                holder.messageTimestampPremium.visibility = View.VISIBLE
            } else {
                //Disable higher features such as sharing or copy
                Timber.tag("MessagesRecyclerAdapter").d("Disabling message premium components for basic user")
                holder.messagePremiumLayout.visibility = View.GONE
                holder.messagePremiumText.visibility = View.GONE
                holder.messageDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                holder.messageTimestampBasic.text = MessageUtils.convertTimestamp(ctx, message.utcTimestamp)
                holder.messageTimestampBasic.visibility = View.VISIBLE
                holder.messageTimestampPremium.visibility = View.GONE
                holder.messageSpeaker.visibility = View.GONE
        }
    }

    /**
     * This method handles the vocalization of messages.
     * Reads-aloud of the message includes the type of message, sender, duration of message, etc.
     */
    private fun setMessageLayoutContentDescription(holder: MessagesViewHolder, message: Message, sender: Spanned) {
        val itemNumber = holder.absoluteAdapterPosition.plus(1)
        val listSize = messageListSize
        val contentDescription = MessageUtils.getMessageContentDescription(
            context = ctx,
            currentPosition = itemNumber,
            messageListSize = listSize,
            duration = message.duration?.toDuration(DurationUnit.SECONDS),
            messageSeen = message.flag == Flags.Read.value,
            contactName = sender.toString().readAsNumbers(),
            utcTimestamp = message.utcTimestamp,
            isMessageChecked = isAnnounceCheckedNotCheckedContent(holder)
        )
        cardContentDescription = contentDescription
        holder.messageLayout.contentDescription = cardContentDescription
    }

    /**
     * This method announces the number of vm's selected when screen reader is activaetd on recycler item
     */
    private fun setNumberOfVoicemailSelectedContentDescription(view: View, info: AccessibilityNodeInfo){
        if (view.isAccessibilityFocused && viewModel.getMessagesSelectionMode().value == true) {
            val textPreAccessibilityFunction = info.contentDescription
            val textPostAccessibilityFunction = ctx.getString(R.string.messagesNumberSelected, getSelectedVmNumber()) + " " + textPreAccessibilityFunction
            info.contentDescription = textPostAccessibilityFunction
        }
    }

    /**
     * This method handles the visible changes for premium users, including the transcript and speaker for audio.
     */
    private fun setPremiumMessageComponents(messageHolder: MessagesViewHolder, message: Message) {
        messageHolder.messagePremiumText.visibility = View.VISIBLE
        messageHolder.messagePremiumLayout.visibility = View.VISIBLE
        //Checks if the transcription is empty or not.
        val text: String
        if (message.transcription == null || message.transcription?.isEmpty() == true) {
            messageHolder.messageCopyButton.visibility = View.GONE
            text = ctx.getString(R.string.transcriptUnavailable)
            messageHolder.messagePremiumText.text = text
        } else {
            messageHolder.messageCopyButton.visibility = View.VISIBLE
            text = HighlightInboxUtils.highlightGeneralInfo(
                ctx,
                message.transcription,
                keyWord = mQueryText
            ).toString()
            val shownText = if (text.length > MAX_CHAR){
                text.substring(0, MAX_CHAR) + " ..."
            } else {
                text
            }
            messageHolder.messagePremiumText.text = shownText
            highLight(messageHolder.messagePremiumText, mQueryText)
        }

        //Audio play button section below.
        val audioButton = messageHolder.messageAudioButton
        val cDescription =
            if (message.id == currentPlayingId && mediaPlayerViewModel.messageAudioIsPlaying.value == MediaPlayerManager.Companion.MediaPlayerState.PLAYING) {
                Timber.tag("MessagesRecyclerAdapter").d("Enabling speaker icon for message id", Jargs.string("messageId", message.messageId))
                audioButton.setImageResource(R.drawable.ic_record_stop_circle)
                messageHolder.messageSpeaker.visibility = View.VISIBLE
                R.string.recyclerMessageStopCD
            } else {
                Timber.tag("MessagesRecyclerAdapter").d("Disabling speaker icon for message id", Jargs.string("messageId", message.messageId))
                audioButton.setImageResource(R.drawable.ic_play_circle)
                messageHolder.messageSpeaker.visibility = View.GONE
                R.string.recyclerMessagePlayCD
            }
        audioButton.contentDescription = ctx.getString(cDescription)
        if(viewModel.getMessagesSelectionMode().value  == true) {
            messageHolder.messagePremiumLayout.visibility = View.GONE
        } else {
            messageHolder.messagePremiumLayout.visibility = View.VISIBLE
        }

        messageHolder.messageLayout.contentDescription = cardContentDescription +  text
        //The following is used to setup swiping gestures
        ViewCompat.setAccessibilityDelegate(
            messageHolder.messageLayout,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val delete =
                        AccessibilityActionCompat(R.id.action_delete, ctx.getString(R.string.delete))
                    val call = AccessibilityActionCompat(
                        R.id.action_call,
                        ctx.getString(R.string.recyclerMessageCallSwipe)
                    )
                    val deleteMultiple = AccessibilityActionCompat(
                        R.id.action_delete_multiple_vms,
                        ctx.getString(R.string.multipleMessageDeleteTitle)
                    )
                    info.addAction(delete)
                    info.addAction(call)
                    info.addAction(deleteMultiple)
                }

                // handles the each action performed by the user
                override fun performAccessibilityAction(
                    host: View,
                    action: Int,
                    args: Bundle?
                ): Boolean {
                    when (action) {
                        R.id.action_delete -> {
                            val direction =
                                InboxMainFragmentDirections
                                    .actionInboxMainFragmentToMessageDeleteDialog(messageHolder.messageId)
                            Navigation.findNavController(host).navigate(direction)
                            return true
                        }
                        R.id.action_call -> {
                            //increase call counter is metrics will be enabled.
                            metricOperations.incrementMetricCounter("call.counter")
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${messageHolder.messageFrom}")
                            ctx.startActivity(intent)
                            return true
                        }
                        R.id.action_delete_multiple_vms -> {
                            host.announceForAccessibility(ctx.getString(R.string.messagesSelectPrompt))
                            viewModel.setMessagesSelectionMode(
                                true,
                                InboxViewModel.SelectionMode.DELETE
                            )
                            return true
                        }
                        else -> return super.performAccessibilityAction(host, action, args)
                    }
                }
            })
    }

    /**
     * This method sets up the premium onclick listeners to set actions to the corresponding 'buttons' in the recyclerview
     */
    private fun setPremiumMessageListeners(holder: MessagesViewHolder, message: Message) {
        // Set onClickListener for when a user presses on play button
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messageAudioButton) { onPlayStopClicked(this, message, holder, it) }
        // Set onClickListener for copy button
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messageCopyButton) { onCopyTextClicked(this, message, holder, it) }
        // Set onClickListener for share button
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messageShareButton) { onShareClicked(this, message, holder, it) }
        // Set onClickListener for transcript
        InstrumentationCallbacks.setOnClickListenerCalled(holder.messagePremiumText) { onNavigateToDetailClicked(this, holder, it) }
        holder.messagePremiumText.setOnLongClickListener { v: View? ->
            if (viewModel.getMessagesSelectionMode().value == false) {
                viewModel.setMessagesSelectionMode(
                    true,
                    InboxViewModel.SelectionMode.ALL
                )
                notifyItemRangeChanged(0, itemCount)
            }
            true
        }
    }

    /**
     * Method used to enable talkback on recycler view items
     */
    private fun setUpAccessibilityScreenReader(holder: MessagesViewHolder){
        // Method used to enable talkback user
        holder.messageLayout.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // announces selected message if android phone is on selection mode
                setNumberOfVoicemailSelectedContentDescription(view, info)
            }
        }
        holder.messageMultiselectCheckBox.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                view: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // announces selected message if android phone is on selection mode and check box description
                setNumberOfVoicemailSelectedContentDescription(view, info)
            }
        }
    }

    /**
     * This refreshes the row of the currently playing vm so its audio button is redrawn
     */
    fun setAudioButton(playerState: MediaPlayerManager.Companion.MediaPlayerState) {
        val index = currentList.indexOfFirst { it.id == currentPlayingId }
        notifyItemChanged(index)
    }

    override fun submitList(list: List<Message>?, commitCallback: Runnable?) {

        contactsEnabled = PermissionsUtil.checkContactsPermission(ctx)
        super.submitList(list, commitCallback)
    }

    /**
     * This method updates the entire recylerView when called with a new list to refresh the messages
     */
    fun updateList(messageList: List<Message>, queryText: String?, commitCallback: Runnable?) {
        messageListSize = messageList.size
        submitList(messageList, commitCallback)
        if (mQueryText != queryText) {
            mQueryText = queryText
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * This purpose of this class is to keep and store the instance of a recyclerView, and reuse the object
     * rather than calling all the different views from the layout everytime something changes.
     * To be used when a user fetches new voice messages or when a user play's new audio, for example.
     * The class stores the views and components that will be changing dynamically in the layout,
     * modifying the component's value, and displaying the layout on the screen.
     */
    class MessagesViewHolder(messageView: RecyclerMessagesBinding) : RecyclerView.ViewHolder(messageView.root) {
        var messageId = -1L
        var messageFrom = ""
        val messageSender: TextView = messageView.recyclerMessagesSender
        val messageProfile: ImageView = messageView.recyclerMessagesProfile
        val messageProfileClicker: ImageView = messageView.recyclerMessagesProfileCircle
        val messageDuration: TextView = messageView.recyclerMessagesDuration
        val messageTimestampPremium: TextView = messageView.recyclerMessagesTimestampPremium
        val messageTimestampBasic: TextView = messageView.recyclerMessagesTimestampBasic
        val messageUnread: ImageView = messageView.recyclerMessagesUnread
        val messagePremiumLayout: ConstraintLayout = messageView.recyclerMessagesPremiumLayout
        val messagePremiumText: TextView = messageView.recyclerMessagesTranscription
        val messageAudioButton: ImageView = messageView.recyclerMessagesAudioButton
        val messageCopyButton: ImageView = messageView.recyclerMessagesCopyButton
        val messageShareButton: ImageView = messageView.recyclerMessagesShareButton
        val messageLayout: ConstraintLayout = messageView.recyclerMessageLayout
        val messageView: View = messageView.recyclerMessageView
        val messageSpeaker: ImageView = messageView.recyclerMessagesSpeaker
        val messageMultiselectCheckBox: CheckBox = messageView.recyclerMessagesMultiselect
    }

    companion object {
        /** max characters to be showed on a regular message */
        private const val MAX_CHAR = 130

        private fun onPlayStopClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            item: Message,
            messageHolder: MessagesViewHolder,
            it: View
        ) {
            Timber.tag("PlayAudioWorflow").d("PlayStop button clicked on recyclerView")
            recyclerAdapter.viewModel.setInboxPlayerSelectedMessageId(item.messageId)
            recyclerAdapter.lastItemFocused = it
            recyclerAdapter.notifyMessageSeen(item)

            val previousPlayingId = recyclerAdapter.currentPlayingId
            if (item.id != previousPlayingId) {
                // Used to change the speaker icon next to the transcript when a message is playing and pausing
                recyclerAdapter.currentPlayingId = item.id
                val index = recyclerAdapter.currentList.indexOfFirst { message -> message.id == previousPlayingId }
                recyclerAdapter.notifyItemChanged(index)
                var senderName = CacheOperations.getContactName(
                    phoneNumber = item.from,
                    contactsEnabled = recyclerAdapter.contactsEnabled
                )
                Timber.tag("MessagesRecyclerAdapter").d(
                    "Fetching name 3",
                    Jargs.string("contact_name", senderName),
                    Jargs.string("msisdn",  item.from)
                )
                if (senderName == null) {
                    senderName = HighlightInboxUtils.highlightSenderInfo(
                        context = recyclerAdapter.ctx,
                        from = item.from,
                        contactName = item.cName,
                        keyWord = ""
                    ).toString()
                }

                Timber.tag("MessagesRecyclerAdapter").v("messageSender", Jargs.type("highlightSenderInfo", senderName))
                Timber.tag("MessagesRecyclerAdapter").d("prepare audio")
                recyclerAdapter.mediaPlayerViewModel.prepareAudioPlayer(
                    item.messageId,
                    senderName,
                    true,
                    true
                )
                recyclerAdapter.mediaPlayerViewModel.expandAudioLayout()
                Timber.tag("PlayAudioWorflow").d(
                    "User pressed play messages at position",
                    Jargs.int("messageHolder.adapterPosition", messageHolder.absoluteAdapterPosition)
                )
            } else {
                // play / stop for this item has been pressed
                recyclerAdapter.viewModel.viewModelScope.launch {
                    recyclerAdapter.mediaPlayerViewModel.audioPlayStop(item, startAudio = true)
                }
            }
        }

        private fun onBasicMessageClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            messageHolder: MessagesViewHolder,
            it: View
        ) {

            if (recyclerAdapter.viewModel.getMessagesSelectionMode().value == true) {
                recyclerAdapter.lastClickedView = messageHolder.messageLayout
                messageHolder.messageMultiselectCheckBox.performClick()
            } else {
                val currentDestination = Navigation.findNavController(it).currentDestination

                //Checks if we are currently on the inbox main fragment
                if (currentDestination?.id == R.id.inboxMainFragment
                    && recyclerAdapter.viewModel.getMessagesSelectionMode().value == false
                ) {
                    val action = InboxMainFragmentDirections.actionInboxMainFragmentToInboxDetailPagerFragment(
                        messageHolder.absoluteAdapterPosition
                    )
                    Navigation.findNavController(it).navigate(action)
                }
            }
        }

        private fun onMultiselectCheckClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            item: Message,
            messageHolder: MessagesViewHolder,
            it: View
        ) {
            if (recyclerAdapter.lastClickedView == null) {
                recyclerAdapter.lastClickedView = messageHolder.messageMultiselectCheckBox
            }
            val selectedList: HashSet<Long>? = recyclerAdapter.viewModel.getMessagesSelectedList().value
            if (selectedList != null) {
                recyclerAdapter.viewModel.setSpecificMessageSelectedList(item.id)
                recyclerAdapter.notifyItemChanged(messageHolder.absoluteAdapterPosition)
            }
        }

        private fun onContactLongClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            item: Message,
            view: View?
        ): Boolean {
            if (recyclerAdapter.viewModel.getMessagesSelectionMode().value == false
                && recyclerAdapter.contactsEnabled
            ) {
                // Click Listener for when a user presses on contact
                val contactId = CacheOperations.getContactId(
                    phoneNumber = item.from,
                    contactsEnabled = recyclerAdapter.contactsEnabled
                )
                Timber.tag("MessagesRecyclerAdapter").d(
                    "Fetching ID 2",
                    Jargs.string("contact_name", contactId),
                    Jargs.string("msisdn", item.from)
                )
                val contactsIntent = MessageUtils.getContactsIntent(contactId, item.from)
                try {
                    recyclerAdapter.ctx.startActivity(contactsIntent)
                } catch (e: ActivityNotFoundException) {
                    recyclerAdapter.viewModel.displayContactAppNotFoundMessage()
                }
            }
            return true
        }

        private fun onLayoutLongClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            messageHolder: MessagesViewHolder,
            view: View
        ): Boolean {
            if (recyclerAdapter.viewModel.getMessagesSelectionMode().value == false) {
                recyclerAdapter.viewModel.setMessagesSelectionMode(true)
                messageHolder.messageLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            return true
        }

        private fun onShareClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            item: Message,
            messageHolder: MessagesViewHolder,
            it: View
        ) {
            recyclerAdapter.metricOperations.incrementMetricCounter("sendMessage.counter")
            recyclerAdapter.notifyMessageSeen(item)
            // Click Listener for when a user presses button to share message
            val messageData = runBlocking {
                recyclerAdapter.viewModel.setSpecificMessageSelectedList(messageHolder.messageId)
                recyclerAdapter.viewModel.shareMessages()
            }
            ContextCompat.startActivity(
                recyclerAdapter.ctx,
                Intent.createChooser(
                    messageData,
                    "Share..."
                ),
                null
            )
            Timber.tag("MessagesRecyclerAdapter").d("User pressed share messages at position", Jargs.int("messageHolder.adapterPosition", messageHolder.adapterPosition))
        }

        private fun onNavigateToDetailClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            messageHolder: MessagesViewHolder,
            it: View
        ) {
            if (recyclerAdapter.viewModel.getMessagesSelectionMode().value == true) {
                messageHolder.messageMultiselectCheckBox.performClick()
            } else {
                val currentDestination = Navigation.findNavController(it).currentDestination

                //Checks if we are currently on the inbox main fragment
                if (currentDestination?.id == R.id.inboxMainFragment
                    && recyclerAdapter.viewModel.getMessagesSelectionMode().value == false
                ) {
                    val action = InboxMainFragmentDirections
                        .actionInboxMainFragmentToInboxDetailPagerFragment(messageHolder.adapterPosition)
                    Navigation.findNavController(it).navigate(action)
                    Timber.tag("MessagesRecyclerAdapter").d("User pressed to navigate to detailed view of position", Jargs.int("messageHolder.adapterPosition", messageHolder.absoluteAdapterPosition))
                }
            }
        }

        private fun onCopyTextClicked(
            recyclerAdapter: MessagesRecyclerAdapter,
            item: Message,
            messageHolder: MessagesViewHolder,
            it: View
        ) {
            recyclerAdapter.metricOperations.incrementMetricCounter("messages.action.copyText")
            recyclerAdapter.notifyMessageSeen(item)
            //Copies the transcription to the the device clipboard
            val clipboard =
                recyclerAdapter.ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                recyclerAdapter.ctx.getString(R.string.recyclerMessageCopySuccess),
                item.transcription
            )
            clipboard.setPrimaryClip(clip)
            DialogsUtil.showSnackbar(it, it.context.getString(R.string.copied_to_clipboard))
            Timber.tag("MessagesRecyclerAdapter").d("User pressed copy transcription at position", Jargs.int("messageHolder.adapterPosition", messageHolder.adapterPosition))
        }
    }
}
