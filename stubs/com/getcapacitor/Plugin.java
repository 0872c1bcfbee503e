// Stand-in for Capacitor's Plugin base class: Capacitor's runtime hosts the web app and builds only
// with its whole tool chain, so a plugin here is a plain object that the bridge loads.
package com.getcapacitor;

/**
 * Empty in this stub, unlike Capacitor's Plugin, which has a load hook and a bridge.
 */
public class Plugin {
}
