/*
 * Drives the app through AppHost against a local test server, with a fresh host and account for
 * each test. Some tests seed the account before sign-in: upload acts as another phone by calling
 * the server's HTTP actions directly, and post signs each such call the way the server expects.
 * signInAndActivate walks login and the wizard, with fixed settle pauses for the app's background
 * work. Figures are then read back from the dashboard label (storage), or after a simulated
 * pull-down (pullToRefresh).
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.intelli.activities.DynamicOfferActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.activities.EarnFreeSpaceActivity;
import com.obrono.intelli.fcm.MyFirebaseMessagingService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Dashboard figures, the store's upgrade page, a purchase attempt from a pushed offer, the daily gift and invites. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * EMAIL and PASSWORD are used three ways: to create the server account, to log in through the
     * UI, and in post to build the signed Password header.
     */
    static final String EMAIL = "me@example.com";
    static final String PASSWORD = "secret1";
    /**
     * 1,048,576 bytes, so upload(path, 3 * MB) shows on the dashboard as "3.00 MB".
     */
    static final int MB = 1024 * 1024;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        // The account must exist before any test calls upload or signs in, because both
        // authenticate against it.
        host.server.addAccount(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A new user signs in, activates this phone (with the given button of the wizard) and lands on the dashboard. */
    private void signInAndActivate(String activateButton) throws Exception {
        host.grantPermissions();
        host.launch();
        LoginTest.logIn(host, EMAIL, PASSWORD);
        host.settle(2000);
        // Tests that call upload first, which activates an "Old phone" machine, pass
        // aor_btn_add_new_device; the other tests pass btn_start_backup_activation.
        host.click(activateButton);
        host.settle(1500);
        // Saves the wizard's proposed data selection unchanged.
        host.click("btn_ds_save");
        host.settle(3000);
    }

    private String storage() {
        // The label reads "used / capacity", for example "3.00 MB / 5.00 GB".
        return ((TextView) host.find("dashboard_progress_instant_label_textView")).getText().toString();
    }

    /**
     * The user pulls the dashboard down and lets go. The spinner then settles and calls the layout's
     * refresh listener at the end of its animation, which Robolectric does not play: that call is made here.
     */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout v = (SwipeRefreshLayout) host.find("dashboard_pull_to_refresh");
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The gesture goes down at y=10, then makes 20 moves 60 px apart up to y=1200, then lifts
        // at y=1200. Event times grow with y so the gesture looks continuous.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 60)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Guards against a gesture that fell short of the trigger distance, since the manual
        // onRefresh call below would otherwise hide that.
        assertTrue("the pull does not refresh", v.isRefreshing());
        // Reads the library's private mListener field by reflection, so this helper depends on
        // that field keeping its name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
        // Gives the refresh's server requests time to finish before the label is read.
        host.settle(3000);
    }

    @Test
    public void dashboardShowsTheServersFiguresAndRefreshesThem() throws Exception {
        // The file is stored before sign-in, so the first figure can only come from the server.
        upload("/1/50/DCIM/a.jpg", 3 * MB);
        signInAndActivate("aor_btn_add_new_device");
        assertEquals("3.00 MB / 5.00 GB", storage());

        // Adds 2 MB while the dashboard is open; 3 MB + 2 MB explains "5.00 MB" after the refresh,
        // with capacity unchanged.
        upload("/1/50/DCIM/b.jpg", 2 * MB);
        pullToRefresh();
        assertEquals("5.00 MB / 5.00 GB", storage());
    }

    /**
     * With the plan's space used up, the dashboard shows the storage-full dialog; free space is earned from it,
     * and friends are invited with the account's link from the share sheet.
     */
    @Test
    public void fullStorageLeadsToEarningFreeSpace() throws Exception {
        upload("/1/50/DCIM/a.jpg", 3 * MB);
        // Sets capacity equal to the 3 MB already used, which leaves no free space.
        host.server.setPlanCapacity(EMAIL, 3 * MB);
        signInAndActivate("aor_btn_add_new_device");
        assertTrue(host.screen(), host.dialog() != null && host.dialog().isShowing());

        host.click("Full_Space_GetFree_Button");
        assertEquals(EarnFreeSpaceActivity.class, host.current().getClass());
        host.click("\"" + host.app.getString(R.string.earn_free_space_write_review) + "\"");
        host.settle(2000);
        assertTrue(host.screen(), host.screen().contains(host.app.getString(R.string.earn_free_space_earned)));

        host.back();
        host.click("\"" + host.app.getString(R.string.earn_free_space_invite_friends) + "\"");
        assertEquals(Intent.ACTION_CHOOSER, host.outside.getAction());
        // The regex keeps only the text of the InviteCode element. If that element were missing,
        // replaceAll would return the whole response and the contains check below would fail.
        String code = post("GetUserMachinesInfo", null, new byte[0]).replaceAll(".*<InviteCode>([^<]*)</InviteCode>.*", "$1");
        // The chooser wraps the share intent in EXTRA_INTENT, and the link sits in that inner
        // intent's text.
        String text = ((Intent) host.outside.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(host.server.url() + "/Invite?Code=" + code));

        // Back on the dashboard, its purchase receiver is registered once.
        host.back();
        host.back();
        int purchaseReceivers = 0;
        // Counts every registered receiver of the app whose filter has the purchase action.
        for (ShadowApplication.Wrapper receiver : shadowOf(host.app).getRegisteredReceivers())
            if (receiver.intentFilter.hasAction(AppConstants.PURCHASE_BROADCAST_ACTION)) purchaseReceivers++;
        assertEquals(1, purchaseReceivers);
    }

    @Test
    public void storesContinueOpensTheUpgradePage() throws Exception {
        signInAndActivate("btn_start_backup_activation");
        host.click("\"" + host.app.getString(R.string.store_tab_title) + "\"");
        host.click("store_bottom_btn");
        assertEquals(Intent.ACTION_VIEW, host.outside.getAction());
        // The upgrade page opens outside the app as a view of the server's /signin address.
        assertEquals(host.server.url() + "/signin", host.outside.getDataString());
    }

    @Test
    public void dailyGiftAsksTheServerForBonusSpace() throws Exception {
        signInAndActivate("btn_start_backup_activation");
        // Precondition: the gift flow is tried on an account without a paid plan.
        assertTrue(AppUtil.isFreeUser(host.app));
        host.click("action_daily_gift");
        host.settle(2000);
        assertTrue(host.screen(), host.dialog() != null && host.dialog().isShowing());

        host.dialog().dismiss();
        pullToRefresh();
        // The server granted it (the app no longer counts it as its own) and reports the plan plus the bonus.
        assertEquals(0, new UserInfoUtil(host.app).getUserTempBonusSpace());
        // No file was uploaded in this test, hence 0.00 B; 5.05 GB is the 5.00 GB plan plus the
        // granted bonus.
        assertEquals("0.00 B / 5.05 GB", storage());
    }

    @Test
    public void buyingThePushedOfferEndsUnpaid() throws Exception {
        signInAndActivate("btn_start_backup_activation");
        // The extras stand in for the push's data fields; OfferImage points at the test server.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(host.app, MyFirebaseMessagingService.class)
                .putExtra("SendType", "5")
                .putExtra("Title", "An offer for you")
                .putExtra("Message", "More space for less")
                .putExtra("DynamicOffer", "{\"OfferTitle\":\"100 GB\",\"OfferDescription\":\"Half price\",\"ButtonText\":\"Buy\","
                        + "\"OfferFooterNote\":\"\",\"OfferImage\":\"" + host.server.url() + "/file/none\","
                        + "\"PlanProductID\":\"s.1.m.100gb.5\",\"ValidityPeriod\":48,\"ShowCountDownTimer\":false}");
        // Starting the service with this intent hands it the push directly.
        host.app.startService(push);
        host.settle(2000);
        // The offer is reached only through the notification this push posted, found by its title.
        host.tapNotification("An offer for you");
        host.click("action_dynamic_gift");
        assertEquals(DynamicOfferActivity.class, host.current().getClass());

        host.click("btn_dynamic_offer_claim");
        host.settle(1000);
        String screen = host.screen();
        assertTrue(screen, screen.contains("The purchase failed"));
        // The failed purchase must leave the account on the free plan.
        assertTrue(AppUtil.isFreeUser(host.app));
    }

    /** Another phone of the account backs up a file of the given size, through the server's own actions. */
    private void upload(String path, int size) throws Exception {
        // Activate registers a second machine with its own key and name; the regex extracts its
        // GUID, which the upload below uses as MachineGUID.
        String guid = post("Activate", null, ("<Root><Settings><Action>Activate</Action><ComputerName>Old phone</ComputerName>"
                + "<MachineKey>old-phone</MachineKey><MachineType>1</MachineType><MachineSubType>0</MachineSubType></Settings></Root>")
                .getBytes(StandardCharsets.UTF_8)).replaceAll(".*<GUID>([^<]*)</GUID>.*", "$1");
        // The content is all zeros except the first byte, set to the low 8 bits of the path's
        // hash, so different paths usually differ in content.
        byte[] data = new byte[size];
        data[0] = (byte) path.hashCode();
        // Sends the whole file as one chunk: offset 0, isLast true and fileSize equal to the body
        // length. The path travels Base64-encoded in fileName.
        post("PutChunkedFile", new String[]{"MachineGUID", guid,
                "fileName", Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8)),
                "FileHash", "h" + path.hashCode(), "chunkOffset", "0", "fileSize", String.valueOf(size), "isLast", "true",
                "FileFlags", "0", "ModificationDate", "0", "CreationDate", "0"}, data);
    }

    private String post(String action, String[] headers, byte[] body) throws Exception {
        // Every action goes to the same endpoint and is named only by the Action header.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + "/services/IntelligentService.ashx").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Mac mac = Mac.getInstance("HmacSHA1");
        // The HMAC key is the Base64 text of the password's SHA-256. The MAC covers EMAIL, a
        // newline and the millisecond timestamp, so the password itself is never sent.
        String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(PASSWORD.getBytes(StandardCharsets.UTF_8)));
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        c.setRequestProperty("Action", action);
        c.setRequestProperty("Email", EMAIL);
        c.setRequestProperty("TimeStamp", timeStamp);
        c.setRequestProperty("Password", Base64.getEncoder().encodeToString(mac.doFinal((EMAIL + "\n" + timeStamp).getBytes(StandardCharsets.UTF_8))));
        // headers is a flat list of name and value pairs, and null means none; an odd length would
        // throw on the missing value.
        for (int i = 0; headers != null && i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        // The body is written even when empty; closing the stream before the response is read
        // completes the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // Any action whose ErrorCode header is not "0" fails the test, with the action's name as
        // the message.
        assertEquals(action, "0", c.getHeaderField("ErrorCode"));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
