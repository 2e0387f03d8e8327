package com.valtelor.changer.model

/**
 * One swatch of the text editor's colour lists: the colour as "#RRGGBB" and whether it is marked.
 */
data class ColorModel(var color: String, var isSelected: Boolean = false)
