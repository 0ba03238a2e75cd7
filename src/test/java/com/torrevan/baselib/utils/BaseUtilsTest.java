package com.torrevan.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringIsFoundByName() {
        assertEquals(context.getString(com.torrevan.logic.R.string.api_data_error),
                GetResUtils.getString(context, "api_data_error"));
        assertEquals(0, GetResUtils.getLayoutId(context, "no_such_layout"));
    }

    @Test
    public void toastFromAWorkerThreadIsShown() throws Exception {
        Thread worker = new Thread(() -> ToastUtils.show(context, "from worker"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputRules() {
        assertTrue(InputCheckerUtils.isMobileNO("13812345678"));
        assertTrue(!InputCheckerUtils.isMobileNO("1381234567"));
        assertEquals(InputCheckerUtils.IS_OK, InputCheckerUtils.checkUsername("player_01", context));
        assertEquals(GetResUtils.getString(context, "input_password_rule"),
                InputCheckerUtils.checkPassword("a b c d", context));
    }
}
