/*
 * Opens the limit-related screens on an activity. Three methods build a fragment dialog, put one
 * int into its arguments and show it with a fixed tag; openRealName starts the real-name activity.
 */
package zenvario.limit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrevan.plugin.zenvario.view.ChildLimit;
import com.torrevan.plugin.zenvario.view.NoticeView;
import com.torrevan.plugin.zenvario.view.RealNameActivity;
import com.torrevan.plugin.zenvario.view.TouristLimit;

public class LimitDialogs {

    /**
     * 显示未成年人限制弹窗
     * @param activity
     * @param dialogType
     */
    public static void showChildLimit(Activity activity, int dialogType) {

        // The type is stored under the DialogType key. The activity is used without a null check
        // here.
        ChildLimit childDialog = new ChildLimit();
        Bundle args = new Bundle();
        args.putInt("DialogType", dialogType);
        childDialog.setArguments(args);
        childDialog.show(activity.getFragmentManager(), "child");

    }

    /**
     * 显示通知提示
     * @param activity
     * @param tipsType
     */
    public static void showNotice(Activity activity, int tipsType) {

        // Uses the TipsType key rather than DialogType, with the tag notice.
        NoticeView noticeView = new NoticeView();
        Bundle args = new Bundle();
        args.putInt("TipsType", tipsType);
        noticeView.setArguments(args);
        noticeView.show(activity.getFragmentManager(), "notice");

    }

    /**
     * 显示游客时间限制弹窗
     * @param activity
     * @param dialogType
     */
    public static void showTouristLimit(Activity activity, int dialogType) {
        // Only this method returns early on a null activity, which callers may pass from
        // Constant.CONTEXT.
        if(activity==null){
            return;
        }
        TouristLimit touristLimit=new TouristLimit();
        Bundle args = new Bundle();
        args.putInt("DialogType", dialogType);
        touristLimit.setArguments(args);
        touristLimit.show(activity.getFragmentManager(), "tourist");

    }

    /**
     * 打开实名制界面
     * @param activity
     */
    public static void openRealName(Context activity) {

        // Starts RealNameActivity with an explicit intent, from whatever Context is passed.
        Intent intent=new Intent(activity,RealNameActivity.class);
        activity.startActivity(intent);

    }

}
