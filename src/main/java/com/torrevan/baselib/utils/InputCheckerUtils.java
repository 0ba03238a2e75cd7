package com.torrevan.baselib.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed. The check methods answer IS_OK or the text of the failed rule.
 */
public class InputCheckerUtils {

    public static final String IS_OK = "OK";

    /** 6 to 20 letters, digits or underscores */
    private static final Pattern USERNAME = Pattern.compile("^\\w{6,20}$");
    /** 6 to 20 visible ASCII characters */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,20}$");
    /** mainland mobile number: 11 digits starting with 13 to 19 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String checkUsername(String username, Context context) {
        if (username != null && USERNAME.matcher(username).matches()) {
            return IS_OK;
        }
        return GetResUtils.getString(context, "input_username_rule");
    }

    public static String checkPassword(String password, Context context) {
        if (password != null && PASSWORD.matcher(password).matches()) {
            return IS_OK;
        }
        return GetResUtils.getString(context, "input_password_rule");
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
