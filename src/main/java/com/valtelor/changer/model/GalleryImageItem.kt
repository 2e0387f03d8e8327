package com.valtelor.changer.model

/**
 * A saved picture listed on the history screen.
 */
class GalleryImageItem(@JvmField var path: String?)
