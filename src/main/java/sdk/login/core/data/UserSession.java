package sdk.login.core.data;

import com.torrevan.logic.login.bean.RealNameInfo;

/**
 * The logged-in session (LoginUiHelper.onLoginSuccess writes it).
 */
public class UserSession {

    /** 用户token */
    public static String userToken;
    public static RealNameInfo realNameInfo;
    public static long userId;
    public static boolean loggedIn;

    /** On until a logout turns it off. */
    public static boolean autoLogin = true;
    /** 游客登录 */
    public static boolean visitorLogin;
    public static boolean thirdPartyBound;
    public static boolean touristBound;
    /** The phone number a code was last sent to, until its resend lock runs out. */
    public static String lastSendPhone;

    /**
     * Ends the session: token, user id, login flag, real-name info and the guest flag.
     */
    public static void resetState() {
        userToken = null;
        userId = 0;
        loggedIn = false;
        realNameInfo = null;
        visitorLogin = false;
    }
}
