/*
 * Holds the wallpaper items in list, inflates item_wallpaper for each row through the base adapter
 * and binds each row to its drawable. A tap calls the listener given to setOnItemClick with that
 * row's picture, the adapter's type and the row position; with no listener a tap does nothing.
 */
package com.lansarex.kingm

import android.content.Context
import app.wallpaperRes
import com.lansarex.kingm.base.BaseRecycleAdapter
import com.lansarex.kingm.base.BaseViewHolder
import com.lansarex.kingm.bean.GoodsBean

/**
 * The wallpapers: each row shows its picture, and a tap hands picture, type and position on.
 */
class Adapter(context: Context, private val type: Int) : BaseRecycleAdapter() {

    val list = mutableListOf<GoodsBean.Item>()
    private var onItemClick: ((picture: String, type: Int, position: Int) -> Unit)? = null

    /**
     * The items are copied, so later changes to data don't reach the rows; passing list itself
     * leaves it empty, as clear runs before addAll.
     */
    fun setData(data: List<GoodsBean.Item>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (picture: String, type: Int, position: Int) -> Unit) {
        onItemClick = listener
    }

    override fun getLayoutId(): Int = R.layout.item_wallpaper

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val picture = list[position].picture
        holder.setImageResource(R.id.image, wallpaperRes(picture))
        holder.itemView.setOnClickListener { onItemClick?.invoke(picture, type, position) }
    }
}
