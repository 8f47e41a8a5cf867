/*
 * Screen that shows the activity_exchange_note layout, with a back button that closes it. Views
 * are looked up through a lazily created map from view id to View, so repeated lookups skip
 * findViewById.
 */
package com.lansarex.kingm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lansarex.kingm.R;
import com.lansarex.kingm.base.BaseActivity;

import java.util.HashMap;

/**
 * 交换须知
 */
public final class SkinNoteActivity extends BaseActivity {

    public HashMap<Integer, View> viewCache;

    /**
     * The map is created on first use. A missing view is stored as null, but get then returns null
     * again, so later calls search the view tree again rather than reuse the miss.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public SkinNoteActivity() {
        super(com.yuna.freeskin.R.layout.activity_exchange_note);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView backBtn = (ImageView) findCachedViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closes only this activity and returns to the previous screen.
                finish();
            }
        });
    }
}
