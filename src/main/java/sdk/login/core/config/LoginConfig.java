package sdk.login.core.config;

/**
 * The SDK's config from the server's init answer (SdkInitManager writes it).
 */
public class LoginConfig {

    public static String packageName;

    /** 是否显示游戏Logo */
    public static boolean showLogo;
    /** 是否弹窗绑定手机号码 */
    public static boolean showBindMobile;
    /** 是否需要点击同意协议 */
    public static boolean clickAgreement;
    /** 是否强制弹出协议提示 */
    public static boolean forceAgreementAlert;
    /** 登录页是否需要显示协议和隐私 */
    public static boolean showAgreement;

    /** 用户协议地址 */
    public static String userAgreementUrl;
    /** 隐私协议地址 */
    public static String privacyAgreementUrl;
    /** 用户中心地址 */
    public static String userCenterUrl;
    /** 客服地址 */
    public static String serviceUrl;
    /** 找回密码地址 */
    public static String retrievePasswordUrl;

    public static String wechatAppId;
    public static String wechatAppSecret;
    /** QQ app id */
    public static String qqAppId;
    public static String oneKeySecret;
    public static boolean oneKeyEnabled;
    public static boolean grayVersionEnabled;

    /** Read and cleared by the login container's close button. */
    public static boolean closeEnabled;
}
