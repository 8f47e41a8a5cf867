/*
 * A LiveData that runs one HTTP request and publishes HttpResult values, optionally serving cached
 * data before or instead of the network. onActive marks it active and, on first activation or
 * whenever reloadOnActive is set, passes itself as a Runnable to RequestManager.execute; run()
 * then tries tryLoadCache and, unless that returns true, executeRequest builds an OkHttp client
 * and request from urlBuilder, method, headers and the body fields. Every result goes through
 * dispatchResult, which notifies the extra observers list on the main thread and posts the value
 * while active, or parks it in pendingValue otherwise. cachedResult is shared by the cache read
 * and both the success and error paths, which check cacheMode to decide whether a later network
 * result or error is dropped.
 */
package com.galmedor.core.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.galmedor.core.http.cache.CacheMode;

import lib.http.core.request.HttpResult;
import lib.http.core.request.RequestManager;
import lib.http.core.request.callback.RequestCallback;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

import okio.BufferedSink;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public
class RequestLiveData<T> extends LiveData<HttpResult<T>> implements Runnable{

    public HashMap<String, String> headers;
    public HashMap<String, String> formFields;
    public String contentType;
    public byte[] bodyBytes;

    /**
     * Called directly from dispatchResult, apart from the observers LiveData itself keeps through
     * observe().
     */
    public List<Observer<HttpResult<T>>> observers;

    //缓存
    public CacheMode cacheMode;
    public String method;
    public String cacheKey;
    public Class<T> responseType;
    public long cacheTime;
    public RequestCallback<T> callback;
    /**
     * Filled by tryLoadCache and null when no cache entry was read; deliverError, handleResponse
     * and executeRequest all test it.
     */
    public HttpResult<T> cachedResult;
    /**
     * Set in onActive; decides whether setValue, getValue and dispatchResult use LiveData's own
     * value or pendingValue.
     */
    public boolean active;

    /**
     * Latest result produced while inactive; getValue returns it in that state.
     */
    public HttpResult<T> pendingValue;


    @Nullable
    public volatile Handler mainHandler;

    /**
     * Guards only the lazy creation of mainHandler in postToMain.
     */
    public Object lock = new Object();
    /**
     * With reloadOnActive false, registered makes the request start only on the first activation;
     * with it true, every activation starts it again.
     */
    public boolean registered;
    public boolean reloadOnActive;
    public String tag;
    public HttpUrl.Builder urlBuilder;

    @Nullable
    @Override
    public HttpResult<T> getValue() {
        // 如果还处于活跃状态，直接返回
        if(active){
            return super.getValue();
        }else {
            // 非活跃直接将要更新的返回就好
            return pendingValue;
        }

    }

