/*
 * Local SQLite store for saved phrases in table con, where each row holds a phrase id, a mark and
 * content. openDatabase must run first to create the helper. saveMessage and deleteMessage return
 * their results directly. loadAllMessages and loadAllMarks read every row and post the result to
 * the handler and what given to setResultTarget, so that call must come before them. Each
 * operation opens the helper's writable database and closes it when it finishes normally.
 */
package com.sms.weiyouni;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.common.net.ContentFetchThread;

public final class MessageStore {
	/**
	 * Null until openDatabase runs; every other method dereferences it.
	 */
	private MessageDbHelper helper;

	private SQLiteDatabase database;
	/**
	 * Static, so a change made in openDatabase's error path carries over to later instances and
	 * helpers.
	 */
	private static int dbVersion = 1;
	/**
	 * Target for load results; set by setResultTarget.
	 */
	private Handler handler;

	private int messageWhat;

	// 数据库操作 .
	private String idText;
	/**
	 * Scratch fields overwritten on each row read; after a load they hold only the last row's
	 * values.
	 */
	private String markText;
	private String contentText;

	/*
	 * 删除记录.
	 */
	public final synchronized long deleteMessage(final String id) {
		// 获取当前可写的数据库.
		SQLiteDatabase writeDb = this.helper.getWritableDatabase();

		// Deletes by the phrase id column, not the _id key; returns the number of rows removed, 0
		// when none match.
		long result = writeDb.delete("con", "id=?", new String[] { id });

		writeDb.close();

		return result;
	}

