/*
 * Row holder for RecyclerView adapters. It caches child views by id in a SparseArray, so repeated
 * binds skip findViewById, and it offers chainable helpers for visibility, text and Coil-loaded
 * images.
 */
package com.lansarex.kingm.base

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show
import coil.Coil
import coil.request.ImageRequest

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun <T : View> findView(@IdRes id: Int): T {
        // The first lookup for an id goes to itemView.findViewById and stores the result. Later
        // calls return the cached view, with an unchecked cast to T.
        var v = views.get(id)
        if (v == null) {
            v = itemView.findViewById(id)
            views.put(id, v)
        }
        return v as T
    }

    fun <T : View> setVisible(@IdRes id: Int, visibility: Boolean): T {

        return findView<T>(id).apply {

            if (!visibility) {
                hide()
            } else {
                show()
            }
        }
    }

    /**
     * Returns this holder so calls can be chained. Coil's shared image loader loads the drawable
     * into the ImageView asynchronously.
     */
    fun setImageResource(@IdRes id: Int, @DrawableRes res: Int) = apply {
        val target = findView<ImageView>(id)
        Coil.imageLoader(target.context).enqueue(
            ImageRequest.Builder(target.context).data(res).target(target)
                .build()
        )
    }

    fun setText(@IdRes id: Int, text: String) = apply {
        findView<TextView>(id).apply {
            setText(text)
        }
    }
}
