package app.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtelor.changer.R

/**
 * ViewHolder for displaying a thumbnail image.
 */
class ThumbnailViewHolder(callbackViewAdapter: ImageAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val imageView: ImageView = itemView.findViewById(R.id.imageView)

    /**
     * Image taps go through ClickDispatcher with action code 2, tied to this holder.
     */
    init {
        imageView.setOnClickListener(
            ClickDispatcher(callbackViewAdapter, 2, this)
        )
    }
}
