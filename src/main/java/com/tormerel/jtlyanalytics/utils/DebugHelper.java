/*
 * Holds the process-wide debug switch that Logger reads. On first use it turns the switch on when
 * a file with DEBUG_FILE_NAME in the external storage root has a first line equal to MATCHER. Only
 * when that file exists does it also query a content provider and turn the switch on if the last
 * value returned is "debug". setDebugValues later overrides whatever these checks decided.
 */
package com.tormerel.jtlyanalytics.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DebugHelper {
	private static DebugHelper helper;
	private boolean IsDebugOn = false;
	public static String DEBUG_FILE_NAME = "cmge123qweasdzxc.txt";
	/**
	 * Must be assigned before the first getInstance call, or the content provider check is skipped
	 * because parseConfigFromApp returns at once on null.
	 */
	public static Context context;
	public static String MATCHER = "DEBUGISON";

	private DebugHelper() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File debugFile = new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_NAME);
			if (debugFile.exists()) {
				try {
					BufferedReader reader = null;
					String readerLine = null;
					try {
						reader = new BufferedReader(new InputStreamReader(new FileInputStream(debugFile)));
						readerLine = reader.readLine();
						// Only the first line is read and compared exactly without trimming, so
						// "DEBUGISON " with a trailing space does not enable debug.
						if (readerLine != null && !"".equals(readerLine)) {
							if (MATCHER.equals(readerLine)) {
								IsDebugOn = true;
							}
						}
						reader.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					} finally {
						try {
							if (reader != null)
								reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} finally {
					// The finally block makes the provider query run even when reading the file
					// fails, but only for an existing file.
					parseConfigFromApp(context);
				}
			}
		}
	}
	private void parseConfigFromApp(Context context) {
		if (context == null) {
			return;
		}
		try {
			Uri userUri = Uri.parse("content://com.qwer.config");
			Cursor userCursor = context.getContentResolver().query(userUri, new String[] { "String" }, null, null, null);
			Log.i("cmge_sdk", "userCursor===>  " + userCursor);
			if (userCursor == null) {
				return;
			}

			String configValue = null;
			// Every row overwrites configValue, so the last row decides: rows "a","debug" enable
			// debug, while "debug","a" do not.
			while (userCursor.moveToNext()) {
				Log.i("cmge_sdk", "===>  " + userCursor.getString(0));
				configValue = userCursor.getString(0);
			}
			// This check can only turn the switch on, never off, so a true result from the file is
			// kept.
			if (("debug").equals(configValue)) {
				IsDebugOn = true;
			}
			userCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file and provider are examined once, on the first call; later changes to them have no
	 * effect.
	 */
	public static synchronized DebugHelper getInstance() {
		if (helper == null) {
			helper = new DebugHelper();
		}
		return helper;
	}

	public boolean isDebugOn() {
		return IsDebugOn;
	}

	/**
	 * Sets the switch from the game's init flag (SdkInitManager); Logger and LogUtils follow it.
	 */
	public void setDebugValues(boolean isDebug) {
		IsDebugOn = isDebug;
	}
}
