package com.valtelor.changer.model

/**
 * One row of the language list: lanName is the saved key, text the label shown and sorted on.
 */
data class LanguageModel(
    val lanName: String,
    val flag: Int,
    val text: String,
    val code: String,
    var isSelected: Boolean
)
