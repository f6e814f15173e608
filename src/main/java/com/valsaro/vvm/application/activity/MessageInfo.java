/*
 * Holds the list-view data for one voice or fax message and moves it between the message database,
 * other instances and Android parcels. fromCursor builds an instance from a message row: it picks
 * the type from the row's label and fills the display text according to the row's transcription
 * state. For a finished transcription, loadTranscription reads the text either from the row or
 * from a plain-text attachment found through the attachment content provider.
 * decodeMessageFromBase64 and decodeMessage then use the content encoding to decide whether Base64
 * decoding applies. writeToParcel and the Parcel constructor must read and write the fields in the
 * same order.
 */
package com.valsaro.vvm.application.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.valsaro.vvm.application.ExternalLogger;
import com.valsaro.vvm.application.MessageTextUtil;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.VVMConstants;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.mail.internet.MimeUtility;
import com.valsaro.vvm.application.mail.store.LocalStore;
import com.valsaro.vvm.model.AttachmentEncoding;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.annotation.Nullable;

/**
 * A basic value object class that contains basic information about a message to
 * be used by the voice message list.
 */
public class MessageInfo implements Parcelable {

    /**
     * Marker substring used as a heuristic: text that contains it is treated as already readable,
     * and a Base64 decode counts as successful only when its result contains it.
     */
    private final static String MESSAGE_CHAR_SEQUENCE = ".";

    /**
     * Rebuilds instances through the private Parcel constructor, so the read order there has to
     * match writeToParcel.
     */
    public static final Parcelable.Creator<MessageInfo> CREATOR
        = new Parcelable.Creator<MessageInfo>() {
        @Override public MessageInfo createFromParcel(final Parcel in) {
            return new MessageInfo(in);
        }
        @Override public MessageInfo[] newArray(final int size) {return new MessageInfo[size];}
    };

    /**
     * Kind of a message: voice or fax.
     */
    public static enum Type {
        VOICE_MESSAGE, FAX_MESSAGE
    }

    public String messageUid;
    String phoneNumber;
    String attachmentUri;
    /**
     * True when the row's READ column is zero.
     */
    boolean unread;
    long date;
    long len;
    String text;
    boolean transcribedTextAvailable;
    public boolean locked;
    public Type type;
    /**
     * Starts as true in each constructor; copy and parceling carry its current value across.
     */
    boolean canBeMarkedAsRead;
    /**
     * Raw integer handed to AttachmentEncoding.valueOf when a transcription from the message row
     * is decoded.
     */
    int contentEncoding;
    /**
     * Set from the IMPORTED column; imported messages take their text directly from TEXT_CONTENT.
     */
    boolean isImported;

