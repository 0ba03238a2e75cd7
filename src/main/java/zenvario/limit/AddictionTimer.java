/*
 * Runs a repeating countdown that, at the end of each round, reports the elapsed seconds to the
 * tracking endpoint and passes the server's duration totals to the limit rules. startLimit starts
 * a round. Its onFinish reports through refreshDuration, fetchDuration and handleDuration into
 * applyDuration, then starts the next round of REPORTINTERVAL seconds. applyDuration picks a
 * dialog type from the verification status and the totals, and it may show a floating
 * remaining-time tip through showFloatTips. When a limit is reached, it stops the countdown and
 * asks the server, via showLimitDialog, before a dialog opens. All state lives in static fields
 * shared by every caller.
 */
package zenvario.limit;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.bean.LimitState;
import com.torrevan.plugin.zenvario.bean.TrouristDuration;
import com.torrevan.plugin.zenvario.util.CommonUtils;
import com.torrevan.plugin.zenvario.util.Constant;

import zenvario.network.ZenvaRioApi;

public class AddictionTimer {

    /**
     * Divides each round into this many ticks. startLimit divides the round length by it, so it
     * must stay non-zero.
     */
    public static int TICKS_PER_ROUND =5;//每轮倒计时的回调次数

    /**
     * Countdown of the current reporting round. stopLimit cancels it but keeps the reference, so a
     * later startLimit sees a non-null timer and relies on isLimiting alone.
     */
    public static CountDownTimer limitTimer;
    public static CountDownTimer floatTimer;
    /**
     * Raised by the round's onTick and lowered in onFinish or stopLimit. Together with a non-null
     * limitTimer, it makes startLimit refuse a second round.
     */
    public static boolean isLimiting =false;//正在限制中
    /**
     * Milliseconds left in the current round as of the last tick. It is written here and never
     * read within this class.
     */
    public static long remainingMillis;
    /**
     * Sum of REPORTINTERVAL over the tourist replies handled since the floating tip last came due.
     * It is reset to 0 each time it reaches FLOATINTERVAL.
     */
    public static int tipCounter;

    /**
     * True from showFloatTips until hideFloatTips removes the view. applyDuration checks it so
     * that a second tip view is not added over the first.
     */
    public static boolean floatShowing=false;
    /**
     * Marks that the tourist warning dialog (type 1) has been shown. A type 2 result clears it, so
     * the warning can appear again after that.
     */
    public static boolean tipsShown=false;
    /**
     * Window decor view the floating tip was added to. It is kept so hideFloatTips can remove the
     * tip later.
     */
    public static ViewGroup decorView;
    public static View floatView;

    /**
     * 是否正在限制中
     * @return
     */
    public static boolean isLimiting(){
        return isLimiting;
    }
    /**
     * 重置限制状态
     * @return
     */
    public static void stopLimit(){
        // When no timer exists, nothing is cancelled and isLimiting keeps its value.
        if(limitTimer!=null) {
            limitTimer.cancel();
            isLimiting =false;
        }
    }

