/*
 * Keeps the imageView of a FolderAdapter row and sends its taps to a ClickDispatcher with code 1
 * and this holder. The layout needs overlay, imageView and badgeView ids, because init looks up
 * each one into a non-null ImageView.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtelor.changer.R

/**
 * ViewHolder for displaying a preview image with overlays.
 */
class PreviewImageViewHolder(callback: FolderAdapter, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val imageView: ImageView
    init {

        val overLay: ImageView = view.findViewById(R.id.overlay)
        imageView = view.findViewById(R.id.imageView)
        val badgeView: ImageView = view.findViewById(R.id.badgeView)
        imageView.setOnClickListener(
            ClickDispatcher(
                callback,
                1,
                this
            ))
    }

}
