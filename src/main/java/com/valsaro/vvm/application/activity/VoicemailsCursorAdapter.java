/*
 * Binds rows of a voicemail cursor into list item views, picking one of four layouts from the
 * noExpand flag and the PVM layout preference. In noExpand mode, positions shift by one so that
 * position 0 is an added "all voicemails" row. Its checkbox and the per-row checkboxes share the
 * mChecked id set, which also drives an optional delete button. Each bound view carries a
 * MessageInfo tag filled from the cursor, and in PVM layout the transcript text is read from the
 * attachment provider while binding. Contact photos missing from ImageCache load on a one-thread
 * pool and come back through a Handler; a fling cancels the loading and any other scroll state
 * resubmits it.
 */
package com.valsaro.vvm.application.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.VVMConstants;
import com.valsaro.vvm.application.mail.store.LocalStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class is an adapter that is used to render voicemail list items in a 
 * voicemail list view using a cursor as the model.
 */
public class VoicemailsCursorAdapter extends CursorAdapter implements AbsListView.OnScrollListener {
    
    /**
     * Message code the fetch worker posts and the handler matches; clearImageFecthing removes
     * pending messages by this same code.
     */
    private static final int FETCH_IMAGE_MSG = 1;
    /**
     * Static, so it is shared by every adapter instance. It is created lazily in
     * sendFetchImageMessage and shut down and nulled in clearImageFetching, both under a lock on
     * mContext.
     */
    private static ExecutorService sImageFetchThreadPool;
    /**
     * Holds only the most recently submitted fetcher; each call to sendFetchImageMessage
     * overwrites it.
     */
    private ImageDbFetcher mImageFetcher;
    private final Context mContext;
    private final LayoutInflater mInflater;
	private ContactUtility mContactUtility;
	
	/**
	 * Resolved once from the constructor's cursor; every cursor later passed to bindView or
	 * getCursor is read with these same indices, and getColumnIndex gives -1 for an absent column.
	 */
	private final int SENDER_COLUMN_INDEX;
	private final int DATE_COLUMN_INDEX;
	private final int MSG_ID_COLUMN_INDEX;
	private final int READ_COLUMN_INDEX;
	private final int LENGTH_COLUMN_INDEX;
	private final int CONTENT_URI_COLUMN_INDEX;
	private final int TRANSCRIPT_STATE_COLUMN_INDEX;
	
	/**
	 * Stays null until setDeleteButton is called, and every use checks for null.
	 */
	private Button mDeleteButton;
	/**
	 * When true, getCount adds one row and getView shows the select-all row at position 0.
	 */
	private final boolean mNoExpand;
	
	
	/**
	 * A set containing the id of voicemail list items that have been 
	 * checked for deletion.
	 */
	private HashSet<Long> mChecked = new HashSet<Long>();
	
	/**
	 * Stores references to un-rendered image to be processed off the UI thread.
	 */
	private HashSet<ImageView> mItemsMissingImages = new HashSet<ImageView>();
	
	/** 
	 * Handler that receives messages from the thread that fetches contact pictures
	 * off of the local database
	 */
    private ImageFetchHandler mHandler = new ImageFetchHandler();
	
	/**
	 * Flag used to indicate if the list item that has been designated
	 * to delete all voicemails is checked or not.
	 */
	private boolean mDeleteAll = false;
	
	/**
	 * The checkbox used to delete all voicemails
	 */
	private CheckBox mDeleteAllCheckbox;
	
	/**
	 * True if messages should be displayed in the PVM style
	 */
	private boolean mInPVMLayout;
    
	/**
	 * Constructor for <code>VoicemailsCursorAdapter</code> object.
	 * 
	 * @param context The <code>Context</code> for this adapter.
	 * @param cursor The <code>Cursor</code> that represents voicemail list.
	 * @param noExpand <code>true</code> if the list shows delete checkboxes with an 
	 * 	all voicemails item at the top.
	 */
    public VoicemailsCursorAdapter(Context context, Cursor cursor, boolean noExpand) {
        super(context, cursor);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The ContactUtility instance is used for contact names, labels and photos.
        mContactUtility = ContactUtility.getInstance();
        
        SENDER_COLUMN_INDEX = cursor.getColumnIndex("SENDER");
        DATE_COLUMN_INDEX = cursor.getColumnIndex("DATE");
        MSG_ID_COLUMN_INDEX = cursor.getColumnIndex("MSG_ID");
        READ_COLUMN_INDEX = cursor.getColumnIndex("READ");
        LENGTH_COLUMN_INDEX = cursor.getColumnIndex("LENGTH");
        CONTENT_URI_COLUMN_INDEX = cursor.getColumnIndex("CONTENT_URI");
        TRANSCRIPT_STATE_COLUMN_INDEX = 
        	cursor.getColumnIndex("TRANSCRIPTION_STATE");
        mNoExpand = noExpand;
        // Initial value only; newView re-reads the preference every time it inflates a row.
        mInPVMLayout = Preferences.getPreferences(context).isPVMLayout();
    }
    
