/*
 * Fluent builder for opening WebActivity. Setters return the builder so calls chain, getIntent
 * packs the url, title and four flags into extras, and show validates and then starts the
 * activity. transIntentToBuilder reverses the packing on the receiving side, reading the same keys
 * and defaults. A key renamed in one place must be renamed in both.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lansarex.kingm.web.WebActivity

class WebPageBuilder {
    private var url: String? = null
    private var title: String? = null
    private var fixTitle = false
    private var canCollect = false
    /**
     * Defaults to true, unlike the other flags; transIntentToBuilder uses the same default when
     * the extra is absent.
     */
    private var needTitle = true
    private var canShare = false

    fun getTitle(): String? {
        return title
    }

    fun getUrl(): String? {
        return url
    }

    fun isCanCollect(): Boolean {
        return canCollect
    }

    fun isCanShare(): Boolean {
        return canShare
    }

    fun isFixTitle(): Boolean {
        return fixTitle
    }

    fun isNeedTitle(): Boolean {
        return needTitle
    }

    fun setUrl(url: String?): WebPageBuilder {
        this.url = url
        return this
    }

    fun setTitle(title: String?): WebPageBuilder {
        this.title = title
        return this
    }

    fun setFixTitle(fixTitle: Boolean): WebPageBuilder {
        this.fixTitle = fixTitle
        return this
    }

    fun setCanCollect(canCollect: Boolean): WebPageBuilder {
        this.canCollect = canCollect
        return this
    }

    fun setNeedTitle(needTitle: Boolean): WebPageBuilder {
        this.needTitle = needTitle
        return this
    }

    fun setCanShare(canShare: Boolean): WebPageBuilder {
        this.canShare = canShare
        return this
    }

    /**
     * Performs none of show's checks, so an empty url is packed as is.
     */
    fun getIntent(context: Context?): Intent {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", getUrl())
        intent.putExtra("title", getTitle())
        intent.putExtra("fixTitle", isFixTitle())
        intent.putExtra("canCollect", isCanCollect())
        intent.putExtra("needTitle", needTitle)
        intent.putExtra("canShare", isCanShare())
        return intent
    }

    /**
     * Throws RuntimeException when the context is null or the url is null or empty; nothing is
     * started in either case.
     */
    fun show(context: Context?) {
        if (context == null) {
            throw RuntimeException("you need set a Context")
        }

        if (TextUtils.isEmpty(this.getUrl())) {
            throw RuntimeException("if you want open a web, you need set a valid url")
        }

        context.startActivity(getIntent(context))
    }

    companion object {
        fun newBuilder(): WebPageBuilder {
            return WebPageBuilder()
        }

        /**
         * Returns null for a null intent or one without a non-empty url. Otherwise each extra is
         * read back with the default its builder field starts with, so a missing flag behaves like
         * an unset one.
         */
        fun transIntentToBuilder(intent: Intent?): WebPageBuilder? {
            if (null == intent) {
                return null
            }

            var builder: WebPageBuilder? = null
            val url = intent.getStringExtra("url")

            if (!TextUtils.isEmpty(url)) {
                builder = WebPageBuilder()
                    .setUrl(url)
                    .setFixTitle(intent.getBooleanExtra("fixTitle", false))
                    .setCanCollect(intent.getBooleanExtra("canCollect", false))
                    .setTitle(intent.getStringExtra("title"))
                    .setNeedTitle(intent.getBooleanExtra("needTitle", true))
                    .setCanShare(intent.getBooleanExtra("canShare", false))
            }

            return builder
        }
    }
}
