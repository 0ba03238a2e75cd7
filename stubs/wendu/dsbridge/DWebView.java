// Stand-in for DSBridge (com.github.wendux:DSBridge-Android) DWebView.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for DSBridge's DWebView: a WebView whose page calls
 * {@code _dsbridge.call("namespace.method", "{\"data\":..,\"_dscbstub\":\"cb\"}")}, which is routed
 * to the @JavascriptInterface method of the object added under that namespace, either
 * {@code method(Object)} (its return value is answered) or {@code method(Object, CompletionHandler)}
 * (the handler's value is handed to the page's callback cb).
 */
public class DWebView extends WebView {

    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "_dsbridge");
    }

    /** Adds object under namespace (null is the default namespace ""). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    @JavascriptInterface
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject answer = new JSONObject();
        try {
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            answer.put("code", -1);
            if (target == null) {
                return answer.toString();
            }
            try {
                Method async = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (async.isAnnotationPresent(JavascriptInterface.class)) {
                    async.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            answerPage(callback, retValue);
                        }
                    });
                    answer.put("code", 0);
                    return answer.toString();
                }
            } catch (NoSuchMethodException ignored) {
                // not an asynchronous method; try the synchronous form
            }
            Method sync = target.getClass().getMethod(name, Object.class);
            if (sync.isAnnotationPresent(JavascriptInterface.class)) {
                answer.put("code", 0);
                answer.put("data", sync.invoke(target, data));
            }
        } catch (ReflectiveOperationException | JSONException e) {
            // unknown method or bad arguments: code stays -1
        }
        return answer.toString();
    }

    private void answerPage(final String callback, Object value) {
        if (callback == null) {
            return;
        }
        final String script = callback + "(" + JSONObject.quote(String.valueOf(value)) + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }
}