    private MessageInfo() {
        transcribedTextAvailable = false;
        canBeMarkedAsRead = true;
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them, and each boolean is read with
     * the width it was written with (byte or int). Changing one side without the other shifts
     * every following field.
     */
    private MessageInfo(final Parcel inParcel) {
        transcribedTextAvailable = false;
        canBeMarkedAsRead = true;

        messageUid = inParcel.readString();
        phoneNumber = inParcel.readString();
        attachmentUri = inParcel.readString();
        text = inParcel.readString();
        len = inParcel.readLong();
        date = inParcel.readLong();
        unread = inParcel.readByte() == 1;
        transcribedTextAvailable = inParcel.readByte() == 1;
        locked = inParcel.readInt() ==  1;
        
        int messageTypeIndex = inParcel.readInt();
        // Guards against an ordinal outside Type; with two constants, a stored value of 5 falls
        // back to index 0, VOICE_MESSAGE.
        if(messageTypeIndex < 0 || messageTypeIndex >= Type.values().length)
        {
            messageTypeIndex = 0;
        }
        type = Type.values()[messageTypeIndex];
        
        canBeMarkedAsRead = inParcel.readByte() == 1;
        
        contentEncoding = inParcel.readInt();
        isImported = inParcel.readInt() == 1;
    }

    /**
     * Sets only the uid; every other field keeps its Java default, including a null type.
     */
    public MessageInfo(final String aMessageUid) {
        transcribedTextAvailable = false;
        canBeMarkedAsRead = true;
        messageUid = aMessageUid;
    }

    /**
     * Copies the message data into another object.
     * @param aMessageInfo the source message.
     * @param aTargetMessage the object to copy data to. If null, new object will be created.
     * @return the copied message
     */
    public static MessageInfo copy(final MessageInfo aMessageInfo, MessageInfo aTargetMessage) {
        // A null target gets a fresh instance, so callers can use this both to overwrite an
        // existing object and to clone one; string fields are shared references.
        if(aTargetMessage == null)
            aTargetMessage = new MessageInfo();
        aTargetMessage.attachmentUri = aMessageInfo.attachmentUri;
        aTargetMessage.len = aMessageInfo.len;
        aTargetMessage.messageUid = aMessageInfo.messageUid;
        aTargetMessage.phoneNumber = aMessageInfo.phoneNumber;
        aTargetMessage.text = aMessageInfo.text;
        aTargetMessage.unread = aMessageInfo.unread;
        aTargetMessage.date = aMessageInfo.date;
        aTargetMessage.transcribedTextAvailable = aMessageInfo.transcribedTextAvailable;
        aTargetMessage.locked = aMessageInfo.locked;
        aTargetMessage.type = aMessageInfo.type;
        aTargetMessage.canBeMarkedAsRead = aMessageInfo.canBeMarkedAsRead;
        aTargetMessage.contentEncoding = aMessageInfo.contentEncoding;
        aTargetMessage.isImported = aMessageInfo.isImported;
        return aTargetMessage;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel inDest, final int inFlags) {
        // Field order here is the parcel layout read back by the Parcel constructor; type is
        // written by ordinal, so reordering the Type constants changes how a written parcel is
        // read.
        inDest.writeString(messageUid);
        inDest.writeString(phoneNumber);
        inDest.writeString(attachmentUri);
        inDest.writeString(text);
        inDest.writeLong(len);
        inDest.writeLong(date);
        inDest.writeByte((byte) (unread ? 1 : 0));
        inDest.writeByte((byte) (transcribedTextAvailable ? 1 : 0));
        inDest.writeInt(locked ? 1 : 0);
        inDest.writeInt(type.ordinal());
        inDest.writeByte((byte) (canBeMarkedAsRead ? 1 : 0));
        inDest.writeInt(contentEncoding);
        inDest.writeInt(isImported ? 1 : 0);
    }

    /**
     * Creates and initializes a MessageInfo object based on the information
     * available in the cursor (database).
     *
     * @param cursor Cursor pointing to the current row in the cursor to process.
     *
     * @param context The current context for loading strings.
     *
     * @return The newly created object representing the data from the cursor.
     * Null if the passed cursor is already closed.
     */
    @Nullable
    public static MessageInfo fromCursor(final Cursor cursor, final Context context) {
        // A closed cursor gives null instead of an exception, so callers must handle a null
        // result.
        if(cursor.isClosed()) {
            VVMLog.d("VVM", "Unable to create MessageInfo: Cursor already closed!");
            return null;
        }
        final MessageInfo message = new MessageInfo();
        message.len = cursor.getLong(cursor.getColumnIndex("LENGTH"));
        message.messageUid = cursor.getString(cursor.getColumnIndex("MSG_ID"));
        message.phoneNumber = cursor.getString(cursor.getColumnIndex("SENDER"));
        message.date = cursor.getLong(cursor.getColumnIndex("DATE"));
        // READ holds 0 for a message not yet read, so unread is the inverse of that column.
        message.unread = (cursor
                         .getInt(cursor.getColumnIndex("READ")) == 0);
        message.locked = cursor.getInt(cursor
                         .getColumnIndex("LOCKED")) == 1;
        message.attachmentUri = cursor.getString(cursor
                         .getColumnIndex("CONTENT_URI"));
        message.type = getMessageTypeFromCursor(cursor);
        message.contentEncoding = cursor
                .getInt(cursor.getColumnIndex("CONTENT_ENCODING"));
        message.isImported = cursor.getInt(cursor.getColumnIndex("IMPORTED")) == 1;

        // Read up front for the branches below, which also test isNull so that a NULL state is
        // handled like state 0.
        final int transcriptionState = cursor.getInt(cursor
                .getColumnIndex("TRANSCRIPTION_STATE"));
        // Branch order matters: imported messages are handled before the local-sender check and
        // the transcription state. Their TEXT_CONTENT is used as stored, and a null or empty text
        // leaves transcribedTextAvailable false.
        if(message.isImported) {
            message.text = cursor.getString(cursor.getColumnIndex("TEXT_CONTENT"));
            if (message.text != null && !message.text.isEmpty()) {
                message.transcribedTextAvailable = true;
                removeNewLinesFromTranscription(message);
            }
        }
        else if ("T-Mobile".equals(message.phoneNumber))
        {
            // local system message, its text is stored directly
            message.transcribedTextAvailable = true;
            // Text for the local sender is used as stored, with no decoding and no newline
            // removal.
            message.text = cursor.getString(cursor
                    .getColumnIndex("TEXT_CONTENT"));
        }
        // check if there is a transcribed text value (non null, and > 0 value in the transcription_state field)
        else if (cursor.isNull(cursor.getColumnIndex("TRANSCRIPTION_STATE"))
            || transcriptionState == 0)
        {
            // State 0 or NULL gives empty text.
            message.text = "";
        }
        else if(transcriptionState == 1)
        {
            // State 1 shows a localized in-progress placeholder instead of any stored text.
            message.text = context.getString(R.string.transcription_in_process);
        }
        else if(transcriptionState == 2)
        {
            // State 2 loads the finished transcription with the not-available string as fallback;
            // any other state leaves text null.
            loadTranscription(cursor, context, message,
                    context.getString(R.string.transcription_not_available));
            removeNewLinesFromTranscription(message);
        }
        return message;
    }

    /**
     * Maps the LABEL column case-insensitively to a Type. Either fax spelling gives FAX_MESSAGE,
     * and the voice labels and Welcome give VOICE_MESSAGE. Anything else, including null, is
     * logged to analytics and still treated as voice.
     */
    public static MessageInfo.Type getMessageTypeFromCursor(Cursor cursor) {
        String inTypeStr = cursor.getString(cursor
                .getColumnIndex("LABEL"));

        final boolean faxMessage = "Fax message".equalsIgnoreCase(inTypeStr) ||
                "fax-message".equalsIgnoreCase(inTypeStr);
        final boolean voiceMessage = "Voice message".equalsIgnoreCase(inTypeStr) ||
                "voice-message".equalsIgnoreCase(inTypeStr);

        if(faxMessage) {
            return Type.FAX_MESSAGE;

        }
        else if(voiceMessage || "Welcome".equalsIgnoreCase(inTypeStr)) {
            return Type.VOICE_MESSAGE;
        }
        else {
            final HashMap<String, String> analyticsMap = new HashMap<String, String>();
            analyticsMap.put("MessageType", inTypeStr);
            VVMLog.w("VVM_Analytics", "ExternalLogger: Unknown message type- other than fax or voice message: " +
                    inTypeStr);
            ExternalLogger.logEvent("Unknown message type- other than fax or voice message: ", analyticsMap);
            return Type.VOICE_MESSAGE;
        }
    }

    /**
     * Only voice transcriptions have newline signs stripped; fax text and a null message are left
     * as they are.
     */
    private static void removeNewLinesFromTranscription(MessageInfo message) {
        if(message != null && message.type == Type.VOICE_MESSAGE) {
            message.text = MessageTextUtil.removeNewLineSigns(message.text);
        }
    }

    /**
     * Fills message.text from the row's TEXT_CONTENT when it is present, MIME-decoding it and then
     * applying Base64 handling per the message's contentEncoding. When the column is null, it
     * falls back to the first text/plain attachment of the message from the attachment provider.
     * That attachment is read only when it has a content URI and its STATUS equals the FINISHED
     * ordinal. Otherwise, or when opening or reading it fails, defaultTranscription is used.
     */
    public static void loadTranscription(final Cursor cursor, final Context context,
            final MessageInfo message, final String defaultTranscription)
    {
        message.text = cursor
                .getString(cursor.getColumnIndex("TEXT_CONTENT"));

        if (message.text != null) {
            message.text = decodeMessageFromBase64(context, MimeUtility.decode(message.text), defaultTranscription,
                    AttachmentEncoding.valueOf(message.contentEncoding));
            VVMLog.d("VVMTranscription", "Transcription: " + message.text);
            message.transcribedTextAvailable = true;
        }
        else {
	
		    // Sentinels kept when no attachment row matches; -1 never equals an ordinal, so the
		    // method ends in the default text.
		    int inState = -1;
            String inUri = null;
            int aContentEncoding = 0;
            // no text in the message row, look up the plain text attachment instead
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri attachmentProviderUri = VVMConstants.ATTACHMENT_PROVIDER_CONTENT_URI;
			final String[] projection = null;
			final String selection = "MSG_ID = ? AND MIME_TYPE = ?";
			final String[] selectionArgs = new String[] { message.messageUid, "text/plain" };
			Cursor attachmentCursor = contentResolver
					.query(attachmentProviderUri,
							projection,
							selection,
							selectionArgs,
							null);
            // Only the first matching row is used, and the cursor is closed in finally even if a
            // column lookup throws.
            try {
				if (attachmentCursor != null && attachmentCursor.moveToNext()) {
				    inState = attachmentCursor.getInt(attachmentCursor.getColumnIndex("STATUS"));
					inUri = attachmentCursor.getString(attachmentCursor.getColumnIndex("CONTENT_URI"));
					aContentEncoding = attachmentCursor.getInt(attachmentCursor.getColumnIndex("CONTENT_ENCODING"));
				 }
              } finally {
				  if (attachmentCursor != null) {
					attachmentCursor.close();
				  }
              }
			InputStream inputStream = null;
			if (inUri != null && inState == LocalStore.AttachmentStatus.FINISHED.ordinal()) {
				try {
                    inputStream = context.getContentResolver().openInputStream(Uri.parse(inUri));
                    // Set once the stream opens and before reading, so it stays true even when a
                    // read error makes the catch blocks install the default text.
                    message.transcribedTextAvailable = true;

                    // The attachment's own CONTENT_ENCODING is used here, not the message row's.
                    message.text = decodeMessageFromBase64(context, FormatUtil.convertStreamToString(inputStream),
                            defaultTranscription, AttachmentEncoding.valueOf(aContentEncoding));

                    VVMLog.d("VVMTranscription", "Transcription: " + message.text);
				} catch (FileNotFoundException e) {
					message.text = defaultTranscription;
					VVMLog.d("VVM", "File not found!", e);
				}
				catch (IOException e) {
					message.text = defaultTranscription;
					VVMLog.d("VVM", "Reading from stream filed!", e);
				} finally {
			        // Close failures are only logged and never replace the text already chosen.
			        if (inputStream != null) {
			        	try {
							inputStream.close();
						} catch (IOException e) {
							VVMLog.d("VVM", "Read Transcribed Text", e);
						}
			        }
				}
			}
		    else {
			    message.text = defaultTranscription;
		    }
        }
    }

    /**
     * Chooses decoding by encoding. NONE returns the text unchanged, and BASE64 always goes
     * through decodeMessage. UNKNOWN returns the text as is when isMVVMReady is false or the text
     * contains the marker, and otherwise goes through decodeMessage. Any other value yields
     * defaultTranscription.
     */
    static String decodeMessageFromBase64(final Context context, final String transcription, final String defaultTranscription,
            final AttachmentEncoding encoding)
    {
        switch(encoding)
        {
            case NONE:
                return transcription;
            case BASE64:
                return decodeMessage(transcription, defaultTranscription);
            case UNKNOWN:
                if(isUserNotMigratedOrMessageNotMachesBase64Pattern(context, transcription)) {
                    return transcription;
                }
                else {
                    // it can be base64 encoded or need no decoding
                    return decodeMessage(transcription, defaultTranscription);
                }
            default:
                return defaultTranscription;
        }
    }

    /**
     * Checks if transcription needs base64 decoding.
     * @param transcription input transcription
     * @param defaultTranscription default transcription
     * @return  if  base64 decoding succeed or decoded transcription matches expected pattern
     * - pure plain text, returns it,
     * - base64 encoded plain text, the decoded result is returned.
     * - base64 encoded a string not containing expected pattern, returns defaultTranscription
     * - plain text that matches base64 pattern, returns defaultTranscription
     */
    private static String decodeMessage(final String transcription, final String defaultTranscription) {
        try {
            // Text that already contains the marker is returned unchanged, without a decode
            // attempt.
            if (transcription.contains(MESSAGE_CHAR_SEQUENCE)) {
                VVMLog.w("VVM", "Attempt to decode already decoded base64 transcription, message: " + transcription);
                return transcription;
            }
            // decode
            final String ret = new String(Base64.decode(transcription, Base64.DEFAULT));
            // if decoded result contains the expected pattern then
            if (ret.contains(MESSAGE_CHAR_SEQUENCE)) {
                return ret;
            }
        }
        catch (Exception e) {
            VVMLog.e("VVM", "Unable to decode base64 transcription, message: " + transcription, e);
        }
        return defaultTranscription;
    }

    /**
     *  Checks user migration and transcription pattern
     * @return whether user not migrated or transcription pattern is not matching the base64
     * pattern
     */
    private static boolean isUserNotMigratedOrMessageNotMachesBase64Pattern(final Context context, final String transcription) {
        // True when isMVVMReady is false or the text contains the marker; either case lets
        // UNKNOWN-encoded text pass through undecoded.
        return !Preferences.getPreferences(context).isMVVMReady() || transcription.contains(MESSAGE_CHAR_SEQUENCE);
    }

    /**
     * Uses the same fixed sender string that fromCursor treats as a local system message with
     * stored text.
     */
    boolean isLocalMessage() {
        return "T-Mobile".equals(phoneNumber);
    }

    /**
     * Local system messages and faxes are not playable; every other message is, including one
     * whose type is null.
     */
    boolean isPlayableMessage(){
        return !isLocalMessage()  && type != Type.FAX_MESSAGE;
    }

    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getText() {
        return text;
    }

    public boolean isUnread() {
        return unread;
    }
}
