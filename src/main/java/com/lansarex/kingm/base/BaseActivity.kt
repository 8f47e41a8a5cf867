/*
 * Base activity that applies ImmersionBar status-bar styling before the layout is created, and
 * ties a main-thread coroutine scope to the activity's lifetime. Subclasses pick the styling by
 * overriding statusBarDartFont and useImmerseToolbar, which onCreate reads. setStatusBarDarkFount
 * can change the font shade later, checked against the cached dark flag. Coroutines launched from
 * the activity run on the main dispatcher and are cancelled in onDestroy.
 */
package com.lansarex.kingm.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseActivity(@LayoutRes layoutRes: Int) : AppCompatActivity(layoutRes),
    CoroutineScope by MainScope() {

    val TAG: String = "============  ${javaClass.simpleName}"
    /**
     * Built lazily on first access, from either onCreate or setStatusBarDarkFount.
     */
    private val mImmersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }
    private var dark: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (useImmerseToolbar()) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                dark = statusBarDartFont();
                mImmersionBar.statusBarDarkFont(
                    statusBarDartFont()
                )
            } else {
                mImmersionBar.statusBarAlpha(0.3f)
            }
            mImmersionBar.init()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope job, stopping every coroutine launched through this activity.
        cancel()
    }

    open fun statusBarDartFont(): Boolean = false
    open fun useImmerseToolbar(): Boolean = true // 默认处理状态栏一些设置
    fun setStatusBarDarkFount(dark: Boolean) {
        // Skips the ImmersionBar re-init when the requested shade equals the cached one.
        if (this.dark == dark) return
        this.dark = dark;
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(
                dark
            )
        }
        mImmersionBar.init()
    }

}
