/*
 * Abstract fragment base that inflates the layout passed to its constructor and acts as a
 * coroutine scope backed by a main-thread MainScope. Coroutines launched on the fragment are
 * cancelled in onDestroy, and the view cache is cleared in onDestroyView because its views belong
 * to the hierarchy being torn down.
 */
package com.lansarex.kingm.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.HashMap;

import kotlin.coroutines.CoroutineContext;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment implements CoroutineScope {

    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    public HashMap<Integer, View> viewCache;

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public BaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineScope.getCoroutineContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the job in the context returned by getCoroutineContext, which is the
        // MainScope's, so every coroutine launched on this fragment stops.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }
}
