package com.torrevan.logic.login.bean;

import java.util.Calendar;
import java.util.Date;

/**
 * Real-name details. The birthday is kept as a string of epoch milliseconds.
 */
public class RealNameInfo {
    public String name;
    //证件类型
    public String idCardType;
    //证件号码
    public String idCard;
    public String realNameId;
    //实名状态
    public String realNameStatus;
    //  生日时间戳
    public String birthday;
    public String antiAddictState;

    /**
     * Returns 0 when the birthday is null, is not a number, or lies in the future.
     */
    public int getAge() {
        int age = 0;
        try {
            //日历对象
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());//当前时间
            Calendar birth = Calendar.getInstance();
            // A parse failure throws before age is set, so the catch returns 0.
            birth.setTimeInMillis(Long.parseLong(birthday));
            if (birth.after(now)) { //如果传入的时间，在当前时间的后面，返回0岁
                age = 0;
            } else {
                // The year difference drops by 1 while this year's birthday is still ahead. E.g.
                // born on day 100 of 2000, on day 200 of 2020 this gives 20, on day 50 of 2020 19.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                birth.add(Calendar.YEAR, age);
                if (birth.after(now)) {
                    age -= 1;
                }
            }
        } catch (Exception e) {
            return age;
        }
        return age;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     * the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the idCardType
     */
    public String getIdCardType() {
        return idCardType;
    }

    /**
     * @param idCardType
     * the idCardType to set
     */
    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    /**
     * @return the idCard
     */
    public String getIdCard() {
        return idCard;
    }

    /**
     * @param idCard
     * the idCard to set
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * @return the realNameId
     */
    public String getRealNameId() {
        return realNameId;
    }

    /**
     * @param realNameId
     * the realNameId to set
     */
    public void setRealNameId(String realNameId) {
        this.realNameId = realNameId;
    }

    /**
     * @return the realNameStatus
     */
    public String getRealNameStatus() {
        return realNameStatus;
    }

    /**
     * @param realNameStatus
     * the realNameStatus to set
     */
    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    /**
     * Returns the raw millisecond string, not a parsed date.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAntiAddictState() {
        return antiAddictState;
    }

    public void setAntiAddictState(String antiAddictState) {
        this.antiAddictState = antiAddictState;
    }
}
