package com.torrevan.baselib.https.callback;

/**
 * Answer of an HttpManger request. HttpManger parses the reply into the type argument that the
 * callback's own class gives this interface, so implement it directly with a concrete type.
 */
public interface GsonCallback<T> {

    void onFinish(T result);

    void onFailure(T result);
}
