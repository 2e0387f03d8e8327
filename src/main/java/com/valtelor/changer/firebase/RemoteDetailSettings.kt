/*
 * Holds one remote setting. Gson maps the JSON keys id, hide, collapsible and cta_color onto it,
 * and @Keep stops shrinking from removing it.
 */
package com.valtelor.changer.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteDetailSettings(

    @SerializedName("id")
    val key: String = "off",

    @SerializedName("hide")
    val hide: Boolean = true,

    @SerializedName("collapsible")
    val collapsible: Boolean = false,

    @SerializedName("cta_color")
    val cta_color: String = "#7A6CEF",
) {
    override fun toString(): String {
        // Labels hide as value and collapsible as location, and leaves out cta_color.
        return "( Key:  " + key + ", value : " + hide + " , location: " + collapsible +")"
    }
}
