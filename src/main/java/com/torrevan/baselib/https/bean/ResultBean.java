/*
 * The fields have getters only, so they can be filled only by reflection, as a JSON parser does.
 * code stays 0 when the reply lacks it.
 */
package com.torrevan.baselib.https.bean;

/**
 * The server's answer: {code, msg, data}.
 */
public class ResultBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
