/*
 * Dialog showing a result layout. Its close icon dismisses it. Its claim button adds 100 gold to
 * the current user, saves the user and then dismisses.
 */
package app.result

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.user.UserManager
import com.lansarex.kingm.R.id
import com.yuna.freeskin.R

class ResultDialog(context: Context) : BaseDialog(context) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_result)

        val back = findViewById<ImageView?>(id.close_view)
        if (null != back) {
            back.setOnClickListener { v: View? -> dismiss() }
        }

        val tvGetBtn = findViewById<TextView>(id.getBtn)
        tvGetBtn.setOnClickListener {
            val user = UserManager.user
            if (null != user) {
                user.setGold(user.getGold() + 100)
            }
            // Runs even when no user is loaded, so setUser(null) then stores an empty string in
            // place of the user record.
            UserManager.setUser(user)

            dismiss()
        }
    }
}