	/**
	 * Constructor for <code>VoicemailsCursorAdapter</code> object.
	 * 
	 * @param context The <code>Context</code> for this adapter.
	 * @param cursor The <code>Cursor</code> that represents voicemail list.
	 */
    public VoicemailsCursorAdapter(Context context, Cursor cursor) {
        this(context, cursor, false);
    }
    
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		// A null view is left unbound.
		if (view == null) {
			return;
		}
	
		CheckBox deleteCbx = null;
		// The checkbox's tag is the boxed message id that mCbxListener reads back. Its checked
		// state is restored from mChecked because recycled views keep the previous row's state.
		if (mNoExpand) {
			deleteCbx = (CheckBox)view.findViewById(R.id.delete_cbx);
			if (deleteCbx != null) {
				long msgId 
				= cursor.getLong(MSG_ID_COLUMN_INDEX);
				deleteCbx.setTag(Long.valueOf(msgId));
				deleteCbx.setOnClickListener(mCbxListener);
				deleteCbx.setChecked(mChecked.contains(msgId));
			}
		}
		
		TextView from = (TextView)view.findViewById(R.id.from);
		TextView time = (TextView)view.findViewById(R.id.detail);
		ImageView icon = (ImageView)view.findViewById(R.id.photo);
		ImageView newready = (ImageView)view.findViewById(R.id.newDecoration);
		TextView dateOfReceipt = (TextView)view.findViewById(R.id.date);
		
		// No-expand layouts need only the from and time views; icon and newready may be absent, so
		// they are used only when mNoExpand is false.
		if (mNoExpand) {
			if (from == null 
					|| time == null) {
				return;
			}
		}
		else if (from == null 
				|| time == null 
				|| newready == null 
				|| icon == null) {
			return;
		}
		
		if (!mNoExpand) {
			// Resets to the placeholder so a recycled view never shows the previous contact's
			// photo before bindContact runs.
			icon.setImageResource(R.drawable.ic_contact_picture);
		}
		
    	String phoneNumber 
    	= cursor.getString(SENDER_COLUMN_INDEX);
    	// With a null sender, bindContact is skipped and the from text keeps whatever the view
    	// last held.
    	if (phoneNumber != null) {
    		bindContact(phoneNumber, from, icon, mNoExpand);
    	}
    	
    	// The tag is reused across rebinds of the same view, and only the fields assigned below
    	// for the current mode are refreshed.
    	MessageInfo messageInfo = 
    		(MessageInfo)view.getTag();
    	if (messageInfo == null) {
    		messageInfo = new MessageInfo();
    		view.setTag(messageInfo);
    	}
    	
    	long msgDate 
    	= cursor.getLong(DATE_COLUMN_INDEX);

    	long msgLen 
    	= cursor.getLong(LENGTH_COLUMN_INDEX);

    	messageInfo.len = msgLen;
    	
    	messageInfo.messageUid 
    	= cursor.getString(MSG_ID_COLUMN_INDEX);
    	
    	messageInfo.phoneNumber = phoneNumber;
    	
    	messageInfo.date = msgDate;
		
