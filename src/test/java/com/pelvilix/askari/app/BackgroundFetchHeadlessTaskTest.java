/*
 * Runs the app's headless background fetch against a local HTTP server that records each request
 * URI and answers with whatever `reply` holds. Each test sets `reply`, fires one fetch through
 * HeadlessFetch, then checks the request sent, the notification posted and the levels saved in
 * preferences. The server is started and the fetch library configured before every test, and the
 * server is stopped after it.
 */
package com.pelvilix.askari.app;

import static com.pelvilix.askari.app.HeadlessFetch.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BackgroundFetchHeadlessTaskTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread adds to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * The handler reads this on every request, so a test must set it before firing a fetch that
     * reaches the server.
     */
    private String reply;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so a second server or another process on 8080 makes `create` throw; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so a non-ASCII reply
            // still declares its length correctly.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This runs after `server.start()`, so the first fetch in a test can already reach the
        // server.
        HeadlessFetch.configure(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void changedLevelsPostNotificationAndAreStored() throws Exception {
        reply = "{\"safe_level\":60,\"average_level\":25,\"danger_level\":15,\"zone\":\"safe\"}";
        Notification posted = HeadlessFetch.fire(context, location(1.5, 36.8));

        // The task is finished once, after the reply has been handled.
        assertEquals(List.of(reply, "- finish: " + HeadlessFetch.TASK_ID), ShadowLog.getLogsForTag("TSBackgroundFetch").stream()
                .map(log -> log.msg).filter(msg -> msg.equals(reply) || msg.startsWith("- finish")).collect(Collectors.toList()));
        // There is exactly one request, with the location as latitude then longitude: 1.5 and 36.8
        // become "location=1.5,36.8".
        assertEquals(List.of("/statistics?location=1.5,36.8"), requests);
        assertEquals("safe - 60% | average - 25% | danger - 15%", shadowOf(posted).getContentTitle());
        assertEquals("Your area is ranked safe!", shadowOf(posted).getContentText());
        assertEquals(R.mipmap.icon_safe, posted.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The levels are saved as strings under the keys safe, average and danger, for example 60,
        // 25 and 15 here.
        assertEquals("safe 60, average 25, danger 15", HeadlessFetch.storedLevels(context));

        // The same reply is sent a second time. The request is still made (two in all), but `fire`
        // returns null, because notification 1 is the same object as before.
        assertNull(HeadlessFetch.fire(context, location(1.5, 36.8)));
        assertEquals(2, requests.size());
    }

    @Test
    public void noLastLocationSendsNoRequest() throws Exception {
        // When no location has been simulated, the fetch sends no request and posts no
        // notification.
        assertNull(HeadlessFetch.fire(context, null));
        assertEquals(List.of(), requests);
    }

    @Test
    public void replyThatIsNotTheExpectedJsonStoresNothing() throws Exception {
        reply = "Service unavailable";
        assertNull(HeadlessFetch.fire(context, location(1.5, 36.8)));
        // A body that is not JSON leaves every key unset, so each one reads back as null.
        assertEquals("safe null, average null, danger null", HeadlessFetch.storedLevels(context));
    }

    @Test
    public void zoneOutsideTheThreeGetsLookoutIcon() throws Exception {
        reply = "{\"safe_level\":0,\"average_level\":0,\"danger_level\":100,\"zone\":\"unknown\"}";
        // A zone of "unknown" is none of safe, average or danger, and it gets the lookout icon.
        assertEquals(R.mipmap.lookout, HeadlessFetch.fire(context, location(1.5, 36.8)).getSmallIcon().getResId());
    }
}
