package com.valsaro.vvm.application.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Contact look-ups and actions for a voicemail's sender, over one of the platform's contacts APIs.
 */
public abstract class ContactUtility {

    /**
     * What is known of a phone number's contact. mId is 0 and the names null when no contact
     * matched.
     */
    public static class ContactInfo {
        public long mId;
        public String mDisplayName;
        public String mPhoneLabel;
        public String mPhoneNumber;
        public int mStarred;
        public int mPhoneType;
    }

    public abstract ContactInfo loadContactInfo(Context context, String phoneNumber);

    public abstract Intent getViewContactIntent(ContactInfo contactInfo);

    public abstract Intent getEditContactIntent(Context context, ContactInfo contactInfo);

    public abstract void toggleStar(Context context, ContactInfo contactInfo);

    public abstract void deleteContact(Context context, ContactInfo contactInfo);

    public abstract Intent getAddContactIntent(ContactInfo contactInfo);

    public abstract Bitmap loadContactPhoto(Context context, long contactId);

    public abstract Bitmap loadContactPhoto(Context context, long contactId, int width, int height);

    public abstract Uri getContactsObserverUri();

    public abstract String getPhoneTypeLabel(Context context, ContactInfo contactInfo);
}
