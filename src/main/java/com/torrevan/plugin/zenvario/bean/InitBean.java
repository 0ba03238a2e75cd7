/*
 * Gson target for the real-name JSON that ZenvaRioManager.antiStart parses; it has plain fields
 * with getters and setters and no logic.
 */
package com.torrevan.plugin.zenvario.bean;

@SuppressWarnings("all")
public class InitBean {

    /**
     * Copied to Constant.REAL_NAME_ID by antiStart.
     */
    public String realNameId;
    /**
     * Ints default to 0 when the JSON omits them; strings stay null.
     */
    public int productUserId;
    public String idCard;
    public String idCardType;
    public int ageType;
    public String name;
    /**
     * antiStart shows the notice when this is null, empty, THIRD_NOT or NPPA_NOT, and it also
     * copies it to Constant.REAL_NAME_STATE.
     */
    public String realNameStatus;
    public String birthday;
    /**
     * Any other value, null included, lets antiStart go on to the 200 callback.
     */
    public String antiAddictState;// 防沉迷状态（受限状态时返回）
                                   // 游客限时：NO_AUTH_GAME_TIME_LIMIT, 
                                   // 未成年限时：MINOR_GAME_TIME_LIMIT, 
                                   // 未成年宵禁：MINOR_DAILY_LIMIT

    public int getAgeType() {
        return ageType;
    }

    public String getAntiAddictState() {
        return antiAddictState;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getName() {
        return name;
    }

    public int getProductUserId() {
        return productUserId;
    }

    public String getRealNameId() {
        return realNameId;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    public void setAntiAddictState(String antiAddictState) {
        this.antiAddictState = antiAddictState;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductUserId(int productUserId) {
        this.productUserId = productUserId;
    }

    public void setRealNameId(String realNameId) {
        this.realNameId = realNameId;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
