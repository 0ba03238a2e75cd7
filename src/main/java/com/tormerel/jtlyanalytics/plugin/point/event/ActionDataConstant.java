/*
 * Holds string codes for login, registration, page-view and click events, grouped by kind. Several
 * names share one value. Each per-method login success code equals LOGIN_SUCCESS and each failure
 * code equals LOGIN_FAIL. Each per-method success action equals action_Login. So, apart from the
 * failure actions, a value alone does not reveal the login method.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

public class ActionDataConstant {
	public static final String action_Register = "EV-Regist";//--注册结果
	public static final String action_Login = "EV-Login";//--登录结果
	/**
	 * Same string as UserExtraData.TYPE_ACTIVATION.
	 */
	public static final String action_Activation = "EV-Activation";//--激活行为


	//---------------登录注册结果---登陆返回----------
	//登录 游客登陆、Facebook登录、Google登录、Apple登录
	public static final String LOGIN_SUCCESS = "1_014_Callback";
	public static final String LOGIN_FAIL = "1_015_Callback";

	//注册
	public static final String REGISTER_SUCCESS = "6_007_Callback";
	/**
	 * REGISTER_FAIL_REGISTERED, REGISTER_FAIL_NOSPECIFICATION and
	 * REGISTER_FAIL_PASSWORD_NOSPECIFICATION share one value, so a receiver comparing strings sees
	 * them as one outcome; only REGISTER_FAIL_PASSWORD_NOSAME differs.
	 */
	public static final String REGISTER_FAIL_REGISTERED = "6_008_Callback";
	public static final String REGISTER_FAIL_NOSPECIFICATION = "6_008_Callback";

	public static final String REGISTER_FAIL_PASSWORD_NOSPECIFICATION = "6_008_Callback";
	public static final String REGISTER_FAIL_PASSWORD_NOSAME = "6_009_Callback";


	//游客登陆
	public static final String LOGIN_GUEST_SUCCESS = "1_014_Callback";
	public static final String LOGIN_GUEST_FAIL = "1_015_Callback";

	//Facebook登录
	public static final String LOGIN_FACEBOOK_SUCCESS = "1_014_Callback";
	public static final String LOGIN_FACEBOOK_FAIL = "1_015_Callback";

	//Google登录
	public static final String LOGIN_GOOGLE_SUCCESS = "1_014_Callback";
	public static final String LOGIN_GOOGLE_FAIL = "1_015_Callback";

	//Apple登录
	public static final String LOGIN_APPLE_SUCCESS = "1_014_Callback";
	public static final String LOGIN_APPLE_FAIL = "1_015_Callback";

	//---------------错误原因-------------------
	public static final String ACTION_FACEBOOK_LOGIN_FAILURE = "EV-LGFLFacebook";//Facebook登陆失败
	public static final String ACTION_FACEBOOK_LOGIN_SUCCESS = "EV-Login";//Facebook登陆成功
	public static final String ACTION_GOOGLE_LOGIN_FAILURE = "EV-LGFLGoogle";//Google登陆失败
	public static final String ACTION_GOOGLE_LOGIN_SUCCESS = "EV-Login";//Google登陆成功
	public static final String ACTION_GUEST_LOGIN_FAILURE = "EV-LGFLGuest";//游客登陆失败
	public static final String ACTION_GUEST_LOGIN_SUCCESS = "EV-Login";//游客登陆成功


	//---------------页面浏览-------------------
	//登录页-登录注册窗口
	public static final String PAGE_LOGIN_VIEW = "UI-LGF";
	//登录页-注册窗口
	public static final String PAGE_REGISTER_VIEW = "UI-RA";
	//登录页-客服窗口
	public static final String PAGE_SERVICE_VIEW = "UI-GCSC";
	//登录页-账户协议窗口
	public static final String PAGE_ACCOUT_PROTOCOL_VIEW = "UI-AUAC";
	//登录页-隐私政策窗口
	public static final String PAGE_PRIVACY_VIEW = "UI-APPC";
	//登录页-绑定手机提示
	public static final String PAGE_BIND_PHONE_NOTICE_VIEW = "UI-GBMP";

	//点击
	public static final String CLICK_LOGIN_DO_PAY_ORDER = "EV-PreZf";//--点击下单

}
