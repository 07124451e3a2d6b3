/*
 * Exposes the custom push-message permission name as a compile-time constant, which callers copy
 * inline.
 */
package com.melbelia.feitengguest;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.melbelia.feitengguest.permission.JPUSH_MESSAGE";
    }
}
