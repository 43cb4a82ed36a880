/*
 * Reads and writes rows of one table through its own MISQLHelper; each row holds an int value and
 * an ordering number. Methods that take a position first mirror it against getMaxColumnData when
 * mSortOrder matches a fetched string. mSortOrder is private and set only when the object is
 * built, so this choice is fixed for each instance. Writes run as separate statements with no
 * transaction opened here, so each one takes effect on its own, and a failure part way leaves the
 * earlier ones applied.
 */
package com.lannelor.androidpws.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.guard.NativeHelper;

public class MIBookmarkDAO {
	private MISQLHelper mSqlHelper;
	/**
	 * Compared case-insensitively in every position-based method, and appended to the orderBy text
	 * in getAllItemRecords.
	 */
	private String mSortOrder = NativeHelper.getString(14417);

	public static final String ITEM_SECTION_ID = null;
	public static final String ITEM_TABLE = null;

	static {
		NativeHelper.initClass(MIBookmarkDAO.class);
	}

	public MIBookmarkDAO(Context context) {
		mSqlHelper = new MISQLHelper(context);
	}

	public Cursor getAllItemRecords() {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		Cursor c = db.query(NativeHelper.getString(14425), new String[] {
				NativeHelper.getString(14426), NativeHelper.getString(14427),
				NativeHelper.getString(14428) }, null, null, null, null,
				NativeHelper.getString(14429) + mSortOrder);
		return c;
	}

	public Cursor getItemRecord(long rowId) throws SQLException {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		Cursor mCursor = db.query(true, NativeHelper.getString(14436), new String[] {
				NativeHelper.getString(14437), NativeHelper.getString(14438),
				NativeHelper.getString(14439) }, NativeHelper.getString(14440)
				+ rowId, null, null, null, null, null);
		// moveToFirst places the cursor on the match so callers can read columns at once. With no
		// match it returns false and the cursor is empty, so callers must check getCount before
		// reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getItemFromPosition(long position) throws SQLException {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14430))) {
			// Mirrors the position: with a max of 7, position 2 becomes 5.
			position = getMaxColumnData()- position;
		}

		Cursor mCursor = db.query(true, NativeHelper.getString(14431), new String[] {
				NativeHelper.getString(14432), NativeHelper.getString(14433),
				NativeHelper.getString(14434) }, NativeHelper.getString(14435)
				+ position, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public long insertItemRecord(int id) {

		int myPos = getMaxColumnData() + 1;

		ContentValues initialValues = new ContentValues();
		initialValues.put(NativeHelper.getString(14442), id);

		SQLiteDatabase db = mSqlHelper.getWritableDatabase();
		long rows = DatabaseUtils.queryNumEntries(db, NativeHelper.getString(14443));

		// An empty table undoes the +1, so if the max query yields 0 the first row gets 0. With
		// rows present and a max of 4, the new row gets 5.
		if (rows == 0) {
			myPos--;
		}

		initialValues.put(NativeHelper.getString(14444), myPos);

		return mSqlHelper.getWritableDatabase().insert(NativeHelper.getString(14445), null,
				initialValues);
	}

	public long insertItemRecordAtPosition(long pos, int quote) {
		// Reverse Pos if it is Sorting is changed
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14446))) {
			// Mirrors with max+1 instead of max: with a max of 4, pos 1 becomes 4.
			pos = getMaxColumnData()+1 - pos;
		}

		// This statement runs and commits before the insert, so its changes stay even if the
		// insert then fails.
		String query = NativeHelper.getString(14447) + pos;
		mSqlHelper.getWritableDatabase().execSQL(query);

		ContentValues initialValues = new ContentValues();
		initialValues.put(NativeHelper.getString(14448), quote);
		initialValues.put(NativeHelper.getString(14449), pos);

		return mSqlHelper.getWritableDatabase().insert(NativeHelper.getString(14450), null,
				initialValues);
	}

	public boolean updateItemRecord(long rowId, int id) {
		ContentValues args = new ContentValues();
		args.put(NativeHelper.getString(14472), id);

		return mSqlHelper.getWritableDatabase().update(NativeHelper.getString(14473), args,
				NativeHelper.getString(14474) + rowId, null) > 0;
	}

	public boolean deleteAllItems() {
		return mSqlHelper.getWritableDatabase().delete(NativeHelper.getString(14418), null, null) > 0;
	}

	public boolean deleteItemRecord(long rowId) {
		return mSqlHelper.getWritableDatabase().delete(NativeHelper.getString(14423),
				NativeHelper.getString(14424) + rowId, null) > 0;
	}

	public void deleteItemAtPosition(long pos) {
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14419))) {
			pos = getMaxColumnData()-pos;
		}

		// Remove the item
		mSqlHelper
				.getWritableDatabase()
				.delete(NativeHelper.getString(14420), NativeHelper.getString(14421) + pos, null);

		String query = NativeHelper.getString(14422) + pos;
		mSqlHelper.getWritableDatabase().execSQL(query);
	}

	public boolean updateItemPosition(long rowId, Integer pos) {

		// Need to reverse the position
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14468))) { 
			// Mirroring unboxes pos, so a null pos throws NullPointerException only in this
			// branch.
			pos = getMaxColumnData()-pos;
		}

		ContentValues args = new ContentValues();
		args.put(NativeHelper.getString(14469), pos);

		return mSqlHelper.getWritableDatabase().update(NativeHelper.getString(14470), args,
				NativeHelper.getString(14471) + rowId, null) > 0;
	}

	public void moveItemPosition(int from, int to) {
		if (from == to)
			return;

		// Check Sort Order when moving Pos :)
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14451))) {
			// Both ends are mirrored, and both max reads happen before any write, so they see the
			// same value.
			from = getMaxColumnData() - from;
			to =getMaxColumnData() -to;
		}

		// The three steps run in order: the first statement combines -1 with from, the middle one
		// depends on the direction of the move, and the last combines to with -1.
		String query = NativeHelper.getString(14452) + "-1"
				+ NativeHelper.getString(14453) + NativeHelper.getString(14454)
				+ NativeHelper.getString(14455) + from;
		mSqlHelper.getWritableDatabase().execSQL(query);

		// Because equal ends already returned, exactly one of these two branches runs.
		if (from > to) {
			query = NativeHelper.getString(14456) + to
					+ NativeHelper.getString(14457) + NativeHelper.getString(14458)
					+ NativeHelper.getString(14459) + from;
			mSqlHelper.getWritableDatabase().execSQL(query);
		}
		else if (from < to) {
			query = NativeHelper.getString(14460) + to
					+ NativeHelper.getString(14461) + NativeHelper.getString(14462)
					+ NativeHelper.getString(14463) + from;
			mSqlHelper.getWritableDatabase().execSQL(query);
		}

		query = NativeHelper.getString(14464) + to + NativeHelper.getString(14465)
				+ NativeHelper.getString(14466) + NativeHelper.getString(14467) + "-1";
		mSqlHelper.getWritableDatabase().execSQL(query);
	}

	public int getMaxColumnData() {
		SQLiteStatement stmt = mSqlHelper
				.getReadableDatabase()
				.compileStatement(
						NativeHelper.getString(14441));
		try {
			// The long is narrowed to int. If the query returns no row, simpleQueryForLong throws
			// SQLiteDoneException, and the finally block still closes the statement.
			return (int) stmt.simpleQueryForLong();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Closes the helper; a later call to any method reopens the database through
	 * getReadableDatabase or getWritableDatabase.
	 */
	public void close() {
		mSqlHelper.close();
	}

}
