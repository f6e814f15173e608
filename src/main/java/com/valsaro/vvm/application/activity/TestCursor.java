/*
 * Serves a list of TestVoicemailProvider.TestData rows through Android's Cursor interface, using a
 * fixed set of eleven inbox columns. AbstractCursor keeps the row position, and each getter reads
 * a field of the row at getPosition(), picked by column index: text fields come from getString,
 * counters and flags from getInt, and the date as milliseconds from getLong.
 */
package com.valsaro.vvm.application.activity;

import android.database.AbstractCursor;

import com.valsaro.vvm.application.provider.TestVoicemailProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// FOR TEST ONLY!
public class TestCursor extends AbstractCursor {
	/**
	 * These indices match the order of INBOX_COLUMN_NAMES and the case labels in getString and
	 * getInt, so all three must change together.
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
	/**
	 * Index 9 is named "detail" in INBOX_COLUMN_NAMES but reads the row's transcript field.
	 */
	public static final int TRANSCRIPT_COLUMN = 9;
	public static final int LOCKED_COLUMN = 10;
	
	/**
	 * Array order fixes each column's index, and getColumnCount returns its length, 11.
	 */
	private static final String[] INBOX_COLUMN_NAMES = new String[] {
		"_id",
		"sender",
		"date",
		"MSG_ID",
		"read",
		"deleted",
		"length",
		"msg_size",
		"content_uri",
		"detail",
		"locked",
	};
	/**
	 * Cursor position p maps to testData.get(p), and getCount is this list's size.
	 */
	private List<TestVoicemailProvider.TestData> testData;
	
	public TestCursor(List<TestVoicemailProvider.TestData> testData_) {
		testData = testData_;
	}
	
	/**
	 * Leaves the cursor with no row list at all.
	 */
	public TestCursor() {
		testData = null;
	}
	
	public int getColumnCount() {
		return INBOX_COLUMN_NAMES.length;
	}
	
	/**
	 * Linear search by exact, case-sensitive match, for example "MSG_ID" gives 3 but "msg_id"
	 * gives -1.
	 */
	public int getColumIndex(String columnName) {
		for (int i=0; i<INBOX_COLUMN_NAMES.length; i++) {
			if (INBOX_COLUMN_NAMES[i].equals(columnName)) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Any index past the last column, 11 or more, yields null.
	 */
	public String getColumnName(int columnIndex) {
		return (columnIndex < INBOX_COLUMN_NAMES.length) ? INBOX_COLUMN_NAMES[columnIndex] : null;
	}
	
	/**
	 * Only columns 1, 3, 8 and 9 hold text; any other column, or a position before the first or
	 * after the last row, yields null.
	 */
	public String getString(int column) {
		String retval = null;
		if ((getPosition() > -1) && (getPosition()<testData.size())) {
			switch (column) {
			case 1:
				retval = testData.get(getPosition()).sender;
				break;
			case 3:
				retval = testData.get(getPosition()).msg_id;
				break;
			case 8:
				retval = testData.get(getPosition()).content_uri;
				break;
			case 9:
				retval = testData.get(getPosition()).transcript;
				break;
			default:
				break;
			}
		}
		return retval;
	}
	/**
	 * Serves columns 0, 4, 5, 6, 7 and 10; other columns and out-of-range positions give -1, which
	 * looks the same as a stored -1.
	 */
	public int getInt(int column) {
		int retval = -1;
		if ((getPosition() > -1) && (getPosition()<testData.size())) {
			switch (column) {
			case 0:
				retval = testData.get(getPosition()).id_;
				break;
			case 4:
				retval = testData.get(getPosition()).read;
				break;
			case 5:
				retval = testData.get(getPosition()).deleted;
				break;
			case 6:
				retval = testData.get(getPosition()).length;
				break;
			case 7:
				retval = testData.get(getPosition()).msg_size;
				break;
			case 10:
				retval = testData.get(getPosition()).locked;
				break;
			default:
				break;
			}
		}
		return retval;
	}

	/**
	 * Parses the current row's date text in the default time zone, since the formatter sets none,
	 * and returns epoch milliseconds. The position must be on a row, because no range check is
	 * made here.
	 */
	public long getLong(int column) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		long millis = 0;
		
		try {
			Date date = sdf.parse(testData.get(getPosition()).date);
			millis = date.getTime();
		} catch (ParseException e) {
			// an unparseable date yields 0
		}
		
		return millis;
	}
	
	public String[] getColumnNames() { return INBOX_COLUMN_NAMES; }
	public int getCount() { return testData.size(); }
	/**
	 * The remaining numeric getters return 0 and isNull returns false for every column.
	 */
	public double getDouble(int column) { return 0; }
	public float getFloat(int column) { return 0; }
	public short getShort(int column) { return 0; }
	public boolean isNull(int column) { return false; }
}
