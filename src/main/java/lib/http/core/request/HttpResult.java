/*
 * An immutable record; readCache builds it with a null response and error, and RequestTest shows a
 * 500 answer gives success false while error stays null.
 */
package lib.http.core.request;

import okhttp3.Response;

/**
 * The outcome of one request: the response, when one came, the parsed data and the error.
 */
public class HttpResult<T> {

    public final Response response;
    public final T data;
    public final boolean success;
    public final Throwable error;

    public HttpResult(Response response, T data, boolean success, Throwable error) {
        this.response = response;
        this.data = data;
        this.success = success;
        this.error = error;
    }
}
