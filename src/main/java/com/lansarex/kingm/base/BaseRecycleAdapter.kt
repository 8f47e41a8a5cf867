/*
 * Gives subclasses a single row layout, named in getLayoutId, while they bind the rows themselves.
 */
package com.lansarex.kingm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates getLayoutId() for each row.
 */
abstract class BaseRecycleAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent still
        // supplies the layout params.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
    }
}
