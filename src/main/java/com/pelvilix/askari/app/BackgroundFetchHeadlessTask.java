/*
 * Runs when the background-fetch SDK starts the app headless. It reads the device's last known
 * location, asks the statistics endpoint about that point through Volley, and posts a notification
 * when the returned safe, average or danger levels differ from those kept in the "last_stats"
 * preferences, then saves the new levels. Control moves through nested asynchronous callbacks: the
 * location success listener, then the Volley response or error listener. The url field carries the
 * request address from onFetch into the location callback.
 */
package com.pelvilix.askari.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.transistorsoft.tsbackgroundfetch.BGTask;
import com.transistorsoft.tsbackgroundfetch.BackgroundFetch;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundFetchHeadlessTask {

    /**
     * Reset to the base address on each fetch, then extended with coordinates inside the location
     * callback.
     */
    private String url;

    /**
     * Returns as soon as the listeners are registered; the SDK task stays open until one of the
     * callback branches calls finish(taskId).
     */
    public void onFetch(final Context context, final BGTask task){
        BackgroundFetch instance = BackgroundFetch.getInstance(context);
        final String taskId = task.getTaskId();
        Log.d("MyHeadlessTask", "BackgroundFetchHeadlessTask onFetch -- CUSTOM IMPLEMENTATION: " + taskId);

        /**
         * Important:  You must signal to the native SDK that your Headless Task has completed
         */
        if (task.getTimedOut()) {
            // A timed-out task is closed at once with no location lookup or request, because the
            // SDK needs this completion signal.
            instance.finish(taskId);
            return;
        }

        // statistics endpoint built from the configured base url
        url = context.getString(R.string.base_url) + "statistics?location=";

        // A new queue is made for each fetch, and the null-location, response and error branches
        // each stop it.
        final RequestQueue queue = Volley.newRequestQueue(context);

        // Make new provider object and get last location
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
        // Only a success listener is attached, and the cached location it delivers may be null.
        locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if(location != null){
                            Log.d("TSBackgroundFetch","My last known location "+location.getLatitude() +","+location.getLongitude());
                        }else{
                            // With no last known location no request is sent: the task ends here.
                            queue.stop();
                            instance.finish(taskId);
                            return;
                        }

                        // For example, latitude -1.29 and longitude 36.82 give the base url
                        // followed by "statistics?location=-1.29,36.82".
                        url = url + location.getLatitude() + "," + location.getLongitude();
                        // get the JSON string
                        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String res) {
                                try {
                                    // The reply must be a JSON object with safe_level,
                                    // average_level, danger_level and zone. A missing key throws
                                    // JSONException, which skips both the notification and the
                                    // save.
                                    JSONObject stats = new JSONObject(res);
                                    SharedPreferences preferences = context.getSharedPreferences("last_stats", Context.MODE_PRIVATE);
                                    // Levels are compared as strings against stored values that
                                    // default to "0". A first run with levels 0, 0 and 0 posts
                                    // nothing, while any differing level posts a notification.
                                    // Because the comparison uses toString, 5 and 5.0 count as
                                    // different.
                                    if(!preferences.getString("safe", "0").equals(stats.get("safe_level").toString()) || !preferences.getString("average", "0").equals(stats.get("average_level").toString()) || !preferences.getString("danger", "0").equals(stats.get("danger_level").toString())){
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        // Notification channels only exist from API 26. Below
                                        // that, the builder's channel id is not used.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel notificationChannel = new NotificationChannel("askariapp_lookout", "Lookout notifications", NotificationManager.IMPORTANCE_MAX);

                                            notificationChannel.setDescription("Shows your area's Askariapp status reports");
                                            notificationChannel.enableLights(true);
                                            notificationChannel.setLightColor(Color.RED);
                                            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                                            notificationChannel.enableVibration(true);
                                            notificationManager.createNotificationChannel(notificationChannel);
                                        }
                                        Intent backIntent = new Intent(context, MainActivity.class);
                                        // Tapping the notification opens MainActivity. Request
                                        // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                                        // across fetches.
                                        PendingIntent backPending = PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "askariapp_lookout");
                                        builder.setAutoCancel(true)
                                                .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                .setWhen(System.currentTimeMillis())
                                                .setSmallIcon(iconFor(stats.getString("zone")))
                                                .setContentTitle("safe - " + stats.get("safe_level") + "% | average - " + stats.get("average_level") + "% | danger - " + stats.get("danger_level") + "%")
                                                .setContentText("Your area is ranked " + stats.get("zone") + "!")
                                                .setContentInfo("Information")
                                                .setContentIntent(backPending);
                                        // The fixed id 1 makes each new notification replace the
                                        // previous one.
                                        notificationManager.notify(1, builder.build());
                                    }

                                    // update sharedPreferences
                                    SharedPreferences.Editor editor = context.getSharedPreferences("last_stats", Context.MODE_PRIVATE).edit();
                                    // The levels are saved even when they are unchanged, so the
                                    // next fetch compares against this reply.
                                    editor.putString("safe", stats.get("safe_level").toString());
                                    editor.putString("average", stats.get("average_level").toString());
                                    editor.putString("danger", stats.get("danger_level").toString());
                                    editor.apply();
                                    Log.d("TSBackgroundFetch",res);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached after a successful parse and after a caught
                                // JSONException alike.
                                queue.stop();
                                BackgroundFetch.getInstance(context).finish(taskId);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network or HTTP error, nothing is stored or shown; the task
                                // is simply closed.
                                queue.stop();
                                BackgroundFetch.getInstance(context).finish(taskId);
                            }
                        });
                        queue.add(request);
                    }
                });

        // Logged right after registration, before any of the callbacks above have run.
        Log.d("TSBackgroundFetch","Yes am running from the java nani");

        // The task is finished by the location and reply callbacks above, once its work is done.
    }

    /*
        A function that picks the notification icon to be displayed based on the queried zone
     */
    private int iconFor(String name){
        // Names are matched exactly and with case. Any other zone falls back to the lookout icon.
        if(name.equals("safe")){
            return R.mipmap.icon_safe;
        }else if(name.equals("danger")){
            return R.mipmap.icon_danger;
        }else if(name.equals("average")){
            return R.mipmap.icon_average;
        }
        return R.mipmap.lookout;
    }


}
