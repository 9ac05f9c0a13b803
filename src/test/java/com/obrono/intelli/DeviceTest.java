/*
 * Drives the initial wizard through a hosted app and a test server to check which phones an
 * account has registered. Each test starts from an account made in setUp, signs in through
 * LoginTest, and waits on view ids with untilShown because server calls finish on background work.
 * It then compares the app's machine GUID from MachineInfoUtil with the GUIDs the server lists for
 * the account. The replace test backs up a contact, wipes all contacts and reinstalls, so only a
 * restore can bring the contact back.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import device.DeviceContent;

/** The initial wizard activates this phone or takes over an old one, within the plan's phones. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final String EMAIL = "ann@example.com";
    /**
     * A new host is made per test and stopped in tearDown, so no server accounts or app state
     * carry over between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        // The account must exist on the test server before the app logs in; logIn uses the same
        // password.
        host.server.addAccount(EMAIL, "Secret123!");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens the app and logs in: the user reaches the initial wizard. */
    private void logIn() throws Exception {
        // Permissions are granted before launch, so the app starts with them already held.
        host.grantPermissions();
        host.launch();
        LoginTest.logIn(host, EMAIL, "Secret123!");
        LoginTest.until(host, InitialWizardActivity.class);
    }

    /** Lets background work run until the view with the given id shows (at most 30 s). */
    private void untilShown(String id) throws Exception {
        // 150 rounds of 200 ms give the 30 s limit; a view the host cannot find yet throws
        // IllegalArgumentException, which counts as not shown, and the loop waits on.
        for (int i = 0; i < 150; i++) {
            try {
                if (host.find(id).isShown()) return;
            } catch (IllegalArgumentException notYet) {
            }
            host.settle(200);
        }
        // The screen dump in the message shows what was on screen when the wait ran out.
        throw new AssertionError("no " + id + " on\n" + host.screen());
    }

    /** Activates backup of this phone in the wizard: the wizard goes on to choosing what to back up. */
    private String activate() throws Exception {
        host.click("btn_start_backup_activation");
        // Reaching the data selection list means activation has come back from the server.
        untilShown("data_selections_list");
        // The GUID is read after activation, so it is the one this install registered.
        return new MachineInfoUtil(host.app).getMchGUID();
    }

    @Test
    public void activationRegistersThisPhone() throws Exception {
        logIn();
        String guid = activate();
        // Exactly one GUID, and it must be this phone's: a second or different registration fails
        // the test.
        assertEquals(Collections.singletonList(guid), host.server.deviceGuids(EMAIL));
    }

    /**
     * A second install of the account lists the first phone, carries on as it and restores the contacts
     * that phone backed up, as the user chooses.
     */
    @Test
    public void replaceTakesOverTheOldPhoneAndRestoresItsContacts() throws Exception {
        DeviceContent.addContact(host.app, "Ann Lee", "+15550100", null);
        BackupTest.signInAndActivate(host, "Contacts");
        BackupTest.backUpNow(host);
        // Read before the reinstall, so the later checks can show the new install took over this
        // same GUID.
        String first = new MachineInfoUtil(host.app).getMchGUID();
        // Deleting every raw contact means the name found at the end can only come from the
        // restore.
        host.app.getContentResolver().delete(RawContacts.CONTENT_URI, null, null);
        host.reinstall();
        host.grantPermissions();
        host.launch();
        LoginTest.logIn(host, "me@example.com", "Secret123");
        LoginTest.until(host, InitialWizardActivity.class);
        host.click("aor_btn_replace_device");
        untilShown("tv_replace_device_name");
        RecyclerView list = (RecyclerView) host.find("rv_replacedevice_list");
        // Only the old phone may be offered for replacement.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        untilShown("rv_resuming_backup_restore_selection");
        RecyclerView choices = (RecyclerView) host.find("rv_resuming_backup_restore_selection");
        // The old phone backed up only contacts, so one restore choice is expected.
        assertEquals(1, choices.getChildCount());
        choices.getChildAt(0).performClick();
        host.click("btn_resuming_backup_restore_btn");
        untilShown("data_selections_list");
        // The new install now reports the old phone's GUID instead of a new one.
        assertEquals(first, new MachineInfoUtil(host.app).getMchGUID());
        // No second device is registered on the server.
        assertEquals(Collections.singletonList(first), host.server.deviceGuids("me@example.com"));
        // Looks up structured-name rows; DATA1 of such a row is the display name.
        try (Cursor c = host.app.getContentResolver().query(Data.CONTENT_URI, new String[]{Data.DATA1},
                Data.MIMETYPE + " = ?", new String[]{StructuredName.CONTENT_ITEM_TYPE}, null)) {
            assertTrue(c.moveToNext());
            assertEquals("Ann Lee", c.getString(0));
        }
    }

    /** With the plan's phones all in use, adding this phone is refused before asking the server. */
    @Test
    public void planDeviceLimitRefusesNewPhone() throws Exception {
        logIn();
        String first = activate();
        // The plan drops to one phone only after the first is registered, so the new install is
        // over the limit.
        host.server.setPlanMobiles(EMAIL, 1);
        host.reinstall();
        logIn();
        host.click("aor_btn_add_new_device");
        // Checked without any settle, since the refusal comes from the app before any server call.
        assertTrue(host.find("exceeded_devices_error_view").isShown());
        assertEquals(View.GONE, host.find("replace_or_add_device_view").getVisibility());
        // The server still lists only the first phone.
        assertEquals(Collections.singletonList(first), host.server.deviceGuids(EMAIL));
    }
}
