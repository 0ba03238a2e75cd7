/*
 * Checks that AccountHelper keeps one stored account per user id, that initAccount returns the
 * most recently saved one (or null when none are stored), and that deleting by id removes an
 * account.
 */
package com.torrevan.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.torrevan.baselib.data.AccountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedAccountIsTheLastAndDeletedOneIsGone() {
        // A fresh app has no saved accounts, so initAccount gives null.
        assertNull(AccountHelper.initAccount(context));
        // The guest is saved first, so alice becomes the last account. getLastTourist still finds
        // the guest by login type 8.
        AccountHelper.updateAccount(context, "guest", 7L, "t7", 8, false, 200L);
        AccountHelper.updateAccount(context, "alice", 42L, "t42", 2, true, 100L);

        AccountBean last = AccountHelper.initAccount(context);
        assertEquals(42L, last.mUserId);
        assertEquals("alice", last.mUserName);
        assertEquals("t42", last.mUserToken);
        assertEquals(2, last.mLoginType);
        assertEquals(7L, AccountHelper.getLastTourist(context, 8).mUserId);

        // Deleting by id, given as a string, removes alice, so the guest becomes the last account
        // again.
        AccountHelper.deleteAccountMsg(context, "42");
        assertNull(AccountHelper.getAccountName(context, "42"));
        assertEquals(7L, AccountHelper.initAccount(context).mUserId);
    }

    @Test
    public void savingTheSameUserAgainReplacesItsRow() {
        AccountHelper.updateAccount(context, "alice", 42L, "old", 2, false, 100L);
        AccountHelper.updateAccount(context, "bob", 43L, "t43", 2, false, 100L);
        // The same user id 42 is saved under a new name. Its row is replaced, leaving two
        // accounts, and the last account carries the new token and login type.
        AccountHelper.updateAccount(context, "13800000000", 42L, "new", 1, true, 300L);

        assertEquals(2, AccountHelper.getDbAccountsList(context).size());
        AccountBean last = AccountHelper.initAccount(context);
        assertEquals(42L, last.mUserId);
        assertEquals("new", last.mUserToken);
        assertEquals(1, last.mLoginType);
    }
}
