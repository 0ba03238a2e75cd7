/*
 * Static helpers for an age- and time-limit plugin. Two methods work out age from a birth date,
 * two convert between hex and bytes, one throttles clicks to one per second, several forward
 * action, role, click and screen-time records to the analytics Point API, and one tests whether an
 * instant's hour falls in the window held in Constant.NONAGEPROHIBITTIME. The only state the
 * methods share is the static lastClick and the Constant fields they read, so no call order is
 * needed.
 */
package com.torrevan.plugin.zenvario.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrevan.baselib.utils.PointExtra;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /**
     * Wall-clock milliseconds of the last accepted click, shared by every caller and written only
     * by isFastClick.
     */
    public static long lastClick;

    /**
     * Takes epoch milliseconds as text and returns false once the current calendar date is past
     * the 18th anniversary of that instant, true otherwise. With a year difference of exactly 18
     * and the same month, today equal to the birth day gives true and the next day gives false. A
     * non-numeric string throws NumberFormatException.
     */
    public static boolean age(String date) {

        Calendar cal = Calendar.getInstance();
        Date getDate = new Date();
        getDate.setTime(Long.parseLong(date));

        int yearNow = cal.get(Calendar.YEAR);

        // Date.getYear counts from 1900, so 1900 is added back before comparing with the Calendar
        // year.
        if ((yearNow - (getDate.getYear() + 1900)) > 18) {
            return false;
        } else if ((yearNow - (getDate.getYear() + 1900)) == 18) {
            // Calendar.MONTH and Date.getMonth are both zero-based, so they compare directly.
            if (cal.get(Calendar.MONTH) > getDate.getMonth()) {
                return false;
            } else if (cal.get(Calendar.MONTH) == getDate.getMonth()) {
                if (cal.get(Calendar.DAY_OF_MONTH) > getDate.getDate()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void doPointActionData(Context context,ActionData actionData){
        Point.doPoint(context,actionData);
    }
    public static void doPointActionRoleData(Context context,UserExtraData actionData){
        Point.doPointRole(context,actionData);
    }
    /**
     * Only name and userId go into the ClickData.
     */
    public static void doPointClickData(Context context, String name, String value, String userId) {
        Point.doCLICK(context,new ClickData(name, userId));
    }
    /**
     * The user id comes from the global Constant.USERID, so it must be set before this call; the
     * callback is handed on to PointExtra.
     */
    public static void doPointClickData(Context context, String name, String value, PointExtra.DataSaveCallBack dataSaveCallBack) {
        PointExtra.doCLICK(context,new ClickData(name, Constant.USERID),dataSaveCallBack);
    }

    /**
     * Returns completed years between birthday and now. A birthday in the future is logged and
     * yields 0.
     */
    public static int getAgeByBirth(Date birthday) {
        int age = 0;
        Calendar now = Calendar.getInstance();
        if (now.getTime().before(birthday)) {
            Log.e("EDF", "The birthDay is before Now.It's unbelievable!");
            return age;
        }
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused for the birthday, so today's fields must be read before
        // setTime.
        now.setTime(birthday);
        int yearBirth = now.get(Calendar.YEAR);
        int monthBirth = now.get(Calendar.MONTH);
        int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
        age = yearNow - yearBirth;
        // If the birth month is still ahead, or it is the current month and the birth day is still
        // ahead, one year is taken off. Example: a year difference of 20, same month, today the
        // 9th and birth day the 10th gives 19.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * Strips spaces, reads each two-character pair as one hex byte and decodes the bytes as GBK
     * text. Null or empty input returns null. An odd last character is dropped by the halving, and
     * a pair that fails to parse leaves a zero byte.
     */
    public static String hexStringToString(String s) {

        if (s == null || s.equals("")) {
            return null;
        }

        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];

        for (int i = 0; i < baKeyword.length; i++) {

            try {

                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        try {

            // If decoding fails, the space-stripped input is what gets returned.
            s = new String(baKeyword, "gbk");

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return s;

    }

    public static String hex(byte[] arr) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.length; ++i) {

            // OR with 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero: byte
            // 0x05 gives "105" and then "05". An empty array yields "".
            sb.append(Integer.toHexString((arr[i] & 0xFF) | 0x100).substring(1, 3));

        }

        return sb.toString();

    }

    /**
     * Returns true and records the time when more than 1000 ms have passed since the last accepted
     * click; a repeat within that second returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick > 1000) {
            lastClick = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static void updateUiTimeStart(Context context,String uiName,long userId, long startTime) {
        // The user id is passed as text and the start time as a number, matching what
        // TimeStatisticData takes.
        Point.doTimeStatisc(context,new TimeStatisticData(uiName, String.valueOf(userId), startTime));

    }
    public static void updateUiTimeEnd(Context context,String uiName, long endTime) {
        Point.doTimeStatiscEnd(context,uiName, endTime);
    }

    /**
     * 判断给定时刻的小时是否在未成年禁止游戏时段[startTime, endTime]内
     */
    public static boolean isInLimitTime(long beginMillis) {
        // With no window configured, no instant is limited.
        if (TextUtils.isEmpty(Constant.NONAGEPROHIBITTIME)) {
            return false;
        }
        // Expects whole hours as "start-end". Without a '-' this throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] times = Constant.NONAGEPROHIBITTIME.split("-");
        int startTime = Integer.parseInt(times[0]);
        int endTime = Integer.parseInt(times[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Both bounds are inclusive, so "8-10" matches hours 8, 9 and 10.
        if (startTime <= endTime) { //如果开始时间小于结束时间，开始时间到结束时间，hour先大于开始时间，然后小于结束时间
            if (hour >= startTime && hour <= endTime) {
                return true;
            }
        }

        // The window wraps past midnight: with "22-8", hours 23 and 3 match and hour 12 does not.
        if (endTime < startTime) { //如果开始时间大于结束时间，开始时间到0点，0点到结束时间；hour先大于开始时间到，0点，然后从0点到结束时间
            if (hour >= startTime || hour <= endTime) {
                return true;
            }
        }

        return false;
    }
}
