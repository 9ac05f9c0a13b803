/*
 * Checks AppUtil inside a Robolectric application: setUp starts a fresh AppHost and keeps its
 * application, which every AppUtil and SessionInfoUtils call takes as context, and tearDown stops
 * the host so stored plan and account state never leaks into the next test.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules in AppUtil the jobs rest on: the server's time stamps and the paid/unpaid account checks. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        app = host.app;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void fileTimeStampsConvertBothWays() {
        // Zero milliseconds must map to exactly this file time, and a round trip must return now
        // unchanged, down to its last 123 ms.
        assertEquals(116444736000000000L, (long) AppUtil.sGetFileTime32TimeStamp(0));
        long now = 1700000000123L;
        assertEquals(now, AppUtil.convertFileTimeToTimeStamp(AppUtil.sGetFileTime32TimeStamp(now)));
        // the server's "no date"
        assertEquals(-1, AppUtil.convertFileTimeToTimeStamp(-1));
    }

    @Test
    public void onlyAnActivePaidPlanCountsAsPaid() {
        // Ads for unpaid users follow the build's enable_Ads flag, so the expectation holds
        // whether or not ads are built in.
        boolean adsBuild = app.getResources().getBoolean(R.bool.enable_Ads);
        PlanInfoUtil plan = new PlanInfoUtil(app);
        AccountInfoUtil account = new AccountInfoUtil(app);

        // nothing stored yet
        assertTrue(AppUtil.isFreeUser(app));
        assertEquals(adsBuild, AppUtil.canShowingTheAds(app));
        for (Enumeration.PlanSubFreq unpaid : new Enumeration.PlanSubFreq[]{Enumeration.PlanSubFreq.Free, Enumeration.PlanSubFreq.Trial}) {
            // No plan type is stored yet, so only the frequency is tried here: Free and Trial both
            // count as unpaid.
            plan.setPlanSubFreq(unpaid.ordinal());
            assertTrue(unpaid.name(), AppUtil.isFreeUser(app));
        }

        plan.setPlanType(Enumeration.AccountType.Home.ordinal());
        plan.setPlanSubFreq(Enumeration.PlanSubFreq.Yearly.ordinal());
        assertFalse(AppUtil.isFreeUser(app));
        assertFalse(AppUtil.canShowingTheAds(app));
        assertEquals(app.getResources().getBoolean(R.bool.enable_Google_Purchase), AppUtil.canPurchase(app));

        // a paid plan that has run out
        account.setAccountStatus(AccountStatus.ACCOUNT_EXPIRED);
        // The expired status outweighs the Home Yearly plan that is still stored.
        assertTrue(AppUtil.isFreeUser(app));
        assertEquals(adsBuild, AppUtil.canShowingTheAds(app));
    }
}
