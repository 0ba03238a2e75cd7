/*
 * Keeps one SQLite table of accounts keyed by a unique userId, with an autoincrement _id that
 * orders rows by save time. A process-wide instance built on the application context is handed out
 * by getDatabaseInstance. Writes use insert-or-replace, so saving an existing userId deletes the
 * old row and inserts a new one with a higher _id, which moves it to the front of getAccounts.
 */
package com.torrevan.baselib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The local store of the accounts that signed in on this device, one row per userId.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "edf_accounts.db";
    private static final String TABLE = "sdk_account";
    /**
     * Rebuilt whenever a different application context is passed in; the synchronized getter keeps
     * two threads from creating separate instances.
     */
    private static DBHelper sInstance;
    private static Context sAppContext;

    public static synchronized DBHelper getDatabaseInstance(Context context) {
        // The application context outlives activities, so the helper holds no screen.
        Context app = context.getApplicationContext();
        if (sInstance == null || sAppContext != app) {
            sInstance = new DBHelper(app);
            sAppContext = app;
        }
        return sInstance;
    }

    private DBHelper(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id grows with every write, so the newest row is the account saved last
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " userId INTEGER UNIQUE, userName TEXT, userToken TEXT, loginType INTEGER,"
                + " isAgreementPrivacy INTEGER, lastLoginTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the account, replacing the row of the same userId; it becomes the last saved one.
     */
    public void updateAccount(SdkAccount account) {
        ContentValues values = new ContentValues();
        values.put("userId", account.userId);
        values.put("userName", account.userName);
        values.put("userToken", account.userToken);
        values.put("loginType", account.loginType);
        // SQLite has no boolean column, so the flag is stored as 1 or 0 and read back as non-zero.
        values.put("isAgreementPrivacy", account.isAgreementPrivacy ? 1 : 0);
        values.put("lastLoginTime", account.lastLoginTime);
        // CONFLICT_REPLACE on the unique userId removes the old row first and the new row gets a
        // fresh _id, so re-saving user 7 after user 9 lists 7 first.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAccount(long userId) {
        getWritableDatabase().delete(TABLE, "userId = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * The accounts, the last saved first.
     */
    public ArrayList<SdkAccount> getAccounts() {
        ArrayList<SdkAccount> list = new ArrayList<>();
        // The cursor closes through try-with-resources even when a lookup throws;
        // getColumnIndexOrThrow fails on a missing column instead of reading index -1.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                SdkAccount a = new SdkAccount();
                a.userId = c.getLong(c.getColumnIndexOrThrow("userId"));
                a.userName = c.getString(c.getColumnIndexOrThrow("userName"));
                a.userToken = c.getString(c.getColumnIndexOrThrow("userToken"));
                a.loginType = c.getInt(c.getColumnIndexOrThrow("loginType"));
                a.isAgreementPrivacy = c.getInt(c.getColumnIndexOrThrow("isAgreementPrivacy")) != 0;
                a.lastLoginTime = c.getLong(c.getColumnIndexOrThrow("lastLoginTime"));
                list.add(a);
            }
        }
        return list;
    }

    public static class SdkAccount {
        public long userId;
        public String userName;
        public String userToken;
        public int loginType;
        public boolean isAgreementPrivacy;
        public long lastLoginTime;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getLoginType() {
            return loginType;
        }
    }
}
