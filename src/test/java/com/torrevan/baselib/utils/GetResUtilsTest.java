/*
 * Checks that GetResUtils resolves resources by name: a string name gives the same text as its R
 * constant, and an unknown layout name gives 0.
 */
package com.torrevan.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetResUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringIsFoundByName() {
        assertEquals(context.getString(com.torrevan.logic.R.string.api_data_error),
                GetResUtils.getString(context, "api_data_error"));
        // 0 means no resource was found, since no valid resource id is 0.
        assertEquals(0, GetResUtils.getLayoutId(context, "no_such_layout"));
    }
}
