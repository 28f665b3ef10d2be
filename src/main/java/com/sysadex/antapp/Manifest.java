/*
 * Exposes a permission name as a compile-time string constant.
 */
package com.sysadex.antapp;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="info.androidhive.googlemapsv2.permission.MAPS_RECEIVE";
    }
}
