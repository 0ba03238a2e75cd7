/*
 * Request body extending MRequestBase that adds two int online-time totals with plain accessors;
 * nothing here fixes their unit.
 */
package com.torrevan.plugin.zenvario.bean;

import com.torrevan.baselib.data.MRequestBase;

//防沉迷实名制
public class LimitKickReport extends MRequestBase {

    public int dailyDuration;//当日累计在线时间
    public int totalDuration;//累计在线时间

    public int getDailyDuration() {
        return dailyDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setDailyDuration(int dailyDuration) {
        this.dailyDuration = dailyDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }
}
