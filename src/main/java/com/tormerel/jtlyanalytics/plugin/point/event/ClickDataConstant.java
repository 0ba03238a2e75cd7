package com.tormerel.jtlyanalytics.plugin.point.event;

/**
 * Constant value of click event
 */
public class ClickDataConstant {
    // 1
    /*************************  登陆引导/弹窗  ***************************/
    /** 账号输入 **/
    public final static String LOGIN_DIALOG_ACCOUNT_INPUT = "1_001_Click";
    /** 展开账号 **/
    public final static String LOGIN_DIALOG_ACCOUNT_EXPAND = "1_002_Click";
    /** 删除输入账号 **/
    public final static String LOGIN_DIALOG_ACCOUNT_DEL = "1_003_Click";
    /** 密码输入 **/
    public final static String LOGIN_DIALOG_ACCOUNT_PASSWORD = "1_004_Click";
    /** 密码显示 **/
    public final static String LOGIN_DIALOG_ACCOUNT_PASSWORD_SHOW = "1_005_Click";
    /** 忘记密码 **/
    public final static String LOGIN_DIALOG_FORGET_PASSWORD = "1_006_Click";
    /** 获取账号 **/
    public final static String LOGIN_DIALOG_REGISTER = "1_007_Click";
    /** 账号登录 **/
    public final static String LOGIN_DIALOG_LOGIN = "1_008_Click";
    /** 游客登录 **/
    public final static String LOGIN_DIALOG_TOURIST = "1_008_Click";
    /** facebook **/
    public final static String LOGIN_DIALOG_FACEBOOK = "1_008_Click";
    /** google **/
    public final static String LOGIN_DIALOG_GOOGLE = "1_008_Click";
    /** apple **/
    public final static String LOGIN_DIALOG_APPLE = "1_008_Click";
    /** 同意选中隐私政策 **/
    public final static String LOGIN_DIALOG_PRIVACY_ARGEE = "1_009_Click";
    /** 点击不同意隐私政策 **/
    public final static String LOGIN_DIALOG_PRIVACY_REJECT = "1_010_Click";
    /** 点击账号切换用户协议弹窗 **/
    public final static String LOGIN_DIALOG_ACCOUT_PROTOCOL_SHOW = "1_011_Click";
    /** 点击客服按钮 **/
    public final static String LOGIN_DIALOG_CONTACT_SERVICE = "1_013_Click";
    /** 点击隐私政策按钮 **/
    public final static String LOGIN_DIALOG_PRIVACY_SHOW = "1_012_Click";
    /** 关闭账号弹窗**/
    public final static String LOGIN_DIALOG_CLOSE = "1_016_Click";
    /** 返回 **/
    public final static String PROTOCOL_BACK = "4_002_Click";
    /** 返回**/
    public final static String SERVICE_BACK = "5_002_Click";
    /** 关闭 **/
    public final static String BIND_PHONE_DIALOG_CLOSE = "2_002_Click";
    /** 绑定 **/
    public final static String BIND_PHONE_DIALOG_BIND = "2_001_Click";
    /** 返回 **/
    public final static String PRIVACY_BACK = "3_002_Click";
    /** 注册密码框 **/
    public final static String REGISTER_DIALOG_PASSWD = "6_002_Click";
    /** 注册账号框 **/
    public final static String REGISTER_DIALOG_ACCOUNT = "6_001_Click";
    /** 注册输入框密码隐藏显示 **/
    public final static String REGISTER_DIALOG_PASSWD_SHOW = "6_003_Click";
    /** 第二次输入密码 **/
    public final static String REGISTER_DIALOG_PASSWD_SECOND = "6_004_Click";
    /** 注册提交 **/
    public final static String REGISTER_DIALOG_SUBMIT = "6_005_Click";
    /** 关闭注册弹框 **/
    public final static String REGISTER_DIALOG_BACK = "6_006_Click";
    // 15
    /*************************  支付  ***************************/
    /** 选择充值渠道**/
    public final static String PAY_CHANNEL_CHOOSE = "15_001_Click";
    /** 点击充值 **/
    public final static String PAY_BUTTON_CLICK = "15_002_Click";
    /** 支付成功 **/
    public final static String PAY_SUCCESS_CALLBACK = "15_003_Callback";
    /** 支付失败 **/
    public final static String PAY_FAIL_CALLBACK = "15_004_Callback";
    // 账号（登录）页：
    /** 登录弹框 点击勾选选中 **/
    public static final String CLICK_AGREE_PRIVACY_SELECT = "EV-ClickLGFTerm03";
    /** 登录弹框 用户利用协议 **/
    public static final String CLICK_USER_TERMS = "EV-ClickLGFTerm01";
    /** 登录弹框 隐私政策 **/
    public static final String CLICK_PRIVATE_AGREEMENT = "EV-ClickLGFTerm02";
    /** 登录弹框 点击不勾选 **/
    public static final String CLICK_REFUSE_PRIVACY_SELECT = "EV-ClickLGFTerm04";
    /** 登录弹框 登录 （我已阅读并同意勾选状态） **/
    public static final String CLICK_LOGIN_NORMAL = "EV-ClickLGLG02";
    /** 登录弹框 一键简单注册（我已阅读并同意勾选状态） **/
    public static final String CLICK_LOGIN_ONKEY = "EV-ClickLGRL02";
    /** 登录弹框 移动电话认证（我已阅读并同意勾选状态） **/
    public static final String CLICK_LOGIN_MOBILE = "EV-ClickLGCD03";
    /** 登录弹框 第三方登录，手机传统第三方 （我已阅读并同意勾选状态） **/
    public static final String CLICK_OTHER_THIRD_LOGIN = "EV-ClickLGSTP0N";
    /** 登录弹框 第三方登录，Facebook （我已阅读并同意勾选状态） **/
    public static final String CLICK_FACEBOOK_LOGIN = "EV-ClickLGFTP02";
    /** 登录弹框 第三方登录，Google （我已阅读并同意勾选状态） **/
    public static final String CLICK_GOOGLE_LOGIN = "EV-ClickLGFTP03";
    /** 登录弹框 第三方登录，游客登录 （我已阅读并同意勾选状态） **/
    public static final String CLICK_GUEST_LOGIN = "EV-ClickLGFTP04";
    /** 登录弹框 第三方登录，华为 （我已阅读并同意勾选状态） **/
    public static final String CLICK_HUAWEI_LOGIN = "EV-ClickLGFTP05";
    /** 登录弹框 去实名认证 **/
    public static final String CLICK_LOGIN_TOREAL = "EV-ClickRNTP01";
    /** 登录弹框 进入游戏 （我已阅读并同意勾选状态） **/
    public static final String CLICK_LOGIN_GOTOGAME = "EV-ClickRNTP02";
    /** 登录弹框 实名认证 确定 按钮 **/
    public static final String CLICK_CONTINUE_GOTOGAME = "EV-ClickRNTP03";
    /** 登录弹框 退出游戏 **/
    public static final String CLICK_BACK_MAIN_LOGIN = "EV-ClickLGS01";
    /** 登录弹框 更多按钮 **/
    public static final String CLICK_MORE_LOGIN = "EV-ClickLGFMore01";
    /** 登录弹框 支付充值 确认按钮 **/
    public static final String CLICK_LOGIN_DO_PAY = "EV-ClickPBPY01";
    /** 登录弹框 客服 按钮 **/
    public static final String CLICK_LOGIN_SERVIER = "EV-ClickGMSV01";
    /** 登录弹框 制定国际化文字（我已阅读并同意勾选状态） **/
    public static final String CLICK_LOGIN_AGREE_PRO = "EV-ClickUPAL02";
    /** 登录弹框 制定国际化文字 文字按钮 **/
    public static final String CLICK_LOGIN_REFUSE_PRO = "EV-ClickUPAL01";
    /** 登录弹框 同意隐私政策 **/
    public static final String CLICK_DIALOG_PRIVACY_AGREE = "EV-ClickTASP03";
    /** 登录弹框 不同意隐私政策 **/
    public static final String CLICK_DIALOG_PRIVACY_DISAGREE = "EV-ClickTASP04";
    /** 登录弹框 实名认证 已阅读并同意用户协议 **/
    public static final String CLICK_DIALOG_USER_TERMS_BUTTON = "EV-ClickTASP01";
    /** 登录弹框 实名认证 已阅读并同意隐私政策 文字按钮 **/
    public static final String CLICK_DIALOG_PRIVATE_AGREEMENT = "EV-ClickAPPC02";
    /** 登录弹框 隐私政策返回 按钮 **/
    public static final String CLICK_PRIVATE_AGREEMENT_BACK_BUTTON = "EV-ClickAPPC01";
    /** 登录弹框 用户协议返回 按钮 **/
    public static final String CLICK_USER_TERMS_BACK_BUTTON = "EV-ClickAUAC01";

