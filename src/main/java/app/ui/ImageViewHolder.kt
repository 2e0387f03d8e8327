/*
 * Keeps the imageView of an ImageAdapter row and sends its taps to a ClickDispatcher built with
 * that adapter, code 0 and this holder.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtelor.changer.R

/**
 * ViewHolder for displaying an image.
 */
class ImageViewHolder(callbackViewAdapter: ImageAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val imageView: ImageView = itemView.findViewById(R.id.imageView)

    init {
        imageView.setOnClickListener(
            ClickDispatcher(callbackViewAdapter, 0, this)
        )
    }
}
