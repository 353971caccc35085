/*
 * Pairs a context with a SQLiteDatabase field. The constructor leaves that field null until the
 * code that opens the database assigns it.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The chat screen's open message database.
 */
public final class MessageDatabase {
    public final Context context;
    public SQLiteDatabase database;

    public MessageDatabase(Context context) {
        this.context = context;
    }
}
