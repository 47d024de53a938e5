/*
 * Checks that DateFormatHelper parses server timestamps with a numeric zone offset, formats them
 * back, and gives null for text without a time.
 */
package com.melvezo.myhoist.app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateFormatHelperTest {

    @Test
    public void serverDatesCompareAcrossOffsetsAndBadOnesAreNull() {
        Date utc = DateFormatHelper.getDateFromString("2024-03-01T10:00:00+0000");
        Date later = DateFormatHelper.getDateFromString("2024-03-01T12:30:00+0200");
        // 12:30 at +0200 is 10:30 UTC, half an hour after the first.
        assertTrue(later.after(utc));
        // Formatting and parsing back gives the same instant.
        assertEquals(utc, DateFormatHelper.getDateFromString(DateFormatHelper.getFormattedFullDateAndTime(utc)));
        assertNull(DateFormatHelper.getDateFromString("2024-03-01"));
    }
}
