/*
 * Drives the app against the test host's server to check the services dialog. It checks which rows
 * show the connected icon, what choosing a linked service syncs, and how an unlinked or
 * never-linked service is refused. Each test links services on the server before logging in, so
 * the app sees the account's state when it opens. logInAndSkipActivation must come before
 * openServices, because the drawer belongs to DashboardActivity. shownConnected reads a row's
 * connected icon by going from the name's text view up to its row.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.enumerations.Enumeration.MachineSubType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The account's connected cloud services are listed with their status and synced when chosen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * setUp registers this account on the server and logIn signs in with the same pair, so the two
     * must match.
     */
    static final String EMAIL = "me@example.com";
    static final String PASSWORD = "secret1";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Each test builds a new host, so server accounts and links from one test do not carry
        // into the next; tearDown stops it.
        host = new AppHost(null);
        host.server.addAccount(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The user opens the drawer and taps its services item. */
    private void logInAndSkipActivation() throws Exception {
        // Permissions are granted before launch; without them the launch stops at the permission
        // screen, as StartTest shows.
        host.grantPermissions();
        host.launch();
        LoginTest.logIn(host, EMAIL, PASSWORD);
        host.settle(2000);
        // The activation prompt is skipped so the test lands on the dashboard, which the test's
        // class check confirms.
        host.click("btn_skip_backup_activation");
        host.settle(2000);
    }

    private void openServices() throws Exception {
        ((DashboardActivity) host.current()).getNavigationDrawer().openDrawer(Gravity.START, false);
        host.settle(500);
        // A quoted argument looks a view up by its shown text; bare names such as
        // btn_skip_backup_activation look one up by id name.
        host.click("\"Connect your services\"");
    }

    /** Whether the services dialog marks the row of that service name as connected. */
    private boolean shownConnected(String name) {
        // The connected icon sits in the same row as the name, so the search starts from the
        // name's parent.
        ViewGroup row = (ViewGroup) host.find("\"" + name + "\"").getParent();
        // The icon's id is resolved by resource name at run time through getIdentifier.
        return row.findViewById(host.app.getResources().getIdentifier("iv_service_connected", "id", host.app.getPackageName()))
                .getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheConnectedServicesAndSyncsTheChosenOne() throws Exception {
        // Services are linked by the enum ordinal; the app labels these two subtypes Cloud drive
        // and Cloud folder, which is what the dialog asserts connected.
        host.server.linkService(EMAIL, MachineSubType.GoogleDrive.ordinal());
        host.server.linkService(EMAIL, MachineSubType.DropBox.ordinal());
        logInAndSkipActivation();
        assertEquals(DashboardActivity.class, host.current().getClass());

        openServices();
        assertTrue(shownConnected("Cloud drive"));
        assertTrue(shownConnected("Cloud folder"));
        // The other two rows are listed but unmarked, so the dialog also shows services the
        // account has not linked.
        assertTrue(!shownConnected("Cloud storage") && !shownConnected("Online drive"));

        host.click("\"Cloud drive\"");
        host.settle(2000);
        // A positive last-sync time shows the tap reached the server for that service, not only
        // the screen.
        assertTrue(host.server.lastServiceSync(EMAIL, MachineSubType.GoogleDrive.ordinal()) > 0);
        // The toolbar over its files names the service as the dialog does.
        assertEquals("Cloud drive", String.valueOf(((DashboardActivity) host.current()).getSupportActionBar().getTitle()));

        // Unlinked on the web site meanwhile: the next sync is refused and the app says so.
        host.server.unlinkService(EMAIL, MachineSubType.GoogleDrive.ordinal());
        // Choosing a service left the dialog for its files view, so the dialog is opened again.
        openServices();
        host.click("\"Cloud drive\"");
        host.settle(2000);
        String screen = host.screen();
        assertTrue(screen, screen.contains(host.app.getString(R.string.services_unlinked_error)));
        openServices();
        // After the refused sync, the list marks that service unconnected while the other stays
        // connected.
        assertTrue(!shownConnected("Cloud drive") && shownConnected("Cloud folder"));
        // One the account has not linked cannot be connected from the app, and the app says so.
        host.click("\"Cloud storage\"");
        // The refusal is a toast, read through Robolectric's shadow, with the row's label
        // formatted into the string resource.
        assertEquals(host.app.getString(R.string.services_connect_error, "Cloud storage"), ShadowToast.getTextOfLatestToast());
    }

    /** The folders of a service lie outside a phone's storages 1 and 2; they open, and back goes up. */
    @Test
    public void aSyncedServicesFoldersOpenDownToItsFiles() throws Exception {
        // One service holding a single file two folders deep.
        host.server.linkService(EMAIL, MachineSubType.GoogleDrive.ordinal());
        host.server.addServiceFile(EMAIL, MachineSubType.GoogleDrive.ordinal(), "Work/Plans/plan.jpg", DiscoverTest.png(), System.currentTimeMillis());
        logInAndSkipActivation();
        openServices();
        host.click("\"Cloud drive\"");
        host.settle(2000);
        // Only the top folder shows at first, so the path is split into folders rather than listed
        // flat.
        assertEquals(List.of("Work"), DiscoverTest.shown(host));
        DiscoverTest.open(host, "Work");
        DiscoverTest.open(host, "Plans");
        assertEquals(List.of("plan.jpg"), DiscoverTest.shown(host));
        // Back leaves Plans and shows the content of Work, one level up.
        host.back();
        host.settle(2000);
        assertEquals(List.of("Plans"), DiscoverTest.shown(host));
    }
}
