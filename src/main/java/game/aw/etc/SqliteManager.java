/*
 * Wraps a SQLite database holding one table, AttendanceInfo, whose rows pair an autoincrement _id
 * with a text Date. A caller builds the manager, calls open() to get a writable database, then
 * inserts, updates, deletes or queries rows, and finally calls close(); every data method uses mDb
 * and fails with a NullPointerException if open() has not run. Each fetch method stores its cursor
 * in mCursor, replacing the previous one, and close() closes only that last cursor.
 */
package game.aw.etc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// 자주사용하는 SQLite 구현부분의 모듈화를 위한 클래스 입니다.
public class SqliteManager {

	private static final String CLASS_NAME = "SqlManager.class";
	public static final String KEY_ROWID = "_id";

	public static final String DATABASE_NAME = "Astrowings";
	public static final String DATABASE_TABLE = "AttendanceInfo";
	/**
	 * Raising this makes onUpgrade drop and recreate the table on the next open, erasing every
	 * stored row.
	 */
	private static final int DATABASE_VERSION = 7;

	private static final String Key_Date = "Date";

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private Cursor mCursor;

	private static final String DATABASE_CREATE = "CREATE TABLE "
			+ DATABASE_TABLE
			+ " ("
			+ KEY_ROWID
			+ " integer primary key autoincrement not null, "
			+ Key_Date
			+ " text);";

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(CLASS_NAME, "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");

			db.execSQL("DROP TABLE IF EXISTS " + "AttendanceInfo");
			onCreate(db);
		}
	}

	public SqliteManager(Context ctx) {
		this.mCtx = ctx;
	}

	public SqliteManager open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
		if(mDb != null) {
			mDb.close();
		}
		if (mCursor != null) {
			mCursor.close();
		}
	}

	public long insertRow(String _date) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(Key_Date, _date);

		// Returns the new row's _id, or -1 if the insert failed.
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteTable() {
		try {
			// Removes all rows but keeps the table; AUTOINCREMENT ids keep counting from the
			// highest one used. Any error is only logged.
			mDb.execSQL("DELETE FROM AttendanceInfo");
		} catch (Exception e) {
			Log.e(CLASS_NAME, "deleteTable failed", e);
		}
	}

	public boolean deleteRow(long rowId) {
		// True only when at least one row matched and was removed.
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor fetchRow(long rowID) throws SQLException {
		mCursor = mDb.query(true, DATABASE_TABLE, new String[] { KEY_ROWID,
				Key_Date }, KEY_ROWID + "=" + rowID, null, null, null, null,
				null);
		if (mCursor != null) {
			// Positions on the matching row so callers can read columns directly; with no match
			// the cursor is empty and the move returns false.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchAllRow() {
		// Newest rows come first, since autoincrement _id values only grow.
		mCursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, Key_Date },
				null, null, null, null, KEY_ROWID + " DESC");

		return mCursor;
	}

	public Cursor fetchRow() {
		mCursor = mDb.rawQuery("Select * from AttendanceInfo", null);
		return mCursor;
	}

	public boolean updateRow(long rowId, String _Date) {
		ContentValues args = new ContentValues();
		args.put(Key_Date, _Date);

		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
