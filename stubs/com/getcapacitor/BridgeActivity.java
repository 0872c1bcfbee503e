// Stand-in for Capacitor's BridgeActivity: Capacitor's runtime hosts the web app and builds only with
// its whole tool chain. As in Capacitor 3, registerPlugin adds to the plugins for the bridge, and the
// bridge is made in onStart, if none is yet, with one instance of each plugin registered by then.
package com.getcapacitor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();
    private List<Plugin> bridge;

    public void registerPlugin(Class<? extends Plugin> plugin) {
        initialPlugins.add(plugin);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bridge == null) {
            // Only a list of plugins here; Capacitor's bridge also holds the WebView.
            bridge = new ArrayList<>();
            for (Class<? extends Plugin> plugin : initialPlugins) {
                try {
                    bridge.add(plugin.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Unable to load plugin " + plugin.getName(), e);
                }
            }
        }
    }

    /** The plugins that the bridge loaded, or null before it is made. */
    public List<Plugin> getLoadedPlugins() {
        return bridge;
    }
}
