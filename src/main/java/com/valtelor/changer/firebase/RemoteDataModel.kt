/*
 * Groups sixteen settings slots, each a RemoteDetailSettings that Gson fills from the JSON key
 * named in @SerializedName. Every parameter has a default, so Kotlin emits a no-argument
 * constructor. Gson then keeps the default for any key missing from the JSON instead of leaving it
 * null.
 */
package com.valtelor.changer.firebase

import com.valtelor.changer.firebase.RemoteDetailSettings as RemoteModel
import com.google.gson.annotations.SerializedName

/**
 * Each default is RemoteModel (an alias for RemoteDetailSettings) built with only the id given, so
 * hide is true, collapsible false and cta_color #7A6CEF.
 */
data class RemoteDataModel(

    @SerializedName("Home_Bottom")
    val Home_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Home_Mid")
    val Home_Mid: RemoteModel = RemoteModel(""),

    @SerializedName("BGRemover_Selection_Bottom")
    val BGRemover_Selection_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Gallery_Images_Foder_Bottom")
    val Gallery_Images_Foder_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Crop_Screen_Bottom")
    val Crop_Screen_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("BGRemover_Editing_Bottom")
    val BGRemover_Editing_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Smooth_Screen_Bottom")
    val Smooth_Screen_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("BG_Changer_Bottom")
    val BG_Changer_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Recently_Saved_Bottom")
    val Recently_Saved_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("History_Bottom")
    val History_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Preview_Bottom")
    val Preview_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Drawer_Bottom")
    val Drawer_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("WhatUseMost_Bottom")
    val WhatUseMost_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Drawer_Mid")
    val Drawer_Mid: RemoteModel = RemoteModel(""),

    @SerializedName("Language_Bottom")
    val Language_Bottom: RemoteModel = RemoteModel(""),

    @SerializedName("Intro_Bottom")
    val Intro_Bottom: RemoteModel = RemoteModel(""),

    ) {
    // Replaces the generated data-class toString, so printing or logging an instance yields an
    // empty string rather than its slots.
    override fun toString(): String {
        return ""
    }
}
