/*
 * Drives the app's sign-up and login screens under Robolectric through an AppHost, whose server
 * holds the accounts and answers the app's requests. Each test gets a fresh host in setUp and
 * stops it in tearDown, so accounts, preferences and screens never carry over between tests. The
 * static helpers until and logIn are also used by RestoreTest, which signs in the same way. Checks
 * read the app's own state afterwards: the current activity, the latest toast, the registration
 * status in shared preferences and the stored user info.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.LoginActivity;
import com.obrono.intelli.enumerations.Enumeration.UserRegistrationStatus;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in, and the answers the login form and the server give. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Every test here builds the host with a null server argument, then adds accounts through
        // host.server when a test needs one.
        host = new AppHost(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Lets background work run until the user sees the given screen (at most 30 s). */
    static void until(AppHost host, Class<?> screen) throws Exception {
        // Polls in 200 ms steps, 150 times at most, so the wait ends after about 30 s of settling;
        // it also keeps going while no activity is current yet.
        for (int i = 0; i < 150 && (host.current() == null || host.current().getClass() != screen); i++) host.settle(200);
        // The host's screen dump is the failure message, so a timeout shows what the user saw
        // instead of the expected screen.
        assertEquals(host.screen(), screen, host.current().getClass());
    }

    /** On the login screen: types the e-mail and password and taps sign in. */
    static void logIn(AppHost host, String email, String password) throws Exception {
        host.type("et_Login_EmailAddress", email);
        host.type("et_Login_Password", password);
        host.click("btn_Login_SignIn");
        // The one-second settle gives the sign-in request time to answer before the caller checks
        // toasts or screens; callers waiting for a new screen still follow with until.
        host.settle(1000);
    }

    @Test
    public void signUpThenLogInFromFreshInstall() throws Exception {
        host.grantPermissions();
        host.launch();
        // On a fresh install the launch shows the login screen, and this link opens the sign-up
        // form.
        host.click("sing_in_dont_have_account");
        host.type("et_signup_fullname", "Ann Lee");
        host.type("et_signup_EmailAddress", "ann@example.com");
        host.type("et_signup_Password", "Secret123!");
        host.type("et_signup_confirm_password", "Secret123!");
        host.click("btn_signup");
        until(host, InitialWizardActivity.class);
        // The drawer's header shows the name the account was made with.
        assertEquals("Ann Lee", new UserInfoUtil(host.app).getUsrUserFullName());
        // The sign-up brought the account's info: the store's Continue opens the upgrade page.
        host.click("btn_skip_backup_activation");
        host.settle(2000);
        // A quoted argument clicks the shown view whose text matches, here the store tab found by
        // its string resource title.
        host.click("\"" + host.app.getString(R.string.store_tab_title) + "\"");
        host.click("store_bottom_btn");
        // The store's button leaves the app; host.outside holds the intent it sent, whose data
        // must be the server's sign-in page.
        assertEquals(host.server.url() + "/signin", host.outside.getDataString());

        // Reinstalling clears what the sign-up stored, so the next launch must land on the login
        // screen and the name has to come back from the server.
        host.reinstall();
        host.grantPermissions();
        assertEquals(LoginActivity.class, host.launch().getClass());
        logIn(host, "ann@example.com", "Secret123!");
        until(host, InitialWizardActivity.class);
        assertEquals("Ann Lee", new UserInfoUtil(host.app).getUsrUserFullName());
        assertEquals(UserRegistrationStatus.StillAtInitialWizard, SharedPrefUtil.getUserRegistrationStatus(host.app));
    }

    /** The form refuses an empty e-mail itself; the server refuses a wrong password and the app says so. */
    @Test
    public void refusedLoginsStayOnLoginWithTheAppsMessage() throws Exception {
        host.server.addAccount("ann@example.com", "Secret123!");
        host.grantPermissions();
        host.launch();
        logIn(host, "", "Secret123!");
        // The empty e-mail is refused on the device: the toast is the form's own
        // all-fields-required text.
        assertEquals(host.app.getString(R.string.login_AllFieldsAreRequired), ShadowToast.getTextOfLatestToast());

        logIn(host, "ann@example.com", "Wrong123!");
        // A wrong password does reach the server; its refusal is shown with the app's
        // invalid-password text, and the user stays logged out on the login screen.
        assertEquals(host.app.getString(R.string.general_invalidPassword), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.current().getClass());
        assertEquals(UserRegistrationStatus.NotLoggedIn, SharedPrefUtil.getUserRegistrationStatus(host.app));
    }

    @Test
    public void unconfirmedAccountOffersToResendConfirmation() throws Exception {
        host.server.addAccount("ann@example.com", "Secret123!");
        host.server.setUnconfirmed("ann@example.com", true);
        host.grantPermissions();
        host.launch();
        logIn(host, "ann@example.com", "Secret123!");
        // After an unconfirmed login the app offers to resend the confirmation; the button is
        // found by its string resource text.
        host.click("\"" + host.app.getString(R.string.resend_confirmation_email) + "\"");
        host.settle(1000);
        // The server counts confirmation mails per address, so exactly one means the tap sent one
        // request.
        assertEquals(1, host.server.confirmationEmailsSent("ann@example.com"));
        assertEquals(LoginActivity.class, host.current().getClass());
    }

    /** A signed-in user whose account the server reports suspended is logged out to the login screen. */
    @Test
    public void suspendedAccountIsLoggedOut() throws Exception {
        host.server.addAccount("ann@example.com", "Secret123!");
        host.grantPermissions();
        host.launch();
        logIn(host, "ann@example.com", "Secret123!");
        until(host, InitialWizardActivity.class);

        // Suspending only after sign-in makes the next server call, started by the backup
        // activation button, the one that reports it.
        host.server.setSuspended("ann@example.com", true);
        host.click("btn_start_backup_activation");
        until(host, LoginActivity.class);
        assertEquals(UserRegistrationStatus.NotLoggedIn, SharedPrefUtil.getUserRegistrationStatus(host.app));
        // Logging out also empties the stored e-mail, not just the registration status.
        assertTrue(new com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil(host.app).getUsrEmail().isEmpty());
    }
}
