/*
 * Creates a SecureIdStore and a PreferenceStore from one Context in the constructor. The getters
 * return those same two instances.
 */
package com.zallador.talsec.security;

import android.content.Context;

public class ServiceHolder {
    public final SecureIdStore primary;
    public final PreferenceStore secondary;


    public ServiceHolder(Context context) {
        primary = new SecureIdStore(context);
        secondary = new PreferenceStore(context);
    }

    public PreferenceStore getSecondary() {
        return secondary;
    }

    public SecureIdStore getPrimary() {
        return primary;
    }
}
