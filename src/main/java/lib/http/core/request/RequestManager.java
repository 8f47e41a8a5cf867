/*
 * Static help shared by all requests: one Gson for parsing, a cached thread pool that runs
 * requests off the caller's thread, an optional interceptor, and an in-memory text cache.
 * writeCache stores text with an absolute expiry, and readCache turns it back into a successful
 * HttpResult until then; entries last only as long as the process.
 */
package lib.http.core.request;

import android.util.Log;

import com.galmedor.core.http.RequestLiveData;
import com.galmedor.core.http.cache.CacheMode;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class RequestManager {

    private static final Gson GSON = new Gson();
    /**
     * newCachedThreadPool reuses idle threads and otherwise starts a new one, with no cap on how
     * many.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Concurrent, since pool threads read and write it at once; a second write under the same key
     * replaces the first.
     */
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<>();

    /**
     * Added to the client of every request when set.
     */
    public static volatile Interceptor interceptor;

    private RequestManager() {
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Keeps a response's text under cacheKey; without a mode or a key nothing is kept.
     */
    public static void writeCache(String text, String cacheKey, long cacheTime, CacheMode cacheMode) {
        if (null != cacheMode && null != cacheKey) {
            // The expiry is fixed here: 60_000 written at time t lasts until t + 60000 ms, and a
            // cacheTime whose sum overflows gives a negative expiry that has already passed.
            CACHE.put(cacheKey, new Cached(text, System.currentTimeMillis() + cacheTime));
        }
    }

    /**
     * The cached text under cacheKey, parsed, until the cacheTime it was written with ends; else null.
     */
    public static <T> HttpResult<T> readCache(String cacheKey, long cacheTime, CacheMode cacheMode,
                                              Class<T> type) {
        Cached cached = null == cacheMode || null == cacheKey ? null : CACHE.get(cacheKey);
        // An entry still counts at exactly expiresAt; only a later time drops it.
        if (null == cached || System.currentTimeMillis() > cached.expiresAt) {
            return null;
        }
        return new HttpResult<>(null, parseJson(cached.text, type), true, null);
    }

    public static void addRequest(String tag, RequestLiveData<?> request, HttpUrl url) {
        Log.d("RequestManager", tag + " -> " + url);
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Runs the request off the main thread.
     */
    public static void execute(Runnable request) {
        EXECUTOR.execute(request);
    }

    private static final class Cached {
        final String text;
        final long expiresAt;

        Cached(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }
}
