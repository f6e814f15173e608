/*
 * Shows the voicemail inbox from the app's content provider as a list, sorted by a stored
 * preference, with an optional upsell header and a prompt when the SIM changes. onCreate builds
 * the header, registers a content observer on the contacts URI, queries the inbox into a cursor
 * adapter, registers a SIM-swap receiver and attaches listeners to the shared
 * VoicemailsController. onDestroy undoes each of these registrations. Pause, resume and stop are
 * forwarded to the controller only outside the PVM layout. Context-menu actions map the pressed
 * row back to an adapter item, and deletion reuses the list's cursor in a checkbox adapter before
 * building an IN clause.
 */
package com.valsaro.vvm.application.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valsaro.vvm.application.Account;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.Utility;
import com.valsaro.vvm.application.VVMConstants;
import com.valsaro.vvm.application.activity.setup.PVMUpgradeActivity;
import com.valsaro.vvm.application.activity.setup.WelcomeActivity;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

public class VoicemailsListActivity extends ListActivity {

	// Menu item indices : context menu
	static final int MENU_ITEM_VIEW_CONTACT = 1;

	static final int MENU_ITEM_CALL = 2;

	static final int MENU_ITEM_EDIT_BEFORE_CALL = 3;

	static final int MENU_ITEM_SEND_SMS = 4;

	static final int MENU_ITEM_SEND_IM = 5;

	static final int MENU_ITEM_EDIT = 6;

	static final int MENU_ITEM_TOGGLE_STAR = 8;

	static final int MENU_ITEM_ADD_CONTACT = 9;

	static final int MENU_ITEM_FORWARD_TO = 10;

	static final int MENU_ITEM_COPY_TO = 11;

	/**
	 * Positions in the sort_by_labels array; the sort dialog stores the chosen position with
	 * setSortBy and getQuerySortOrder turns it into an ORDER BY clause.
	 */
	private static final int SORT_BY_DATE_IDX = 0;

	private static final int SORT_BY_SENDER_IDX = 1;

	private static final int SORT_BY_SIZE_IDX = 2;

	private static final int SORT_BY_NEW_IDX = 3;

	/**
	 * Options items that onPrepareOptionsMenu enables only while the list holds at least one
	 * voicemail.
	 */
	private static final int[] MENU_ITEM_IDS = {
		R.id.delete_voicemails, R.id.sort_by};

	/**
	 * Main list adapter, created in populateData only when the query returns a cursor; the sort
	 * dialog swaps its cursor in place.
	 */
	private VoicemailsCursorAdapter mCursorAdapter;

	/**
	 * Checkbox-mode adapter for the delete dialog, built on the first delete and then reused by
	 * pointing it at the main adapter's current cursor.
	 */
	private VoicemailsCursorAdapter mCbxCursorAdapter;

	private ContentObserver mContentObserver;

	private ContactUtility mContactUtility;

	/**
	 * Sender of the row last resolved by getContactInfo; the content observer refreshes this
	 * sender when contacts change.
	 */
	private String mEditContactPhoneNumber;

	private ListView mlistView;

	/**
	 * Contact id whose photo must be refetched after an edit or add; -1 means none, and each
	 * context selection resets it.
	 */
	private long mEditContactId = -1;

	private SimSwapBroadcastReceiver mSimSwapReceiver;

	/**
	 * Records whether onCreate called the controller's init, so onDestroy calls cleanup only in
	 * that case even if the layout preference changed meanwhile.
	 */
	private boolean mInitialized = false;

	private static final int DIALOG_SIM_SWAP = 1;

	private static final int DIALOG_REJECT_PVM_UPGRADE = 2;

	private View mHeaderView;

	private TextView mUpsellMessageView;

	/**
	 * Request code passed to startActivityForResult for the add-contact screen.
	 */
	private static final int ADD_CONTACT_RESULT = 1001;


	/**
	 * Opaque dark gray (each channel 0x3e) multiplied into button backgrounds, darkening every
	 * channel to roughly 62/255 of its value.
	 */
	private static final int BUTTON_BACKGOUND_COLOR = 0xff3e3e3e;

	/**
	 * Inbox URI under the app's provider; both the list query and the bulk delete target it.
	 */
	private Uri MESSAGE_URI = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");

	private static String TAG = "VoicemailsListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voicemails);

