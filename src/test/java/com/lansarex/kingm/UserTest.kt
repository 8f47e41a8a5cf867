/*
 * Covers the user's life: the stored user reloaded when the app starts, the gold and storage of
 * the reward dialog, ImmersionBar cleanup on dismiss, login data copied into a User, observers
 * told of a new user, and the exchange-notes screen.
 */
package com.lansarex.kingm

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.result.ResultDialog
import app.user.Storage
import app.user.UserManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.activity.SkinNoteActivity
import com.lansarex.kingm.bean.LoginData
import com.lansarex.kingm.bean.User
import com.lansarex.kingm.bean.setLoginData
import com.yuna.freeskin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserTest {

    /**
     * Lazy, so tests that never touch activity don't launch MainActivity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * User has no equals, so its seven fields are compared as a list instead.
     */
    private fun fields(user: User) =
        listOf<Any?>(user.name, user.id, user.head, user.gold, user.coin, user.pippyBank, user.continueSign)

    @Test
    fun savedUserIsTheUserAfterARestart() {
        // App.onCreate ran with nothing stored.
        assertEquals(fields(User()), fields(UserManager.user!!))

        val saved = User().apply { name = "yuna"; gold = 30 }
        UserManager.setUser(saved)
        // Calling onCreate again reloads the user from Storage, as a restart would.
        RuntimeEnvironment.getApplication().onCreate()

        // A different object with equal fields shows the user was parsed from the stored text, not
        // kept in memory.
        assertNotSame(saved, UserManager.user)
        assertEquals(fields(saved), fields(UserManager.user!!))
    }

    @Test
    fun rewardDialogGivesGoldOrCloses() {
        val closed = ResultDialog(activity).apply { show() }
        closed.findViewById<View>(R.id.close_view).performClick()
        assertFalse(closed.isShowing)
        assertEquals(0, UserManager.user!!.gold)
        assertNull(Storage.instance.getUserInfo())

        val taken = ResultDialog(activity).apply { show() }
        taken.findViewById<View>(R.id.getBtn).performClick()
        assertFalse(taken.isShowing)
        // Taking the reward moves gold from 0 to 100, both in memory and in the stored JSON.
        assertEquals(100, UserManager.user!!.gold)
        assertEquals(100, Gson().fromJson(Storage.instance.getUserInfo(), User::class.java).gold)
    }

    @Test
    fun dismissEndsImmersionBarOfTheDialog() {
        val dialog = ResultDialog(activity).apply { setOwnerActivity(activity); show() }
        dialog.dismissHelper = ImmersionBar.with(activity, dialog)
        fun bars(): Int {
            // Fragment changes commit later on the main looper, so it idles before counting.
            shadowOf(Looper.getMainLooper()).idle()
            // ImmersionBar adds a fragment for the dialog whose tag contains ResultDialog's class
            // name; counting those shows the bar is there and then gone.
            return activity.supportFragmentManager.fragments.count { it.tag?.contains(ResultDialog::class.java.name) == true }
        }
        assertEquals(1, bars())
        dialog.dismiss()
        assertEquals(0, bars())
    }

    @Test
    fun loginDataFillsTheUser() {
        val user = User()
        user.setLoginData(LoginData.Bean("yuna", "7", "head.png", 1, 2, 3, 4))
        val filled = listOf<Any?>("yuna", "7", "head.png", 1, 2, 3, 4)
        assertEquals(filled, fields(user))
        // A null Bean leaves every field as it was.
        user.setLoginData(null)
        assertEquals(filled, fields(user))
    }

    @Test
    fun observerHearsTheNewUser() {
        val seen = mutableListOf<User>()
        // The activity is resumed, so the observer is active and hears setUser at once; seen.last
        // is the very object passed in.
        UserManager.observeUser(activity) { seen.add(it) }
        val user = User()
        UserManager.setUser(user)
        assertSame(user, seen.last())
    }

    @Test
    fun exchangeNotesShowTheirTextAndBackCloses() {
        val notes = Robolectric.buildActivity(SkinNoteActivity::class.java).setup().get()
        assertEquals(notes.getString(R.string.exchange_note), notes.findViewById<TextView>(R.id.note).text.toString())
        notes.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(notes.isFinishing)
    }
}
