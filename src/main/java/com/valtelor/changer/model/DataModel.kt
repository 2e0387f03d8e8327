package com.valtelor.changer.model

/**
 * One background picture of the text editor: its drawable resource and whether it is marked.
 */
data class DataModel(var images: Int, var isClicked: Boolean = false)
