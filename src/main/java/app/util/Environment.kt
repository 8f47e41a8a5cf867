/*
 * Holds the app-wide context; reading it before assignment throws, since it is lateinit.
 */
package app.util

import android.content.Context

object Environment {
    lateinit var APP_CONTEXT: Context
}
