/*
 * Data holder for a finish time, a countdown time and a canGet flag.
 */
package com.lansarex.kingm.bean

data class LoginTimeBean(
    var finishtime: Long = 0,
    var countdowntime: Long = 0,
    var canGet: Boolean = false
)
