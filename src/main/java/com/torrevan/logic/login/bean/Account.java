/*
 * Holds one saved login: an account name, a LoginType and the last login time in milliseconds,
 * with plain accessors. getLastLoginTimeText picks a relative phrase or a formatted date from the
 * gap between now and lastLoginTime, taking every piece of text from string resources looked up by
 * name.
 */
package com.torrevan.logic.login.bean;

import android.content.Context;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.logic.configs.LoginType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  保存用户账号信息
 */
public class Account {

    //帐号名
    public String accountName;
    /**
     * 登录类型
     */
    public LoginType type;
    //最后一次登录时间，精确到毫秒
    public long lastLoginTime;

    /**
     * Stores the three values as given, with no null or range checks.
     */
    public Account(String accountName, LoginType type, long lastLoginTime) {
        this.accountName = accountName;
        this.type = type;
        this.lastLoginTime = lastLoginTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    //根据最后登录时间显示时间
    public String getLastLoginTimeText(Context context) {
        // A login time in the future gives a negative interval, which lands in the first branch.
        long interval = System.currentTimeMillis() - lastLoginTime;
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(GetResUtils.getStringId(context,"edf_last_login"))).append(" ");

        // Each branch uses integer division, so values are truncated: 5,400,000 ms (90 minutes)
        // fails the one-hour test and gives 5,400,000 / 3,600,000 = 1 hour ago.
        if (interval < 1000 * 60) {
            sb.append(context.getString(GetResUtils.getStringId(context,"edf_just_a_moment_ago")));
        } else if (interval < 1000 * 60 * 60) {
            sb.append(interval / (1000 * 60)).append(context.getString(GetResUtils.getStringId(context,"edf_minutes_ago")));
        } else if (interval < 1000 * 60 * 60 * 24) {
            sb.append(interval / (1000 * 60 * 60)).append(context.getString(GetResUtils.getStringId(context,"edf_hours_ago")));
        } else if (interval < 1000 * 60 * 60 * 24 * 7) {
            sb.append(interval / (1000 * 60 * 60 * 24)).append(context.getString(GetResUtils.getStringId(context,"edf_days_ago")));
        } else {
            // From seven days (604,800,000 ms) on, the full date is printed with a pattern read
            // from resources; SimpleDateFormat throws if that pattern is invalid.
            SimpleDateFormat sdf = new SimpleDateFormat(context.getString(GetResUtils.getStringId(context,"edf_time_format")));
            sb.append(sdf.format(new Date(lastLoginTime)));
        }
        return sb.toString();
    }

    public LoginType getType() {
        return type;
    }

    public void setAccountName(String accountName){
        this.accountName = accountName;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setType(LoginType type) {
        this.type = type;
    }
}
