/*
 * Holds the result of a real-name query: an id string, an int age and an int status.
 */
package com.torrevan.plugin.zenvario.bean;

//实名制查询返回结果
public class RealNameResult {

    public String realNameId;
    public int age;                   //用户年龄
    /**
     * An int here, while InitBean keeps realNameStatus as a String, so the two beans cannot share
     * this value directly.
     */
    public int realNameStatus;

    public int getAge() {
        return age;
    }

    public String getRealNameId() {
        return realNameId;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setRealNameId(String realNameId) {
        this.realNameId = realNameId;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
