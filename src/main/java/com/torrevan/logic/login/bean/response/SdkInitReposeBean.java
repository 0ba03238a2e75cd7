/*
 * Response of the SDK initialization call, grouping server-sent settings into nested config
 * objects: third-party SDK ids, a device id, which login methods to offer and their per-method
 * settings, real-name and play-time limit rules, a server-environment debug switch, and UI options
 * such as agreement links. Each nested type is a static class with public fields and matching
 * getters and setters, so one response object is read block by block. A block never set stays
 * null, so callers reading nested values must check the outer reference first.
 */
package com.torrevan.logic.login.bean.response;

/**
 * <p>
 * Description:SDK初始化接口返回参数
 */
public class SdkInitReposeBean {

    /**
     * thirdPartySdkConfig : {"captchaAppId":"number","sdks":{"AppsFly":{"appId":"String"}}}
     * deviceId : String
     * realNameConfig : {"gameTimeLimitType":0,"minorZenvaRioTime":"20:00-21:00,18:00-21:00","minorLimitGameTime":0,"noAuthLimitGameTime":0,"openChargeRealName":true,"openGameTimeLimit":true,"openLoginRealName":true,"openManMachine":true,"openPreTipsGame":true,"openShowFloat":true,"preTipsGameTime":30,"realNamePageUrl":"","reportingInterval":0,"resetNoAuthLimit":true,"showFloatInterval":0}
     * serverEnvironmentConfig : {"openDebugPanel":true}
     */

    public ThirdPartySdkConfigBean thirdPartySdkConfig;
    /**
     * The device id is the only top-level field that is a plain string rather than a nested config
     * object.
     */
    public String deviceId;
    /**
     * loginMethodConfig and uiConfig do not appear in the sample above, so that sample is not a
     * full list of fields.
     */
    public LoginMethodConfigBean loginMethodConfig;
    public RealNameConfigBean realNameConfig;
    public ServerEnvironmentConfigBean serverEnvironmentConfig;
    public UiConfigBean uiConfig;

    /**
     * Getters return the stored references themselves; changing a nested object obtained here
     * changes this response as well.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public LoginMethodConfigBean getLoginMethodConfig() {
        return loginMethodConfig;
    }

    public RealNameConfigBean getRealNameConfig() {
        return realNameConfig;
    }

    /**
     * These accessors end in "Bean" while the field is serverEnvironmentConfig, so property names
     * derived from accessors differ from the field name.
     */
    public ServerEnvironmentConfigBean getServerEnvironmentConfigBean() {
        return serverEnvironmentConfig;
    }

    public ThirdPartySdkConfigBean getThirdPartySdkConfig() {
        return thirdPartySdkConfig;
    }

    public UiConfigBean getUiConfig() {
        return uiConfig;
    }

    /**
     * Setters replace a whole block at once; a partial block is not merged into the existing one.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginMethodConfig(LoginMethodConfigBean loginMethodConfig) {
        this.loginMethodConfig = loginMethodConfig;
    }

    public void setRealNameConfig(RealNameConfigBean realNameConfig) {
        this.realNameConfig = realNameConfig;
    }

    public void setServerEnvironmentConfigBean(ServerEnvironmentConfigBean serverEnvironmentConfig) {
        this.serverEnvironmentConfig = serverEnvironmentConfig;
    }

    public void setThirdPartySdkConfig(ThirdPartySdkConfigBean thirdPartySdkConfig) {
        this.thirdPartySdkConfig = thirdPartySdkConfig;
    }

    public void setUiConfig(UiConfigBean uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Third-party SDK settings: a captcha app id and a free-form sdks value.
     */
    public static class ThirdPartySdkConfigBean {
        /**
         * captchaAppId : number
         * sdks : {"AppsFly":{"appId":"String"}}
         */

