/*
 * Keeps the user's info as one string under a fixed key in MMKV's default instance; getUserInfo
 * gives null until saveUserInfo has run, and instance is the one Storage everyone shares.
 */
package app.user

import com.tencent.mmkv.MMKV

/**
 * The app's stored data, in MMKV.
 */
class Storage private constructor() {

    fun getUserInfo(): String? = MMKV.defaultMMKV().decodeString(KEY_USER_INFO)

    fun saveUserInfo(info: String) {
        MMKV.defaultMMKV().encode(KEY_USER_INFO, info)
    }

    companion object {
        private const val KEY_USER_INFO = "user_info"
        val instance = Storage()
    }
}
