/*
 * Bridges a Unity game to Huawei Mobile Services: sign-in, player lookup, in-app purchases,
 * subscriptions, the floating game buoy and rewarded ads. Results reach Unity through
 * UnitySendMessage on the object named by gameObjectName, with the message name as the event and a
 * string payload. Sign-in and payment screens are launched for a result under request codes 3000,
 * 1569 and 6666, and onActivityResult routes each code to its own parser. onCreate must run first,
 * because it creates the buoy client used by onResume and onPause and the reward ad used by
 * rewardAdShow. AutoLogin stores the auth service that SignOut later needs.
 */
package com.sylelin.huaweihandle;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HuaweiHelper extends UnityPlayerActivity {
    /**
     * Static, so every anonymous listener below sends to the same target; changing it at runtime
     * redirects all later callbacks.
     */
    static String gameObjectName = "callback"; //Unity中接收消息的对象名，对面名字要与这个变量值一致
    /**
     * Must equal the code tested in onActivityResult; signInNewWay launches with it and the result
     * is routed to ActivityResultLoginCb.
     */
    private static final int SIGN_IN_INTENT = 3000; //判断是哪个请求码的跳转
    /**
     * Stays null until AutoLogin runs; SignOut only logs when it is still null.
     */
    HuaweiIdAuthService service = null; //用户保存登陆验证的跳转参数方便触发注销方法
    BuoyClient buoyClient = null; //悬浮窗参数
    /**
     * Created by loadRewardAd during onCreate and then reused; rewardAdShow reads it without a
     * null check, so it relies on onCreate having run.
     */
    private RewardAd rewardAd;  //新版广告
    private static final String AD_ID = "YOUR_AD_ID";

    //触发当前对象 *************
    static Activity getActivity()
    {
        try
        {
            // Reads UnityPlayer.currentActivity by reflection; for a static field the argument
            // given to get is ignored. Each reflection failure returns null instead of throwing,
            // and that null is what the IAP calls below then receive as their activity.
            Class classtype = Class.forName("com.unity3d.player.UnityPlayer");
            return (Activity) classtype.getDeclaredField("currentActivity").get(classtype);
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
    //继承UnityPlayerActivity标准接口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass sets up the Unity player first; the update check, buoy client and reward
        // ad below all take this activity as context.
        super.onCreate(savedInstanceState);
        //检查更新
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack());
        buoyClient = Games.getBuoyClient(this); //创建悬浮窗客户端
        loadRewardAd(); //新模板奖励广告载入
    }

    @Override
    protected void onResume() {
        super.onResume();
        // buoyClient is set in onCreate, which Android runs before the first onResume, so it is
        // non-null here.
        buoyClient.showFloatWindow(); //显示悬浮窗
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on each pause, so the window shows only while this activity is in the foreground.
        buoyClient.hideFloatWindow(); //隐藏悬浮窗
    }
    //自动登陆 *******************************************************************
    public void AutoLogin()
    {
        Log.v("AutoLogin", "init start");
        JosApps.getJosAppsClient(this).init(); //若使用AppTouch服务，需要调用该接口
        Log.v("AutoLogin", "init success");
        // 利用华为SDK自动登录，执行silentSignIn，触发自动登录，获取用户基本信息
        service = HuaweiIdAuthManager.getService(this, getHuaweiIdParams());
        // Silent sign-in shows no UI; the listeners run later, so AutoLogin returns before any
        // result reaches Unity.
        Task<AuthHuaweiId> signInTask = service.silentSignIn();
        signInTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId
            ) {
                Log.v("AutoLogin", "signIn success");
                Log.v("AutoLogin", "signIn getOpenId " + authHuaweiId.getOpenId());
                // Success does not message Unity here; LoginHanlde fetches the player and sends
                // the player ID.
                LoginHanlde(); //登陆成功进入登陆处理获取PlayerId
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Other exception types are neither logged nor reported. For an ApiException,
                // HuaweiLogin is sent with an empty payload in place of a player ID.
                if (e instanceof ApiException) {
                    Log.v("AutoLogin", "signIn failed:" + ((ApiException) e).getStatusCode());
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiLogin", "");
                }
            }
        });
    }
    //登陆类型检查
    public void signInNewWay() {
        // Builds a fresh auth service rather than setting the field, so SignOut still depends on
        // AutoLogin. The result returns through onActivityResult under SIGN_IN_INTENT.
        startActivityForResult(HuaweiIdAuthManager.getService(this, getHuaweiIdParams())
                .getSignInIntent(), SIGN_IN_INTENT);
    }
    //登陆跳转认证
    public static HuaweiIdAuthParams getHuaweiIdParams() {
        // Both sign-in paths use these game-scope defaults, so silent and interactive sign-in send
        // the same parameters.
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
    }
    //**************************************************************

    //登陆成功处理方法
    public void LoginHanlde()
    {
        Log.v("AutoLogin", "LoginHanlde Start");
        // Shared end point of both sign-in paths, AutoLogin and ActivityResultLoginCb: asks the
        // players client for the signed-in player.
        Task<Player> task = Games.getPlayersClient(this).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.v("AutoLogin", "getPlayerInfo Success, player info: " + player.toString());
                Log.v("AutoLogin", "getPlayerInfo Success, player Id: " + player.getPlayerId());
                //通过 gameObjectName游戏内对象接收playerId
                UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiLogin", player.getPlayerId().toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A lookup failure is only logged, so Unity gets no HuaweiLogin message in this
                // case.
                if (e instanceof ApiException) {
                    Log.e("AutoLogin", "getPlayerInfo failed, status: " +
                            ((ApiException) e).getStatusCode());
                }
            }
        });
    }

    //注销登陆，需要与UI挂钩
    public void SignOut() {
        // Null means AutoLogin has not run in this activity, so there is no service to sign out
        // of.
        if (service != null) {
            Task<Void> signOutTask = service.signOut();

            // A complete listener fires on success and on failure alike, so HuaweiSignOut reaches
            // Unity even when sign-out failed.
            signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Log.i("AutoLogin", "signOut complete");
                    //注销完成的回调  调用UNITY的对象方法方便UI控制
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiSignOut", "");
                }
            });
        } else {
            Log.v("AutoLogin", "SignOut service is null");
        }
    }

    //按请求码分发跳转结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("AutoLogin", "requestCode:  " + String.valueOf(requestCode)); //登陆跳转
        Log.v("AutoLogin", "resultCode:  " + String.valueOf(resultCode)); //登陆跳转
        // Each code must match the one used at launch: 3000 from signInNewWay, 1569 from the
        // resolution in InitiatePay, 6666 from the resolution in GoPay. Any other code is only
        // logged.
        if (requestCode == SIGN_IN_INTENT)
        {
            ActivityResultLoginCb(data); //返回登陆请求
        }
        else if (requestCode == 1569)
        {
           ActivityResultEnvReadyCb(data); //返回支付环境检查结果
        }
        else if (requestCode == 6666)
        {
            ActivityResultPayCb(data); //返回支付结果
        }
        else
        {
            Log.v("AutoLogin", "not code"); //未知跳转代码
        }
    }

    //侦测登陆跳转 点击登陆的回调
    private void ActivityResultLoginCb(Intent data){
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        // On success the flow continues exactly as after a silent sign-in, through LoginHanlde.
        if(authHuaweiIdTask.isSuccessful()) {
            AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
            Log.v("AutoLogin", "Login signIn getOpenId " + huaweiAccount.getOpenId());
            Log.v("AutoLogin", "Login Authorization code received");
            LoginHanlde();
        } else {
            // The failure is cast to ApiException, and interactive sign-in failure is only logged,
            // with no message to Unity.
            ApiException apiException = (ApiException) authHuaweiIdTask.getException();
            Log.v("AutoLogin", "Login sign in failed : " + apiException.getStatusCode());
        }
    }

    //支付环境检查
    public void InitiatePay() {
        Log.v("HUAWEIPAY", "InitiatPay Start");
        // Checks only whether IAP can be used here; success just logs and starts no purchase.
        Task<IsEnvReadyResult> task = Iap.getIapClient(getActivity()).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.v("HUAWEIPAY", "allow pay");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    // Only this code has a recovery path: when the status carries a resolution,
                    // its UI is launched under request code 1569, and the result reaches
                    // ActivityResultEnvReadyCb.
                    if (status.getStatusCode() == 60050) { //未登录华为帐号
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(getActivity(), 1569);
                            } catch (IntentSender.SendIntentException exp) {
                                Log.v("HUAWEIPAY", "pay Error: "+exp.getMessage().toString());
                            }
                        }
                    } else if (status.getStatusCode() == 60054) { //帐号所在地区不支持
                        // Any other status code, and any non-IAP exception, goes no further than
                        // this check.
                        Log.v("HUAWEIPAY", "not allow");
                    }
                }
            }
        });
    }


    /**
     * Queries details for the single product ID under key point. callBackInfo is recognised but
     * not kept, and other keys are ignored. Example: {"point":"p1"} requests info for ["p1"] as
     * price type 0.
     */
    public void ShowPayInfo(String JsonStr) {
        Log.v("HUAWEIPAY", "ShowPayInfo Start");
        String point = "";
        try {
            JSONTokener jsonTokener = new JSONTokener(JsonStr);
            JSONObject jsonObject = new JSONObject(jsonTokener);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // getString is applied to each key, so each value is read as a string; a
                // JSONException ends parsing but keeps what was read so far, and the query is
                // still sent.
                String value = jsonObject.getString(key);
                switch (key){
                    case "point":
                        point = value;
                        break;
                    case "callBackInfo":
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    //查询一次性商品
    List<String> productList = new ArrayList<String>();
    //请在AppGallery Connect(HUAWEI Developer) 网站产品
        productList.add(point);
    //填入创建商品ID
    ProductInfoReq req = new ProductInfoReq();
    // Price type 0, the same value CheckOrder uses for consumables.
    req.setPriceType(0);
    req.setProductIds(productList);
    // 调用obtainProductInfo接口
    Task<ProductInfoResult> task = Iap.getIapClient(getActivity()).obtainProductInfo(req);
    task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
        @Override
        public void onSuccess(ProductInfoResult result) {
            // Success only logs; nothing is sent to Unity.
            result.getProductInfoList();
            Log.v("HUAWEIPAY", "ShowSuccess");
        }
    }).addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(Exception exp) {
            if(exp instanceof IapApiException) {
                IapApiException iapApiException = (IapApiException) exp;
                int returnCode = iapApiException.getStatusCode();
                // Failure only logs the IAP status code; other exception types are dropped.
                Log.v("HUAWEIPAY" , "returnCode:  " + returnCode);
            }
        }
    });
}
    //单机服务商品购买
    public void GoPay(String JsonStr) {

        Log.v("HUAWEIPAY", "Go Pay Start");
        Log.v("HUAWEIPAY" , "Unity str:  " + JsonStr);
        String point = "";
        String callBackInfo = "";
        String priceType = "";
        try {
            // Reads three keys, each as a string; unknown keys are ignored and malformed JSON
            // leaves the defaults. Example: {"point":"p1","callBackInfo":"c","priceType":"0"}
            // becomes product p1, price type 0, payload c.
            JSONObject jsonObject = new JSONObject(new JSONTokener(JsonStr));
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonObject.getString(key);
                switch (key){
                    case "point":
                        point = value;
                        break;
                    case "callBackInfo":
                        callBackInfo = value;
                        break;
                    case "priceType":
                        priceType = value;
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("HUAWEIPAY " , "Get Json Point:  " + String.valueOf(point));

        // 以IAP调用createPurchaseIntent为例，您可以定义自己的method类
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(point);
        Log.v("HUAWEIPAY" , "priceType:  " + priceType);
        // priceType must be present and numeric: a missing key leaves it empty, and parseInt then
        // throws NumberFormatException before any request is made.
        int type = Integer.parseInt(priceType); // 消耗型商品：0  非消耗型商品：1
        req.setPriceType(type);
        req.setDeveloperPayload(callBackInfo); //自定义字符串，建议使用Base64编码生成的长度不超过256的文
        Task<PurchaseIntentResult> task = Iap.getIapClient(getActivity()).createPurchaseIntent(req);    // 调用createPurchaseIntent接口
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // The cashier opens only when the status has a resolution; otherwise success does
                // nothing. Its result returns to onActivityResult as code 6666 and goes on to
                // ActivityResultPayCb.
                Status status = result.getStatus();
                // 拉起华为IAP收银台页面,获取支付数据成功后页面自动调用startResolutionForResult接口执行支付流程
                if (status.hasResolution()) {
                    try {
                        // 6666 is your request code
                        status.startResolutionForResult(getActivity(), 6666);
                    } catch (IntentSender.SendIntentException exp) {
                                Log.v("HUAWEIPAY", "Go pay Error");
                            }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exp) {
                // Failures are only logged; Unity gets no PayResult for them.
                if (exp instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) exp;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    Log.v("HUAWEIPAY" , "Go pay Fail: "+ returnCode);
                } else {
                    Log.v("HUAWEIPAY","Go pay Fail Other external errors");
                }
            }
        });
    }
    //支付环境检查回调
    private void ActivityResultEnvReadyCb(Intent data) {
        // Without data there is nothing to parse, so the method returns quietly.
        if (data == null) {
            return;
        }
        //result code can be got by function in IapClientHelper class.
        IapClientHelper.parseRespCodeFromIntent(data);
    }
    //支付播报方法
    private void ActivityResultPayCb(Intent data) {
        Log.v("HUAWEIPAY" , "ActivityResultPayCb");
        if (data == null) {
            Log.e("onActivityResult", "data is null");
            return;
        }

        // data was checked for null above, before this parse.
        PurchaseResultInfo result = Iap.getIapClient(getActivity()).parsePurchaseResultInfoFromIntent(data);

        // Routing: 0 sends HuaweiReqServer with purchase data and signature, then PayResult
        // paySuccess; -1 and 60051 send PayProductOwned and query owned orders again; 60000 sends
        // PayResult payCancel; any other code is only logged.
        int payCode = result.getReturnCode(); //获取当前支付状态并判断
        Log.v("HUAWEIPAY" , "payCode:  " + String.valueOf(payCode));
        switch (payCode) {
            case 0:
                String inAppPurchaseData = result.getInAppPurchaseData();
                String inAppDataSignature = result.getInAppDataSignature();
                // Joins data and signature with the %~% token, so data D and signature S become
                // D%~%S. CheckOrder and GetSubscriptionData use the same token, so one split on
                // the Unity side serves all three messages.
                String AllResault = inAppPurchaseData + "%~%" + inAppDataSignature;
                Log.v("HUAWEIPAY", "Pay success:  " + inAppPurchaseData);
                Log.v("HUAWEIPAY", "Pay success:  " + inAppDataSignature);
                UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiReqServer", AllResault);
                UnityPlayer.UnitySendMessage(gameObjectName, "PayResult", "paySuccess"); //发送播报给UI支付成功
                break;
            case -1 :
            case 60051:
                //60051 意味是商品已经拥有，走正常流程不该出现这个错误，所以这里再次拉取订单
                Log.v("HUAWEIPAY" , "FAILED" );
                UnityPlayer.UnitySendMessage(gameObjectName, "PayProductOwned", "");//(发送游戏内物品已经拥有)
                // Queries owned consumables and forwards each one to Unity through
                // HuaweiReissueSever.
                CheckOrder();
                break;
            case 60000:
                Log.v("HUAWEIPAY" , "ORDER_STATE_CANCEL");
                UnityPlayer.UnitySendMessage(gameObjectName, "PayResult", "payCancel");
                break;
        }
    }

    //单机商品确认
    private void ConfirmPay(String purchaseData){
        Log.v("HUAWEIPAY" , "ConfirmPay Star" );
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
            purchaseToken = inAppPurchaseData.getPurchaseToken();
        } catch (JSONException e) {
        }
        // A parse failure above is swallowed, so the consume request below is still sent with the
        // token's initial value.
        Log.v("HUAWEIPAY" , "ConfirmPay Token obtained" );
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // Both outcomes of the consume call are only logged; nothing reaches Unity.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(getActivity()).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                @Override
                public void onSuccess(ConsumeOwnedPurchaseResult result) {
                    // 消耗型商品发货成功
                    Log.v("HUAWEIPAY" , "ConfirmPay Success");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof IapApiException) {
                        IapApiException iapApiException = (IapApiException) e;
                        Status status = iapApiException.getStatus();
                        int returnCode = iapApiException.getStatusCode();
                        Log.v("HUAWEIPAY" , "ConfirmPay Fail " + returnCode);
                    }
                }
           });
    }
    //补单检查
    public void CheckOrder() {
        Log.v("HUAWEIPAY", "CheckOrder Start");
        // step1 定义获取商品的Java类,设置类型为消耗型商品
        OwnedPurchasesReq req = new OwnedPurchasesReq();

        // 消耗型商品:0  非消耗型商品:1
        req.setPriceType(0);

        // step2 调用obtainOwnedPurchases接口
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient(getActivity()).obtainOwnedPurchases(req);
        // Results arrive asynchronously. Both lists are read by the same index, so the signature
        // list is taken to be at least as long as the data list.
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 判断result是否为空
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // Each owned item produces one message; an entry whose JSON fails to parse is
                    // skipped without a message.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData data = new InAppPurchaseData(inAppPurchaseData);
                            int purchaseState = data.getPurchaseState();
                            Log.v("HUAWEIPAY", "Check Order :  " + purchaseState);
                            Log.v("HUAWEIPAY", "order inAppPurchaseData :  " + inAppPurchaseData);
                            Log.v("HUAWEIPAY", "order InAppSignature :  " + inAppSignature);
                            String inAppDpay = inAppPurchaseData + "%~%" + inAppSignature;
                            // Both purchase states send the same HuaweiReissueSever message, so
                            // Unity sees the state only inside the JSON.
                            if (purchaseState == 0) {
                                UnityPlayer.UnitySendMessage(gameObjectName,"HuaweiReissueSever",inAppDpay);
                            } else {
                                UnityPlayer.UnitySendMessage(gameObjectName,"HuaweiReissueSever",inAppDpay);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure only logs the IAP code; other exception types are dropped.
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    Log.v("HUAWEIPAY", "Order Fail Code :  " + returnCode);
                }
            }
        });
    }

    //获取虚拟订阅订阅内容
    public void GetSubscriptionData() {
        Log.v("HUAWEIPAY", "GetSubscriptionData Start");
        // step1 定义获取商品的Java类
        OwnedPurchasesReq req = new OwnedPurchasesReq();

        // step2 若查询有效订阅关系，可以设置setPriceType为2
        req.setPriceType(2);

        // step2 调用obtainOwnedPurchases接口
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient(getActivity()).obtainOwnedPurchases(req);
        // Same walk as CheckOrder but for price type 2, reporting each entry as
        // HuaweiGetSubscriptionData.
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 判断result是否为空
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData data = new InAppPurchaseData(inAppPurchaseData);
                            int purchaseState = data.getPurchaseState();
                            Log.v("HUAWEIPAY", "SubscriptionData Check Order :  " + purchaseState);
                            Log.v("HUAWEIPAY", "SubscriptionData order inAppPurchaseData :  " + inAppPurchaseData);
                            Log.v("HUAWEIPAY", "SubscriptionData order InAppSignature :  " + inAppSignature);
                            String inAppDpay = inAppPurchaseData + "%~%" + inAppSignature;
                            // Both states send the same message, so the state travels only inside
                            // the JSON.
                            if (purchaseState == 0) {
                                UnityPlayer.UnitySendMessage(gameObjectName,"HuaweiGetSubscriptionData",inAppDpay);
                            } else {
                                UnityPlayer.UnitySendMessage(gameObjectName,"HuaweiGetSubscriptionData",inAppDpay);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    Log.v("HUAWEIPAY", "GetSubscriptionData Order Fail Code :  " + returnCode);
                }
            }
        });
    }
    //调用平台的订阅界面
    public void OpenSubscroption() {
        StartIapActivityReq req = new StartIapActivityReq();
        req.setType(2); // 订阅商品
        // Fetched once and captured, so the success listener opens the page on the same activity
        // the client was built with.
        final Activity activity = getActivity();
        Task<StartIapActivityResult> task = Iap.getIapClient(activity).startIapActivity(req);
        task.addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
            @Override
            public void onSuccess(StartIapActivityResult result) {
                // 判断result是否为空并通过startActivity拉起华为IAP的订阅管理页面
                Log.i("startIapActivity", "onSuccess");
                // A null result does nothing, and failure is only logged, so Unity gets no message
                // from this method.
                if (result != null) {
                    result.startActivity(activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 订阅页面拉起失败
                Log.e("startIapActivity", "onFailure");
            }
        });
    }

    //新模板接口********************************************
    /**
     * Get RewardAd object when the current activity is initialized.
     */
    private void createRewardAd() {
        Log.v("HUAWEIADS", "Huawei Ads New Rewarad Start");
        // Builds the ad the same way as the lazy path in loadRewardAd.
        rewardAd = new RewardAd(this, AD_ID);
    }
    /**
     * Load a rewarded ad.
     */
    public void loadRewardAd() {
        // Creates the ad on first use only; later calls reuse it and just request a new load.
        if (rewardAd == null) {
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.v("HAUWEIADS", "HAUWEIADS Start");
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Called when a rewarded ad is loaded successfully.
                Log.v("HAUWEIADS", "Load ads Success");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Called when the ad fails to be loaded.
                Log.v("HUAWEIADS", "Load ads Fail");
            }
        };
        // Loading is asynchronous; rewardAdShow checks isLoaded rather than relying on these
        // callbacks, which only log.
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }
    /**
     * Show a rewarded ad.
     */
    public void rewardAdShow() {
        Log.v("HUAWEIADS", "rewardAdShow start");
        // Relies on rewardAd having been created by loadRewardAd, which onCreate calls.
        if (rewardAd.isLoaded()) {
            rewardAd.show(getActivity(), new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    Log.v("HUAWEIADS", "ADS Is Closed");
                    // Closing starts the next load at once, so a new ad is fetched while the game
                    // goes on.
                    loadRewardAd();
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiAdsClosed","" );
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.v("HUAWEIADS", "ADS SHOW FAIL");
                    // A show failure also starts a fresh load before Unity is told.
                    loadRewardAd();
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiAdsNotReadyorFail","" );

                }

                @Override
                public void onRewardAdOpened() {
                    Log.v("HUAWEIADS", "ADS Is Show");
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiAdsShow","" );

                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.v("HUAWEIADS", "ADS is OnRewarded");
                    // The Reward object is not forwarded; Unity only learns that a reward was
                    // earned.
                    UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiAdsOnReward","" );
                }
            });
        } else {
            Log.v("HUAWEIADS", "rewardAd.isLoaded() is not");
            // When no ad is loaded, a load is started and Unity is told at once, with the same
            // message as a show failure.
            loadRewardAd();
            UnityPlayer.UnitySendMessage(gameObjectName, "HuaweiAdsNotReadyorFail","" );
        }
    }

}
