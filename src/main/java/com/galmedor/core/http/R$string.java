/*
 * Holds a single compile-time integer resource identifier for the app name string.
 */
package com.galmedor.core.http;

public final class R$string {
    public static final int app_name=2131623963;
}
