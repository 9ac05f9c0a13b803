/*
 * Runs the app from the command line instead of testing it: it launches through an AppHost,
 * applies each step from the steps system property in turn and prints the host's screen dump after
 * launch and after every step. Steps are plain text split on ';', so one run replays a whole path
 * through the app, and the host is stopped only after the last one.
 */
package com.obrono.intelli;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: opens the app the way a user does, under Robolectric (the Android host), against
 * the replacement server started in-process (or -Dserver=http://127.0.0.1:PORT), runs the steps of
 * -Dsteps (separated by ';') and prints what the screen shows after each:
 *   type:ID=TEXT   types TEXT into the view with id ID
 *   click:ID       clicks the view with id ID; click:"Text" clicks the shown view with that text
 *                  (in a list, the row holding it: the list's item click)
 *                  click:ID@N clicks the Nth shown view with that id (a tile of the gallery)
 *   hold:ID        long-presses the view with id ID (or hold:"Text")
 *   drawer         opens the side drawer
 *   grant          the user grants all-files access and the app's permissions in system settings
 *   wait:MS        lets MS milliseconds of background work finish
 *   back           presses back (leaves another app's screen the app opened, e.g. settings)
 * Not matched by surefire's default includes, so `mvn test` skips it; run it with
 *   mvn -q test -Dtest=RunApp -Dsteps='grant;type:et_login_email=a@b.c;click:btn_login'
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Without -Dserver the host gets an empty string as its server address.
        AppHost host = new AppHost(System.getProperty("server", ""));
        host.launch();
        System.out.print(host.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            if (step.startsWith("type:")) {
                // The split stops at the first '=', so the typed text may itself hold '='; a type
                // step without any '=' fails on kv[1].
                String[] kv = step.substring(5).split("=", 2);
                host.type(kv[0], kv[1]);
            } else if (step.startsWith("click:")) {
                host.click(step.substring(6));
            } else if (step.startsWith("hold:")) {
                host.hold(step.substring(5));
            } else if (step.equals("drawer")) {
                host.openDrawer();
            } else if (step.equals("grant")) {
                host.grantPermissions();
            } else if (step.startsWith("wait:")) {
                host.settle(Long.parseLong(step.substring(5)));
            } else if (step.equals("back")) {
                // A step with an unknown prefix matches no branch and does nothing, though it is
                // still echoed, settled and printed.
                host.back();
            }
            // Half a second of settling after each step lets the screen reflect it before it is
            // printed.
            host.settle(500);
            System.out.print(host.screen());
        }
        host.stop();
    }
}
