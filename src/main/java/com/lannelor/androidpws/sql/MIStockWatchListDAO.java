/*
 * Applies the same position handling as the bookmark DAO, here to rows that hold a stock code
 * string, an int quantity, a float price and an ordering number. It works through its own
 * MISQLHelper, which opens the same database file. Positions passed in are mirrored against
 * getMaxColumnData when mSortOrder matches a fetched string; that field is private and set only at
 * construction. No transaction is opened here, so methods that run several statements take effect
 * step by step.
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

public class MIStockWatchListDAO {
	/**
	 * Public, so other classes can use this helper directly; close() closes it for them as well.
	 */
	public MISQLHelper mSqlHelper ;
	private String mSortOrder = NativeHelper.getString(14517);

	public static final String ITEM_STOCKCODE = null;
	public static final String ITEM_QUANTITY = null;
	public static final String ITEM_PRICE = null;
	public static final String ITEM_TABLE = null;

	static {
		NativeHelper.initClass(MIStockWatchListDAO.class);
	}

	public MIStockWatchListDAO(Context context){
		mSqlHelper = new MISQLHelper(context);
	}

	public Cursor getAllItemRecords() {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		// Reads five columns, ordered by fetched text followed by mSortOrder.
		Cursor c = db.query(NativeHelper.getString(14525), new String[] { NativeHelper.getString(14526),
				NativeHelper.getString(14527), NativeHelper.getString(14528),
				NativeHelper.getString(14529), NativeHelper.getString(14530) }, null, null, null, null,
				NativeHelper.getString(14531) + mSortOrder);
		return c;
	}

	public Cursor getItemRecord(long rowId) throws SQLException {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		Cursor mCursor = db.query(true, NativeHelper.getString(14540), new String[] { NativeHelper.getString(14541),
				NativeHelper.getString(14542), NativeHelper.getString(14543),
				NativeHelper.getString(14544), NativeHelper.getString(14545) }, NativeHelper.getString(14546)
				+ rowId, null, null, null, null, null);
		// For a rowId with no match, moveToFirst returns false and callers get an empty cursor,
		// not null.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getItemFromPosition(long position) throws SQLException {
		SQLiteDatabase db = mSqlHelper.getReadableDatabase();
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14532))){
			// With a max of 9, position 0 maps to 9 and position 9 maps to 0.
			position = getMaxColumnData()-position;
		}

		Cursor mCursor = db.query(true, NativeHelper.getString(14533), new String[] { NativeHelper.getString(14534),
				NativeHelper.getString(14535), NativeHelper.getString(14536),
				NativeHelper.getString(14537), NativeHelper.getString(14538) }, NativeHelper.getString(14539) + position,
				null, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public long insertItemRecord(String stockCode, int quantity, float price) {

		int myPos = getMaxColumnData()+1;

		ContentValues initialValues = new ContentValues();
		initialValues.put(NativeHelper.getString(14548), stockCode);
		initialValues.put(NativeHelper.getString(14549), quantity);
		initialValues.put(NativeHelper.getString(14550), price);

		SQLiteDatabase db = mSqlHelper.getWritableDatabase();

		long rows = DatabaseUtils.queryNumEntries(db, NativeHelper.getString(14551));
		// With an empty table the +1 is undone, so the first row's number is whatever the max
		// query yields. With rows present and a max of 2, the new row gets 3.
		if (rows == 0) {
			myPos--;
		}

		initialValues.put(NativeHelper.getString(14552), myPos);

		return mSqlHelper.getWritableDatabase().insert(NativeHelper.getString(14553), null,
				initialValues);
	}

	public long insertItemRecordAtPosition(long pos, String stockCode, int quantity, float price) {
		// Reverse Pos if it is Sorting is changed
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14554))){
			// Mirrors with one more than the other methods use: with a max of 3, pos 0 becomes 4
			// and pos 3 becomes 1.
			pos = getMaxColumnData()+1 -pos;
		}

		// Commits before the insert, so its changes stay if the insert fails.
		String query = NativeHelper.getString(14555)+pos;
		mSqlHelper.getWritableDatabase().execSQL(query);

		ContentValues initialValues = new ContentValues();
		initialValues.put(NativeHelper.getString(14556), stockCode);
		initialValues.put(NativeHelper.getString(14557), quantity);
		initialValues.put(NativeHelper.getString(14558), price);
		initialValues.put(NativeHelper.getString(14559), pos);

		return mSqlHelper.getWritableDatabase().insert(NativeHelper.getString(14560), null,
				initialValues);
	}

	public boolean updateItemRecord(long rowId, String stockCode, int quantity, float price) {
		ContentValues args = new ContentValues();
		args.put(NativeHelper.getString(14582), stockCode);
		args.put(NativeHelper.getString(14583), quantity);
		args.put(NativeHelper.getString(14584), price);

		// The ordering number is left as it is here; updateItemPosition changes it separately.
		return mSqlHelper.getWritableDatabase().update(NativeHelper.getString(14585), args,
				NativeHelper.getString(14586) + rowId, null) > 0;
	}

	public boolean deleteAllItems() {
		// True only if at least one row was removed, so an already empty table gives false.
		return mSqlHelper.getWritableDatabase().delete(NativeHelper.getString(14518), null,null) > 0;
	}


	public boolean deleteItemRecord(long rowId) {
		return mSqlHelper.getWritableDatabase().delete(NativeHelper.getString(14523),
				NativeHelper.getString(14524) + rowId, null) > 0;
	}

	public void deleteItemAtPosition(long pos) {
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14519))){
			// The delete and the statement after it both use the mirrored pos.
			pos = getMaxColumnData()-pos;
		}

		// Remove the item
		mSqlHelper.getWritableDatabase().delete(NativeHelper.getString(14520),
				NativeHelper.getString(14521) + pos, null);

		String query = NativeHelper.getString(14522)+pos;
		mSqlHelper.getWritableDatabase().execSQL(query);
	}

	public boolean updateItemPosition(long rowId, Integer pos) {

		// Need to reverse the position
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14578))) { 
			// Mirroring unboxes pos, so a null pos throws NullPointerException in this branch.
			pos = getMaxColumnData()-pos;
		}

		ContentValues args = new ContentValues();
		args.put(NativeHelper.getString(14579), pos);

		return mSqlHelper.getWritableDatabase().update(NativeHelper.getString(14580), args,
				NativeHelper.getString(14581) + rowId, null) > 0;
	}

	public void moveItemPosition(int from, int to) {
		// Equal ends return before any query, so neither a max lookup nor a write happens.
		if (from == to)
			return;

		// Check Sort Order when moving Pos :)
		if (mSortOrder.equalsIgnoreCase(NativeHelper.getString(14561))){
			from = getMaxColumnData()-from;
			to = getMaxColumnData()-to;
		}

		// The order matters: the first statement pairs -1 with from, one direction-dependent
		// statement pairs to with from, and the last pairs to with -1.
		String query = NativeHelper.getString(14562)+"-1"+
				NativeHelper.getString(14563)+NativeHelper.getString(14564)+
				NativeHelper.getString(14565)+from;
		mSqlHelper.getWritableDatabase().execSQL(query);

		if (from >to){
			query = NativeHelper.getString(14566)+to+
					NativeHelper.getString(14567)+NativeHelper.getString(14568)+
					NativeHelper.getString(14569)+from;
			mSqlHelper.getWritableDatabase().execSQL(query);
		}
		else if (from <to){
			query = NativeHelper.getString(14570)+to+
					NativeHelper.getString(14571)+NativeHelper.getString(14572)+
					NativeHelper.getString(14573)+from;
			mSqlHelper.getWritableDatabase().execSQL(query);
		}


		query = NativeHelper.getString(14574)+to+
				NativeHelper.getString(14575)+NativeHelper.getString(14576)+
				NativeHelper.getString(14577)+"-1";
		mSqlHelper.getWritableDatabase().execSQL(query);


	}

	public int getMaxColumnData(){
		SQLiteStatement stmt = mSqlHelper.getReadableDatabase().compileStatement(NativeHelper.getString(14547));
		try {
			// The long is narrowed to int. A query that returns no row makes simpleQueryForLong
			// throw SQLiteDoneException, and the statement is still closed.
			return (int) stmt.simpleQueryForLong();
		} finally {
			stmt.close();
		}
	}

	public void close() {
		// Closes the helper; the next method call reopens the database through it.
		mSqlHelper.close();
	}

}
