/*
 * Request body extending MRequestBase that holds the current-day duration, the total duration and
 * a current time, all as longs.
 */
package com.torrevan.plugin.zenvario.bean;

import com.torrevan.baselib.data.MRequestBase;

public class TrouristDuration extends MRequestBase {

    public long curDayDuration;
    public long totalDuration;
    public long currentTime;

    /**
     * This is the only constructor, so every instance is built with all three values; because all
     * three are long, swapped arguments still compile, so keep the order day duration, total, then
     * current time.
     */
    public TrouristDuration(long curDayDuration, long totalDuration, long currentTime) {
        this.curDayDuration = curDayDuration;
        this.totalDuration = totalDuration;
        this.currentTime = currentTime;
    }

    public long getCurDayDuration() {
        return curDayDuration;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setCurDayDuration(long curDayDuration) {
        this.curDayDuration = curDayDuration;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
}