		// Cleared first; only a successful open of the transcript stream sets it true.
		messageInfo.transcribedTextAvailable = false;
    	if (mInPVMLayout) {
    		
    		// The int is read before the null check, and a null column is treated the same as
    		// state 0.
    		int transcriptState 
    		= cursor.getInt(TRANSCRIPT_STATE_COLUMN_INDEX);
    		
    		// Transcription states: 0 none, 1 in process, 2 completed
    		if (cursor.isNull(TRANSCRIPT_STATE_COLUMN_INDEX)
    			|| transcriptState == 0) {
    			
    			time.setText(R.string.transcription_not_available);
    		}
    		else if (transcriptState == 1){
                       
	    		time.setText(R.string.transcription_in_process);
        	}
        	else if (transcriptState == 2) {
        		
				// Looks up this message's text/plain attachment in the attachment provider; only
				// the first matching row is used.
				Cursor c = 
					mContext.getContentResolver().query(VVMConstants.ATTACHMENT_PROVIDER_CONTENT_URI, 
							null, 
							"MSG_ID = ? AND MIME_TYPE = ?", 
							new String[] {messageInfo.messageUid, "text/plain"}, 
							null);
				// A -1 sentinel fails the FINISHED check below when no row matched, so the
				// not-available text is shown.
				int status = -1; 
				String contentUri = null;
				try {
					if (c != null && c.moveToNext()) {
						status 
						= c.getInt(c.getColumnIndex("STATUS"));
						contentUri 
						= c.getString(c.getColumnIndex("CONTENT_URI"));
					}
				}
				finally {
					if (c != null) {
						c.close();
					}
				}
				
				// The transcript is shown only when the attachment's status equals the FINISHED
				// ordinal and it has a content URI.
				if (status == LocalStore.AttachmentStatus.FINISHED.ordinal()
					&& contentUri != null) {
					
					InputStream in = null;
					try {
						in = mContext.getContentResolver().openInputStream(Uri.parse(contentUri));
						messageInfo.transcribedTextAvailable = true;
						time.setText(FormatUtil.convertStreamToString(in));
					}
					catch (FileNotFoundException fnf) {
						time.setText(R.string.transcription_not_available);
					}
					catch (IOException ioe) {
						time.setText(R.string.transcription_not_available);
					}
					finally {
						if (in != null) {
							try {
								in.close();
							} 
							catch (IOException e) {
								Log.d("VVM", "Read Transcribed Text", e);
								
							}
						}
					}
				}
				else {
					time.setText(R.string.transcription_not_available);
				}
			}
    		
			// Stores whatever the detail view now shows, either the transcript or a status string,
			// in the tag.
			messageInfo.text = (String)time.getText();
			
			if (dateOfReceipt != null) {
				dateOfReceipt.setText(FormatUtil.formatDateString(msgDate, context));
			}
        }
    	else {
        	// Outside PVM, the detail line shows the formatted date and length instead of
        	// transcript text.
        	time.setText(FormatUtil.formatDateString(msgDate, msgLen, context));
    	}
    	
    	if (!mNoExpand) {
    		
	    	// A READ value of 0 means unread; any other value counts as read.
	    	int readIndex 
	    	= cursor.getInt(READ_COLUMN_INDEX);
	    	boolean unRead 
	    	= (readIndex == 0);
	    	
	    	messageInfo.unread = unRead;
	    	
	    	from.setTypeface(unRead ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	    	time.setTypeface(unRead ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	        
	    	if (dateOfReceipt != null) {
	    		dateOfReceipt.setTypeface(unRead ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	    	}
	    	
	        // INVISIBLE rather than GONE keeps the decoration's space, so row layout does not
	        // shift between read and unread rows.
	        newready.setVisibility(unRead ? View.VISIBLE : View.INVISIBLE);
	        
	        if (!mInPVMLayout) {
	        	// The expand view is attached only in the standard (non-PVM) expanding layout,
	        	// keyed by the message UID.
	        	VoicemailsController.getInstance(mContext).addMessageExpandView((ViewGroup)view, 
		        	messageInfo.messageUid);
	        }

	        messageInfo.attachmentUri 
	    	= cursor.getString(CONTENT_URI_COLUMN_INDEX);
    	}
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
		// Without the extra row, list positions map straight to cursor rows.
		if (!mNoExpand) {
			view 
			= super.getView(position, convertView, parent);
		}
		else if (position > 0) {
			view 
			= super.getView(position - 1, convertView, parent);
		}
		else {
			// The select-all row is inflated fresh on each call, ignoring convertView. The
			// inflation does not read the cursor, and mDeleteAllCheckbox always points at the
			// latest one.
			view = newView(mContext, null, parent);
			
			TextView tv 
			= (TextView)view.findViewById(R.id.from);
			tv.setText(R.string.all_voicemails_label);
			
			mDeleteAllCheckbox 
			= (CheckBox)view.findViewById(R.id.delete_cbx);
			// Removes any change listener before setChecked, so restoring mDeleteAll does not fire
			// one.
			mDeleteAllCheckbox.setOnCheckedChangeListener(null);
			mDeleteAllCheckbox.setChecked(mDeleteAll);
			
			mDeleteAllCheckbox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDeleteAll 
					= !mDeleteAll;
					
					if (!mDeleteAll) {
						if (mDeleteButton != null) {
							mDeleteButton.setEnabled(false);
						}
						// resetSelectedSet clears every id and sets mDeleteAll to false again.
						resetSelectedSet();
					}
					else {
						if (mDeleteButton != null) {
							mDeleteButton.setEnabled(true);
						}
						
						// Walks every cursor row and adds each message id, so mChecked ends up
						// matching the whole list.
						Cursor cr = getCursor();
						if (cr.moveToFirst()) {
							do {
								long msgId 
								= cr.getLong(MSG_ID_COLUMN_INDEX);
								mChecked.add(Long.valueOf(msgId));
							} while(cr.moveToNext());
						}
					}
					
					// Rebinding redraws every row checkbox from mChecked, so they all follow the
					// select-all state.
					notifyDataSetChanged();
				}
			});
		}
		
