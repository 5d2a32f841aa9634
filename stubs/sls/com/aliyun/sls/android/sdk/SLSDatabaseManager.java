/*
 * Stand-in for the log service's Android SDK, which no registry serves: written from
 * LOGClientManger's calls, with only the members it uses.
 */
package com.aliyun.sls.android.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps log records that are to be sent later in a SQLite table, set up by a LOGClient whose
 * configuration is cachable.
 */
public class SLSDatabaseManager {
    public static final String DATABASE_NAME = "sls_log.db";
    public static final String TABLE = "sls_log";
    private static final SLSDatabaseManager INSTANCE = new SLSDatabaseManager();
    private SQLiteOpenHelper helper;

    public static SLSDatabaseManager getInstance() {
        return INSTANCE;
    }

    synchronized void setupDB(Context context) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " endpoint TEXT, project TEXT, store TEXT, log_json TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void insertRecordIntoDB(LogEntity entity) {
        if (helper == null) {
            throw new IllegalStateException("No cachable LOGClient has set up the log database");
        }
        ContentValues values = new ContentValues();
        values.put("endpoint", entity.getEndPoint());
        values.put("project", entity.getProject());
        values.put("store", entity.getStore());
        values.put("log_json", entity.getJsonString());
        values.put("timestamp", entity.getTimestamp());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }
}
