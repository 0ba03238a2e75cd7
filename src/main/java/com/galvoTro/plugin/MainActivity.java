/*
 * Bridges a Unity game and the CmgeHwSdkManager/CmgeSdkManager SDK. The game calls static methods
 * here to start login, account binding, account switching and payment. Each SDK callback reports
 * back through UnitySendMessage to the game object named in gameObjectName. The Unity classes are
 * reached only by reflection, so getActivity and callUnity fail quietly when the Unity player is
 * absent. Results travel as single strings whose fields are joined with "#~#", and the receiver
 * must split them in the same order.
 */
package com.galvoTro.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.peldevik.overseas.sdk.CmgeHwSdkManager;
import com.peldevik.overseas.sdk.CmgeSdkManager;
import com.peldevik.overseas.sdk.IBindThirdCallback;
import com.peldevik.overseas.sdk.ICallback;
import com.peldevik.overseas.sdk.ILoginCallback;
import com.peldevik.overseas.sdk.IOperationThirdCallback;
import com.peldevik.overseas.sdk.LoginResult;
import com.peldevik.overseas.sdk.payment.CmgePayListener;
import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity
{
    /**
     * Cleared only after init reports a valid result. A failed init leaves it true, so the next
     * AutoLoginSdk call runs init again.
     */
    static boolean first = true;

    /**
     * Receiver of every callUnity call in this class. The game needs an object with this name that
     * has methods LoginResult, HaveBind, BindResult, UnBindResult, LoginByBindTypeFail and
     * PayResult.
     */
    static String gameObjectName = "callback";

    /**
     * The field is static, so the object passed to get is ignored. Returns null on any lookup
     * failure, and callers pass the result to the SDK unchecked.
     */
    static Activity getActivity()
    {
        try
        {
            Class<?> Uni = Class.forName("com.unity3d.player.UnityPlayer");
            Field curActivity = Uni.getDeclaredField("currentActivity");
            return (Activity) curActivity.get(Uni);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        catch (IllegalAccessException e)
        {
            return null;
        }
        catch (NoSuchFieldException e)
        {
            return null;
        }
    }

    /**
     * Returns true once invoke returns and false if one of the caught exceptions is thrown.
     * Failures are not logged, and callers here ignore the return value.
     */
    static boolean callUnity(String go, String method, String msg)
    {
        try
        {
            Class<?> Uni = Class.forName("com.unity3d.player.UnityPlayer");
            Method unitySendMessage = Uni.getMethod("UnitySendMessage", String.class, String.class, String.class);
            unitySendMessage.invoke(Uni , go,method,msg);
            return true;
        }
        catch (ClassNotFoundException e)
        {
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }
        catch (InvocationTargetException e)
        {
        }
        return false;
    }

    /**
     * Sends seven "#~#" fields: userId, userName, isVIP, timestamp, sign, then the Google and
     * Facebook bind flags as 1/0. For example, userId 42, name "a", isVIP false, timestamp 100,
     * sign "s", Google bound and Facebook not give "42#~#a#~#false#~#100#~#s#~#1#~#0". A null
     * result sends "", which is the only failure signal; no error code is passed on.
     */
    static void SendLoginResult(LoginResult result)
    {
        if (result != null)
        {
            callUnity(gameObjectName, "LoginResult", result.userId + "#~#" + result.userName + "#~#" + result.isVIP + "#~#" + result.timestamp + "#~#" + result.sign + "#~#" + (result.isBindGoogle ? 1 : 0) + "#~#" + (result.isBindFacebook ? 1 : 0));
        }
        else
        {
            callUnity(gameObjectName, "LoginResult", "");
        }
    }



    /**
     * Code 0 forwards the LoginResult. Code -2 and every other code both send the empty failure
     * message and differ only in the log tag.
     */
    static void AutoLogin()
    {
        CmgeHwSdkManager.getInstance().autoLogin(getActivity(), new ILoginCallback()
        {
            @Override
            public void callback(int code, String msg, LoginResult result)
            {
                if (code == 0) //成功
                {
                    Log.v("cmge_login_succeeded", msg);
                    SendLoginResult(result);
                }
                else if (code == -2) //取消
                {
                    Log.v("cmge_login_user_quit", msg);
                    SendLoginResult(null);
                }
                else
                {
                    Log.v("cmge_login_user_error", msg);
                    SendLoginResult(null);
                }
            }
        });
    }

    /**
     * On the first call, init must succeed before AutoLogin runs. An invalid init sends the empty
     * LoginResult instead. Later calls go straight to AutoLogin.
     */
    public static void AutoLoginSdk() {
        Log.v("loginSdk", "login");
        if (first) {
            CmgeHwSdkManager.getInstance().init(getActivity(), new ICallback() {
                @Override
                public void call(boolean bValid, String s, String s1) {
                    if (bValid) {
                        first = false;
                        AutoLogin();
                    } else {
                        SendLoginResult(null);
                    }
                }

            });
        } else {
            AutoLogin();
        }
    }


    /**
     * When add is true, the method first queries the ids bound to type. If the query reports true,
     * the game gets HaveBind with the type number and no bind is attempted. Otherwise, or when add
     * is false, binding starts. BindResult has the form type#~#1or0#~#s#~#s1#~#s2, for example
     * "2#~#1#~#ok#~#x#~#y".
     */
    public static void BindThirdParty(int type, boolean add)
    {
        if (add)
        {
            CmgeHwSdkManager.getInstance().getBindingUserIdsWithType(getActivity(), type, new IOperationThirdCallback() {
                @Override
                public void operationCallback(boolean b, String s, String s1, List<String> list, String s2) {
                    if (b)
                    {
                        callUnity( gameObjectName, "HaveBind", "" + type);
                    }
                    else
                    {
                        //绑定
                        CmgeHwSdkManager.getInstance().bindingThirdPartyWithType(getActivity(), type, new IBindThirdCallback() {
                            @Override
                            public void call(boolean b, String s, String s1, String s2) {
                                Log.v("bindresult:", s);
                                callUnity(gameObjectName, "BindResult", type + "#~#" + (b ? 1 : 0) + "#~#" + s + "#~#" + s1 + "#~#" + s2);
                            }
                        });
                    }
                }
            });
        }
        else
        {
            //绑定
            CmgeHwSdkManager.getInstance().bindingThirdPartyWithType(getActivity(), type, new IBindThirdCallback() {
                @Override
                public void call(boolean b, String s, String s1, String s2) {
                    Log.v("bindresult:", s);
                    callUnity(gameObjectName, "BindResult", type + "#~#" + (b ? 1 : 0) + "#~#" + s + "#~#" + s1 + "#~#" + s2);
                }
            });
        }
    }

    /**
     * Uses the same five-field format as BindResult, sent as UnBindResult.
     */
    public static void UnBind(int type)
    {
        CmgeHwSdkManager.getInstance().unBindingThirdPartyWithType(getActivity(), type, new IBindThirdCallback() {
            @Override
            public void call(boolean b, String s, String s1, String s2) {
                callUnity(gameObjectName, "UnBindResult", type + "#~#" + (b ? 1 : 0) + "#~#" + s + "#~#" + s1 + "#~#" + s2);
            }
        });
    }

    /**
     * On a failed lookup, sends LoginByBindTypeFail as type + "#~#" + the first SDK string. Login
     * result codes are handled as in AutoLogin.
     */
    public static void LoginByBindType(int type)
    {
        CmgeHwSdkManager.getInstance().getBindingUserIdsWithType(getActivity(), type, new IOperationThirdCallback() {
            @Override
            public void operationCallback(boolean b, String s, String s1, List<String> list, String s2) {
                if(b) {
                    String id = "";
                    // Each pass overwrites id, so login uses the last listed id. An empty list
                    // leaves id as "" and passes that to loginWithUserId.
                    for(String userid: list) {
                        Log.e("cmge_userid:", userid);
                        id = userid;
                    }
                    CmgeHwSdkManager.getInstance().loginWithUserId(getActivity(), id, new ILoginCallback() {
                        @Override
                        public void callback(int code, String msg, LoginResult loginResult) {
                            if(code == 0) {
                                Log.v("cmge_login_succeeded", msg);
                                SendLoginResult(loginResult);
                            } else if(code == -2) {
                                Log.v("cmge_login_user_quit", msg);
                                SendLoginResult(null);
                            } else {
                                Log.v("cmge_login_user_error", msg);
                                SendLoginResult(null);
                            }
                        }
                    });
                } else {
                    callUnity(gameObjectName, "LoginByBindTypeFail", type + "#~#" + s);
                }
            }
        });
    }

    /**
     * Goes through CmgeSdkManager, not CmgeHwSdkManager, and passes false as the last argument.
     */
    public static void LoginSwitch()
    {
        CmgeSdkManager.getInstance().switchLoginAccount(getActivity(), new ILoginCallback() {
            @Override
            public void callback(int code, String msg, LoginResult loginResult) {
                if(code == 0) {
                    Log.v("cmge_swlogin_succeeded", msg);
                    SendLoginResult(loginResult);
                } else if(code == -2) {
                    Log.v("cmge_swlogin_quit", msg);
                    SendLoginResult(null);
                } else {
                    Log.v("cmge_swlogin_error", msg);
                    SendLoginResult(null);
                }
            }
        }, false);
    }

    /**
     * paramInfo must be a JSON object string. Nine known keys are copied as strings, and any other
     * key is dropped. Only roleID is renamed, to roleId; for example, {"roleID":"7","extra":"x"}
     * yields {roleId=7}.
     */
    public static void GoPay(String paramInfo)
    {
        //paramInfo -> map
        HashMap<String, String> payParams = new HashMap<String,String>();


        //JSON解析
        try {
            JSONObject jsonObject = new JSONObject(new JSONTokener(paramInfo));
            Iterator<?> iterator = jsonObject.keys();
            String key = null;
            String value = null;

            while(iterator.hasNext()){
                key = iterator.next().toString();//获得key
                value = jsonObject.getString(key);//获得value

                switch(key)
                {
                    case "serverId":
                        payParams.put("serverId", value);
                        break;
                    case "server":
                        payParams.put("server", value);
                        break;
                    case "role":
                        payParams.put("role", value);
                        break;
                    case "roleID":
                        payParams.put("roleId", value);
                        break;
                    case "goodsDes":
                        payParams.put("goodsDes", value);
                        break;
                    case "goodsName":
                        payParams.put("goodsName", value);
                        break;
                    case "feePointID":
                        payParams.put("feePointID", value);
                        break;
                    case "title":
                        payParams.put("title", value);
                        break;
                    case "callBackInfo":
                        payParams.put("callBackInfo", value);
                        break;
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged. Keys read before the failure stay in the map, and pay
            // is still called with that partial or empty map.
            e.printStackTrace();
        }


        Log.v("Pay", "Start");
        CmgeHwSdkManager.getInstance().pay(getActivity(), payParams, new CmgePayListener() {
            @Override
            public void onPayFinish(PayCallbackInfo payCallbackInfo) {
                // Only status 0 counts as success; every other status is reported as payCancel.
                if (payCallbackInfo.statusCode == 0)
                {
                    callUnity( gameObjectName, "PayResult", "paySuccess");
                }
                else
                {
                    callUnity( gameObjectName, "PayResult", "payCancel");
                }
            }
        });
    }

    public static boolean GoToGoogle(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + url));
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
            return true;
        }
        return false;
    }
}
