/*
 * Checks that RealNameInfo.getAge counts only birthdays already reached, with the birthday given
 * as epoch milliseconds.
 */
package com.torrevan.logic.login.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class RealNameInfoTest {

    @Test
    public void ageCountsTheBirthdaysAlreadyReached() {
        // Ten days past the twentieth birthday gives 20, and ten days before it gives 19.
        assertEquals(20, ageOf(-10));
        assertEquals(19, ageOf(10));
    }

    /** The age of one born 20 years ago, moved by this many days. */
    private static int ageOf(int days) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        birth.add(Calendar.DAY_OF_YEAR, days);
        RealNameInfo info = new RealNameInfo();
        info.setBirthday(String.valueOf(birth.getTimeInMillis()));
        return info.getAge();
    }
}
