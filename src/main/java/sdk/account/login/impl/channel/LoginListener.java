/*
 * Callback through which each channel login reports success with a user id and token, or failure
 * with a code and message.
 */
package sdk.account.login.impl.channel;

import android.app.Activity;

public interface LoginListener {
    /**
     * The token can be null, for example from a Facebook login whose Graph lookup returned no
     * token.
     */
    public void onSuccess(Activity activity, String uid, String token);

    public void onError(int code, String msg);
}