        public String captchaAppId;
        /**
         * captchaAppId is a String although the sample marks it as a number, so numeric ids arrive
         * as text; sdks is typed Object, so its nested shape (an object keyed by SDK name in the
         * sample) is not fixed here, and callers must inspect or cast it.
         */
        public Object sdks;

        public String getCaptchaAppId() {
            return captchaAppId;
        }

        public Object getSdks() {
            return sdks;
        }

        public void setCaptchaAppId(String captchaAppId) {
            this.captchaAppId = captchaAppId;
        }

        public void setSdks(Object sdks) {
            this.sdks = sdks;
        }
    }

    /**
     * Which login methods to offer, which one is primary, and a settings block for each of three
     * methods; wechatConfig is a field even though the sample leaves it out.
     */
    public static class LoginMethodConfigBean {
        /**
         * loginMethods : wechat,fast
         * mainLoginMethod : wechat
         * oneKeyConfig : {"secret":"pwd"}
         * qqConfig : {"link":"accountLogin","appId":"appId"}
         */

        public String loginMethods;
        /**
         * loginMethods is one comma-separated string, for example "wechat,fast", and
         * mainLoginMethod names one method such as "wechat"; nothing here splits the list or
         * checks that the main method is in it.
         */
        public String mainLoginMethod;
        /**
         * Each per-method block may be null when its settings were never set, whether or not that
         * method appears in loginMethods.
         */
        public OneKeyConfigBean oneKeyConfig;
        public QqConfigBean qqConfig;
        public WechatConfigBean wechatConfig;

        public String getLoginMethods() {
            return loginMethods;
        }

        public String getMainLoginMethod() {
            return mainLoginMethod;
        }

        public OneKeyConfigBean getOneKeyConfig() {
            return oneKeyConfig;
        }

        public QqConfigBean getQqConfig() {
            return qqConfig;
        }

        public WechatConfigBean getWechatConfig() {
            return wechatConfig;
        }

        public void setLoginMethods(String loginMethods) {
            this.loginMethods = loginMethods;
        }

        public void setMainLoginMethod(String mainLoginMethod) {
            this.mainLoginMethod = mainLoginMethod;
        }

        public void setOneKeyConfig(OneKeyConfigBean oneKeyConfig) {
            this.oneKeyConfig = oneKeyConfig;
        }

        public void setQqConfig(QqConfigBean qqConfig) {
            this.qqConfig = qqConfig;
        }

        public void setWechatConfig(WechatConfigBean wechatConfig) {
            this.wechatConfig = wechatConfig;
        }

        /**
         * Settings for the one-key method: a single string field, as in the sample.
         */
        public static class OneKeyConfigBean {
            /**
             * secret : pwd
             */

            public String secret;

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }
        }

        /**
         * QQ settings: a link value and an app id, both kept as strings with no validation.
         */
        public static class QqConfigBean {
            /**
             * link : accountLogin
             * appId : appId
             */

            public String link;
            public String appId;

            public String getAppId() {
                return appId;
            }

