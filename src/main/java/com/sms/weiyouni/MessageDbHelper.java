/*
 * SQLite helper with no cursor factory; the caller chooses the database name and the schema
 * version.
 */
package com.sms.weiyouni;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the table con that MessageStore reads and writes.
 */
final class MessageDbHelper extends SQLiteOpenHelper {

	MessageDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE con (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, mark TEXT, con TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops con along with every saved row, then recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS con");
		onCreate(db);
	}
}
