/*
 * Keeps unsent report payloads in a local SQLite table of rows holding an autoincrement id and
 * text data, and merges them back into one batch for resending. A single shared instance opens a
 * writable database in its constructor, and every method uses that handle. insertData caps the
 * table by clearing it once it holds more than 100 rows. createPointByCount reads rows oldest
 * first and returns the ids it used alongside the merged JSON, so exactly those rows can be
 * removed with deleteData.
 */
package com.tormerel.jtlyanalytics.plugin.point.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tormerel.jtlyanalytics.utils.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointDBHelper extends SQLiteOpenHelper
{
    private SQLiteDatabase db;

    private static Integer DB_VERSION = 1;
    private static String DATA_DB = "edf_point_db";
    private static String DATA_TABLE = "point";
    /**
     * Row count above which insertData wipes the whole table before adding a new row.
     */
    private static long LIMIT_COUNT = 100L;
    private static String TAG = PointDBHelper.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getDatabaseInstance sees a fully built
     * instance.
     */
    private static volatile PointDBHelper instance;

    public static PointDBHelper getDatabaseInstance(Context context) {
        if(instance == null){
            synchronized(PointDBHelper.class){
                if(instance == null){
                    instance = new PointDBHelper(context);
                }
            }
        }
        return instance;
    }

    private PointDBHelper(Context context) {

        super(context, DATA_DB, null, DB_VERSION);
        // Opening the database here triggers onCreate on first use, so the table exists before any
        // other method runs.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        String sql = "create table " + DATA_TABLE + " (" + "id integer primary key autoincrement,data text)";
        database.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
    }

    public long insertData(String data)
    {
        if(TextUtils.isEmpty(data)){
            return -1;
        }

        // The check uses >, so the wipe happens at 101 rows: a table at 100 grows to 101, and the
        // next insert clears all 101 and leaves only the new row.
        if(getAllCaseNum() > LIMIT_COUNT){
            deleteAll();
        }

        long rowId = -1L;
        try{
            ContentValues values = new ContentValues();
            values.put("data", data);
            rowId = this.db.insert(DATA_TABLE, null, values);
            if(rowId > 0){
                Log.d(TAG, "PointDBHelper.insertData() - " + data);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
            return -1L;
        }
        return rowId;
    }

    public boolean deleteDataById(String id)
    {
        int deleted = this.db.delete(DATA_TABLE, "id=?", new String[] { id });
        return deleted > 0;
    }

    public void deleteData(List<String> ids){
        for (String id : ids){
            deleteDataById(id);
        }
    }

    public SparseArray<String> getAllData()
    {
        Cursor cursor = null;
        SparseArray<String> rows = new SparseArray();
        try
        {
            cursor = this.db.query(DATA_TABLE, null, null, null, null,
                    null, "id desc");
            if (cursor.moveToFirst())
            {
                for (; !cursor.isAfterLast(); cursor.moveToNext())
                {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    // Rows arrive newest first, but SparseArray keeps its keys in ascending order,
                    // so keyAt(0) is the oldest id whatever the query order.
                    rows.append(id, data);
                }
            }

        }catch(Exception e){
            Logger.e("cursor  error");
            e.printStackTrace();
        }finally{
            if (cursor != null){
                cursor.close();
            }
        }
        return rows;
    }

    public long getAllCaseNum()
    {
        Cursor cursor = null;
        String sql = "select count(*) from " + DATA_TABLE;
        try
        {
            cursor = this.db.rawQuery(sql,null);
            cursor.moveToFirst();
            return cursor.getLong(0);
        }catch(Exception e){
            Logger.e("cursor  error");
            e.printStackTrace();
        }finally{
            if (cursor != null){
                cursor.close();
            }
        }
        // Reached only after an error, so a failed count reads as an empty table and never
        // triggers the wipe.
        return 0;
    }

    public void deleteAll(){
        this.db.execSQL("delete from " + DATA_TABLE);
    }

    public Map.Entry<ArrayList<String>,String> createPointByCount(int count){
        SparseArray<String> allDatas = getAllData();
        ArrayList<String> ids = new ArrayList<>();
        JSONObject rootJson = new JSONObject();

        // On an empty table this returns null instead of an entry, so callers must test the result
        // before reading ids or JSON.
        if (0 == allDatas.size()){
            return null;
        }

        try{
            // The oldest row becomes the batch root, and its own dataList array receives the first
            // dataList element of each following row. With count 3 and ids 5, 6, 7, 8, row 5 is
            // the root, rows 6 and 7 are appended, ids is [5, 6, 7], and row 8 stays for a later
            // batch.
            rootJson = new JSONObject(allDatas.get(allDatas.keyAt(0)));
            ids.add("" + allDatas.keyAt(0));
            for (int i = 1; i < allDatas.size(); i++){
                if (i < count){
                    int key = allDatas.keyAt(i);
                    ids.add("" + key);
                    String row = allDatas.get(key);
                    addDataObject(rootJson,getData(new JSONObject(row)));
                }
            }

        } catch (JSONException ex){
            // On a parse error, the ids and the root gathered so far are still returned.
            ex.printStackTrace();
        }
        return new AbstractMap.SimpleEntry<>(ids, rootJson.toString());
    }

    private String addDataObject(JSONObject mainObj,String event) throws JSONException {
        // The root must hold a dataList array; otherwise getJSONArray throws, which ends the
        // merge.
        JSONArray dataList = mainObj.getJSONArray("dataList");
        dataList.put(new JSONObject(event));
        return mainObj.toString();
    }

    private String getData(JSONObject infoObj) throws JSONException {
        if (null == infoObj){
            return "";
        }
        JSONArray infoData = infoObj.optJSONArray("dataList");
        if (null != infoData && infoData.length() > 0){
            return infoData.getString(0);
        }
        return "";
    }
}
