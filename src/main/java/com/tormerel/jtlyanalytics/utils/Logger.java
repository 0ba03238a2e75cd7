/*
 * Writes log lines only while DebugHelper reports debug on, so each call first consults that
 * switch, and the first call creates DebugHelper. d logs at debug level under Config.LOGTAG.
 * print_red and both e overloads log at error level, with the default tag or a given one.
 */
package com.tormerel.jtlyanalytics.utils;

import android.util.Log;

import com.tormerel.jtlyanalytics.plugin.Config;

import java.lang.reflect.Array;

public class Logger {
	private final static String TAG = Config.LOGTAG;

	public static void d(Object object) {
		if (DebugHelper.getInstance().isDebugOn()) {
			String text;
			if (object == null) {
				text = "null";
			} else {
				Class<?> cls = object.getClass();
				// Arrays are printed element by element because their own toString shows only type
				// and hash; new int[]{1,2} becomes "int[] [ 1, 2 ]".
				if (cls.isArray()) {
					StringBuilder sb = new StringBuilder(cls.getSimpleName());
					sb.append(" [ ");
					int size = Array.getLength(object);
					for (int i = 0; i < size; i++) {
						if (i != 0)
							sb.append(", ");
						sb.append(Array.get(object, i));
					}
					sb.append(" ]");
					text = sb.toString();
				} else {
					text = object + "";
				}
			}
			Log.d(TAG, text);
		}
	}

	public static void print_red(String tag, String content) {
		if (DebugHelper.getInstance().isDebugOn()) {
			Log.e(tag, "" + content);
		}
	}

	public static void print_red(String content) {
		print_red(TAG, content);
	}

	public static void e(String content){

		// Concatenation turns a null content into the text "null" rather than passing null to Log.
		print_red(TAG, content + "");
	}
	public static void e(String tag,String content){

		print_red(tag, content + "");
	}
}
