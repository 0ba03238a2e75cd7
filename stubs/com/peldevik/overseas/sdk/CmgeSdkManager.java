// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): its CmgeSdkManager.
// It keeps its accounts in memory: a guest account is made when no account is signed in, an
// account signs in by its user id, and the device's Google (type 1) and Facebook (type 2) accounts
// are bound to the user ids listed for their type.
package com.peldevik.overseas.sdk;

import android.app.Activity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CmgeSdkManager {
    static final int TYPE_GOOGLE = 1;
    static final int TYPE_FACEBOOK = 2;

    /** user id to user name */
    static final Map<String, String> users = new LinkedHashMap<>();
    /** third-party type to the user ids bound to the device's account of that type */
    static final Map<Integer, List<String>> bindings = new HashMap<>();
    /** the signed-in user id, or null */
    static String current;

    private static final CmgeSdkManager instance = new CmgeSdkManager();

    public static CmgeSdkManager getInstance() {
        return instance;
    }

    /** Signs the current account out and a new guest account in. */
    public void switchLoginAccount(Activity activity, ILoginCallback callback, boolean unused) {
        current = null;
        signIn(newGuest(), callback);
    }

    static String newGuest() {
        String userId = String.valueOf(100001 + users.size());
        users.put(userId, "guest" + userId);
        return userId;
    }

    static List<String> bound(int type) {
        return bindings.computeIfAbsent(type, t -> new ArrayList<>());
    }

    static void signIn(String userId, ILoginCallback callback) {
        if (!users.containsKey(userId)) {
            callback.callback(-1, "no user with id '" + userId + "'", null);
            return;
        }
        current = userId;
        LoginResult result = new LoginResult();
        result.userId = userId;
        result.userName = users.get(userId);
        result.isVIP = "0";
        result.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        result.sign = md5(userId + result.timestamp);
        result.isBindGoogle = bound(TYPE_GOOGLE).contains(userId);
        result.isBindFacebook = bound(TYPE_FACEBOOK).contains(userId);
        callback.callback(0, "login success", result);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
