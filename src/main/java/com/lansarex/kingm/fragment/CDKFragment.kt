/*
 * Fragment with a tab strip and a list of items read from a bundled JSON asset; tapping an item
 * sets it as the system wallpaper. onViewCreated attaches both adapters, registers the item click
 * handler, then calls loadData. loadData parses data.json inside launch, shuffles the list and
 * hands it to the Adapter. The tab strip keeps its own selection state and only restyles itself;
 * it does not touch the item list.
 */
package com.lansarex.kingm.fragment

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assets.readAssetText
import app.util.Environment
import app.util.showToast
import app.wallpaperRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansarex.kingm.Adapter
import com.lansarex.kingm.base.BaseFragment
import com.lansarex.kingm.base.BaseRecycleAdapter
import com.lansarex.kingm.base.BaseViewHolder
import com.lansarex.kingm.bean.GoodsBean
import com.yuna.freeskin.R
import kotlinx.coroutines.launch
import java.io.IOException

class CDKFragment : BaseFragment(R.layout.fragment_mall) {

    /**
     * Lazy because requireContext() only works once the fragment is attached; the first access is
     * in onViewCreated.
     */
    private val adapter by lazy { Adapter(requireContext(),2) }
    private val topMallAdapter = TopMallAdapter()

    inner class TopMallAdapter : BaseRecycleAdapter() {
        private val titles = mutableListOf("动漫", "豪车", "萌宠", "文字")
        // Parallel to titles: exactly one entry is true, marking the selected tab, and the first
        // tab starts selected.
        private val selections = mutableListOf(true, false, false, false)

        override fun getLayoutId(): Int {
            return R.layout.item_mall_top
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.findView<TextView>(R.id.name).apply {
                this.text = titles.get(position)
                // The selected tab gets white 15sp text on the tab background; the others get no
                // background, 14sp and a fixed text color.
                this.isSelected = selections[position]
                if (selections[position]) {
                    this.setTextColor(Color.WHITE)
                    this.textSize = 15f
                    this.setBackgroundResource(R.mipmap.mall_tab_bg)
                } else {
                    this.setBackgroundResource(0)
                    this.textSize = 14f
                    this.setTextColor(Color.parseColor("#FF8FB7F5"))
                }
                setOnClickListener {
                    // Marks only the tapped position as selected, then redraws all tabs so the
                    // previous one loses its highlight.
                    repeat(selections.size) { index ->
                        selections[index] = index == position
                    }
                    notifyDataSetChanged()
                }

            }

        }

        override fun getItemCount(): Int {
            return titles.size
        }

    }

    fun loadData() {
        launch {
            val data = readAssetText(Environment.APP_CONTEXT, "data.json")
            // The TypeToken keeps the generic element type, so Gson builds GoodsBean.Item objects
            // rather than maps.
            val list: ArrayList<GoodsBean.Item> = Gson().fromJson(
                data, object : TypeToken<ArrayList<GoodsBean.Item>>() {}.type
            )

            // Shuffled in place, so the item order differs on each load.
            list.shuffle()
            adapter.setData(list)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These ids come from com.lansarex.kingm.R, not the imported R.
        val rvTopTab = requireView().findViewById<RecyclerView>(com.lansarex.kingm.R.id.mall_recyclerview_top)
        rvTopTab.adapter = topMallAdapter

        val rv = requireView().findViewById<RecyclerView>(com.lansarex.kingm.R.id.recyclerview)
        rv.adapter = adapter

        // Sets the system wallpaper from the resource mapped by wallpaperRes(picture), with a toast
        // for success or failure.
        adapter.setOnItemClick { picture, type, position ->
            val context = requireContext()
            val wallpaperManager = WallpaperManager.getInstance(context)
            try {
                // setResource throws IOException when the wallpaper cannot be applied, and only
                // that exception is caught here.
                wallpaperManager.setResource(wallpaperRes(picture))
                "设置成功".showToast(requireContext())
            } catch (e: IOException) {
                e.printStackTrace()
                "设置失败".showToast(requireContext())
            }

        }
        // Runs last, and the asset read happens inside launch, so onViewCreated returns before the
        // list is filled.
        loadData()
    }
}
