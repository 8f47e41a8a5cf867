/*
 * Fills a passed JSONObject with the five constructor values under fixed keys, so it can be handed
 * over as a (JSONObject) -> Unit callback.
 */
package com.lansarex.kingm.http

import org.json.JSONObject

class CompleteAdJsonBuilder(
    private val desc: String,
    private val showId: String,
    private val adid: String,
    private val data: String,
    private val isGold: Boolean,
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        it.put("desc", desc)
        it.put("showId", showId)
        it.put("adid", adid)
        it.put("data", data)
        it.put("isGold", isGold)
    }
}
