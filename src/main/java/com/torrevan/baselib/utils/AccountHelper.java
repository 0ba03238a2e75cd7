/*
 * Reads and writes the device's saved sign-in accounts through the DBHelper singleton, whose
 * getAccounts list comes newest first. initAccount and getLastTourist turn a stored row into an
 * AccountBean that carries only the id, name, token and login type; the privacy flag and the login
 * time are dropped. getAccountName matches by comparing the numeric userId as a decimal string,
 * and deleteAccountMsg parses the string back to a long. Each lookup rereads the whole table, so
 * no state is held here.
 */
package com.torrevan.baselib.utils;

import android.content.Context;

import com.torrevan.baselib.data.AccountBean;

import java.util.ArrayList;

/**
 * The accounts that signed in on this device (DBHelper).
 */
public class AccountHelper {

    /**
     * The account saved last, or null when there is none.
     */
    public static AccountBean initAccount(Context context) {
        ArrayList<DBHelper.SdkAccount> accounts = getDbAccountsList(context);
        // Index 0 is the newest row because getAccounts sorts by _id descending.
        return accounts.isEmpty() ? null : toBean(accounts.get(0));
    }

    /**
     * The last saved account of this login type, or null.
     */
    public static AccountBean getLastTourist(Context context, int loginType) {
        // The first match in newest-first order wins: with A (type 1), B (type 2) and C (type 1)
        // saved in that order, type 1 yields C.
        for (DBHelper.SdkAccount account : getDbAccountsList(context)) {
            if (account.loginType == loginType) {
                return toBean(account);
            }
        }
        return null;
    }

    /**
     * The accounts, the last saved first.
     */
    public static ArrayList<DBHelper.SdkAccount> getDbAccountsList(Context context) {
        return DBHelper.getDatabaseInstance(context).getAccounts();
    }

    /**
     * The stored account of this userId, or null.
     */
    public static DBHelper.SdkAccount getAccountName(Context context, String userId) {
        for (DBHelper.SdkAccount account : getDbAccountsList(context)) {
            // String.valueOf turns 1234 into "1234", so an argument with leading zeros or spaces
            // never matches.
            if (String.valueOf(account.userId).equals(userId)) {
                return account;
            }
        }
        return null;
    }

    public static void updateAccount(Context context, String userName, long userId, String token, int loginType,
                                     boolean agreedPrivacy, long loginTime) {
        // Saving makes this account the newest, because DBHelper replaces any row with the same
        // userId.
        DBHelper.SdkAccount account = new DBHelper.SdkAccount();
        account.userName = userName;
        account.userId = userId;
        account.userToken = token;
        account.loginType = loginType;
        account.isAgreementPrivacy = agreedPrivacy;
        account.lastLoginTime = loginTime;
        DBHelper.getDatabaseInstance(context).updateAccount(account);
    }

    public static void deleteAccountMsg(Context context, String userId) {
        // A userId that is not a decimal long throws NumberFormatException before the database is
        // touched.
        DBHelper.getDatabaseInstance(context).deleteAccount(Long.parseLong(userId));
    }

    private static AccountBean toBean(DBHelper.SdkAccount account) {
        AccountBean bean = new AccountBean();
        bean.mUserId = account.userId;
        bean.mUserName = account.userName;
        bean.mUserToken = account.userToken;
        bean.mLoginType = account.loginType;
        return bean;
    }
}