    /**
     * A non-null formFields map builds the whole body from its entries, and contentType and
     * bodyBytes are then ignored. Otherwise bodyBytes is written, and nothing is written when it is
     * null.
     */
    public final RequestBody buildRequestBody(){
        // For example, formFields {a=1, b=2} produces an urlencoded form body, and bodyBytes is
        // not used.
        if (null != formFields){
            FormBody.Builder builder = new FormBody.Builder();
            // 遍历所有的表单字段
            for (Map.Entry<String, String> next : formFields.entrySet()) {
                builder.add(next.getKey(), next.getValue());
            }
            return builder.build();
        }
        // 自定义的 RequestBody
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(contentType);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                if(null != bodyBytes){
                    sink.write(bodyBytes);
                }
            }
        };
    }


    /**
     * For methods such as GET, permitsRequestBody is false and null is passed, which OkHttp's
     * Request.Builder.method requires for those methods.
     */
    @Nullable
    public final RequestBody buildBodyIfAllowed() {
        // 支持POST PUT, DELETE, Patch
        return HttpMethod.permitsRequestBody(method) ? buildRequestBody() : null;
    }

    /**
     * Cases in order: NETWORK_FAIL_CACHE with a cache hit delivers the cache instead of the error;
     * a cache-first mode with a cache hit drops the error because the cache was already
     * dispatched; otherwise a failed HttpResult carrying the response and error is dispatched.
     */
    public final void deliverError(
            @Nullable Response response, final Throwable error) {
        // 网络出错，如果网络错误，获取缓存数据
        if (cacheMode == CacheMode.NETWORK_FAIL_CACHE && null != cachedResult){
            dispatchResult(cachedResult);
            return;
        }
        // 是否有缓存，有的话就可以 ，就不返回 Error 信息
        boolean cacheFirst = cacheMode == CacheMode.CACHE_NETWORK_SLIENT
                || cacheMode == CacheMode.CACHE_NETWORK;
        if (cacheFirst && null != cachedResult){
            return;
        }

        dispatchResult(new HttpResult<T>(response, null, false, error));
    }


    /**
     * The body is read once as text, which consumes it, so the same string is both parsed and
     * written to the cache. Returns true when the network result was not dispatched.
     */
    @SuppressWarnings("unchecked")
    public final boolean handleResponse(Response response)
            throws Throwable {
        String bodyText = response.body().string();
        T body = RequestManager.parseJson(bodyText, responseType);

        // 在这里如果设置了回调接口
        if(null != callback){
            callback.onResponse(body);
        }
        // 添加缓存
        RequestManager.writeCache(bodyText, cacheKey, cacheTime, cacheMode);
        if (null != callback){
            callback.onSuccess(body);
        }

        // 如果是同时从网络中获取到了结果，就忽略后者
        if(cacheMode == CacheMode.CACHE_NETWORK_SLIENT && null != cachedResult){
            return true;
        }

        dispatchResult(new HttpResult<>(response, body, true, null));
        return false;
    }

    /**
     * mainHandler is volatile, so the unsynchronized first check sees a fully built Handler
     * created by another thread.
     */
    public final void postToMain(Runnable r) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    // 双重检查，懒加载主线程 Handler
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(r);

    }

    /**
     * Returns true only when a cache entry exists, the mode is CACHE_NETWORK or
     * CACHE_NETWORK_SLIENT, and that entry's success flag is true; run() then skips the network.
     * Other modes still keep cachedResult for the error fallback.
     */
    public final boolean tryLoadCache(){
        cachedResult = RequestManager.readCache(cacheKey, cacheTime, cacheMode, responseType);
        if(null != cachedResult){
            if(cacheMode == CacheMode.CACHE_NETWORK
                    || cacheMode == CacheMode.CACHE_NETWORK_SLIENT){
                dispatchResult(cachedResult);
                return cachedResult.success;
            }
        }
        return false;
    }

    /**
     * Registers this request under tag with its URL before the call is made. The client is built
     * anew for each request.
     */
    public final void executeRequest() throws Throwable {
        RequestManager.addRequest(tag, this, urlBuilder.build());

        // 获取请求地址与拦截器
        HttpUrl requestUrl = urlBuilder.build();
        Interceptor interceptor = RequestManager.getInterceptor();

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Waits up to 10 seconds to connect and 20 seconds for each read.
        okBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okBuilder.readTimeout(20, TimeUnit.SECONDS);

        if (null != interceptor) {
            okBuilder.addInterceptor(interceptor);
        }

        OkHttpClient client = okBuilder.build();
        // 配置请求参数
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl); // 请求地址
        requestBuilder.method(method, buildBodyIfAllowed()); // 请求方法与请求体

        // 设置请求头
        if (null != headers){
            for (Map.Entry<String, String> next : headers.entrySet()){
                requestBuilder.addHeader(next.getKey(), next.getValue());
            }
        }

        // 有缓存数据且设置了回调时，先回调缓存数据
        if(null != cachedResult && null != cachedResult.data) {
            if(null != callback){
                callback.onCacheSuccess(this, cachedResult.data);
            }
        }

        // 发送请求
        Response response = client.newCall(requestBuilder.build()).execute();
        if (response.isSuccessful()){
            if(handleResponse(response)){
                return;
            }
        }else {
            // A non-2xx status is reported with the response and a null error.
            deliverError(response, null);
        }

    }

    @Override
    public void setValue(HttpResult<T> value) {
        // While inactive, the value is stored only in pendingValue and LiveData observers are not
        // notified.
        if (active){
            super.setValue(value);
        } else {// 如果没有活跃
            pendingValue = value;
        }
    }

    /**
     * While active, postValue hands the result to the main thread, where LiveData calls setValue
     * and the active branch forwards it. While inactive, setValue only stores pendingValue, so no
     * main-thread call is needed.
     */
    public final void dispatchResult(final HttpResult<T> result) {
        if (active){// 判断当前是否活跃
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // 将数据返回
                    if (null != observers){
                        for (Observer<HttpResult<T>> r : observers){
                            r.onChanged(result);
                        }
                    }
                }
            });
            postValue(result);
        } else {// 没有活跃将其放到pendingValue
            setValue(result);
        }
    }

    @Override
    public void onActive() {
          super.onActive();
        active = true;
        if (!registered || reloadOnActive){
            RequestManager.execute(this);
            registered = true;
        }
    }

    @Override
    public void run() {
        // Any throwable from the cache read, the request or parsing becomes an error result.
        try {
            if(tryLoadCache()){
                return;
            }
            executeRequest();
        } catch (final Throwable th){
           deliverError(null, th);
        }
    }
}
