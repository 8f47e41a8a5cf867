/*
 * Drives RequestLiveData against a local MockWebServer: an observed request publishes the parsed
 * body, a request run without an observer keeps its result in pendingValue, and the cache cases
 * show cache-first, fallback on failure and the order of callbacks. RequestManager's cache is
 * static and outlives a single test, so each cache test writes its own entry first.
 */
package com.lansarex.kingm

import android.os.Looper
import com.galmedor.core.http.RequestLiveData
import com.galmedor.core.http.cache.CacheMode
import com.lansarex.kingm.base.NetBase
import lib.http.core.request.RequestManager
import lib.http.core.request.callback.RequestCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The cacheKey follows the mode: no mode gives user-null, CACHE_NETWORK gives
     * user-CACHE_NETWORK, the keys the tests write.
     */
    private fun request(cacheMode: CacheMode? = null) = RequestLiveData<NetBase>().apply {
        urlBuilder = server.url("/user").newBuilder()
        method = "GET"
        responseType = NetBase::class.java
        this.cacheMode = cacheMode
        cacheKey = "user-$cacheMode"
        cacheTime = 60_000
    }

    @Test
    fun observedRequestPublishesTheParsedBody() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok"}"""))
        val live = request()
        // Observing makes the request run; the loop below polls up to 250 × 20 ms, five seconds,
        // idling the main looper so that a posted value lands.
        live.observeForever { }
        for (i in 0 until 250) {
            if (live.value != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(live.value!!.success)
        assertEquals("ok", live.value!!.data.msg)
        assertEquals("/user", server.takeRequest().path)
    }

    @Test
    fun inactiveRequestHoldsItsResultInPendingValue() {
        server.enqueue(MockResponse().setResponseCode(500))
        val live = request()
        // run works on this thread, so the assertions right after it already see the finished
        // result.
        live.run()
        assertFalse(live.pendingValue.success)
        assertEquals(500, live.pendingValue.response.code)
        assertSame(live.pendingValue, live.value)
        // A 500 answer is a failed result, not an error: success is false, response carries the
        // code and error stays null.
        assertNull(live.value!!.error)
    }

    @Test
    fun cacheFirstSkipsTheNetwork() {
        RequestManager.writeCache("""{"code":200,"msg":"cached"}""", "user-CACHE_NETWORK", 60_000, CacheMode.CACHE_NETWORK)
        val live = request(CacheMode.CACHE_NETWORK)
        live.run()
        assertEquals("cached", live.pendingValue.data.msg)
        // Zero requests show that a fresh cache entry answers CACHE_NETWORK without reaching the
        // server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun networkFailureFallsBackToTheCache() {
        RequestManager.writeCache("""{"code":200,"msg":"cached"}""", "user-NETWORK_FAIL_CACHE", 60_000, CacheMode.NETWORK_FAIL_CACHE)
        // The server drops the connection before it answers, so the call fails after reaching it
        // once.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val live = request(CacheMode.NETWORK_FAIL_CACHE)
        live.run()
        assertEquals(1, server.requestCount)
        assertTrue(live.pendingValue.success)
        assertEquals("cached", live.pendingValue.data.msg)
    }

    @Test
    fun callbackSeesTheCacheThenTheResponseAndTheCacheIsWritten() {
        // Written first, so the callback has a cached value to report before the network answers.
        RequestManager.writeCache("""{"code":200,"msg":"cached"}""", "user-NETWORK_FAIL_CACHE", 60_000, CacheMode.NETWORK_FAIL_CACHE)
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"fresh"}"""))
        val calls = mutableListOf<String>()
        val live = request(CacheMode.NETWORK_FAIL_CACHE)
        live.callback = object : RequestCallback<NetBase> {
            override fun onResponse(body: NetBase) { calls += "response " + body.msg }
            override fun onSuccess(body: NetBase) { calls += "success " + body.msg }
            override fun onCacheSuccess(request: RequestLiveData<NetBase>, data: NetBase) { calls += "cache " + data.msg }
        }
        live.run()
        assertEquals(listOf("cache cached", "response fresh", "success fresh"), calls)
        assertEquals("fresh", live.pendingValue.data.msg)
        // Reading with cacheTime 0 still finds the entry, because its expiry was fixed 60000 ms
        // ahead when the fresh text was written.
        assertEquals("fresh", RequestManager.readCache("user-NETWORK_FAIL_CACHE", 0, CacheMode.NETWORK_FAIL_CACHE, NetBase::class.java).data.msg)
    }
}
