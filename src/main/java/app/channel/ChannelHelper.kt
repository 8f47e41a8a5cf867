/*
 * Looks up the app's distribution channel from a manifest meta-data string. An empty value becomes
 * "unknown". For the values "td" or "td_", a non-empty channel from ChannelReader is used instead.
 */
package app.channel

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import java.util.Random

object ChannelHelper {
    private val RANDOM_NUM: Random = Random()

    fun getChannel(context: Context?): String? {
        if (null == context) {
            return null
        }

        // Stays null when the context, package manager or meta-data bundle is missing or the
        // package lookup fails, so callers must handle null as well as "unknown".
        var channel: String? = null

        try {
            val pm: PackageManager? = context.packageManager
            if (null != pm) {
                val appInfo =
                    pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)

                if (null != appInfo.metaData) {
                    channel = appInfo.metaData.getString("LANSAREX_CHANNEL")
                    if (TextUtils.isEmpty(channel)) {
                        channel = "unknown"
                    } else if ("td" == channel || "td_" == channel) {
                        val dmChannel: String? = ad.channel.ChannelReader.getChannel(context)
                        if (!TextUtils.isEmpty(dmChannel)) {
                            channel = dmChannel
                        }
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return channel
    }
}
