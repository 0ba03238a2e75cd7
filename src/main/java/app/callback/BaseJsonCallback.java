/*
 * Abstract base for JSON callbacks; it adds nothing to GsonCallback, so subclasses implement all
 * of its methods.
 */
package app.callback;

import com.torrevan.baselib.https.callback.GsonCallback;

public abstract class BaseJsonCallback implements GsonCallback {
}