		// A pending SIM switch is raised as soon as the screen opens; the receiver below covers
		// switches signalled later.
		if (Preferences.getPreferences(this).iSimSwitch()) {
			showDialog(DIALOG_SIM_SWAP);
		}

		mlistView = getListView();

		mHeaderView = (View) findViewById(R.id.pvm_header);
		mUpsellMessageView = (TextView) mHeaderView.findViewById(R.id.pvm_upsell_header_message);

		Preferences prefs = Preferences.getPreferences(VoicemailsListActivity.this);
		// Upgrade buttons are wired only when the header is meant to show; updatePVMHeader hides
		// it otherwise.
		if (prefs.getShowPVMUpsellHeader()) {
			Button acceptBtn = (Button) mHeaderView.findViewById(R.id.accept);
			setBackground(acceptBtn);
			acceptBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					PVMUpgradeActivity.actionUpgradeToPVM(VoicemailsListActivity.this, false);
				}
			});

			Button rejectBtn = (Button) mHeaderView.findViewById(R.id.reject);
			setBackground(rejectBtn);
			rejectBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(DIALOG_REJECT_PVM_UPGRADE);
				}
			});
		}

		// initListView must run after mlistView is assigned, because it registers that view for
		// context menus.
		initListView();

		populateData();

		// Registered for the whole activity lifetime, so the prompt can appear while stopped;
		// onDestroy unregisters it.
		mSimSwapReceiver = new SimSwapBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("com.valsaro.vvm.intent.action.SIM_SWAP");
		registerReceiver(mSimSwapReceiver, intentFilter);

		// Controller init runs only for the non-PVM layout, while both listeners are added
		// unconditionally and removed unconditionally in onDestroy.
		if (!Preferences.getPreferences(this).isPVMLayout()) {
			VoicemailsController.getInstance(this).init(this);
			mInitialized = true;
		}
		VoicemailsController.getInstance(this).addListener();

		VoicemailsController.getInstance(this).addAccountStatusListener();

		// The PVM status query repeats on each create until the preference records that it was
		// made.
		if (!Preferences.getPreferences(this).isPVMStatusQueried()) {
			VoicemailsController.getInstance(this).queryPVMSocStatus();
		}
	}

	/**
	 * Darkens the button with the shared tint and removes the tint while it has focus, so the
	 * focused state shows its own colours.
	 */
	private void setBackground(Button button) {
		button.getBackground().setColorFilter(BUTTON_BACKGOUND_COLOR, PorterDuff.Mode.MULTIPLY);
		button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				Drawable background = view.getBackground();
				if (hasFocus) {
					// Drop the tint while the button has focus.
					background.clearColorFilter();
				} else {
					background.setColorFilter(BUTTON_BACKGOUND_COLOR, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cleanup only when this instance performed the init.
		if (mInitialized) {

			if (mInitialized) {
				VoicemailsController.getInstance(this).cleanup();
			}
		}

		VoicemailsController.getInstance(this).removeListener();

		VoicemailsController.getInstance(this).removeAccountStatusListener();

		if (mContentObserver != null) {
			getContentResolver().unregisterContentObserver(mContentObserver);
		}

		unregisterReceiver(mSimSwapReceiver);

		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (!Preferences.getPreferences(this).isPVMLayout()) {
			VoicemailsController.getInstance(this, true).onActivityStopped();
		}

		// Image loading started by the adapter is stopped while the screen is not visible.
		if (mCursorAdapter != null) {
			mCursorAdapter.clearImageFetching();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!Preferences.getPreferences(this).isPVMLayout()) {
			VoicemailsController.getInstance(this).onActivityPaused();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!Preferences.getPreferences(this).isPVMLayout()) {
			VoicemailsController.getInstance(this).onActivityResumed();
		}

		// Runs on every resume so the header and adapter match preferences that may have changed
		// while the activity was in the background.
		updatePVMHeader();
		// Offer to delete voicemails when launched because storage is full
		Intent intent = getIntent();
		// A launch flagged as memory full opens the delete dialog; the extra is then set to false
		// on the stored intent so later resumes do not reopen it.
		if (intent != null) {
			boolean memoryFull = intent.getBooleanExtra("com.valsaro.vvm.intent.extra.MEMORY_FULL", false);
			if (memoryFull) {
				doDeleteVoicemails();
				intent.putExtra("com.valsaro.vvm.intent.extra.MEMORY_FULL", !memoryFull);
			}
		}
	}

	/**
	 * Hides the header when the flag is off, but never shows it again here. It picks the promo or
	 * plain text by trial eligibility, and reattaches the adapter when the user is subscribed but
	 * the adapter is not yet in PVM layout, redrawing rows in the new layout.
	 */
	public void updatePVMHeader() {
		if (!Preferences.getPreferences(VoicemailsListActivity.this).getShowPVMUpsellHeader()) {
			mHeaderView.setVisibility(View.GONE);
		}
		if (Preferences.getPreferences(VoicemailsListActivity.this).isEligibleForFreeTrial()) {
			mUpsellMessageView.setText(R.string.pvm_upsell_header_message_with_promo);
		} else {
			mUpsellMessageView.setText(R.string.pvm_upsell_header_message_no_promo);
		}

		if (!mCursorAdapter.isInPVMLayout() && Preferences.getPreferences(VoicemailsListActivity.this).isPVMSubscribed()) {
			setListAdapter(mCursorAdapter);
			mlistView.invalidateViews();
		}
	}

	/**
	 * Registers the list for context menus and observes the contacts URI including descendants, so
	 * any contact edit triggers VoicemailContentObserver.
	 */
	private void initListView() {
		mContactUtility = ContactUtility.getInstance();

		registerForContextMenu(mlistView);

		mContentObserver = new VoicemailContentObserver();
		getContentResolver().registerContentObserver(mContactUtility.getContactsObserverUri(), true,
				mContentObserver);
		mlistView.setOnCreateContextMenuListener(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		AdapterView.AdapterContextMenuInfo info;
		try {
			// Menu info that is not from an adapter view leaves the menu empty.
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
			return;
		}

		ContactUtility.ContactInfo contactInfo = getContactInfo(info);
		// Rows with no number, or with "Unknown" in any letter case, get no context menu.
		if (null == contactInfo || TextUtils.isEmpty(contactInfo.mPhoneNumber)
				|| contactInfo.mPhoneNumber.equalsIgnoreCase("Unknown")) {
			return;
		}

		menu.add(0, MENU_ITEM_SEND_SMS, 0, R.string.menu_sendSMS).setIntent(
				new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", contactInfo.mPhoneNumber, null)));

		// Unknown senders get only an add-contact entry besides SMS; known contacts get view,
		// call, star and edit, with their name as the menu title.
		if (!contactInfo.isExistingContact()) {
			menu.add(0, MENU_ITEM_ADD_CONTACT, 0, R.string.addcontact);
		} else {
			menu.setHeaderTitle(contactInfo.mDisplayName);
			menu.add(0, MENU_ITEM_VIEW_CONTACT, 0, R.string.menu_viewContact).setIntent(
					mContactUtility.getViewContactIntent(contactInfo));

			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", contactInfo.mPhoneNumber, null));
			menu.add(0, MENU_ITEM_CALL, 0, getString(R.string.menu_call)).setIntent(callIntent);

			// mStarred of 0 offers adding a star; any other value offers removing it.
			if (contactInfo.mStarred == 0) {
				menu.add(0, MENU_ITEM_TOGGLE_STAR, 0, R.string.menu_addStar);
			} else {
				menu.add(0, MENU_ITEM_TOGGLE_STAR, 0, R.string.menu_removeStar);
			}
			menu.add(0, MENU_ITEM_EDIT, 0, R.string.menu_editContact);
		}

		// Forward and copy are offered only when the row has a CONTENT_URI value.
		String attachmentUri = getAttachmentUrl(info);
		if(attachmentUri != null) {
			menu.add(0, MENU_ITEM_FORWARD_TO, 0, R.string.menu_forward_voicemail);
			Intent copyintent = new Intent(this,CopyToActivity.class);
			copyintent.putExtra("vm_uri", attachmentUri);
			menu.add(0, MENU_ITEM_COPY_TO, 0, R.string.menu_copy_to).setIntent(copyintent);
		}
	}

	/**
	 * List positions count header views and adapter items do not, so the header count is
	 * subtracted: with one header, position 3 maps to item 2. As a side effect, it stores the
	 * sender for the content observer.
	 */
	private ContactUtility.ContactInfo getContactInfo(AdapterView.AdapterContextMenuInfo info) {
		Cursor cursor = (Cursor) getListAdapter().getItem(info.position - mlistView.getHeaderViewsCount());
		if (cursor == null) {
			return null;
		}

		int senderColumnIndex = cursor.getColumnIndex("SENDER");
		String phoneNumber = cursor.getString(senderColumnIndex);
		mEditContactPhoneNumber = phoneNumber;
		return mContactUtility.loadContactInfo(this, phoneNumber);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Cleared first so the observer refetches a photo only for a contact edited or added from
		// this selection.
		mEditContactId = -1;

		ListView listView = this.getListView();
		if (null == listView) {
			return false;
		}

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		if (null == info) {
			return false;
		}

		ContactUtility.ContactInfo contactInfo = getContactInfo(info);
		if (null == contactInfo) {
			return super.onContextItemSelected(item);
		}

		// Items carrying intents (SMS, view, call, copy) fall through to super; returning false
		// there lets the framework start the intent attached to the item.
		switch (item.getItemId()) {
			case MENU_ITEM_TOGGLE_STAR: {
				mContactUtility.toggleStar(this, contactInfo);
				return true;
			}

			case MENU_ITEM_EDIT: {
				mEditContactId = contactInfo.mId;

				Intent intent = mContactUtility.getEditContactIntent(this, contactInfo);
				startActivity(intent);
				return true;
			}

			case MENU_ITEM_ADD_CONTACT: {

				mEditContactId = contactInfo.mId;

				try{
					Intent addIntent = mContactUtility.getAddContactIntent(contactInfo);
					startActivityForResult(addIntent, ADD_CONTACT_RESULT);

				}catch (ActivityNotFoundException e){
					Log.e("VVM", e.getMessage());
				}
				return true;
			}
			case MENU_ITEM_FORWARD_TO: {
				// File name is sender and DATE joined by an underscore, e.g. sender 12345 and date
				// 678 give 12345_678.amr.
				String filename = getForwardToVoicemailFileName(info);
				String attachmentUri = getAttachmentUrl(info);
				String transcribedText = null;
				View selectedItem = info.targetView;
				// Transcribed text comes from the row view's tag, only when it is flagged
				// available and non-null.
				if (selectedItem != null) {
					VoicemailsCursorAdapter.MessageInfo messageInfo = (VoicemailsCursorAdapter.MessageInfo)selectedItem.getTag();
					if (messageInfo != null && messageInfo.transcribedTextAvailable && messageInfo.text != null)
						transcribedText = messageInfo.text;
				}
				try {
					// Passes the parent activity as the context; an IOException is reported
					// through Utility.handleForwardToException.
					Utility.saveFileToMediaStore(this.getParent(), filename, attachmentUri, transcribedText, contactInfo.mPhoneNumber);
				} catch (IOException e) {
					Utility.handleForwardToException(this);
				}

				return true;
			}


			default:
				break;
		}

		return super.onContextItemSelected(item);
	}

	private String getAttachmentUrl(AdapterView.AdapterContextMenuInfo info) {
		Cursor cursor = (Cursor)getListAdapter().getItem(info.position - mlistView.getHeaderViewsCount());
		return cursor == null ? null : cursor.getString(cursor.getColumnIndex("CONTENT_URI"));
	}

	private String getForwardToVoicemailFileName(AdapterView.AdapterContextMenuInfo info) {
		Cursor cursor = (Cursor)getListAdapter().getItem(info.position - mlistView.getHeaderViewsCount());
		String fileName;
		if (cursor == null) {
			fileName = null;
		} else {
			String sender = cursor.getString(cursor.getColumnIndex("SENDER"));
			String timestamp = cursor.getString(cursor.getColumnIndex("DATE"));
			fileName = sender + "_" + timestamp +".amr";
		}
		return fileName;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Outside the PVM layout, a click expands the row's player panel in place and keeps the
		// row selected; in the PVM layout, it opens the message view with the row's tag.
		if (!Preferences.getPreferences(this).isPVMLayout()) {
			VoicemailsController.getInstance(this).toggleMessagePlayerPanelVisibility((ViewGroup)v);
			l.setSelection(position);
		} else {
			VoicemailsCursorAdapter.MessageInfo messageInfo = (VoicemailsCursorAdapter.MessageInfo)v.getTag();
			MessageViewActivity.actionViewMessage(this, messageInfo);
		}
	}

	/**
	 * Sender details are refreshed before the query. The saved sort index defaults to date, and
	 * managedQuery ties the cursor to the activity lifecycle.
	 */
	private void populateData() {
		VoicemailsController.getInstance(this).updateAllSenders();

		int sortBy = Preferences.getPreferences(this).getSortBy(SORT_BY_DATE_IDX);

		String sortOrder = getQuerySortOrder(sortBy);

		Cursor cursor = managedQuery(MESSAGE_URI, null, null, null, sortOrder);

		if (cursor != null) {
			mCursorAdapter = new VoicemailsCursorAdapter(this, cursor);
			setListAdapter(mCursorAdapter);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		boolean hasVoicemails = false;
		if (mCursorAdapter != null) {
			hasVoicemails = (mCursorAdapter.getCount() > 0);
		}

		for (int i = 0; i < MENU_ITEM_IDS.length; i++) {
			MenuItem menuItem = menu.findItem(MENU_ITEM_IDS[i]);
			if (menuItem != null) {
				menuItem.setEnabled(hasVoicemails);
			}
		}

		Account viewAccount = Preferences.getPreferences(this).getDefaultAccount();
		MenuItem menuItem = menu.findItem(R.id.sync_now);
		if (menuItem != null) {
			// Sync is enabled only when a default account exists and is activated.
			menuItem.setEnabled(viewAccount != null && viewAccount.isActivated());
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.voicemails, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.settings: {
				Intent intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
				break;
			}

			case R.id.sort_by: {
				AlertDialog.Builder adb = new AlertDialog.Builder(this);
				adb.setTitle(R.string.menu_sort_by);
				adb.setItems(R.array.sort_by_labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface which, int idx) {
						// The clicked label position is both stored and used as the sort index; a
						// new managed query replaces the adapter's cursor.
						Preferences.getPreferences(VoicemailsListActivity.this).setSortBy(idx);

						String sortOrder = getQuerySortOrder(idx);

						Cursor cursor = managedQuery(MESSAGE_URI, null, null, null, sortOrder);

						if (cursor != null && mCursorAdapter != null) {
							mCursorAdapter.changeCursor(cursor);
						}
					}
				});
				AlertDialog dialog = adb.create();
				dialog.show();
				break;
			}

			case R.id.delete_voicemails: {
				doDeleteVoicemails();
				break;
			}
			case R.id.sync_now: {
				VoicemailsController.getInstance(this).syncVoicemails();
				break;
			}

			case R.id.call_voicemail: {
				// Dials through the voicemail URI scheme only when the device reports a voicemail
				// number; otherwise the item does nothing.
				TelephonyManager telephoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String voicemailNumber = telephoneMgr.getVoiceMailNumber();
				if (!TextUtils.isEmpty(voicemailNumber)) {
					Uri numberUri = Uri.parse("voicemail:x");
					Intent intent = new Intent(Intent.ACTION_CALL, numberUri);
					startActivity(intent);
				}
				break;
			}

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Maps a sort index to an ORDER BY clause. Every non-date ordering uses DATE DESC to break
	 * ties, and unknown indices fall back to date, e.g. index 2 gives longest first with the
	 * newest first among equal lengths.
	 */
	private String getQuerySortOrder(int sortBy) {
		String sortOrder;
		switch (sortBy) {
			case SORT_BY_DATE_IDX: {
				sortOrder = "DATE DESC";
				break;
			}

			case SORT_BY_SENDER_IDX: {
				// Orders rows by NO_NAME value first, then by case-insensitive sender name.
				sortOrder = "NO_NAME ASC, UPPER(SENDER_NAME) ASC, DATE DESC";
				break;
			}

			case SORT_BY_SIZE_IDX: {
				sortOrder = "LENGTH DESC, DATE DESC";
				break;
			}

			case SORT_BY_NEW_IDX: {
				// Lower READ values sort first, then newest first.
				sortOrder = "READ ASC, DATE DESC";
				break;
			}

			default: {

				sortOrder = "DATE DESC";
				break;
			}
		}
		return sortOrder;
	}

	/**
	 * Created on the thread running initListView, whose Handler then delivers onChange on that
	 * same thread.
	 */
	class VoicemailContentObserver extends ContentObserver {

		public VoicemailContentObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			if (mCursorAdapter != null) {

				// After a contact change, it refreshes the last resolved sender, refetches the
				// photo for an edited or added contact, and requeries so rows show the updated
				// names.
				if (mEditContactPhoneNumber != null) {
					VoicemailsController.getInstance(VoicemailsListActivity.this).updateSender(mEditContactPhoneNumber);
				}

				if (mEditContactId > -1) {
					mCursorAdapter.refetchImage(mEditContactId);
				}

				Cursor cursor = mCursorAdapter.getCursor();
				if (cursor != null) {
					cursor.requery();
				}
			}
		}
	}

	/**
	 * Reuses the main adapter's cursor, so the dialog lists exactly the rows on screen, and
	 * previous selections are cleared before each showing.
	 */
	private void doDeleteVoicemails() {

		if (mCbxCursorAdapter == null) {
			mCbxCursorAdapter = new VoicemailsCursorAdapter(this, mCursorAdapter.getCursor(), true);
		} else {
			mCbxCursorAdapter.changeCursor(mCursorAdapter.getCursor());
		}

		mCbxCursorAdapter.resetSelectedSet();

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setAdapter(mCbxCursorAdapter, null);
		b.setTitle(R.string.menu_delete_voicemails);
		b.setPositiveButton(R.string.delete_label, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new AlertDialog.Builder(VoicemailsListActivity.this)
						.setTitle(R.string.deleteVoicemailDialog_title)
						.setMessage(R.string.deleteVoicemailDialog_text_plural)
						.setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Builds the IN clause: selected ids 3 and 7 give "MSG_ID in
								// (3,7," and removing the trailing comma and closing gives "MSG_ID
								// in (3,7)".
								StringBuilder sb = new StringBuilder("MSG_ID in (");
								Set<Long> checkedSet = mCbxCursorAdapter.getSelectedSet();
								Iterator<Long> itr = checkedSet.iterator();
								while(itr.hasNext()){
									long id = itr.next();
									sb.append(id);
									sb.append(",");
								}
								sb.deleteCharAt(sb.length()-1);
								sb.append(")");
								// The delete runs only when at least one id was selected.
								if(checkedSet.size() > 0 ){
									getContentResolver().delete(MESSAGE_URI, sb.toString()
											, null);
								}
							}
						})
						.setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						}).create().show();
			}
		});
		b.setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = b.create();
		// List background is set before show so the first draw uses it.
		ListView listView = dialog.getListView();
		if (listView != null) {
			listView.setBackgroundResource(R.drawable.message_item_bg);
		}
		dialog.show();

		// Button is fetched after show, when the dialog's buttons exist. It starts disabled and is
		// handed to the adapter, which holds the selection state.
		Button btnDelete = dialog.getButton(AlertDialog.BUTTON1);
		if (btnDelete != null) {
			btnDelete.setEnabled(false);
		}

		mCbxCursorAdapter.setDeleteButton(btnDelete);
	}

	/**
	 * Builds the dialog for an id passed to showDialog. Accepting a SIM swap clears the flag,
	 * removes the account and restarts setup. Declining or cancelling only finishes, so the flag
	 * stays set and onCreate prompts again on the next launch.
	 */
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		if (id == DIALOG_SIM_SWAP) {
			dialog =
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(R.string.app_name)
							.setMessage(R.string.account_setup_sim_swap_dialog_text)
							.setPositiveButton(R.string.activate_yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Preferences.getPreferences(VoicemailsListActivity.this).setSimSwitch(false);
									Utility.removeAccount(VoicemailsListActivity.this);
									Intent intent = new Intent(VoicemailsListActivity.this, WelcomeActivity.class);
									startActivity(intent);
									finish();
								}
							}).setNegativeButton(R.string.activate_no, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							}).setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									finish();
								}
							}).create();
		} else if (id == DIALOG_REJECT_PVM_UPGRADE) {
			dialog =
					new AlertDialog.Builder(VoicemailsListActivity.this).setTitle(R.string.pvm_dialog_title)
							.setMessage(R.string.reject_pvm_upsell_dialog_message)
							.setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Dismissal is persisted in preferences and the header is
									// hidden at once.
									Preferences.getPreferences(VoicemailsListActivity.this).dismissPVMUpsellHeader();
									mHeaderView.setVisibility(View.GONE);
								}
							}).create();
		}

		return dialog;
	}

	/**
	 * Shows the SIM-swap dialog only for the matching action; a null intent is ignored.
	 */
	class SimSwapBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			String action = intent.getAction();
			if ("com.valsaro.vvm.intent.action.SIM_SWAP".equals(action)) {
				showDialog(DIALOG_SIM_SWAP);
			}
		}
	}

}