    /**
     * 时间倒计时上报
     * @param seconds
     * @return
     */
    public synchronized static CountDownTimer startLimit(int seconds){
        // Zero or negative values start nothing.
        if(seconds<=0)
            return null;
        // For example, seconds=60 gives 60000 ms and a 12000 ms tick, so five ticks per round.
        final int millis=seconds*1000;
        //计时回调单位
        int interval=millis/ TICKS_PER_ROUND;
        // The flag is raised in onTick, so this check holds once the running round has delivered
        // its first tick. A refused call returns null and leaves the running timer untouched.
        if(limitTimer!=null&& isLimiting)//处于限制状态中
            return null;
        // Each tick overwrites remainingMillis. The round ends in onFinish, which chains the next
        // one.
        limitTimer= new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isLimiting())
                   setLimiting(true);
                setRemainingMillis(millisUntilFinished);//剩余毫秒数
            }
            @Override
            public void onFinish() {
                // The flag is cleared first so the restart below passes the running-timer check.
                // The full round length, seconds, is reported, and later rounds use REPORTINTERVAL
                // instead of seconds.
                setLimiting(false);
                refreshDuration(millis / 1000);//重新刷新上报时间限制
                //上报游戏时长
                startLimit(Constant.REPORTINTERVAL);
            }
        };
        limitTimer.start();
        return limitTimer;
    }
    /**
     * 上报游客时长
     */
    public static void fetchDuration(int second){
        // The reply carries the server's running totals. A null data body ends the chain here, and
        // a failure is ignored, because the timer's onFinish has already started the next round.
        ZenvaRioApi.reportOnline(Constant.CONTEXT,second, new GsonCallback<ResultBean<TrouristDuration>>(){
            @Override
            public void onFinish(ResultBean<TrouristDuration> result) {
                TrouristDuration data = result.getData();
                if(data == null){
                    return;
                }
                handleDuration(data);
            }
            @Override
            public void onFailure(ResultBean result) {}
        });
    }
    /**
     * Returns the value it stores; onTick ignores the result.
     */
    public static boolean setLimiting(boolean limiting) {
        isLimiting = limiting;
        return limiting;
    }
    public static long setRemainingMillis(long remainingMillis) {
        AddictionTimer.remainingMillis = remainingMillis;
        return remainingMillis;
    }

    /**
     * 记录时间
     * @param second
     */
    public static void refreshDuration(int second) {
        fetchDuration(second);
    }
    /**
     * 处理时间
     * @param data
     */
    public static void handleDuration(TrouristDuration data) {
            // fetchDuration reaches the limit rules only through this hand-off.
            applyDuration(data);
    }

    /**
     * 提示窗口的视图
     * @param parent
     * @param remainTime
     * @return
     */
    public static View createFloatView(ViewGroup parent, int remainTime) {
        Context context = Constant.CONTEXT;
        // Inflates against the parent only for layout parameters, without attaching. showFloatTips
        // then sets its own parameters and adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(GetResUtils.getLayoutId(context, "zenvario_timetick"), parent, false);

        TextView tv = view.findViewById(GetResUtils.getId(context, "addiction_timeTips"));
        // remainTime is in seconds and is shown as whole minutes by integer division. For example,
        // 150 becomes 2, and anything under 60 shows 0.
        int minute=remainTime/60;
        tv.setText(String.format(Constant.CONTEXT.getString(GetResUtils.getStringId(Constant.CONTEXT, "addiction_timetips"), minute)));

        TextView goRealName = view.findViewById(GetResUtils.getId(context, "addiction_goRealName"));
        goRealName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goRealName.setClickable(true);
        goRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when the activity is set and CommonUtils.isFastClick()
                // returns true. It then logs a click event with the user id and opens the
                // real-name screen.
                if(Constant.CONTEXT!=null&& CommonUtils.isFastClick()){
                    CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSTC-01",null,Constant.USERID);
                    LimitDialogs.openRealName(Constant.CONTEXT);
                }
            }
        });

        return view;
    }

    /**
     * 展示限制窗口
     */
    public static void showLimitDialog(final TrouristDuration duration, final int type, final boolean isCertified){
        // Sends the daily and total durations to the anti-addiction report endpoint. A dialog
        // opens only when the returned state is anything but NORMAL: certified users get the child
        // dialog, and others get the tourist dialog, both with the given type.
        ZenvaRioApi.reportDuration(Constant.CONTEXT, duration, new GsonCallback<ResultBean<LimitState>>(){
            @Override
            public void onFinish(ResultBean<LimitState> result) {
                    if (result.getData() == null) {
                        return;
                    }
                    if (!result.getData().getAntiAddictState().equals("NORMAL")) {
                        if(isCertified){//已实名
                            LimitDialogs.showChildLimit(Constant.CONTEXT,type);
                        }else{//未实名
                            LimitDialogs.showTouristLimit(Constant.CONTEXT, type);
                        }
                    }
            }
            @Override
            public void onFailure(ResultBean result) {
                // applyDuration stopped the limit timer for the dialog; without an answer it
                // starts again, so the next round reports and checks the limit once more.
                startLimit(Constant.REPORTINTERVAL);
            }
        });
    }
    /**
     * 隐藏提示层
     */
    public static void hideFloatTips(){
        // Acts only when the timer, the decor view and the tip view are all set; otherwise nothing
        // changes, floatShowing included. floatTimer is cleared, while decorView and floatView
        // keep their last values.
        if(floatTimer!=null){
            if(decorView != null && floatView != null){
                floatTimer.cancel();
                floatTimer=null;
                try {
                    // A failed removal is printed and swallowed, so floatShowing is still cleared
                    // afterwards.
                    decorView.removeView(floatView);
                }catch (Exception e){
                    e.printStackTrace();
                }
                floatShowing=false;
            }
        }
    }
    /**
     * 处理限制实际是否限制弹窗、实名进度条
     * @param touristDuration
     */
    public static void applyDuration(final TrouristDuration touristDuration) {
        // Logs the three values before any check, so every reply is logged even when limits are
        // switched off.
        Log.e("TimerUtils"," TrouristDuration ======getTotalDuration== "+touristDuration.getTotalDuration()+" ===getCurDayDuration=== "+touristDuration.getCurDayDuration()+"===getCurrentTime==="+touristDuration.getCurrentTime());
    // Nothing below runs when time limits are off or the reported total is 0.
    if(!Constant.GAMETIMELIMIT){
        return;
    }
    if(touristDuration.getTotalDuration()==0){
        return;
    }
    int showType=0;//0不展示 1展示游客提示弹窗 2展示限制弹窗
    //1.判断是否实名认证
        if(ZenvaRioManager.getInstance().getRealNameInfo()==null){//未初始化
            // The rules need the info stored by queryRealName. Until it arrives, each reply is
            // dropped and tipCounter does not advance.
            return;
        }
        String realNameStatus = ZenvaRioManager.getInstance().getRealNameInfo().getRealNameStatus();
        // An empty status, THIRD_NOT and NPPA_NOT count as unverified. Any other non-empty status
        // takes the certified branch.
        if(TextUtils.isEmpty(realNameStatus)||"THIRD_NOT".equals(realNameStatus)||"NPPA_NOT".equals(realNameStatus)){//未实名
            //游客限制弹窗
            if(Constant.RESTTOURISTLIMIT){//每天重置限制倒计时
                // Worked example: with UNAUTHLIMITTIME 3600, AUTHTIPSTIME 3000 and a duration of
                // 3300, the first two tests fail, the type is 1 and REMAIN_TIME becomes 300. A
                // duration of 3600 or more gives type 2, and one under 3000 gives 0.
                if(touristDuration.getCurDayDuration()>=Constant.UNAUTHLIMITTIME){//游客超时限制当前时间
                    showType=2;
                    tipsShown=false;
                }else if(touristDuration.getCurDayDuration()>=Constant.UNAUTHLIMITTIME||touristDuration.getCurDayDuration()<Constant.AUTHTIPSTIME){//游客未超出提示阀值限制弹窗
                    showType=0;
                }else{
                    showType=1;//游客展示弹窗
                    Constant.REMAIN_TIME=(int)(Constant.UNAUTHLIMITTIME-touristDuration.getCurDayDuration());
                }
            }else{
                if(touristDuration.getTotalDuration()>=Constant.UNAUTHLIMITTIME){//游客总上报超时限制时间
                    showType=2;
                    tipsShown=false;
                }else if(touristDuration.getTotalDuration()>=Constant.UNAUTHLIMITTIME||touristDuration.getTotalDuration()<Constant.AUTHTIPSTIME){//游客未超出提示阀值限制弹窗
                    showType=0;
                }else{
                    showType=1;//游客展示弹窗
                    Constant.REMAIN_TIME=(int)(Constant.UNAUTHLIMITTIME-touristDuration.getTotalDuration());
                }
            }
            //定时器展示剩余时间
            if(Constant.TOURISTTIPSSHOW){
                // The floating tip comes due once per FLOATINTERVAL worth of replies; with
                // REPORTINTERVAL 60 and FLOATINTERVAL 300, that is every fifth reply. Its
                // remaining time always uses the total duration, even when the dialog rule above
                // uses today's.
                tipCounter+=Constant.REPORTINTERVAL;
                if(tipCounter>=Constant.FLOATINTERVAL){
                    tipCounter=0;
                    int counter= (int) (Constant.UNAUTHLIMITTIME-touristDuration.getTotalDuration());
                    // No tip appears once the total reaches the limit, nor while one is already on
                    // screen. tipCounter has been reset either way.
                    if(counter>0){
                        if (!floatShowing) {//如果UI不存在则重新创建
                            showFloatTips(counter);
                        }
                    }
                }
            }
            //游客处理逻辑
            if(1==showType){//弹窗
                // The warning opens only once until a later type 2 clears tipsShown, and the
                // countdown keeps running.
                if(!tipsShown){
                    LimitDialogs.showTouristLimit(Constant.CONTEXT, showType);
                    tipsShown=true;
                }
                return;
            }else if(showType!=0){//游客限制、显示限制弹窗
                // Only type 2 reaches this point. The countdown is stopped before the server is
                // asked, and a failed request starts it again.
                stopLimit();//防沉迷弹窗显示，立马停止游戏时间检测内的上报接口，防止无用上报
                showLimitDialog(touristDuration,showType,false);
            }
        }else {//已实名 未成年人
            // Certified users are checked only when CommonUtils.age(birthday) returns true;
            // otherwise nothing happens.
            if (CommonUtils.age(ZenvaRioManager.getInstance().getRealNameInfo().getBirthday())) {
                boolean isInTime=CommonUtils.isInLimitTime(touristDuration.getCurrentTime());
                // Type 1 comes from CommonUtils.isInLimitTime on the server's current time.
                // Reaching NONAGELIMITTIME for today overrides it with type 2. Unlike the tourist
                // path, type 1 here also stops the countdown and goes through the server check.
                if(isInTime){
                    showType=1;//在宵禁时间内展示，否则不展示
                }
                if(touristDuration.getCurDayDuration()>=Constant.NONAGELIMITTIME){//本日上报时长限制
                    showType=2;
                }
                if(showType!=0){
                    stopLimit();
                    showLimitDialog(touristDuration,showType,true);
                }
            }
        }
    }

    /**
     * 展示文字定时器
     * @param remainTime
     */
    public static void showFloatTips(int remainTime) {
        // Constant.CONTEXT must be an Activity here, because its window's decor view receives the
        // tip. The tip sits at the top-left corner, sized to its content.
        decorView = ((ViewGroup)Constant.CONTEXT.getWindow().getDecorView());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.TOP | Gravity.LEFT;
        floatView = createFloatView(decorView, remainTime);
        floatView.setLayoutParams(params);
        decorView.addView(floatView);

        //显示30秒后隐藏
        floatTimer = new CountDownTimer(30*1000, 1000) {
            @Override
            public void onFinish() {
                hideFloatTips();
                CommonUtils.updateUiTimeEnd(Constant.CONTEXT, "UI-FSTC",System.currentTimeMillis());
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        };
        floatTimer.start();
        floatShowing = true;

        // The start time is logged only when a user id exists, and Long.parseLong needs that id to
        // be numeric text.
        if(!TextUtils.isEmpty(Constant.USERID)) {
            CommonUtils.updateUiTimeStart(Constant.CONTEXT, "UI-FSTC", Long.parseLong(Constant.USERID), System.currentTimeMillis());
        }
}
}
