/*
 * Hosts a three-item bottom navigation bar inflated from a layout and keeps the selected index in
 * flag. Clicks and setDefaultItem both go through updateSelection, which marks the matching icon
 * and label, notifies the listener and then stores the new index.
 */
package com.lansarex.kingm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.yuna.freeskin.R

import kotlinx.android.synthetic.main.main_bottom_view.view.*

/**
 * 首页底部块
 */
class MainBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var flag = 0
    var action: (() -> Unit)? = null
    private var navigationListener: ((Int) -> Unit)? = null

    init {
        //注册xml控件
        LayoutInflater.from(context).inflate(R.layout.main_bottom_view, this)

        //为控件设置基本的点击事件，例如页面点击切换
        riskLayout.setOnClickListener {
            // Clicking the item already selected does nothing, so the listener fires only on real
            // changes.
            if (flag == 0) return@setOnClickListener
            updateSelection(0)
        }
        mallLayout.setOnClickListener {
            if (flag == 1) return@setOnClickListener
            updateSelection(1)
        }
        mineLayout.setOnClickListener {
            if (flag == 2) return@setOnClickListener
            updateSelection(2)
        }

    }


    // Positions 0, 1 and 2 map to risk, mall and mine; any other value leaves all six views
    // unselected.
    private fun updateSelection(position: Int) {
        riskImage.isSelected = position == 0
        mallImage.isSelected = position == 1
        mineImage.isSelected = position == 2

        riskTv.isSelected = position == 0
        mallTv.isSelected = position == 1
        mineTv.isSelected = position == 2

        // The listener runs before flag is updated, so inside it flag still holds the previous
        // index.
        navigationListener?.invoke(position)
        flag = position
    }

    fun setCheckBoxAction(listener: () -> Unit) {
        action = listener
    }


    //设置选择的项目索引
    fun setDefaultItem(id: Int) {
        // This also calls the listener, so register it first to be told of the default item.
        updateSelection(id)
    }

    //设置监听
    fun setOnNavigationItemSelected(onItemSelectedListener: (Int) -> Unit) {
        navigationListener = onItemSelectedListener
    }
}
