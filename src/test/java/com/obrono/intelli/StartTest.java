/*
 * Checks where the launcher sends a user. A fresh install goes to sign-in, and a signed-in user
 * goes to the wizard or the dashboard by the stored registration status. Until all-files access is
 * granted, the permission screen stands in the way. signedIn puts the account on the server and
 * the same credentials and status into the app's stored session, so a launch starts as an already
 * signed-in user.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;

import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.LoginActivity;
import com.obrono.intelli.activities.PermissionActivity;
import com.obrono.intelli.enumerations.Enumeration.UserRegistrationStatus;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher routes on the registration status; storage access gates the signed-in screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A user of an account on the server, at the given registration step. */
    private void signedIn(UserRegistrationStatus status) {
        host.server.addAccount("ann@example.com", "Secret123!");
        UserInfoUtil user = new UserInfoUtil(host.app);
        user.setUsrEmail("ann@example.com");
        user.setUserPassword("Secret123!");
        SharedPrefUtil.setUserRegistrationStatus(host.app, status);
    }

    @Test
    public void freshInstallShowsLogin() throws Exception {
        assertEquals(LoginActivity.class, host.launch().getClass());
    }

    @Test
    public void routesSignedInUserToWizardOrDashboard() throws Exception {
        // Granting first keeps the permission screen, which storageAccessGatesDashboard shows,
        // from taking over the routing checked here.
        host.grantPermissions();
        signedIn(UserRegistrationStatus.StillAtInitialWizard);
        assertEquals(InitialWizardActivity.class, host.launch().getClass());
        // Only the stored status changes between the two launches, so it alone decides the target.
        SharedPrefUtil.setUserRegistrationStatus(host.app, UserRegistrationStatus.LoggedIn);
        assertEquals(DashboardActivity.class, host.launch().getClass());
    }

    /** Without all-files access the permission screen stands in; granting it opens the dashboard. */
    @Test
    public void storageAccessGatesDashboard() throws Exception {
        signedIn(UserRegistrationStatus.LoggedIn);
        assertEquals(PermissionActivity.class, host.launch().getClass());
        host.click("btn_grant_storage_permission");
        // The grant button leaves the app for the system's all-files access settings, whose action
        // is read from host.outside.
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, host.outside.getAction());
        host.grantPermissions();
        // Coming back after the grant moves on to the dashboard without another launch.
        host.back();
        assertEquals(DashboardActivity.class, host.current().getClass());
    }
}