		return view;
	}
	
	@Override
	public int getCount() {
		int count = super.getCount();
		// For example, 5 voicemails give a count of 6 in noExpand mode.
		if (mNoExpand) {
			count++;
		}
		return count;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		
		View view = null;
		
		// Reading the preference here means a changed preference takes effect for newly inflated
		// rows, and bindView follows the same flag.
		mInPVMLayout = Preferences.getPreferences(context).isPVMLayout();
		
		if (mNoExpand) {
			if (mInPVMLayout) {
				view = mInflater.inflate(R.layout.voice_message_pvm_no_expand, parent, false);
			}
			else {
				view = mInflater.inflate(R.layout.voice_message_no_expand, parent, false);
			}
		}
		else if (mInPVMLayout) {
			view = mInflater.inflate(R.layout.voice_message_pvm, parent, false);
		}
		else {
			view = mInflater.inflate(R.layout.voice_message, parent, false);
		}
		
		return view;
	}
	
    private void bindContact(String phoneNumber, 
    		TextView from, 
    		ImageView contactImage, 
    		boolean isNoExpand) {
    	
    	ContactUtility.ContactInfo ci 
		= mContactUtility.loadContactInfo(mContext, phoneNumber);
    	
    	String label 
		= mContactUtility.getPhoneTypeLabel(mContext, ci);
    	
    	String name;
		// Falls back to the phone number when the contact has no display name.
		if (TextUtils.isEmpty(ci.mDisplayName)) {
			name = ci.mPhoneNumber;
		}
		else {
			name = ci.mDisplayName;
		}
		
		// The phone-type label is appended only outside PVM, for example "name - label".
		if (!mInPVMLayout) {
			if (!TextUtils.isEmpty(label)) {
				from.setText(name + " - " + label);
	    	}
	    	else {
	    		from.setText(name);
	    	}
		}
		else {
			from.setText(name);
		}

		
        // Photos load only in expanding layouts and for contacts with a positive id. The id is
        // stored in the tag so the handler can confirm that the view still shows this contact.
        if (!isNoExpand && ci.mId > 0) {
            contactImage.setTag(Long.valueOf(ci.mId));
            
            // See if the bitmap is in the cache
            Bitmap b = ImageCache.getImage(ci.mId);
            if (b != null) {
                // Use the cached photo
                contactImage.setImageBitmap(b);
            }
            else {
                // No cached bitmap, use generic photo.  But make a record that 
            	// we are waiting for a bitmap in case we're scrolling the list
            	contactImage.setImageResource(R.drawable.ic_contact_picture);
            	// Remembers the view so that a later non-fling scroll state can resubmit the fetch
            	// if this one is cancelled.
            	mItemsMissingImages.add(contactImage);
            	sendFetchImageMessage(contactImage);
            }
        }
    }
    
    /**
     * Uses the ThreadPool Executor to kick off a new worker thread
     */
    private void sendFetchImageMessage(ImageView iv) {
        // The tag is the contact id set in bindContact; a null or 0 tag means there is nothing to
        // fetch.
        Long personId = (Long) iv.getTag();
        if (personId == null || personId == 0L) {
            return;
        }
        mImageFetcher = new ImageDbFetcher(personId, iv);
        // The mContext lock orders pool creation here against shutdown in clearImageFetching. With
        // one thread, fetches run one at a time in submission order.
        synchronized (mContext) {
            if (sImageFetchThreadPool == null) {
                sImageFetchThreadPool = Executors.newFixedThreadPool(1);
            }
            sImageFetchThreadPool.execute(mImageFetcher);
        }
    }

    /**
     * Cycle through the items that needed images, requesting image loads.
     */
    private void processMissingImageItems(AbsListView listView) {
        // Resubmits each view still waiting. Entries leave the set only when the handler applies a
        // photo, so a view can be fetched more than once.
        for (ImageView iv : mItemsMissingImages) {
            sendFetchImageMessage(iv);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling cancels all fetching; idle or touch scrolling resubmits each missing image.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            clearImageFetching();
        }
        else {
            processMissingImageItems(view);
        }
    }
    
    /**
     * An asychronous fetch request handler that manages getting the bitmaps for the
     * contact avatars that are not already in the ImageCache.
     */
    private class ImageDbFetcher implements Runnable {
        long mPersonId;
        private ImageView mImageView;
        
        public ImageDbFetcher(long personId, ImageView iv) {
            mPersonId = personId;
            mImageView = iv;
        }
        
        public void run() {
            // Interrupt checks before and after the load let shutdownNow cancel work in progress.
            if (Thread.interrupted()) {
                return;
            }
            Bitmap b = null;
            try {
                b = mContactUtility.loadContactPhoto(mContext, mPersonId);
            }
            catch (OutOfMemoryError ome) {
                // Ignore
            }
            if (b != null) {
                // The bitmap is cached before the second interrupt check, so a cancelled fetch
                // still fills the cache for the next bind.
                ImageCache.putImage(mPersonId, b);
                if (Thread.interrupted()) {
                    return;
                }
                // The message carries the view itself; the handler looks the bitmap up again by
                // the view's current tag.
                Message msg = new Message();
                msg.what = FETCH_IMAGE_MSG;
                msg.obj = mImageView;
                mHandler.sendMessage(msg);
            }
        }
    }
    
    /**
     * Handles messages from the thread that fetches contact pictures.
     */
    private class ImageFetchHandler extends Handler {
        /*
         * (non-Javadoc)
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created along with the adapter, so it handles messages on the looper
            // of the thread that constructed the adapter.
            switch (msg.what) {
                case FETCH_IMAGE_MSG: {
                    ImageView iv = (ImageView) msg.obj;
                    if (iv == null) {
                        break;
                    }
                    // Reads the tag again because the view may have been recycled for another
                    // contact since the fetch was queued.
                    Long personId = (Long) iv.getTag();
                    if (personId == null || personId == 0L) {
                        break;
                    }
                    Bitmap b = ImageCache.getImage(personId);
                    if (b != null) {
                        synchronized(iv) {
                            Long updatedId = (Long) iv.getTag();
                            if (updatedId == personId) {
                                iv.setImageBitmap(b);
                                // Once the photo is shown, the view no longer needs retries.
                                mItemsMissingImages.remove(iv);
                            }
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Clears all currently enqued messages
         */
        public void clearImageFecthing() {
            // Drops only FETCH_IMAGE_MSG messages that are still queued.
            removeMessages(FETCH_IMAGE_MSG);
        }
    }
    
    /**
     * Attempts to interrupt any and all outstanding image fetch worker threads.
     */
    public void clearImageFetching() {
        synchronized (mContext) {
            if (sImageFetchThreadPool != null) {
                // shutdownNow interrupts the running worker and discards queued ones. Nulling the
                // field lets the next sendFetchImageMessage build a new pool.
                sImageFetchThreadPool.shutdownNow();
                sImageFetchThreadPool = null;
            }
        }
        // Also drops results that were already posted but not yet handled.
        mHandler.clearImageFecthing();
    }
    
    /**
     * Forces a reload of a contact image on the next bind
     * 
     * @param personId
     */
    public void refetchImage(long personId) {
        // Only evicts the cached bitmap; bindContact then sees a miss and fetches it the next time
        // this contact's row binds.
        ImageCache.removeImage(personId);
    }
    
    /**
     * Listener for the delete checkbox in all list items
     */
    private View.OnClickListener mCbxListener = new View.OnClickListener() {
    	public void onClick(View v) {
    		// The tag is the Long message id set in bindView.
    		Long msgId = (Long)v.getTag();
    		CheckBox c = (CheckBox)v;
    		if (c.isChecked()) {
    			mChecked.add(msgId);
    			// getCount includes the select-all row, so getCount() - 1 is the number of
    			// messages. For example, with 4 messages getCount is 5, and the fourth checked id
    			// turns on select-all.
    			if (mChecked.size() == (getCount() - 1)) {
    				if (mDeleteAllCheckbox != null) {
    					mDeleteAllCheckbox.setChecked(true);
    					mDeleteAll 
    					= true;
    					notifyDataSetChanged();
    				}
    			}
    			
    		}
    		else {
    			// Unchecking any row also clears select-all.
    			mChecked.remove(msgId);
    			if (mDeleteAllCheckbox != null) {
    				mDeleteAllCheckbox.setChecked(false);
    				mDeleteAll 
    				= false;
    				notifyDataSetChanged();
    			}
    					
    		}
    		
    		// The delete button is enabled exactly when at least one id is selected.
    		if (mChecked.isEmpty()) {
    			if (mDeleteButton != null) {
    				mDeleteButton.setEnabled(false);
    			}
    		}
    		else {
    			if (mDeleteButton != null) {
    				mDeleteButton.setEnabled(true);
    			}
    		}
    	}
    };
    
    /**
     * Used to obtain the set of selected voicemails for deletion
     * 
     * @return A set containing the message UID's of all selected voicemails.
     */
    public Set<Long> getSelectedSet() {
    	// Returns the adapter's own set, so changes made by the caller also change the rows'
    	// checked state.
    	return mChecked;
    }
    
    /**
     * Used to clear all selected voicemails from the selected cache
     */
    public void resetSelectedSet() {
    	// Rows redraw their checkboxes from this set only when they are next bound.
    	mChecked.clear();
    	mDeleteAll 
    	= false;
    }
    
    /**
     * Used to set the delete button that should be disabled or enabled
     * based on the current state of the adapter.
     * 
     * @param delete Delete button for voicemails
     */
    public void setDeleteButton(Button delete) {
    	mDeleteButton 
    	= delete;
    }
    
    /**
     * 
     * @return True if list should display messages in the PVM style
     */
    public boolean isInPVMLayout() {
    	return mInPVMLayout;
    }
    
    /**
     * Class used to send message info
     */
    public static class MessageInfo implements Parcelable {
    	/**
    	 * Package-private fields, filled in bindView while the object is the row view's tag.
    	 */
    	String messageUid;
    	String phoneNumber;
    	String attachmentUri;
    	String text;
    	long len;
    	long date;
    	boolean unread;
    	boolean transcribedTextAvailable;
    	
    	/**
    	 * Creates the target when to is null and returns it; from must not be null.
    	 */
    	public static MessageInfo copy(MessageInfo from, MessageInfo to) {
    		if (to == null) {
    			to = new MessageInfo();
    		}
    		
    		to.attachmentUri = from.attachmentUri;
    		to.len = from.len;
    		to.messageUid = from.messageUid;
    		to.phoneNumber = from.phoneNumber;
    		to.text = from.text;
    		to.unread = from.unread;
    		to.date = from.date;
    		to.transcribedTextAvailable = from.transcribedTextAvailable;
    		
    		return to;
    	}
    	
    	public MessageInfo() {
    		
    	}
    	
    	/**
    	 * Reads the fields in exactly the order writeToParcel writes them; changing one order
    	 * without the other corrupts the fields.
    	 */
    	private MessageInfo(Parcel in) {
    		
    		messageUid = in.readString();
    		phoneNumber = in.readString();
    		attachmentUri = in.readString();
    		text = in.readString();
    		len = in.readLong();
    		date = in.readLong();
    		// Booleans travel as a byte of 1 or 0.
    		unread = in.readByte() == 1;
    		transcribedTextAvailable = in.readByte() == 1;
    	}

		/**
		 * No file descriptors are written, so the flags are 0.
		 */
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(messageUid);
			dest.writeString(phoneNumber);
			dest.writeString(attachmentUri);
			dest.writeString(text);
			dest.writeLong(len);
			dest.writeLong(date);
			dest.writeByte(unread ? (byte)1 : 0);
			dest.writeByte(transcribedTextAvailable ? (byte)1 : 0);
		}
		
		 /**
		  * Parcelable requires this static CREATOR to rebuild a MessageInfo from a Parcel.
		  */
		 public static final Parcelable.Creator<MessageInfo> CREATOR
			 = new Parcelable.Creator<MessageInfo>() {
			     public MessageInfo createFromParcel(Parcel in) {
			         return new MessageInfo(in);
			     }
			
			     public MessageInfo[] newArray(int size) {
			         return new MessageInfo[size];
			     }

    	};
    }
    
}
