package com.valtelor.changer.model

/**
 * One media-store folder: its bucket name and the paths of the images in it.
 */
data class ModelGalleryImagesFolder(var name: String?, var imagesPathList: ArrayList<String>)
