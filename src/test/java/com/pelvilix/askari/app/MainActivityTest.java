/*
 * Checks that starting MainActivity leaves the bridge with exactly one loaded plugin, and that it
 * is a FacebookLogin.
 */
package com.pelvilix.askari.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.community.facebooklogin.FacebookLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startLoadsFacebookLoginIntoTheBridge() {
        // `setupActivity` runs through onStart, and that is where the bridge and its plugins are
        // created.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(1, activity.getLoadedPlugins().size());
        assertTrue(activity.getLoadedPlugins().get(0) instanceof FacebookLogin);
    }
}
