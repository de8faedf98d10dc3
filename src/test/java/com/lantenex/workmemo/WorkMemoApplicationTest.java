/*
 * Checks that starting the application initialises ads once and that logSelectContent sends a
 * select_content event carrying the item name.
 */
package com.lantenex.workmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkMemoApplicationTest {
    @Test
    public void startsAdsAndLogsSelectContent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WorkMemoApplication);
        // The MobileAds class logs one line under this tag per initialize call, so exactly one
        // entry means the application start called it once.
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());

        WorkMemoApplication.logSelectContent(RuntimeEnvironment.getApplication(), "memo-7");

        assertEquals("select_content {item_name=memo-7}", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
