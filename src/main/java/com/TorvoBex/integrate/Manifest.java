/*
 * Holds the app's custom permission name as a string constant.
 */
package com.TorvoBex.integrate;

public final class Manifest {
    public static final class permission {
        public static final String integrate="getui.permission.GetuiService.com.TorvoBex.integrate";
    }
}
