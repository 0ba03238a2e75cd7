/*
 * Carries everything one HTTP call needs; it is built once through the nested Builder and then
 * handed to the sender. Builder collects values through chained setters, and build copies them
 * into a new Request, leaving out the callback. After building, url, params and headers can still
 * be replaced. A volatile cancelled flag lets another thread stop the call through
 * throwIfCancelled.
 */
package com.torrevan.baselib.https.core;

import android.content.Context;

import com.torrevan.baselib.https.callback.GsonCallback;

import app.error.ApiException;

import java.util.Map;

public class Request {
    public String url;
    public String path;
    public Map<String, String> headers;
    public String params;
    public RequestType requestType;
    public int maxRetryCount;
    public String tag;
    public Context context;
    public boolean notShowLoading;

    public String getParams() {
        return params;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Volatile so a cancel from one thread is seen by the thread calling throwIfCancelled; nothing
     * resets it, so a cancelled Request stays cancelled.
     */
    public volatile boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Copies field by field, but headers keeps the Builder's own map reference, so two Requests
     * built from one Builder share the same map.
     */
    public Request(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.params = builder.params;
        this.requestType = builder.requestType;
        this.path = builder.path;
        this.maxRetryCount = builder.maxRetryCount;
        this.tag = builder.tag;
        this.context = builder.mContext;
        this.notShowLoading = builder.isNotShowLoading;

    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public boolean isNotShowLoading() {
        return notShowLoading;
    }

    /**
     * Lets running work stop at a check point by throwing an IO-typed ApiException with message
     * "cancelled"; does nothing while the flag is false.
     */
    public void throwIfCancelled() throws ApiException {
        if (cancelled) {
            throw new ApiException(ApiException.ErrorType.IO, "cancelled");
        }
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * HttpManger replaces the body here when it adds a captcha answer, so the same Request is
     * resent with the new params.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum RequestType {
        POST,
        GET,
        PUT,
        DELETE
    }

    public static class Builder {
        public String url;
        public Context mContext;
        public Map<String, String> headers;
        public String params;
        public RequestType requestType;
        public String path;
        /**
         * Stays 0 when setMaxRetryCount is never called.
         */
        public int maxRetryCount;
        public String tag;
        public boolean isNotShowLoading;
        /**
         * Kept only on the Builder; build does not pass it to the Request.
         */
        public GsonCallback gsonCallback;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }




        /**
         * Fills the path field that Request.getPath returns.
         */
        public Builder setCachePath(String path) {
            this.path = path;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setNotShowLoading(boolean notShowLoading) {
            this.isNotShowLoading = notShowLoading;
            return this;
        }
        public Builder setCallback(GsonCallback gsonCallback) {
            this.gsonCallback = gsonCallback;
            return this;
        }


        public Request build() {
            return new Request(this);
        }
    }

}
