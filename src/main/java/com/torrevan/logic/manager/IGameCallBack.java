package com.torrevan.logic.manager;

/**
 * The result callback a game hands to the SDK.
 */
public interface IGameCallBack<T> {

    void onSuccess(T result);

    void onFailure(int code, String msg);
}
