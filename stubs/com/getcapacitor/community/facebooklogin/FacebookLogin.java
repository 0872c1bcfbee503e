// Stand-in for the FacebookLogin Capacitor plugin: a sign-in service, not rebuilt here, so it is a
// plain Plugin that the bridge can load.
package com.getcapacitor.community.facebooklogin;

import com.getcapacitor.Plugin;

/**
 * No methods in this stub, unlike the real plugin's login calls.
 */
public class FacebookLogin extends Plugin {
}
