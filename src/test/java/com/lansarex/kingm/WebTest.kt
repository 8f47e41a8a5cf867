/*
 * Robolectric tests of the web-page builder: each test has the builder start an activity on the
 * test application, then checks the started intent, the screen built from it, or the error for bad
 * input. open() takes the intent the shadowed application recorded and drives a real WebActivity
 * through setup with it. The MockWebServer only supplies a local URL, so the checks read which URL
 * the WebView was asked to load, not any content.
 */
package com.lansarex.kingm

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.web.WebPageBuilder
import com.lansarex.kingm.web.WebActivity
import com.yuna.freeskin.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {

    private val server = MockWebServer()
    private val url = server.url("/page").toString()

    @After
    fun stop() = server.shutdown()

    private fun open(builder: WebPageBuilder): WebActivity {
        val app = RuntimeEnvironment.getApplication()
        builder.show(app)
        // If show started nothing this is null, and reading its component throws before the
        // assertion can report anything.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // setup() runs the lifecycle through resume, so the views exist before the test looks them
        // up.
        return Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
    }

    @Test
    fun showOpensTheUrlWithItsTitle() {
        val page = open(WebPageBuilder.newBuilder().setUrl(url).setTitle("须知"))
        assertEquals("须知", page.findViewById<TextView>(R.id.web_title).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.title_bar).visibility)
        val webView = page.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Calling the chrome client's title callback by hand mimics a page reporting its own
        // title, which the test expects to replace the builder's title when fix-title is unset.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "页面")
        assertEquals("页面", page.findViewById<TextView>(R.id.web_title).text.toString())

        val bare = open(WebPageBuilder.newBuilder().setUrl(url).setNeedTitle(false))
        assertEquals(View.GONE, bare.findViewById<View>(R.id.title_bar).visibility)
    }

    @Test
    fun intentCarriesEveryField() {
        val sent = WebPageBuilder.newBuilder().setUrl(url).setTitle("t").setFixTitle(true)
            .setCanCollect(true).setNeedTitle(false).setCanShare(true)
        // The !! is needed because an intent without the builder's extras gives null, as the last
        // assertion checks.
        val back = WebPageBuilder.transIntentToBuilder(sent.getIntent(RuntimeEnvironment.getApplication()))!!
        assertEquals(
            listOf<Any?>(url, "t", true, true, false, true),
            listOf(back.getUrl(), back.getTitle(), back.isFixTitle(), back.isCanCollect(), back.isNeedTitle(), back.isCanShare())
        )
        assertNull(WebPageBuilder.transIntentToBuilder(Intent()))
    }

    @Test
    fun showNeedsAContextAndAUrl() {
        // fail() throws AssertionError, which is not a RuntimeException, so a show that does not
        // throw escapes the catch and fails the test.
        fun message(block: () -> Unit) = try {
            block()
            fail()
        } catch (e: RuntimeException) {
            e.message
        }
        assertEquals("you need set a Context", message { WebPageBuilder().setUrl(url).show(null) })
        assertEquals(
            "if you want open a web, you need set a valid url",
            message { WebPageBuilder().setUrl("").show(RuntimeEnvironment.getApplication()) }
        )
    }
}
