/*
 * Checks where ChannelHelper takes the channel from: the manifest meta-data, unknown for an empty
 * value, the apk's zip comment over the meta-data, and null when there is no meta-data at all.
 */
package com.lansarex.kingm

import app.channel.ChannelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ChannelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The package manager's record for this app, whose meta-data the steps below edit.
     */
    private val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!

    @Test
    fun channelComesFromTheManifest() {
        assertEquals("official", ChannelHelper.getChannel(app))

        installed.metaData.putString("LANSAREX_CHANNEL", "")
        assertEquals("unknown", ChannelHelper.getChannel(app))

        val apk = File.createTempFile("app", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            // ZipOutputStream refuses to close an archive with no entries, so one empty entry is
            // written.
            it.putNextEntry(ZipEntry("classes.dex"))
            it.setComment("huawei")
        }
        app.applicationInfo.sourceDir = apk.path
        installed.metaData.putString("LANSAREX_CHANNEL", "td")
        assertEquals("huawei", ChannelHelper.getChannel(app))

        // Runs last, because no later putString could work on null meta-data.
        installed.metaData = null
        assertNull(ChannelHelper.getChannel(app))
    }
}
