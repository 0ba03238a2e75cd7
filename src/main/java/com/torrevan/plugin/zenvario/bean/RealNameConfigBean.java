/*
 * Carries the feature switches, limits, page address and text version parsed from the config JSON
 * that ZenvaRioManager.init receives. Booleans turn features on, and the ints and strings hold the
 * values read alongside them. The class only stores and prints these values; it applies no checks
 * and no logic.
 */
package com.torrevan.plugin.zenvario.bean;

//防沉迷实名制
@SuppressWarnings("all")
public class RealNameConfigBean {

    /**
     * Gson fills every field from the config JSON in ZenvaRioManager.init. The bean is then
     * kept in a static field and handed to ParseTextUtils.parseRealNameConfig. Keys missing from
     * the JSON leave booleans false, ints 0 and strings null, so every switch defaults to off.
     */
    public boolean openLoginRealName;
    /**
     * Gson matches JSON keys to field names, not to getters, so renaming a field changes the key
     * it expects, while renaming a getter does not.
     */
    public boolean openChargeRealName;
    public boolean openGameTimeLimit;
    /**
     * openShowFloat and showFloatInterval are stored independently; the bean does not tie one to
     * the other.
     */
    public boolean openShowFloat;
    public boolean resetNoAuthLimit;
    /**
     * Plain ints with no range check; the code sets no unit for them.
     */
    public int noAuthLimitGameTime;
    public int minorLimitGameTime;
    /**
     * Kept as an unparsed string; its format is not checked here.
     */
    public String minorZenvaRioTime;
    public int reportingInterval;
    public boolean openManMachine;
    public boolean openPreTipsGame;

    /**
     * Holds whatever int the JSON sends; no set of allowed values is enforced.
     */
    public int gameTimeLimitType;
    public int showFloatInterval;//展示浮动窗口间隔时间
    public int preTipsGameTime;
    public String realNamePageUrl;//实名页面地址
    /**
     * Separate from init's realNameTextVersion argument, which init compares with the stored
     * version; init does not read this field.
     */
    public String tipsTextVersion;

    public String getMinorZenvaRioTime() {
        return minorZenvaRioTime;
    }

    public void setMinorZenvaRioTime(String minorZenvaRioTime) {
        this.minorZenvaRioTime = minorZenvaRioTime;
    }

    public String getRealNamePageUrl() {
        return realNamePageUrl;
    }

    public void setRealNamePageUrl(String realNamePageUrl) {
        this.realNamePageUrl = realNamePageUrl;
    }

    public int getNoAuthLimitGameTime() {
        return noAuthLimitGameTime;
    }

    public void setNoAuthLimitGameTime(int noAuthLimitGameTime) {
        this.noAuthLimitGameTime = noAuthLimitGameTime;
    }

    public int getMinorLimitGameTime() {
        return minorLimitGameTime;
    }

    public void setMinorLimitGameTime(int minorLimitGameTime) {
        this.minorLimitGameTime = minorLimitGameTime;
    }

    /**
     * Boolean getters use the is prefix and the int and String getters use get; none add logic,
     * defaults or checks.
     */
    public boolean isOpenLoginRealName() {
        return openLoginRealName;
    }

    public void setOpenLoginRealName(boolean openLoginRealName) {
        this.openLoginRealName = openLoginRealName;
    }

    public boolean isOpenChargeRealName() {
        return openChargeRealName;
    }

    public void setOpenChargeRealName(boolean openChargeRealName) {
        this.openChargeRealName = openChargeRealName;
    }

    public boolean isOpenGameTimeLimit() {
        return openGameTimeLimit;
    }

    public void setOpenGameTimeLimit(boolean openGameTimeLimit) {
        this.openGameTimeLimit = openGameTimeLimit;
    }

    public boolean isOpenShowFloat() {
        return openShowFloat;
    }

    public void setOpenShowFloat(boolean openShowFloat) {
        this.openShowFloat = openShowFloat;
    }

    public boolean isResetNoAuthLimit() {
        return resetNoAuthLimit;
    }

    public void setResetNoAuthLimit(boolean resetNoAuthLimit) {
        this.resetNoAuthLimit = resetNoAuthLimit;
    }

    public int getReportingInterval() {
        return reportingInterval;
    }

    public void setReportingInterval(int reportingInterval) {
        this.reportingInterval = reportingInterval;
    }

    public boolean isOpenPreTipsGame() {
        return openPreTipsGame;
    }

    public void setOpenPreTipsGame(boolean openPreTipsGame) {
        this.openPreTipsGame = openPreTipsGame;
    }

    public int getPreTipsGameTime() {
        return preTipsGameTime;
    }

    public void setPreTipsGameTime(int preTipsGameTime) {
        this.preTipsGameTime = preTipsGameTime;
    }

    public boolean isOpenManMachine() {
        return openManMachine;
    }

    public void setOpenManMachine(boolean openManMachine) {
        this.openManMachine = openManMachine;
    }

    public int getShowFloatInterval() {
        return showFloatInterval;
    }

    public void setShowFloatInterval(int showFloatInterval) {
        this.showFloatInterval = showFloatInterval;
    }

    public int getGameTimeLimitType() {
        return gameTimeLimitType;
    }

    public void setGameTimeLimitType(int gameTimeLimitType) {
        this.gameTimeLimitType = gameTimeLimitType;
    }

    public String getTipsTextVersion() {
        return tipsTextVersion;
    }

    public void setTipsTextVersion(String tipsTextVersion) {
        this.tipsTextVersion = tipsTextVersion;
    }

    /**
     * Lists all 16 fields, with strings in single quotes, so a null string prints as 'null', e.g.
     * minorZenvaRioTime='null'. The order differs from the declaration order: preTipsGameTime and
     * showFloatInterval come before realNamePageUrl.
     */
    @Override
    public String toString() {
        return "RealNameConfigBean{" +
                "openLoginRealName=" + openLoginRealName +
                ", openChargeRealName=" + openChargeRealName +
                ", openGameTimeLimit=" + openGameTimeLimit +
                ", openShowFloat=" + openShowFloat +
                ", resetNoAuthLimit=" + resetNoAuthLimit +
                ", noAuthLimitGameTime=" + noAuthLimitGameTime +
                ", minorLimitGameTime=" + minorLimitGameTime +
                ", minorZenvaRioTime='" + minorZenvaRioTime + '\'' +
                ", reportingInterval=" + reportingInterval +
                ", preTipsGameTime=" + preTipsGameTime +
                ", showFloatInterval=" + showFloatInterval +
                ", realNamePageUrl='" + realNamePageUrl + '\'' +
                ", tipsTextVersion='" + tipsTextVersion + '\'' +
                ", openManMachine=" + openManMachine +
                ", openPreTipsGame=" + openPreTipsGame +
                ", gameTimeLimitType=" + gameTimeLimitType +
                '}';
    }
}
