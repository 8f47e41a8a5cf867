/*
 * Dialog base that uses BaseDialogTheme unless a theme id is passed. On dismiss, it releases
 * immersion-bar state when dismissHelper is set.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import com.yuna.freeskin.R
import com.gyf.immersionbar.ImmersionBar

open class BaseDialog : Dialog {
    var dismissHelper: ImmersionBar? = null

    @JvmOverloads
    constructor(context: Context, themeResId: Int? = null) : super(
        context,
        if (themeResId != null) {
            themeResId
        } else {
            R.style.BaseDialogTheme
        }
    )

    override fun dismiss() {
        super.dismiss()
        if (null != dismissHelper) {
            // Needs an owner activity here; the !! throws without one.
            ImmersionBar.destroy(ownerActivity!!, this)
        }
    }
}
