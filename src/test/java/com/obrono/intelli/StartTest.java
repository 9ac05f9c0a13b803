package com.obrono.intelli;

import static org.junit.Assert.assertEquals;

import com.obrono.intelli.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher routes a new install to the login screen. */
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

    @Test
    public void freshInstallShowsLogin() throws Exception {
        assertEquals(LoginActivity.class, host.launch().getClass());
    }
}
