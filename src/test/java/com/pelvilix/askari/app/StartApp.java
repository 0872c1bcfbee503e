package com.pelvilix.askari.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.location.Location;

import com.getcapacitor.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, under Robolectric, then, with the app terminated, fires one
 * background fetch for each location in -Dlocations="LAT,LNG;LAT,LNG" (one with none if none is
 * given). Not a test: mvn -q test -Dtest=StartApp -Dlocations="..."
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        var app = Robolectric.buildActivity(MainActivity.class).setup();
        for (Plugin plugin : app.get().getLoadedPlugins()) {
            System.out.println("Bridge loaded plugin: " + plugin.getClass().getName());
        }
        // Destroying the activity lets the fetches run as they would with the app terminated.
        // configure sets stopOnTerminate to false so the task survives this.
        app.pause().stop().destroy();

        Context context = RuntimeEnvironment.getApplication();
        HeadlessFetch.configure(context);
        // Without the property, "" splits into one blank point, which gives one fetch with no
        // location.
        for (String point : System.getProperty("locations", "").split(";")) {
            String[] latLng = point.split(",");
            Location location = point.isBlank()
                    ? null : HeadlessFetch.location(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
            Notification posted = HeadlessFetch.fire(context, location);
            System.out.println("Fetch at " + (location == null ? "no location" : point) + ": " + (posted == null
                    ? "no notification" : "notification \"" + shadowOf(posted).getContentTitle() + "\" \"" + shadowOf(posted).getContentText() + "\""));
            System.out.println("  stored levels: " + HeadlessFetch.storedLevels(context));
        }
    }
}
