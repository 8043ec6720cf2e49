/*
 * Keeps a bank and area SQLite database on external storage, copying it from a raw resource the
 * first time, and returns Cursors for queries on it. open() must run before any query and close()
 * after the last one. The caller closes each returned Cursor.
 */
package com.belravik.mirenor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.belravik.mirenor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper {

	private final int DB_VERSION = 2;
	private final int BUFFER_SIZE = 400000;

	public static final String APP_DIR_NAME = "com.belravik.yyd";
	/**
	 * Computed once, when the class loads, under the external storage root.
	 */
	public static final String APP_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + APP_DIR_NAME;
	public static final String DB_FILE_NAME = "ddy.db";

	private Context context;
	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	public void open() {
		db = openDatabase(APP_DIR_PATH + "/" + DB_FILE_NAME);
	}

	/**
	 * 首次打开时从raw资源复制数据库文件，然后打开数据库
	 */
	private SQLiteDatabase openDatabase(String dbFileName) {
		SQLiteDatabase database = null;

		try {
			File dir = new File(APP_DIR_PATH);

			if (!dir.exists())
				dir.mkdir();

			File dbFile = new File(dbFileName);

			// createNewFile returns true only when the file did not exist, so the raw copy happens
			// once and an existing file is kept as it is.
			if (dbFile.createNewFile()) {

				try (InputStream is = context.getResources().openRawResource(R.raw.ddy);
						FileOutputStream fos = new FileOutputStream(dbFile)) {

					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					// read returns -1 at the end of the stream, which ends the loop; both streams
					// are closed before the catch below runs.
					while ((count = is.read(buffer)) > 0)
						fos.write(buffer, 0, count);
				} catch (IOException e) {
					// A copy cut short is removed, so the next open copies again.
					dbFile.delete();
					throw e;
				}
			}

			// If an IOException is thrown above, this is skipped and null is returned, so open()
			// leaves db null, and queryTopLevelAreas returns null.
			database = SQLiteDatabase.openOrCreateDatabase(dbFileName, null);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return database;
	}

	public void close() {
		if (db != null)
			db.close();
	}

	/**
	 * 查询所有银行的信息
	 * 
	 */
	public Cursor queryBank() {
		// This query and queryArea and queryChildAreas use db directly, so they need a successful
		// open() first.
		return db.query("bank", null, null, null, null, null, null);
	}

	/**
	 * 查询所有地区的信息
	 * 
	 */
	public Cursor queryArea() {
		return db.query("area", null, null, null, null, null, null);
	}

	/**
	 * 查询第一层的地区的信息
	 * 
	 */
	public Cursor queryTopLevelAreas() {
		String sql = "select * from area where parentAreaId is null";
		return db == null ? null : db.rawQuery(sql, null);
	}

	/**
	 * 查询下一层的地区的信息，需要parentId
	 * 
	 */
	public Cursor queryChildAreas(String parentId) {
		// parentId goes into the SQL unquoted, so "12" gives ...where parentAreaId=12.
		String sql = "select * from area where parentAreaId=" + parentId;
		return db.rawQuery(sql, null);
	}

}
