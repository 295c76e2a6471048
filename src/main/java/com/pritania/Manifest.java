/*
 * Holds a custom permission name as a string constant that code can read at run time.
 */
package com.pritania;

public final class Manifest {
    public static final class permission {
        public static final String battery = "getui.permission.GetuiService.com.example.battery";
    }
}