    // h5 实名返回（被迫实名）
    public static final String CLICK_LOGIN_H5REAL_COLOSE = "EV-ClickRNWB01";
    // 退出登录
    public static final String CLICK_USER_CENTER_LOGOUT = "EV-ClickUCHP01";
    // 关闭用户中心
    public static final String CLICK_USER_CENTER_CLOSE = "EV-ClickUCHP02";

    // 隐私政策弹窗
    /**
     * 确认退出游戏
     **/
    public static final String CLICK_PRIVACY_CONFIRM_EXIT = "EV-CK-LGAE-01";
    /** 取消退出游戏 **/
    public static final String CLICK_PRIVACY_CANCEL_EXIT = "EV-CK-LGAE-02";
    /** 第一次用户主动触发同意隐私政策 **/
    public static final String CLICK_PRIVACY_ACCEPT = "EV-CK-LGAP-01";
    /** 拒绝隐私政策，弹出退出游戏二次确认弹窗 **/
    public static final String CLICK_PRIVACY_REFUSE = "EV-CK-LGAP-02";
    // 账号登录
    // 账号输入框：
    /** 展示账号列表 **/
    public static final String CLICK_HISTORY_LOGIN_DROP_DOWN = "EV-CK-LGLH-01";
    /** 点击登录（已查看并登录） **/
    public static final String CLICK_HISTORY_LOGIN_LOGIN = "EV-CK-LGLH-02";
    /** 点击其他登录方式 **/
    public static final String CLICK_HISTORY_LOGIN_OTHER_LOGIN = "EV-CK-LGLH-03";
    /** 点击勾选选中 **/
    public static final String CLICK_HISTORY_LOGIN_PRIVACY_SELECT = "EV-CK-LGLH-04";
    /** 跳转用户协议 **/
    public static final String CLICK_HISTORY_LOGIN_USER_TERMS = "EV-CK-LGLH-05";
    /** 跳转隐私政策 **/
    public static final String CLICK_HISTORY_LOGIN_PRIVATE_AGREEMENT = "EV-CK-LGLH-06";
    /** 点击添加账号框 **/
    public static final String CLICK_HISTORY_LOGIN_ADD_ACCOUNT = "EV-CK-LGLH-07";
    /** 点击删除历史账号 **/
    public static final String CLICK_HISTORY_LOGIN_DELETE_RECORD = "EV-CK-LGLH-08";
    /** 点击删除账号 **/
    public static final String CLICK_HISTORY_LOGIN_DELETE_ACCOUNT = "EV-CK-LGLH-09";
    /** 点击完成 **/
    public static final String CLICK_HISTORY_LOGIN_COMPLETE = "EV-CK-LGLH-10";
    /** 点击关闭已登录（您已登录） **/
    public static final String CLICK_HISTORY_LOGIN_CLOSE = "EV-CK-LGLH-11";
    /** 点击申请删除账号 **/
    public static final String CLICK_HISTORY_LOGIN_CONFIRM_DELETION = "EV-CK-LGDH-01";
    /** 点击取消删除（返回） **/
    public static final String CLICK_HISTORY_LOGIN_CANCEL_DELETION = "EV-CK-LGDH-02";
    // 验证码登录
    // 点击重试发送
    public static final String CLICK_VERIFICATION_CODE_RETRY_SEND = "EV-CK-LGCD-01";
    // 点击收不到？
    public static final String CLICK_VERIFICATION_CODE_NEED_HELP = "EV-CK-LGCD-02";
    // 返回
    public static final String CLICK_VERIFICATION_CODE_BACK = "EV-CK-LGCD-03";
    // 关闭
    public static final String CLICK_VERIFICATION_CODE_CLOSE = "EV-CK-LGCD-04";
    // 手机号登录
    // 点击获取验证码登录
    public static final String CLICK_MOBILE_CODE_LOGIN = "EV-CK-LGPN-01";
    // 点击游客登录
    public static final String CLICK_MOBILE_CODE_TOURIST_LOGIN = "EV-CK-LGPN-02";
    // 点击微信登录
    public static final String CLICK_MOBILE_CODE_WECHAT_LOGIN = "EV-CK-LGPN-04";
    // 点击QQ登录
    public static final String CLICK_MOBILE_CODE_QQ_LOGIN = "EV-CK-LGPN-05";
    // 点击一键登录
    public static final String CLICK_MOBILE_CODE_ONEKEY_LOGIN = "EV-CK-LGPN-06";
    // 点击账号登录
    public static final String CLICK_MOBILE_CODE_ACCOUNT_LOGIN = "EV-CK-LGPN-07";
    // 点击其他登录选项
    public static final String CLICK_MOBILE_CODE_OTHER_LOGIN = "EV-CK-LGPN-08";
    // 勾选协议
    public static final String CLICK_MOBILE_CODE_PRIVACY_SELECT = "EV-CK-LGPN-09";
    // 跳转用户协议
    public static final String CLICK_MOBILE_CODE_USER_TERMS = "EV-CK-LGPN-10";
    // 跳转隐私政策
    public static final String CLICK_MOBILE_CODE_PRIVATE_AGREEMENT = "EV-CK-LGPN-11";
    // 返回
    public static final String CLICK_MOBILE_CODE_BACK = "EV-CK-LGPN-12";
    // 关闭
    public static final String CLICK_MOBILE_CODE_CLOSE = "EV-CK-LGPN-13";
    // 账密登录
    // 点击显示密码
    public static final String CLICK_ACCOUNT_PSD_DISPLAY_PSD = "EV-CK-LGPW-01";
    // 点击隐藏密码
    public static final String CLICK_ACCOUNT_PSD_HIDE_PSD = "EV-CK-LGPW-02";
    // 点击登录
    public static final String CLICK_ACCOUNT_PSD_LOGIN = "EV-CK-LGPW-03";
    // 点击注册
    public static final String CLICK_ACCOUNT_PSD_SIGN_UP = "EV-CK-LGPW-04";
    // 点击忘记密码
    public static final String CLICK_ACCOUNT_PSD_FORGOT_PSD = "EV-CK-LGPW-05";
    // 点击游客登录
    public static final String CLICK_ACCOUNT_PSD_TOURIST = "EV-CK-LGPW-06";
    // 点击微信登录
    public static final String CLICK_ACCOUNT_PSD_WECHAT = "EV-CK-LGPW-08";
    // 点击QQ登录
    public static final String CLICK_ACCOUNT_PSD_QQ = "EV-CK-LGPW-09";
    // 点击一键登录
    public static final String CLICK_ACCOUNT_PSD_ONE_KEY = "EV-CK-LGPW-10";
    // 点击手机号登录
    public static final String CLICK_ACCOUNT_PSD_MOBILE_CODE = "EV-CK-LGPW-11";
    // 勾选协议
    public static final String CLICK_ACCOUNT_PSD_PRIVACY_SELECT = "EV-CK-LGPW-12";
    // 跳转用户协议
    public static final String CLICK_ACCOUNT_PSD_USER_TERMS = "EV-CK-LGPW-13";
    // 跳转隐私政策
    public static final String CLICK_ACCOUNT_PSD_PRIVATE_AGREEMENT = "EV-CK-LGPW-14";
    // 返回
    public static final String CLICK_ACCOUNT_PSD_BACK = "EV-CK-LGPW-15";
    // 关闭
    public static final String CLICK_ACCOUNT_PSD_CLOSE = "EV-CK-LGPW-16";
    // 点击其他登录选项
    public static final String CLICK_ACCOUNT_PSD_OTHER_LOGIN = "EV-CK-LGPW-17";
    // 账号注册
    // 点击显示密码
    public static final String CLICK_ACCOUNT_REGISTER_DISPLAY_PSD = "EV-CK-RGPW-01";
    // 点击隐藏密码
    public static final String CLICK_ACCOUNT_REGISTER_HIDE_PSD = "EV-CK-RGPW-02";
    // 点击确认注册
    public static final String CLICK_ACCOUNT_REGISTER_CONFIRM = "EV-CK-RGPW-03";
    // 勾选协议
    public static final String CLICK_ACCOUNT_REGISTER_PRIVACY_SELECT = "EV-CK-RGPW-04";
    // 跳转用户协议
    public static final String CLICK_ACCOUNT_REGISTER_USER_TERMS = "EV-CK-RGPW-05";
    // 跳转隐私政策
    public static final String CLICK_ACCOUNT_REGISTER_PRIVATE_AGREEMENT = "EV-CK-RGPW-06";
    // 返回
    public static final String CLICK_ACCOUNT_REGISTER_BACK = "EV-CK-RGPW-07";
    // 关闭
    public static final String CLICK_ACCOUNT_REGISTER_CLOSE = "EV-CK-RGPW-08";
    // 注册成功-登录
    public static final String CLICK_ACCOUNT_REGISTER_SUCCESS_LOGIN = "EV-CK-RGRS-01";
    // 注册成功-关闭
    public static final String CLICK_ACCOUNT_REGISTER_SUCCESS_CLOSE = "EV-CK-RGRS-02";
    // 游客登录
    // 点击游客登录
    public static final String CLICK_TOURIST_LOGIN = "EV-CK-LGGL-01";
    // 取消游客登录
    public static final String CLICK_TOURIST_LOGIN_CANCEL = "EV-CK-LGGL-02";
    // 其他登录选项
    // 点击游客登录
    public static final String CLICK_OTHER_LOGIN_TOURIST = "EV-CK-LGOT-01";
    // 点击微信登录
    public static final String CLICK_OTHER_LOGIN_WECHAT = "EV-CK-LGOT-03";
    // 点击QQ登录
    public static final String CLICK_OTHER_LOGIN_QQ = "EV-CK-LGOT-04";
    // 点击一键登录
    public static final String CLICK_OTHER_LOGIN_ONE_KEY = "EV-CK-LGOT-05";
    // 点击手机号登录
    public static final String CLICK_OTHER_LOGIN_MOBILE_CODE = "EV-CK-LGOT-06";
    // 点击账号登录
    public static final String CLICK_OTHER_LOGIN_ACCOUNT_PSD = "EV-CK-LGOT-07";
    // 返回
    public static final String CLICK_OTHER_LOGIN_BACK = "EV-CK-LGOT-08";
    // 关闭
    public static final String CLICK_OTHER_LOGIN_CLOSE = "EV-CK-LGOT-09";
    // 一键登录
    // 点击一键登录
    public static final String CLICK_ONE_KEY_LOGIN = "EV-CK-LGFL-01";
    // 点击手机号登录
    public static final String CLICK_ONE_KEY_MOBILE_LOGIN = "EV-CK-LGFL-02";
    // 点击游客登录
    public static final String CLICK_ONE_KEY_TOURIST_LOGIN = "EV-CK-LGFL-03";
    // 点击微信登录
    public static final String CLICK_ONE_KEY_WECHAT_LOGIN = "EV-CK-LGFL-05";
    // 点击QQ登录
    public static final String CLICK_ONE_KEY_QQ_LOGIN = "EV-CK-LGFL-06";
    // 点击账号登录
    public static final String CLICK_ONE_KEY_ACCOUNT_LOGIN = "EV-CK-LGFL-07";
    // 勾选协议
    public static final String CLICK_ONE_KEY_PRIVACY_SELECT = "EV-CK-LGFL-08";
    // 跳转用户协议
    public static final String CLICK_ONE_KEY_USER_TERMS = "EV-CK-LGFL-09";
    // 跳转隐私政策
    public static final String CLICK_ONE_KEY_PRIVATE_AGREEMENT = "EV-CK-LGFL-10";
    // 跳转运营商认证协议
    public static final String CLICK_ONE_KEY_OPERATOR_CERTIFICATION = "EV-CK-LGFL-11";
    // 返回
    public static final String CLICK_ONE_KEY_BACK = "EV-CK-LGFL-12";
    // 关闭
    public static final String CLICK_ONE_KEY_CLOSE = "EV-CK-LGFL-13";
    // 点击其他登录选项
    public static final String CLICK_ONE_KEY_OTHER_LOGIN = "EV-CK-LGFL-14";
    // 游戏时长提示
    // 点击确认-已认证
    public static final String CLICK_GAME_TIME_TIPS_VERIFIED = "EV-CK-FSTC-01";
    // 点击充值限制提示-已认证
    public static final String CLICK_PAY_LIMIT_VERIFIED = "EV-CK-FSPL-01";
    // 点击充值限制提示-取消
    public static final String CLICK_PAY_LIMIT_CANCEL = "EV-CK-FSPL-02";
    // 点击充值限制提示-关闭
    public static final String CLICK_PAY_LIMIT_CLOSE = "EV-CK-FSPL-03";
    // 点击10分钟提示-已认证
    public static final String CLICK_TEN_MINUTE_TIPS_VERIFIED = "EV-CK-FSTL-01";
    // 点击10分钟提示-切换账号
    public static final String CLICK_TEN_MINUTE_TIPS_SWITCH_ACCOUNT = "EV-CK-FSTL-02";
    // 点击10分钟提示-关闭
    public static final String CLICK_TEN_MINUTE_TIPS_CLOSE = "EV-CK-FSTL-03";
    // 点击游戏时间用完提示-已认证
    public static final String CLICK_TIME_RUNS_OUT_VERIFIED = "EV-CK-FSTO-01";
    // 点击游戏时间用完提示-切换账号
    public static final String CLICK_TIME_RUNS_OUT_SWITCH_ACCOUNT = "EV-CK-FSTO-02";
    // 点击试玩限制提示-已认证
    public static final String CLICK_TRIAL_RESTRICTIONS_TIPS_VERIFIED = "EV-CK-FSGL-01";
    // 点击试玩限制提示-取消
    public static final String CLICK_TRIAL_RESTRICTIONS_TIPS_CANCEL = "EV-CK-FSGL-02";
    // 第三方异常提示
    // 点击重新连接账号
    public static final String CLICK_LIMITING_TIPS_RECONNECT = "EV-CK-OTCL-01";
    // 点击已知晓提示
    public static final String CLICK_LIMITING_TIPS_CLOSE = "EV-CK-OTCL-02";
    // 404提示
    // 点击重新连接账号
    public static final String CLICK_404_ERROR_TIPS_RECONNECT = "EV-CK-OTCE-01";
    // 点击关闭提示
    public static final String CLICK_404_ERROR_TIPS_CLOSE = "EV-CK-OTCE-02";
    // 账号未成年8岁-16岁（单笔）点击已知晓
    public static final String MINOR_8_16_AGE_SINGLE_PAY_LIMIT_I_KNOW = "EV-CK-FSSS-02";
    // 账号未成年8岁-16岁（单笔）点击充值限制提示说明
    public static final String MINOR_8_16_AGE_SINGLE_PAY_LIMIT_DESCRIPTION = "EV-CK-FSSS-01";
    // 账号未成年8岁-16岁（每月）点击已知晓
    public static final String MINOR_8_16_AGE_MONTH_PAY_LIMIT_I_KNOW = "EV-CK-FSSA-02";
    // 账号未成年8岁-16岁（每月）点击充值限制提示说明
    public static final String MINOR_8_16_AGE_MONTH_PAY_LIMIT_DESCRIPTION = "EV-CK-FSSA-01";
    // 账号未成年8岁（每月）点击已知晓
    public static final String MINOR_8_AGE_MONTH_PAY_LIMIT_I_KNOW = "EV-CK-FSEL-02";
    // 账号未成年8岁（每月）点击充值限制提示说明
    public static final String MINOR_8_AGE_MONTH_PAY_LIMIT_DESCRIPTION = "EV-CK-FSEL-01";
    // 账号未成年16岁-18岁（单笔）点击已知晓
    public static final String MINOR_16_18_AGE_SINGLE_PAY_LIMIT_I_KNOW = "EV-CK-FSES-02";
    // 账号未成年16岁-18岁（单笔）点击充值限制提示说明
    public static final String MINOR_16_18_AGE_SINGLE_PAY_LIMIT_DESCRIPTION = "EV-CK-FSES-01";
    // 账号未成年16岁-18岁（每月）点击已知晓
    public static final String MINOR_16_18_AGE_MONTH_PAY_LIMIT_I_KNOW = "EV-CK-FSEA-02";
    // 账号未成年16岁-18岁（每月）点击充值限制提示说明
    public static final String MINOR_16_18_AGE_MONTH_PAY_LIMIT_DESCRIPTION = "EV-CK-FSEA-01";
    // 点击未成年限制，进行切换
    public static final String MINOR_TIME_LIMIT_PERIOD_SWITCH_ACCOUNT = "EV-CK-FSMT-01";
    // 点击未成年限制时期-切换账号
    public static final String MINOR_TIME_LIMIT_SWITCH_ACCOUNT = "EV-CK-FSMP-01";
    // 返回充值限制说明
    public static final String MINOR_PAY_LIMIT_DESCRIPTION_BACK = "EV-CK-FSLD-01";
}
