/*
 * Looks up contacts by phone number through the legacy Contacts provider and builds the intents
 * and provider calls that act on them. loadContactInfo fills a ContactInfo from the first matching
 * phone row. It falls back to the bare number when there is no match, and to a localized unknown
 * label when the number is empty or "Unknown". Viewing, editing, starring, deleting and photo
 * loading all turn ContactInfo.mId into a person URI through getContactUri.
 */
package com.valsaro.vvm.application.activity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;
import android.text.TextUtils;

import com.valsaro.vvm.application.R;

// Implementation of ContactUtility that uses the old Contacts APIs.
@SuppressWarnings("deprecation")
public class ContactUtilityWithOldAPI extends ContactUtility {

	/**
	 * Column order is relied on: loadContactInfo reads these by index 0 to 5.
	 */
	static final private String[] CONTACTS_PROJECTION = new String[] {
		Phones.PERSON_ID,
        People.DISPLAY_NAME,
        People.LABEL,
        People.NUMBER,
	    People.STARRED,
	    People.TYPE
	};

    // Singleton's holder
    private static class Holder {
        /**
         * Built when Holder is first touched, giving lazy, single construction.
         */
        private static final ContactUtilityWithOldAPI INSTANCE = new ContactUtilityWithOldAPI();
    }

	private ContactUtilityWithOldAPI() {
	}

	/**
	 * Get the singleton instance of this class. This method is thread-safe.
	 * @return The singleton instance of ContactUtility.
	 */
	public static ContactUtilityWithOldAPI getInstance() {
		return Holder.INSTANCE;
	}

	public ContactInfo loadContactInfo(Context context, String phoneNumber) {
        ContactInfo contactInfo = new ContactInfo();
		// Null, empty or any-case "Unknown" numbers skip the query and return only the localized
		// unknown text as the number.
		if(TextUtils.isEmpty(phoneNumber) || phoneNumber.equalsIgnoreCase("Unknown")){
			contactInfo.mPhoneNumber = context.getString(R.string.unknown);
			return contactInfo;
		}
		// The number is URI-encoded before being appended, so characters such as '+' or spaces
		// stay within one path segment.
		Uri personUri = Uri.withAppendedPath
                (Phones.CONTENT_FILTER_URL, Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(
        		personUri, CONTACTS_PROJECTION,
        		null, null, null);
        if (cursor != null) {
        	try {
                // Only the first matching row is used, even if several people share the number.
                if (cursor.moveToFirst()) {
                	contactInfo.mId = cursor.getLong(0);
                	contactInfo.mDisplayName = cursor.getString(1);
                	contactInfo.mPhoneLabel = cursor.getString(2);
                	contactInfo.mPhoneNumber = cursor.getString(3);
                	contactInfo.mStarred = cursor.getInt(4);
                	contactInfo.mPhoneType = cursor.getInt(5);
                	return contactInfo;
                }
        	} finally {
        		// Runs on both paths, including the early return inside the try.
        		cursor.close();
        	}
        }
        // With no cursor or no match, only the phone number is set, and mId stays at its default;
        // the URI-based methods then use that default id.
        contactInfo.mPhoneNumber = phoneNumber;
        return contactInfo;
	}
	
	public Intent getViewContactIntent(ContactInfo contactInfo) {
        Uri personUri = getContactUri(contactInfo);
        return new Intent(Intent.ACTION_VIEW, personUri);
	}
	
	public Intent getEditContactIntent (Context context, ContactInfo contactInfo) {
        Uri personUri = getContactUri(contactInfo);
        return new Intent(Intent.ACTION_EDIT, personUri);
	}
	
	public void toggleStar(Context context, ContactInfo contactInfo) {
   		ContentValues values = new ContentValues(1);
   		// Any non-zero star value becomes 0, and 0 becomes 1; the in-memory mStarred is not
   		// updated here.
   		values.put(People.STARRED, contactInfo.mStarred != 0 ? 0 : 1);
   		Uri personUri = getContactUri(contactInfo);
        context.getContentResolver().update(
                personUri, values, null, null);
	}

	public void deleteContact(Context context, ContactInfo contactInfo) {
        Uri personUri = getContactUri(contactInfo);
        context.getContentResolver().delete(personUri, null, null);
	}

    private Uri getContactUri(ContactInfo contactInfo) {
        return ContentUris.withAppendedId(People.CONTENT_URI, contactInfo.mId);
    }
    
	public Intent getAddContactIntent(ContactInfo contactInfo) {
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_INSERT);
	    intent.setData(People.CONTENT_URI);
	    // Pre-fills the new-contact form with the looked-up number.
	    intent.putExtra(Contacts.Intents.Insert.PHONE, contactInfo.mPhoneNumber);
	    return intent;
	}
	
	public Bitmap loadContactPhoto(Context context, long contactId) {
        Uri uri = ContentUris.withAppendedId(People.CONTENT_URI, contactId);
        // The default contact picture resource is passed as the placeholder used when the person
        // has no photo.
        Bitmap bitmap = People.loadContactPhoto(context, uri, R.drawable.ic_contact_picture, null);
        return bitmap;
	}
	
	/**
	 * A wrapper for loadContactPhoto that uses the old API's and ignores the sizes.
	 */
	public Bitmap loadContactPhoto(Context context, long contactId,  int width, int height) {
	    return loadContactPhoto(context, contactId);
	}

	public Uri getContactsObserverUri() {
		return People.CONTENT_URI;
	}

	public String getPhoneTypeLabel(Context context, ContactInfo contactInfo){
	        // Type 0 is the custom type, whose text lives in mPhoneLabel; any other type uses the
	        // platform's label for that type, for example the localized word for a mobile number.
	        return contactInfo.mPhoneType == 0 ? contactInfo.mPhoneLabel : Contacts.Phones.getDisplayLabel(context, contactInfo.mPhoneType, null).toString();
	}
}
