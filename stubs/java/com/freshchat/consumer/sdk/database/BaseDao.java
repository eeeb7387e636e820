// Stand-in for the Freshchat SDK's base DAO (see com.freshchat.consumer.sdk.database.ParticipantDao):
// opens the SDK's own SQLite database (creating its tables) and the cursor helpers the DAOs share.
package com.freshchat.consumer.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.freshchat.consumer.sdk.database.schema.ParticipantSchema;

public class BaseDao {
    private static final String DATABASE_NAME = "freshchat.db";
    private static final int DATABASE_VERSION = 1;

    private static OpenHelper helper;

    private final Context context;

    public BaseDao(Context context) {
        this.context = context.getApplicationContext();
    }

    protected SQLiteDatabase getDatabase() {
        synchronized (BaseDao.class) {
            if (helper == null) {
                helper = new OpenHelper(context);
            }
            return helper.getWritableDatabase();
        }
    }

    public static boolean isCursorValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    public static boolean moveToFirst(Cursor cursor) {
        return isCursorValid(cursor) && cursor.moveToFirst();
    }

    public static void closeCursor(Cursor cursor) {
        if (isCursorValid(cursor)) {
            cursor.close();
        }
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(ParticipantSchema.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(ParticipantSchema.CREATE_TABLE);
        }
    }
}