            public String getLink() {
                return link;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * WeChat settings: app id, app secret and link; the sample above lists only link, with
         * "GameCallback" as its value.
         */
        public static class WechatConfigBean {
            /**
             * link : GameCallback
             */

            public String appId;
            public String appSecret;
            public String link;

            public String getAppId() {
                return appId;
            }

            public String getAppSecret() {
                return appSecret;
            }

            public String getLink() {
                return link;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setAppSecret(String appSecret) {
                this.appSecret = appSecret;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /**
     * Real-name and play-time rules: a limit type, minor time windows, two time limits, on/off
     * switches, a pre-notice time, a page URL and two intervals; the first sample block lists only
     * the first four fields.
     */
    public static class RealNameConfigBean {
        /**
         * gameTimeLimitType : 0
         * minorZenvaRioTime : 20:00-21:00,18:00-21:00
         * minorLimitGameTime : 0
         * noAuthLimitGameTime : 0
         */

        public int gameTimeLimitType;
        /**
         * Kept as a raw string; the sample "20:00-21:00,18:00-21:00" holds two comma-separated
         * start-end ranges that overlap, and nothing here parses, orders or validates them.
         */
        public String minorZenvaRioTime;
        /**
         * Both limits are plain ints, 0 in the sample; this class fixes no unit, so every reader
         * must use the same one.
         */
        public int minorLimitGameTime;
        public int noAuthLimitGameTime;
        /**
         * Switches are primitive booleans, so any switch never set reads false.
         */
        public boolean openChargeRealName;
        public boolean openGameTimeLimit;
        public boolean openLoginRealName;
        public boolean openManMachine;
        public boolean openPreTipsGame;
        public boolean openShowFloat;

        /**
         * openPreTipsGame : true
         * preTipsGameTime : 30
         * realNamePageUrl :
         * reportingInterval : 0
         * resetNoAuthLimit : true
         * showFloatInterval : 0
         */

        public int preTipsGameTime;
        public String realNamePageUrl;
        /**
         * Intervals are ints, 0 in the sample; nothing here requires a positive value, so code
         * that schedules by them must handle 0.
         */
        public int reportingInterval;
        public boolean resetNoAuthLimit;
        public int showFloatInterval;

        /**
         * Getters return fields directly, with no defaults filled in for null strings or zero
         * numbers.
         */
        public int getGameTimeLimitType() {
            return gameTimeLimitType;
        }

        public String getMinorZenvaRioTime() {
            return minorZenvaRioTime;
        }

        public int getMinorLimitGameTime() {
            return minorLimitGameTime;
        }

        public int getNoAuthLimitGameTime() {
            return noAuthLimitGameTime;
        }

        public int getPreTipsGameTime() {
            return preTipsGameTime;
        }

        public String getRealNamePageUrl() {
            return realNamePageUrl;
        }

        public int getReportingInterval() {
            return reportingInterval;
        }

        public int getShowFloatInterval() {
            return showFloatInterval;
        }

        /**
         * Boolean getters use the is-prefix form for each open or reset field.
         */
        public boolean isOpenChargeRealName() {
            return openChargeRealName;
        }

        public boolean isOpenGameTimeLimit() {
            return openGameTimeLimit;
        }

        public boolean isOpenLoginRealName() {
            return openLoginRealName;
        }

        public boolean isOpenManMachine() {
            return openManMachine;
        }

        public boolean isOpenPreTipsGame() {
            return openPreTipsGame;
        }

        public boolean isOpenShowFloat() {
            return openShowFloat;
        }

        public boolean isResetNoAuthLimit() {
            return resetNoAuthLimit;
        }

        /**
         * Setters store values as given, with no range checks, so negative times or intervals are
         * accepted.
         */
        public void setGameTimeLimitType(int gameTimeLimitType) {
            this.gameTimeLimitType = gameTimeLimitType;
        }

        public void setMinorZenvaRioTime(String minorZenvaRioTime) {
            this.minorZenvaRioTime = minorZenvaRioTime;
        }

        public void setMinorLimitGameTime(int minorLimitGameTime) {
            this.minorLimitGameTime = minorLimitGameTime;
        }

        public void setNoAuthLimitGameTime(int noAuthLimitGameTime) {
            this.noAuthLimitGameTime = noAuthLimitGameTime;
        }

        public void setOpenChargeRealName(boolean openChargeRealName) {
            this.openChargeRealName = openChargeRealName;
        }

        public void setOpenGameTimeLimit(boolean openGameTimeLimit) {
            this.openGameTimeLimit = openGameTimeLimit;
        }

        public void setOpenLoginRealName(boolean openLoginRealName) {
            this.openLoginRealName = openLoginRealName;
        }

        public void setOpenManMachine(boolean openManMachine) {
            this.openManMachine = openManMachine;
        }

        public void setOpenPreTipsGame(boolean openPreTipsGame) {
            this.openPreTipsGame = openPreTipsGame;
        }

        public void setOpenShowFloat(boolean openShowFloat) {
            this.openShowFloat = openShowFloat;
        }

        public void setPreTipsGameTime(int preTipsGameTime) {
            this.preTipsGameTime = preTipsGameTime;
        }

        public void setRealNamePageUrl(String realNamePageUrl) {
            this.realNamePageUrl = realNamePageUrl;
        }

        public void setReportingInterval(int reportingInterval) {
            this.reportingInterval = reportingInterval;
        }

        public void setResetNoAuthLimit(boolean resetNoAuthLimit) {
            this.resetNoAuthLimit = resetNoAuthLimit;
        }

        public void setShowFloatInterval(int showFloatInterval) {
            this.showFloatInterval = showFloatInterval;
        }
    }

    /**
     * Holds one server-environment switch, openDebugPanel, which reads false unless set.
     */
    public static class ServerEnvironmentConfigBean {
        /**
         * openDebugPanel : true
         */

        public boolean openDebugPanel;

        public boolean isOpenDebugPanel() {
            return openDebugPanel;
        }

        public void setOpenDebugPanel(boolean openDebugPanel) {
            this.openDebugPanel = openDebugPanel;
        }
    }

    /**
     * UI options: agreement display flags, a logo switch, a bind-mobile switch, a tips text
     * version and several page URLs; privacyAgreementUrl, serviceUrl and userAgreementUrl are
     * fields the sample does not list.
     */
    public static class UiConfigBean {
        /**
         * clickAgreement : false
         * forceAgreementAlert : false
         * retrievePasswordUrl :
         * showAgreement : false
         * showBindMobile : true
         * showLogo : false
         * tipsTextVersion : string
         * userCenterUrl :
         */

        public boolean clickAgreement;
        /**
         * In the sample every agreement and logo flag is false and showBindMobile is true, while
         * retrievePasswordUrl and userCenterUrl are empty.
         */
        public boolean forceAgreementAlert;
        public String privacyAgreementUrl;
        public String retrievePasswordUrl;
        public String serviceUrl;
        public boolean showAgreement;
        public boolean showBindMobile;
        public boolean showLogo;
        /**
         * A String, so any version comparison is left to callers; this class only stores it.
         */
        public String tipsTextVersion;
        public String userAgreementUrl;
        public String userCenterUrl;

        /**
         * URL getters return the strings as stored, with no check that they are well-formed or
         * non-empty.
         */
        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public String getRetrievePasswordUrl() {
            return retrievePasswordUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getTipsTextVersion() {
            return tipsTextVersion;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getUserCenterUrl() {
            return userCenterUrl;
        }

        /**
         * Flag getters use the is-prefix form; like the other fields, a flag never set reads
         * false.
         */
        public boolean isClickAgreement() {
            return clickAgreement;
        }

        public boolean isForceAgreementAlert() {
            return forceAgreementAlert;
        }

        public boolean isShowAgreement() {
            return showAgreement;
        }

        public boolean isShowBindMobile() {
            return showBindMobile;
        }

        public boolean isShowLogo() {
            return showLogo;
        }

        public void setClickAgreement(boolean clickAgreement) {
            this.clickAgreement = clickAgreement;
        }

        public void setForceAgreementAlert(boolean forceAgreementAlert) {
            this.forceAgreementAlert = forceAgreementAlert;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public void setRetrievePasswordUrl(String retrievePasswordUrl) {
            this.retrievePasswordUrl = retrievePasswordUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public void setShowAgreement(boolean showAgreement) {
            this.showAgreement = showAgreement;
        }

        public void setShowBindMobile(boolean showBindMobile) {
            this.showBindMobile = showBindMobile;
        }

        public void setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
        }

        public void setTipsTextVersion(String tipsTextVersion) {
            this.tipsTextVersion = tipsTextVersion;
        }

        public void setUserAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
        }

        public void setUserCenterUrl(String userCenterUrl) {
            this.userCenterUrl = userCenterUrl;
        }
    }
}
