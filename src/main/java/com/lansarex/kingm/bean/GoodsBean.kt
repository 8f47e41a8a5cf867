/*
 * Holds Item, one wallpaper entry of the app's data.
 */
package com.lansarex.kingm.bean

class GoodsBean {
    /**
     * A wallpaper of assets/data.json: picture names its drawable.
     */
    data class Item(val picture: String)
}
