/*
 * SQLiteOpenHelper for the chat database file at schema version 1.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the chat database, whose table message_data holds every message.
 */
public final class MessageDbHelper extends SQLiteOpenHelper {

    public MessageDbHelper(Context context) {
        super(context, "messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The column names _id, sender, message
        // and timestamp match those CustomAdapter reads from its cursor.
        db.execSQL("CREATE TABLE message_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, message TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
