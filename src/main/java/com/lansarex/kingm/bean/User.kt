/*
 * Copies login fields from a LoginData.Bean onto a User; a null bean leaves the User unchanged.
 */
package com.lansarex.kingm.bean

fun User.setLoginData(bean: LoginData.Bean?) {
    if (bean != null) {
        name = bean.name
        id = bean.id
        head = bean.head
        gold = bean.gold
        coin = bean.coin
        pippyBank = bean.pippyBank
        continueSign = bean.continueSign
    }
}
