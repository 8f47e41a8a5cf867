/*
 * Every field has a default, so Bean() has null texts and zero counts; setLoginData copies all
 * seven into a User.
 */
package com.lansarex.kingm.bean

class LoginData {
    /**
     * The user's part of a login answer.
     */
    data class Bean(
        var name: String? = null,
        var id: String? = null,
        var head: String? = null,
        var gold: Int = 0,
        var coin: Int = 0,
        var pippyBank: Int = 0,
        var continueSign: Int = 0
    )
}
