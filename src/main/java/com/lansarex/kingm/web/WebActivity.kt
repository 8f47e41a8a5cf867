/*
 * Reads a WebPageBuilder back from the starting intent and closes at once without one. Otherwise
 * it shows or hides the title bar as the builder asks, makes back finish the screen, sets the
 * given title and loads the builder's url.
 */
package com.lansarex.kingm.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.web.WebPageBuilder
import com.lansarex.kingm.base.BaseActivity
import com.yuna.freeskin.R

/**
 * Shows the url of the WebPageBuilder that started it.
 */
class WebActivity : BaseActivity(R.layout.activity_web) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = WebPageBuilder.transIntentToBuilder(intent)
        // Returning right after finish keeps the rest of onCreate from running with no builder.
        if (null == builder) {
            finish()
            return
        }

        findViewById<View>(R.id.title_bar).visibility = if (builder.isNeedTitle()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        val title = findViewById<TextView>(R.id.web_title)
        title.text = builder.getTitle()

        val webView = findViewById<WebView>(R.id.web_view)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // Unless the builder fixes it, the page's own title replaces the given one.
                if (!builder.isFixTitle()) {
                    title.text = pageTitle
                }
            }
        }
        // getUrl must not be null here, or !! throws NullPointerException during onCreate.
        webView.loadUrl(builder.getUrl()!!)
    }
}
