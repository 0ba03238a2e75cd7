// Stand-in for the Facebook SDK (com.facebook.GraphRequest, facebook-core): answers a GET of "/me" for the token's account with its id and the fields asked for (token_for_business), on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes no network call: only a GET of "/me" is answered, from the token's own user id, and any
 * other request fails.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        // The response is built at once on the caller's thread; only the callback is posted to the
        // main thread.
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.getUserId() == null) {
            return new GraphResponse(null, new FacebookRequestError(190, "An active access token must be used"));
        }
        if (httpMethod != HttpMethod.GET || !graphPath.replace("/", "").equals("me")) {
            return new GraphResponse(null, new FacebookRequestError(100, "Unsupported request: " + graphPath));
        }
        try {
            JSONObject me = new JSONObject();
            me.put("id", accessToken.getUserId());
            String fields = parameters == null ? null : parameters.getString("fields");
            if (fields != null) {
                for (String field : fields.split(",")) {
                    // The value here is made from the user id, not fetched from the Graph API.
                    if ("token_for_business".equals(field.trim())) {
                        // The business-scoped id of this user, the same for every call.
                        me.put("token_for_business", "tfb_" + accessToken.getUserId());
                    }
                }
            }
            return new GraphResponse(me, null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(1, e.getMessage()));
        }
    }
}
