/*
 * RequestTest sees these called in the order cache, response, success.
 */
package lib.http.core.request.callback;

import com.galmedor.core.http.RequestLiveData;

public interface RequestCallback<T> {

    void onResponse(T body);

    void onSuccess(T body);

    void onCacheSuccess(RequestLiveData<T> request, T data);
}
