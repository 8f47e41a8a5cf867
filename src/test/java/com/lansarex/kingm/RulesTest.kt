/*
 * Small rules of the helpers: asset text joined and trimmed, null views skipped by a shared click
 * listener, the ad-complete JSON, the http module's app name, and the envelope's success and login
 * codes.
 */
package com.lansarex.kingm

import android.view.View
import app.assets.readAssetText
import app.util.setOnClickListeners
import com.lansarex.kingm.base.NetBase
import com.lansarex.kingm.http.CompleteAdJsonBuilder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun assetTextIsJoinedAndTrimmed() {
        val lines = File("src/main/assets/data.json").readLines()
        // Lines are joined with nothing between them and then trimmed; the expected text is read
        // from the source tree, relative to the module directory.
        assertEquals(lines.joinToString("").trim(), readAssetText(app, "data.json"))
        assertEquals("", readAssetText(app, "missing.json"))
    }

    @Test
    fun sharedClickListenerSkipsNulls() {
        val views = arrayOf<View?>(View(app), null, View(app))
        val clicked = mutableListOf<View>()
        setOnClickListeners(views) { clicked.add(it) }
        views[2]!!.performClick()
        views[0]!!.performClick()
        // Clicks are recorded in the order they happen, not in array order, and the null slot is
        // skipped without error.
        assertEquals(listOf(views[2], views[0]), clicked)
    }

    @Test
    fun adCompleteJsonHasItsFiveKeys() {
        val json = JSONObject()
        CompleteAdJsonBuilder("看视频", "s1", "a1", "d1", true)(json)
        // Android's JSONObject keeps keys in insertion order, so comparing whole strings also
        // checks the order in which the builder adds its keys.
        assertEquals("""{"desc":"看视频","showId":"s1","adid":"a1","data":"d1","isGold":true}""", json.toString())
    }

    @Test
    fun httpModuleAppNameIdIsTheAppName() {
        // The backticks name the http module's R$string class; both lookups must give the same
        // text.
        assertEquals(app.getString(com.yuna.freeskin.R.string.app_name), app.getString(com.galmedor.core.http.`R$string`.app_name))
    }

    @Test
    fun envelopeCodes() {
        val net = NetBase()
        net.code = 200
        assertTrue(net.isSuccess)
        assertFalse(net.needLogin())
        net.code = 400
        assertFalse(net.isSuccess)
        assertTrue(net.needLogin())
    }
}
