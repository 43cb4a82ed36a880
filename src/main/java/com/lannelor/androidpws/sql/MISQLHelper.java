/*
 * Opens the database named by a fetched string at version 1. When the file is first created, it
 * builds two tables inside one transaction; upgrades change nothing.
 */
package com.lannelor.androidpws.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.guard.NativeHelper;

public class MISQLHelper extends SQLiteOpenHelper {

	protected static final String DATABASE_NAME = null;
	protected static final int SCHEMA_VERSION = 0;

	public static final String ITEM_KEY_ROWID = null;
	public static final String ITEM_POSITION = null;
	public static final String KEY_ROWID_AND_POSITION = null;

	static {
		NativeHelper.initClass(MISQLHelper.class);
	}

	public MISQLHelper(Context context) {
		super(context, NativeHelper.getString(19385), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// If either statement throws, setTransactionSuccessful is skipped and endTransaction rolls
		// both back. The caught exception then leaves the database open with neither table.
		try {
			db.beginTransaction();
			db.execSQL(CREATE_BOOKMARK_TABLE);
			db.execSQL(CREATE_STOCKLIST_TABLE);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Table creation failures are ignored
		} finally {
			db.endTransaction();
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * These fields are set after super() returns, which is still before onCreate can run, because
	 * that happens only on a later database open.
	 */
	private String CREATE_BOOKMARK_TABLE = NativeHelper.getString(19386);
	

	private String CREATE_STOCKLIST_TABLE = NativeHelper.getString(19387);

}
