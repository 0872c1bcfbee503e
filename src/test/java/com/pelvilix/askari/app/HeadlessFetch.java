/*
 * Helpers that drive the fetch library in tests. `configure` resets the library's singleton and
 * sets it up with the task ID and the job service name. `fire` triggers one fetch as the alarm
 * receiver would, then waits until the library logs a finish for the task. It spots a new
 * notification by comparing the notification with ID 1 before and after the fetch. `configure`
 * must run before `fire`.
 */
package com.pelvilix.askari.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.transistorsoft.tsbackgroundfetch.BackgroundFetch;
import com.transistorsoft.tsbackgroundfetch.BackgroundFetchConfig;
import com.transistorsoft.tsbackgroundfetch.FetchAlarmReceiver;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Drives tsbackgroundfetch under Robolectric as the Capacitor plugin configures it with enableHeadless. */
final class HeadlessFetch {
    /**
     * The same ID is used three ways: as the configured task, as the alarm Intent's action, and
     * inside the "- finish" log line that `fire` counts.
     */
    static final String TASK_ID = "capacitor-background-fetch";

    private HeadlessFetch() {}

    static void configure(Context context) throws ReflectiveOperationException {
        // The library's singleton outlives one test in a sandbox, with the last test's context.
        Field instance = BackgroundFetch.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // `mInstance` is static, so the target object is null. Clearing it makes `getInstance`
        // build a fresh instance bound to this test's context.
        instance.set(null, null);
        BackgroundFetch.getInstance(context).configure(new BackgroundFetchConfig.Builder()
                .setTaskId(TASK_ID)
                .setIsFetchTask(true)
                .setStopOnTerminate(false)
                .setJobService("com.pelvilix.askari.app.BackgroundFetchHeadlessTask")
                .build(), new BackgroundFetch.Callback() {
                    @Override public void onFetch(String taskId) {}
                    @Override public void onTimeout(String taskId) {}
                });
        // Runs any work that configuring posted to the main looper before a fetch is fired.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Makes location (if any) the device's last known one, fires one fetch as the alarm would and
     * runs the main looper until the task has been finished. Returns the
     * notification that the fetch posted, or null.
     */
    static Notification fire(Context context, Location location) throws InterruptedException {
        if (location != null) {
            shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        }
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification with ID 1 is watched. A fetch that posts under another ID goes
        // unseen.
        Notification before = shadowOf(notifications).getNotification(1);
        // This is one more than the finishes logged so far in the test. After the first fetch the
        // count is 1, so the second `fire` waits for 2.
        long finishes = finishes() + 1;
        new FetchAlarmReceiver().onReceive(context, new Intent(TASK_ID));
        // Polls for at most 10 seconds, idling the main looper between 10 ms sleeps. It stops on
        // timeout without failing, and the caller then sees whatever was posted by then.
        for (long end = System.currentTimeMillis() + 10_000; finishes() < finishes && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted to the main looper after the finish was logged.
        shadowOf(getMainLooper()).idle();
        Notification after = shadowOf(notifications).getNotification(1);
        // The check is by identity, so re-posting under ID 1 counts as posted even when the
        // content is the same.
        return after == before ? null : after;
    }

    static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time is set to now, so a location simulated later is newer than any earlier one.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static String storedLevels(Context context) {
        // Keys that are missing read as null, and string concatenation prints them as "null".
        SharedPreferences stats = context.getSharedPreferences("last_stats", Context.MODE_PRIVATE);
        return "safe " + stats.getString("safe", null) + ", average " + stats.getString("average", null)
                + ", danger " + stats.getString("danger", null);
    }

    /**
     * Counts every finish for this task logged in the current test, including finishes from
     * earlier `fire` calls.
     */
    private static long finishes() {
        return ShadowLog.getLogsForTag("TSBackgroundFetch").stream()
                .filter(log -> log.msg.equals("- finish: " + TASK_ID)).count();
    }
}
