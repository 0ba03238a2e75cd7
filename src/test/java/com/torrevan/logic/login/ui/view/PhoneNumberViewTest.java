/*
 * Builds the phone number page from empty JSON content and checks what it falls back to: type 1,
 * with its tips view gone.
 */
package com.torrevan.logic.login.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone number page of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberViewTest {

    @Test
    public void contentWithoutTypeOrNumberOpensThePhoneLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "{}" holds neither type nor number, so the view has to fill in type itself.
        PhoneNumberView view = new PhoneNumberView(activity, "{}");
        assertEquals(1, view.jsonData.getInt("type"));
        assertEquals(View.GONE, view.tipsView.getVisibility());
    }
}
