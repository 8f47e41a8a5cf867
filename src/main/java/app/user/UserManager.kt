/*
 * Keeps the current user in a LiveData that init fills from stored JSON. Each setUser call updates
 * it and writes the user back as JSON, or as an empty string for null, so observers and storage
 * stay in step.
 */
package app.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lansarex.kingm.bean.User

object UserManager {
    private val userLiveData = MutableLiveData<User>()

    /**
     * Loads the stored user; App.onCreate calls it. Missing or blank stored JSON yields a new User.
     */
    @JvmStatic
    fun init() {
        val str: String? = Storage.instance.getUserInfo()
        val u: User
        if (!str.isNullOrBlank()) {
            u = Gson().fromJson<User>(str, User::class.java)
        } else {
            u = User()
        }

        // This sets value rather than posting it, so init must run on the main thread.
        userLiveData.value = u
    }

    val user: User?
        get() {
            return userLiveData.value
        }

    val isLoggedIn: Boolean
        get() = null != user

    fun setUser(u: User?) {
        userLiveData.value = u

        Storage.instance.saveUserInfo(if (null == u) "" else Gson().toJson(u))
    }

    fun observeUser(owner: LifecycleOwner?, observer: Observer<User>) {
        userLiveData.observe(owner!!, observer)
    }
}
