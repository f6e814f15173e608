/*
 * Keeps a fixed set of sample voicemail messages and greetings in memory and serves them through
 * the ContentProvider query, update and delete calls. The constructor fills two lists, which act
 * as the only store; query uses a UriMatcher to send each request to an inbox, per-user or
 * greetings handler. The inbox handler filters out records with deletePending set and sorts the
 * rest with a chain of comparators. delete and the inbox update change the message list in place
 * and then notify the Inbox and Usermessages URIs, so cursors that registered those URIs through
 * setNotificationUri can reload.
 */
package com.valsaro.vvm.application.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.valsaro.vvm.application.Log;
import com.valsaro.vvm.application.VVMConstants;
import com.valsaro.vvm.application.activity.GreetingsActivity.GreetingInfo;
import com.valsaro.vvm.application.activity.GreetingsTestCursor;
import com.valsaro.vvm.application.activity.TestCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestVoicemailProvider extends ContentProvider {
    private static final String TAG = "TestVoicemailProvider";

    /**
     * One voicemail record whose public fields are read and changed in place. read, locked and
     * deletePending hold 0 or 1: read 0 means unread, and any deletePending other than 0 hides the
     * record from inbox queries.
     */
    public class TestData {
        public int id_;
        public String date;
        public String msg_id;
        public int read;
        public int deleted;
        public int length;
        public int msg_size;
        public String content_uri;
        public String sender;
        public String transcript;
        public int locked = 0;
        public int deletePending = 0;

        /**
         * Every record starts with this long transcript, and entries that never assign transcript
         * keep it.
         */
        public TestData() {
            transcript = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas convallis dapibus metus, ac euismod sem pellentesque et. Integer id nulla dui. Phasellus eu dolor ligula. Duis porta, metus eu dignissim vestibulum. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas convallis dapibus metus, ac euismod sem pellentesque et. Integer id nulla dui. Phasellus eu dolor ligula. Duis porta, metus eu dignissim vestibulum. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas convallis dapibus metus, ac euismod sem pellentesque et. Integer id nulla dui. Phasellus eu dolor ligula. Duis porta, metus eu dignissim vestibulum. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas convallis dapibus metus, ac euismod sem pellentesque et. Integer id nulla dui. Phasellus eu dolor ligula. Duis porta, metus eu dignissim vestibulum";
        }
    }

    /**
     * Message store: delete removes entries from it, updateInbox changes their fields, and all
     * three query paths read from it.
     */
    private ArrayList<TestData> testData = new ArrayList<TestData>();
    /**
     * updateGreetings keeps at most one entry with isActive set, and queryGreetings looks for the
     * first active one.
     */
    private ArrayList<GreetingInfo> mTestGreetings = new ArrayList<GreetingInfo>();

    /**
     * Orders by read ascending, so unread (0) comes before read (1); for example lhs.read 0 and
     * rhs.read 1 give -1, which puts lhs first.
     */
    private class UnreadComparator implements Comparator<TestData> {

        @Override
        public int compare(TestData lhs, TestData rhs) {
            Log.d("Comparator", "Retval: " + (lhs.read - rhs.read));
            return lhs.read - rhs.read;
        }

    }

    private class DateComparator extends UnreadComparator {

        @Override
        public int compare(TestData lhs, TestData rhs) {
            // The date is compared only when both records have the same read state.
            int rv = super.compare(lhs, rhs);
            if (rv == 0) {
                Log.d("DateComparator", lhs.date + " compeareTo " + rhs.date + " = " + lhs.date.compareTo(rhs.date));
                // The string comparison is negated so the newest entry comes first. This works
                // because every date uses the same zero-padded year-month-day'T'time layout, so
                // text order matches time order: on the same day "T10..." versus "T12..." compares
                // negative, the negation makes it positive, and the T12 entry sorts ahead.
                rv = lhs.date.compareTo(rhs.date) * -1;
            }
            return rv;
        }
    }

    private class SenderComparator extends UnreadComparator {

        @Override
        public int compare(TestData lhs, TestData rhs) {
            int rv = super.compare(lhs, rhs);
            if (rv == 0) {
                // Within the same read state, senders sort alphabetically and case-sensitively.
                rv = lhs.sender.compareTo(rhs.sender);
            }
            if (rv == 0) {
                // When the sender also ties, the newest entry comes first, the same as in
                // DateComparator.
                rv = lhs.date.compareTo(rhs.date) * -1;
            }
            return rv;
        }
    }

    /**
     * Called once, from the constructor. testData is cleared first, but the greetings are added to
     * mTestGreetings without clearing it.
     */
    private void populateTestData() {

        testData.clear();

        TestData t = new TestData();
        t.content_uri = null;
        t.id_ = 0;
        t.date = "2012-06-21T10:25:01";
        // msg_id is the text form of id_. delete and updateInbox match on it ignoring case.
        t.msg_id = "" + t.id_;
        t.read = 0;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Alice Sample";
        t.transcript = "Hello, I received the documents, but you forgot to include the receipts and travel expense reports. Can you scan and email them to me ASAP so I can forward them to the controller? Also, still waiting for your holiday information. Seems like August would be the best month since the customers are on holiday too then.";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 1;
        t.date = "2012-04-26T12:00:01";
        t.msg_id = "" + t.id_;
        t.read = 0;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Alice Sample";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 2;
        t.date = "2012-05-23T11:40:01";
        t.msg_id = "" + t.id_;
        t.read = 0;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Bob Tester";
        t.transcript = "Hi, about tomorrow's visit to the White Tiger, can I pay with cash there? It's not tax deductible is it? Anyway, can you take me to the place with your taxi, I'm not sure where it is. Let's meet at the Wang Chi's restaurant at 8pm. Thanks a lot, I owe you one. One more thing. I need to get eyeglasses for this. Do you happen to have any that I could borrow? Preferably large ones with a black frame, you know, the hipster type.";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 3;
        t.date = "2012-04-26T11:30:01";
        t.msg_id = "" + t.id_;
        // This record is already read and is locked.
        t.read = 1;
        t.locked = 1;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Alice Sample";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 4;
        t.date = "2012-04-26T11:00:01";
        t.msg_id = "" + t.id_;
        t.read = 1;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Carol Demo";
        t.transcript = "Happy birthday to you! Hope your year overflows with new inspiration. May your creative well never run dry. Best wishes, Carol.";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 5;
        t.date = "2012-05-10T08:00:01";
        t.msg_id = "" + t.id_;
        t.read = 1;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Dave Example";
        t.transcript = "The new phones arrived at the office, man, these are amazing. The battery lasts for two full days, it's like 1999 all over again. Too bad about the proprietary connectors, you can't do anything with standard usb cables. Get your phone from Gina's desk, and remember to mark it in the wiki. Needless to say that you should never take them outside the office for any reason. Mark your phone with a sticker, because we're going to have many of these babes on the tables and you don't want them to get swapped. Use your old SIM card, but change the PIN code - company policy. We only received two chargers though, so you have to share that one with Frank or Erin. Enjoy.";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 6;
        t.date = "2012-06-12T10:00:01";
        t.msg_id = "" + t.id_;
        t.read = 1;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Erin Q. Mock";
        t.transcript = "How about some pizza tonight after work? I heard there's a Nepalese restaurant across the channel that servers some weird sub-continental pizza, whatever that means. Friends keep saying it's the best, so I'm curious already. They don't serve those pizzas for lunch, so it has to be dinner time. Call or text me if 7pm is ok, I'll meet you there. The place is called Yeti Nepal, you should find it easily. Cheers.";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 7;
        t.date = "2012-06-14T10:00:01";
        t.msg_id = "" + t.id_;
        t.read = 0;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Hank Fixture";
        t.transcript = "Tour the world with a merry spirit and feast in the bounty of a new land. Explore & go forward as your feet ache with wanderlust. Bon Voyage!";
        testData.add(t);

        t = new TestData();
        t.content_uri = null;
        t.id_ = 8;
        t.date = "2012-06-10T10:00:01";
        t.msg_id = "" + t.id_;
        t.read = 1;
        t.deleted = 0;
        t.length = 100;
        t.msg_size = 500;
        t.sender = "Ivy Stub";
        t.transcript = "Never forget your moment of struggle. This will fuel your passion for an eternity. Each of us deserves to see our dreams come into fruition. Wish you the best.";
        testData.add(t);

        // The first greeting starts active and the other two start inactive, so the greetings list
        // begins with one active entry.
        GreetingInfo defaultInfo = new GreetingInfo();
        defaultInfo.label = "Default";
        defaultInfo.greetingId = "0";
        defaultInfo.isActive = true;
        defaultInfo.contentUri = "content://foobar";

        mTestGreetings.add(defaultInfo);

        GreetingInfo testGreeting = new GreetingInfo();
        testGreeting.contentUri = "content://boo";
        testGreeting.greetingId = "1";
        testGreeting.label = "Test greeting";
        testGreeting.isActive = false;
        mTestGreetings.add(testGreeting);

        GreetingInfo testGreeting1 = new GreetingInfo();
        testGreeting1.contentUri = "content://boo2";
        testGreeting1.greetingId = "2";
        testGreeting1.label = "Test greeting 2";
        testGreeting1.isActive = false;
        mTestGreetings.add(testGreeting1);

    }
    /**
     * Codes returned by sUriMatcher; query and update switch on them.
     */
    private static final int INBOX_URI = 0;
    private static final int USER_GROUP_URI = 1;
    private static final int GREETINGS_URI = 2;
    /**
     * Each pattern must match the whole selection, because matches() is used, and \s+ needs at
     * least one whitespace character on each side of "=". So "MSG_ID = ?" matches while "MSG_ID=?"
     * does not.
     */
    public final static Pattern SINGLE_UID_SELECTION = Pattern.compile("MSG_ID\\s+=\\s+\\?");
    /**
     * Group 1 captures the text inside the parentheses; for "MSG_ID in (3,?,5)" it is "3,?,5",
     * which callers split on commas.
     */
    public final static Pattern MULTIPLE_UID_SELECTION = Pattern.compile("MSG_ID in \\(([^,]+(,[^,]+)*)\\)");
    /**
     * queryInbox uses this selection to filter messages by sender.
     */
    public final static Pattern SINGLE_NUMBER_SELECTION = Pattern.compile("NO_NAME\\s+=\\s+\\?");
    private static final UriMatcher sUriMatcher;

    static {
        // URIs that match no path give NO_MATCH, which reaches the default branch in query and
        // update and throws IllegalArgumentException.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.valsaro.vvm.application.voicemailprovider", "Inbox", INBOX_URI);
        sUriMatcher.addURI("com.valsaro.vvm.application.voicemailprovider", "Usermessages", USER_GROUP_URI);
        sUriMatcher.addURI("com.valsaro.vvm.application.voicemailprovider", "Greetings", GREETINGS_URI);

    }
    /**
     * Index 9, "detail", is the column that the transcript is reported under.
     */
    private static final String[] INBOX_COLUMN_NAMES = new String[]{"_id", "sender", "date", "msg_id", "read", "deleted", "length", "msg_size",
            "content_uri", "detail", "locked", "deletePending"};

    /**
     * Each constant is the position of its column name in INBOX_COLUMN_NAMES; TRANSCRIPT_COLUMN
     * points at "detail".
     */
    public static final int _ID_COLUMN = 0;
    public static final int SENDER_COLUMN = 1;
    public static final int DATE_COLUMN = 2;
    public static final int MSG_ID_COLUMN = 3;
    public static final int READ_COLUMN = 4;
    public static final int DELETED_COLUMN = 5;
    public static final int LENGTH_COLUMN = 6;
    public static final int MSG_SIZE_COLUMN = 7;
    public static final int CONTENT_URI_COLUMN = 8;
    public static final int TRANSCRIPT_COLUMN = 9;
    public static final int LOCKED_COLUMN = 10;
    public static final int DELETE_PENDING_COLUMN = 11;

    /**
     * The uri is ignored, so the selection alone decides what is removed from the message list;
     * the count of removed records is returned.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int count = 0;
        // With a null selection every message is removed, and the count is the list size before
        // clearing.
        if (selection == null) {
            count = testData.size();
            testData.clear();
        } else {
            Matcher m = SINGLE_UID_SELECTION.matcher(selection);
            if (m.matches()) {
                // Only selectionArgs[0] is read. Every record whose msg_id equals it, ignoring
                // case, is removed and counted.
                String uid = selectionArgs[0];
                Iterator<TestData> i = testData.iterator();
                while (i.hasNext()) {
                    TestData t = i.next();
                    if (t.msg_id.equalsIgnoreCase(uid)) {
                        i.remove();
                        count++;
                    }
                }
            } else {
                m = MULTIPLE_UID_SELECTION.matcher(selection);
                if (m.matches() && m.groupCount() == 2) {
                    // The pieces keep their surrounding spaces until each is trimmed below.
                    String[] ids = m.group(1).split(",");
                    for (int x = 0; x < ids.length; x++) {
                        String id = ids[x].trim();
                        // A "?" at list position x takes selectionArgs[x], so arguments line up
                        // with list positions and not with placeholder order. "(?, ?)" reads args
                        // 0 and 1, while "(4, ?)" reads args[1].
                        if (id.equalsIgnoreCase("?")) {
                            id = selectionArgs[x];
                        }
                        Iterator<TestData> i = testData.iterator();
                        while (i.hasNext()) {
                            TestData t = i.next();
                            if (t.msg_id.equalsIgnoreCase(id)) {
                                i.remove();
                                count++;
                            }
                        }
                    }
                }
            }

            // Both message URIs are notified after any delete that has a selection, even when
            // nothing was removed.
            Uri inboxUri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");
            Uri userGroupUri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Usermessages");
            this.getContext().getContentResolver().notifyChange(inboxUri, null);
            this.getContext().getContentResolver().notifyChange(userGroupUri, null);
        }

        return count;
    }

    @Override
    public String getType(Uri arg0) {
        // The same directory MIME type is returned for every URI, greetings included.
        return "vnd.android.cursor.dir/com.valsaro.vvm.application.voicemailprovider.inbox";
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {
        return null;
    }

    /**
     * The data is built at construction time, before onCreate, and needs no Context.
     */
    public TestVoicemailProvider() {
        populateTestData();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private Cursor queryGreetings(Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {

        // With a null selection the cursor is built over the live greetings list itself.
        ArrayList<GreetingInfo> rval = mTestGreetings;
        // Any selection returns only the first active greeting
        if (selection != null) {
            // If no greeting is active, the list stays empty and the cursor has no rows.
            rval = new ArrayList<GreetingInfo>();

            for (GreetingInfo i : mTestGreetings) {
                if (i.isActive) {
                    rval.add(i);
                    break;
                }
            }
        }

        GreetingsTestCursor retval = new GreetingsTestCursor(rval);
        return retval;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor retval;
        // Any URI outside the three registered paths throws instead of returning an empty cursor.
        switch (sUriMatcher.match(uri)) {
            case INBOX_URI:
                retval = queryInbox(uri, projection, selection, selectionArgs, sortOrder);
                break;
            case USER_GROUP_URI:
                retval = queryUserMessages(uri, projection, selection, selectionArgs, sortOrder);
                break;
            case GREETINGS_URI:
                retval = queryGreetings(uri, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return retval;
    }

    private Cursor queryUserMessages(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        Log.d(TAG, "Query user messages");

        // The whole message list is passed, including records with deletePending set, which
        // queryInbox leaves out.
        TestUserCountCursor retval = new TestUserCountCursor(testData);
        // Registering the uri lets the notifyChange calls for Usermessages in delete and
        // updateInbox reach this cursor's observers.
        retval.setNotificationUri(this.getContext().getContentResolver(), uri);
        return retval;
    }

    private Cursor queryInbox(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Newest first within each read state is the default order, used for a null sortOrder and
        // for any key other than NO_NAME.
        Comparator<TestData> c = new DateComparator();
        ArrayList<TestData> retval = new ArrayList<TestData>();
        if (selection != null) {
            Matcher m = SINGLE_NUMBER_SELECTION.matcher(selection);
            Log.d(TAG, "Selection: " + selection);
            // The sender filter uses exact, case-sensitive equals against selectionArgs[0], which
            // must be present.
            if (m.matches()) {
                Log.d(TAG, "Query messages for user " + selectionArgs[0]);
                for (TestData t : testData) {
                    if (t.deletePending == 0
                            && t.sender.equals(selectionArgs[0])) {
                        Log.d(TAG, "Found message");
                        retval.add(t);
                    }
                }
            } else {
                // A non-null selection that is not the sender form is treated like no selection.
                Log.d(TAG, "Query all messages");
                for (TestData t : testData) {
                    if (t.deletePending == 0) {
                        retval.add(t);
                    }
                }
            }
        } else {
            Log.d(TAG, "Query all messages");
            for (TestData t : testData) {
                if (t.deletePending == 0) {
                    retval.add(t);
                }
            }
        }
        Log.d(TAG, "Sort order: " + sortOrder);
        if (sortOrder != null) {
            // Only the prefix is checked, so "NO_NAME ASC" and "NO_NAME DESC" both give the same
            // sender-then-newest order.
            if (sortOrder.startsWith("NO_NAME", 0)) {
                Log.d(TAG, "Sort by sender");
                c = new SenderComparator();
            }
            Log.d(TAG, "Sort");
        }

        // Only the new list is sorted, and testData keeps its order. For example, two unread
        // records at d1 < d2 and one read record come out as d2, d1, then the read one.
        Collections.sort(retval, c);

        for (TestData t : retval) {
            Log.d(TAG, "Read: " + t.read + " date: " + t.date);
        }

        TestCursor tc = new TestCursor(retval);
        // Observers of this inbox URI hear about the changes that delete and updateInbox send.
        tc.setNotificationUri(this.getContext().getContentResolver(), uri);
        return tc;
    }

    /**
     * Returns the comma-separated pieces untrimmed, or null when the selection is not an "in"
     * list. selection must not be null because it goes straight to the matcher.
     */
    private String[] extractIdList(String selection) {
        Matcher m = MULTIPLE_UID_SELECTION.matcher(selection);
        String[] retval;
        if (m.matches() && m.groupCount() == 2) {
            retval = m.group(1).split(",");
        } else {
            Log.d(TAG, "No list match");
            retval = null;
        }
        return retval;
    }

    /**
     * Accepts either an "in" list or the single-id form and applies the recognised keys to every
     * record whose msg_id matches. It returns the number of matching records and notifies both
     * message URIs.
     */
    private int updateInbox(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int count = 0;

        Log.d(TAG, "Update URI " + uri);
        Log.d(TAG, "Update: " + selection);

        String[] ids;
        ids = extractIdList(selection);
        if (ids == null) {
            Matcher m = SINGLE_UID_SELECTION.matcher(selection);
            // A selection of neither form returns 0 with no change notification.
            if (!m.matches()) {
                Log.d(TAG, "Selection not found");
                return 0;
            } else {
                // A single "?" makes the loop below read selectionArgs[0], so the single form
                // shares the list code path.
                ids = new String[]{"?"};
            }
        }

        Log.d(TAG, "Selection values: " + ids);
        for (int x = 0; x < ids.length; x++) {

            String id = ids[x].trim();
            if (id.equalsIgnoreCase("?")) {
                id = selectionArgs[x];
            }
            Log.d(TAG, "Update message id " + id);

            Iterator<TestData> i = testData.iterator();
            while (i.hasNext()) {
                TestData t = i.next();
                if (t.msg_id.equalsIgnoreCase(id)) {
                    // ContentValues keys are case-sensitive: "deletePending" is lower camel case
                    // while "READ" and "LOCKED" are upper case, and a key in any other case is
                    // ignored.
                    if (values.containsKey("deletePending")) {
                        t.deletePending = values.getAsInteger("deletePending").intValue();
                    }
                    if (values.containsKey("READ")) {
                        // READ is read as a Short and widened to int.
                        t.read = values.getAsShort("READ").shortValue();
                    }
                    if (values.containsKey("LOCKED")) {
                        t.locked = values.getAsInteger("LOCKED").intValue();
                        Log.d(TAG, "TestVoicemailProvider.java:updateInbox locked:" + t.locked);
                    }
                    // Every record whose msg_id matches is counted, even if values has none of the
                    // three keys.
                    count++;
                }
            }
        }

        Uri uIn = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");
        Log.d(TAG, "Notify update to " + uIn);

        Uri uUsr = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Usermessages");
        Log.d(TAG, "Notify update to " + uUsr);

        // Both message URIs are notified whenever the selection was recognised, even if no record
        // matched.
        this.getContext().getContentResolver().notifyChange(uIn, null);
        this.getContext()
                .getContentResolver()
                .notifyChange(uUsr, null);
        return count;
    }

    /**
     * Makes the greeting whose greetingId equals selectionArgs[0] the only active one; values and
     * selection are not used. Returns 1 if that id exists, otherwise 0.
     */
    private int updateGreetings(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        String greetingId = selectionArgs[0];
        Log.d(TAG, "Update greeting " + greetingId);
        int rval = 0;
        for (GreetingInfo i : mTestGreetings) {
            // Every other greeting is switched off, so an unknown id leaves no greeting active.
            // For example, with ids "0", "1" and "2" and an argument of "1", only the second
            // greeting stays active and 1 is returned.
            if (i.greetingId.equals(greetingId)) {
                i.isActive = true;
                rval = 1;
            } else {
                i.isActive = false;
            }
        }
        // Only the uri passed in is notified, not the message URIs.
        this.getContext().getContentResolver().notifyChange(uri, null);
        return rval;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int retval = 0;

        // Usermessages has no update branch, so it falls to default and throws like an unknown
        // URI.
        switch (sUriMatcher.match(uri)) {
            case INBOX_URI:
                retval = updateInbox(uri, values, selection, selectionArgs);
                break;
            case GREETINGS_URI:
                retval = updateGreetings(uri, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return retval;
    }
}
