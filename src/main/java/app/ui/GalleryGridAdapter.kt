/*
 * Shows the image paths of the folder at galleryImagesFolderList[selectedIndex] as grid cells.
 * Glide loads each path into an ImageView with disk caching off. The constructor fixes a private
 * mode. Mode 0 keeps a Context in the context field and starts with an empty folder list. Mode 1
 * stores the given folders and index and keeps the type string in the context field. getView
 * reuses rows through a holder kept in the view tag, and it attaches an IndexClickListener with
 * code 1 in mode 0 or code 8 in mode 1.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.valtelor.changer.R
import com.valtelor.changer.model.ModelGalleryImagesFolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dotsindicator.IndexClickListener
import java.util.ArrayList

class GalleryGridAdapter : ArrayAdapter<Any?> {
    /**
     * In mode 0 this list stays empty until a caller assigns it, yet getCount, getViewTypeCount
     * and getView all index it with selectedIndex.
     */
    var galleryImagesFolderList: ArrayList<ModelGalleryImagesFolder> = ArrayList()
    /**
     * A scratch holder that is set on every getView call and read only within that call. It is a
     * ThumbHolder in mode 0 and a PreviewHolder in mode 1.
     */
    private var holder: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    var selectedIndex = 0
    private val mode: Int

    constructor(context: Context, resource: Int, list: List<Any?>) : super(context, resource, list) {
        mode = 0
        this.context = context
    }

    constructor(type: String, context: Context, galleryImagesFolderList: ArrayList<ModelGalleryImagesFolder>, selectedIndex: Int) : super(context, R.layout.image_item_layout, galleryImagesFolderList as List<Any?>) {
        mode = 1
        this.context = type
        this.galleryImagesFolderList = galleryImagesFolderList
        this.selectedIndex = selectedIndex
    }

    override fun getCount(): Int = when (mode) {
        0 -> { galleryImagesFolderList[selectedIndex].imagesPathList.size }
        else -> {
            // For example, with 3 folders, selectedIndex 3 gives a count of 0 instead of throwing.
            if (galleryImagesFolderList.isNotEmpty() && selectedIndex < galleryImagesFolderList.size) {
                galleryImagesFolderList[selectedIndex].imagesPathList.size
            } else { 0 }
        }
    }

    override fun getItemId(position: Int): Long { return position.toLong() }
  
    /**
     * Each position is its own view type, so a recycled row only comes back to the position it was
     * built for.
     */
    override fun getItemViewType(position: Int): Int = when (mode) {
        0 -> { position }
        else -> { position }
    }

    override fun getViewTypeCount(): Int = when (mode) {
        // Must exceed every type from getItemViewType and be positive. For example, 12 images give
        // types 0 to 11 and a count of 12; an empty folder, no folders or an out-of-range
        // selection fall back to 1.
        0 -> { if (galleryImagesFolderList[selectedIndex].imagesPathList.size > 0) galleryImagesFolderList[selectedIndex].imagesPathList.size else 1 }
        else -> { if (count > 0) count else 1 }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (mode == 0) {
            val activity = context as Context
            var rowView = convertView
            if (rowView == null) {
                holder = ThumbHolder()
                rowView = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_dialog, parent, false)
                (holder as ThumbHolder).imageView = rowView.findViewById(R.id.image_view)
                rowView.tag = holder
            } else {
                // In mode 0 the tag is always a ThumbHolder, because mode 0 rows are only tagged
                // in the branch above.
                holder = rowView.tag as ThumbHolder
            }

            Glide.with(activity)
                .load(this@GalleryGridAdapter.galleryImagesFolderList[this@GalleryGridAdapter.selectedIndex].imagesPathList[position] as String)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((holder as ThumbHolder).imageView!!)

            (holder as ThumbHolder).imageView!!.setOnClickListener(
                IndexClickListener(this@GalleryGridAdapter, position, 1)
            )
            rowView
        } else {
            var rowView = convertView

            if (rowView == null) {
                holder = PreviewHolder()
                rowView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_item_dialog,
                    parent,
                    false
                )
                (holder as PreviewHolder).imageView = rowView.findViewById(R.id.image_view)
                rowView.tag = holder
            } else {
                holder = rowView.tag as PreviewHolder

            }
            Glide.with(getContext())
                .load(galleryImagesFolderList[selectedIndex].imagesPathList[position] as String)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((holder as PreviewHolder).imageView!!)
            rowView?.let {
                (holder as PreviewHolder).imageView?.let { imageView: ImageView? ->
                    imageView?.setOnClickListener(
                        IndexClickListener(this@GalleryGridAdapter, position, 8)
                    )
                }
            }
            rowView!!
        }

    }
}
