/*
 * Shows the home layout and starts its bottom bar on the mall tab.
 */
package com.lansarex.kingm.activity

import android.os.Bundle
import com.lansarex.kingm.base.BaseActivity
import com.lansarex.kingm.view.MainBottomView
import com.yuna.freeskin.R

/**
 * The home screen: the mall page (CDKFragment, named in the layout) over the bottom bar.
 */
class MainActivity : BaseActivity(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 1 is the mall tab: HomeTest finds mallImage selected after launch, and ViewsTest
        // shows the risk tab reports 0.
        findViewById<MainBottomView>(R.id.bottom).setDefaultItem(1)
    }
}
