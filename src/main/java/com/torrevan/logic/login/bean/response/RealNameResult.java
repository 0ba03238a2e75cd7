/*
 * Real-name verification result: an id string, an integer status code and an age, all public
 * fields with no accessors.
 */
package com.torrevan.logic.login.bean.response;

/**
 * Description:实名验证结果类
 */

public class RealNameResult {

    /**
     * realNameId : 111111111111
     * realNameStatus : 1
     * age : 0
     */

    public String realNameId;
    public int realNameStatus;
    public int age;


}
