/*
 * Bridges the captcha page to app code. onErrorCode opens the captcha web page for codes 6001 and
 * 6002 and then installs a callback on CaptchaLimitingManager. When that callback later receives a
 * type 1 result, onCaptchaResult packs the ticket, randstr and ret into a RequestLimit and passes
 * it to the listener. The listener is set and cleared by callers through the shared Holder
 * instance.
 */
package app.captcha;

import android.content.Context;

import com.torrevan.baselib.data.RequestLimit;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;

import java.util.Map;

public class CaptchaManager {

    public CaptchaListener listener;

    public static CaptchaManager getInstance() {
        return Holder.get();
    }

    private void registerCallback() {
        // Replaces any callback set earlier, so only the most recent registration receives
        // results.
        CaptchaLimitingManager.getInstance().setJSAndrCallBack(new CaptchaLimitingManager.JSAndrCallBack() {
            @Override
            public void result(int type, Map<String, String> resultMap) {
                // Only type 1, a solved captcha, is acted on; type 0 size reports fall through and
                // are ignored.
                switch (type) {
                    case 1:
                        onCaptchaResult(resultMap);
                        break;
                }
            }
        });
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public static class Holder {
        public static CaptchaManager instance = new CaptchaManager();

        public static CaptchaManager get() {
            return instance;
        }
    }

    public CaptchaManager() {

    }

    public CaptchaListener getListener() {
        return listener;
    }

    /**
     * 错误码为6001或6002时显示验证码页面
     */
    public void onErrorCode(Context context, int errorCode) {
        switch (errorCode) {
            case 6001:
            case 6002:
                CaptchaLimitingManager.getInstance().showCaptchaWeb(context);
                break;
        }
        // Runs for every error code, not just 6001 and 6002, so a callback is installed even when
        // no page was shown.
        this.registerCallback();
    }

    /**
     * 当控件成功获取参数时才回会该值
     */
    public void onCaptchaResult(Map<String, String> resultMap) {
        String ticket = resultMap.get("ticket");
        String randstr = resultMap.get("randstr");
        String ret = resultMap.get("ret");
        RequestLimit requestLimit = new RequestLimit();
        requestLimit.setRandstr(randstr);
        requestLimit.setTicket(ticket);
        requestLimit.setRet(ret);
        // Reads the listener from the shared instance rather than this, so a CaptchaManager built
        // through the public constructor still reports to the singleton's listener. If no listener
        // is set, the result is dropped.
        if (CaptchaManager.getInstance().getListener() != null) {
            CaptchaManager.getInstance().getListener().onLimit(requestLimit);
        }
    }

    public interface CaptchaListener {
        void onLimit(RequestLimit requestLimit);
    }

}
