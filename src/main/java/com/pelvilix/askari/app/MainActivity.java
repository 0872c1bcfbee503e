/*
 * A Capacitor bridge activity that registers the FacebookLogin plugin after the bridge's own
 * creation.
 */
package com.pelvilix.askari.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.community.facebooklogin.FacebookLogin;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerPlugin(FacebookLogin.class);
    }
}