	/**
	 * 
	 * 将短语写入本地
	 */
	public final synchronized long saveMessage(final String id,
			final String mark, final String content) {
		// Null arguments are stored as empty strings, so a null id matches an existing row whose
		// id is empty.
		String id_ = id, mark_ = mark, content_ = content;
		if (id == null) {
			id_ = "";
		}
		if (mark == null) {
			mark_ = "";
		}
		if (content == null) {
			content_ = "";
		}

		long rowId = -1;
		// 获取当前可写的数据库.
		final SQLiteDatabase writeDb = this.helper.getWritableDatabase();
		// Reads every row and compares ids in Java, so the duplicate check scales with table size.
		Cursor cursor = writeDb
				.query("con", new String[] { "_id", "id", "mark", "con" },
						null, null, null, null, null);

		// 判断历史记录中是否已经存在此记录id.
		boolean exist = false;
		if (cursor.getCount() > 0) {
			String key = "";
			while (cursor.moveToNext()) {

				key = cursor.getString(cursor.getColumnIndex("id"));
				// The match uses String.equals, so it is exact and case-sensitive.
				if (key != null && id_.equals(key)) {
					exist = true;
					break;
				}
			}
		}

		// A duplicate id returns 0 without writing, which callers can tell apart from -1 for a
		// failed insert and a positive row id for a new row.
		if (exist) {
			try {
				if (writeDb.isOpen()) {
					writeDb.close();
				}
				cursor.close();
			} catch (final Exception e) {
			}
			rowId = 0;
		} else {
			try {
				final ContentValues cv = new ContentValues();

				cv.put("id", id_);
				cv.put("mark", mark_);
				cv.put("con", content_);
				// insert returns the new row id, or -1 on failure; an exception also leaves rowId
				// at -1.
				rowId = writeDb.insert("con", "_id", cv);
			} catch (final Exception e) {
			}

			try {
				if (writeDb.isOpen()) {
					writeDb.close();
				}
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return rowId;
	}

	/**
	 * 
	 * 获取所有短语和分类
	 */
	public final void loadAllMessages() {
		try {
			// 获取到当前可写的数据库.
			final SQLiteDatabase readDb = this.helper.getWritableDatabase();
			final Cursor cursor = readDb.query("con", new String[] { "_id",
					"id", "mark", "con" }, null, null, null, null, null);

			// 数组.
			String[][] resultArray = null;
			final int nCnt = cursor.getCount();
			if (cursor != null && nCnt > 0) {
				final int idColumn = cursor.getColumnIndex("id");
				final int markColumn = cursor.getColumnIndex("mark");
				final int contentColumn = cursor.getColumnIndex("con");

				// Columns are id, mark, content, the order FavoritesHandler reads as indexes 0, 1
				// and 2.
				resultArray = new String[nCnt][3];

				cursor.moveToFirst();
				int index = 0;
				while (cursor.isAfterLast() == false) {
					// 提取message.

					this.idText = cursor.getString(idColumn);
					this.markText = cursor.getString(markColumn);
					this.contentText = cursor.getString(contentColumn);

					resultArray[index][0] = this.idText;
					resultArray[index][1] = this.markText;
					resultArray[index][2] = this.contentText;
					index++;
					cursor.moveToNext();
				}
			}
			cursor.close();

			// An empty table posts a null obj rather than an empty array, so receivers must check
			// for null.
			final Message m = new Message();
			m.what = this.messageWhat;
			m.obj = resultArray;
			// The array is filled before sending, so the receiver never needs the cursor or
			// database.
			this.handler.sendMessage(m);

			if (readDb != null && readDb.isOpen()) {
				readDb.close();
			}
		} catch (final Exception e) {
			// A failure before sendMessage, such as a missing helper or handler, is only printed
			// and no message is posted.
			System.out.println("------getAllMsgs error--410---e="
					+ e.getMessage());
		}
	}

	/**
	 * 数据库相关操作.初使化数据库.
	 */
	public final void openDatabase(final Context context) {
		try {
			// Repeated calls reuse the existing helper and database.
			if (this.helper == null) {
				// The database name is ContentFetchThread.appId followed by sms.
				this.helper = new MessageDbHelper(context,
						ContentFetchThread.appId + "sms", dbVersion);
			}

			if (this.database == null) {
				this.database = this.helper.getWritableDatabase();
			}
		} catch (final IllegalArgumentException e) {
			// Example: at 1, with the helper created but the database null, dbVersion ends at 2;
			// with both set it ends at 1 and onUpgrade(database, 1, 1) runs.
			dbVersion++;
			if (this.helper != null && this.database != null) {
				dbVersion--;
				this.helper
						.onUpgrade(this.database, dbVersion, dbVersion);
			}
		}
	}

	/**
	 * Closes the database that openDatabase opened. Each screen calls it when it is destroyed.
	 */
	public final void closeDatabase() {
		// Throws NullPointerException if openDatabase never created the helper.
		this.helper.close();
	}

	public final void setResultTarget(final Handler handler,
			final int messageWhat) {
		// Both load methods share this single target, so a caller wanting different whats must
		// call this between loads.
		this.handler = handler;
		this.messageWhat = messageWhat;
	}

	/**
	 * 获取数据库中所有短语分类.
	 */
	public final void loadAllMarks() {
		try {
			// 获取到当前可写的数据库.
			final SQLiteDatabase readDb = this.helper.getWritableDatabase();
			// 查询数据库.
			final Cursor cursor = readDb.query("con", new String[] { "_id",
					"id", "mark", "con" }, null, null, null, null, null);
			// 获取返回的结果集.

			String[] resultArray = null;

			final int nCnt = cursor.getCount();
			if (cursor != null && nCnt > 0) {
				final int markColumn = cursor.getColumnIndex("mark");

				// One entry per row, so a mark used by several phrases appears several times.
				resultArray = new String[nCnt];
				cursor.moveToFirst();
				int index = 0;
				while (cursor.isAfterLast() == false) {
					// 提取短语分类.
					this.markText = cursor.getString(markColumn);
					resultArray[index] = this.markText;
					index++;
					cursor.moveToNext();
				}
			}
			cursor.close();

			// 返回结果集
			final Message m = new Message();
			m.what = this.messageWhat;
			// Null when the table is empty, as in loadAllMessages.
			m.obj = resultArray;
			this.handler.sendMessage(m);

			if (readDb != null && readDb.isOpen()) {
				readDb.close();
			}
		} catch (final Exception e) {
			System.out.println("------getAllMsgs error--158--e="
					+ e.getMessage());
		}
	}
}
