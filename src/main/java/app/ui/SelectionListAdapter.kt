/*
 * Serves five kinds of list from one RecyclerView adapter, and the constructor overload fixes the
 * mode. Modes 0 to 2 show color swatches from ColorModel, ColorDarkModel and ColorShadowModel.
 * Mode 3 shows DataModel drawables. Mode 4 shows gallery folders with a title, a photo count and
 * the first image. Modes 0 to 3 mark a flagged entry with the selectborder outline and then clear
 * its flag. Mode 4 loads thumbnails through Glide using the Context kept in listener. Every bound
 * view gets an IndexClickListener with this adapter, the position and a per-mode code.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtelor.changer.R
import com.valtelor.changer.model.ColorDarkModel
import com.valtelor.changer.model.ColorModel
import com.valtelor.changer.model.ColorShadowModel
import com.valtelor.changer.model.DataModel
import com.valtelor.changer.model.ModelGalleryImagesFolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dotsindicator.IndexClickListener

class SelectionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor overload, it picks the layout, holder type and binding in
     * onCreateViewHolder and onBindViewHolder.
     */
    private val mode: Int
    /**
     * This is the caller's list itself rather than a copy, so getItemCount follows its current
     * size.
     */
    private val dataList: ArrayList<Any?>
    /**
     * Holds the click callback in modes 0 to 3. In mode 4 it holds the Context, which mode 4
     * binding casts back for Glide.
     */
    @JvmField val listener: Any?
    override fun getItemCount(): Int = dataList.size

    constructor(dataList: ArrayList<Any?>, context: Context, listener: ColorItemClickListener) {
        mode = 0
        this.dataList = dataList
        this.listener = listener
    }

    constructor(dataList: ArrayList<Any?>, context: Context, listener: ClickListener) {
        mode = 1
        this.dataList = dataList
        this.listener = listener
    }

    constructor(dataList: ArrayList<Any?>, context: Context, listener: ShadowItemClickListener) {
        mode = 2
        this.dataList = dataList
        this.listener = listener
    }

    constructor(dataList: ArrayList<Any?>, context: Context, listener: DataItemClickListener) {
        mode = 3
        this.dataList = dataList
        this.listener = listener
    }

    /**
     * The cast is unchecked, and binding later needs every element to be a
     * ModelGalleryImagesFolder.
     */
    constructor(context: Context, dataList: ArrayList<*>) {
        mode = 4
        this.dataList = dataList as ArrayList<Any?>
        listener = context
    }

    /**
     * itemType is ignored, so every row of one adapter gets the same layout, chosen by mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // Modes 0 to 3 share item_layout_image, which must contain item_image and
                // container views or the casts fail.
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_layout_image, parent, false)
                // The holder's views are assigned right after construction, before any bind reads
                // them.
                val colorHolder = BannerHolder(view)
                colorHolder.imageView = view.findViewById<View>(R.id.item_image) as ImageView
                colorHolder.container = view.findViewById<View>(R.id.container) as RelativeLayout
                colorHolder
            }
            1 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_layout_image, parent, false)
                val overlayHolder = OverlayHolder(view)
                overlayHolder.imageView = view.findViewById<View>(R.id.item_image) as ImageView
                overlayHolder.container = view.findViewById<View>(R.id.container) as RelativeLayout
                overlayHolder
            }
            2 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_layout_image, parent, false)
                val cardHolder = CardHolder(view)
                cardHolder.imageView = view.findViewById<View>(R.id.item_image) as ImageView
                cardHolder.container = view.findViewById<View>(R.id.container) as RelativeLayout
                cardHolder
            }
            3 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_layout_image, parent, false)
                val thumbnailHolder = ThumbnailHolder(view)
                thumbnailHolder.thumbnail = view.findViewById<View>(R.id.item_image) as ImageView
                thumbnailHolder.container = view.findViewById<View>(R.id.container) as RelativeLayout
                thumbnailHolder
            }
            else -> {
                // Mode 4 uses gallery_list_item, which has title, subtitle and image views.
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gallery_list_item, parent, false)
                val titledHolder = TitledImageHolder(view)
                titledHolder.title = view.findViewById<TextView>(R.id.textView_title)
                titledHolder.subtitle = view.findViewById<TextView>(R.id.textView_subtitle)
                titledHolder.icon = view.findViewById(R.id.image_view)
                titledHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val colorHolder = holder as BannerHolder
                // color must be a string that Color.parseColor accepts, such as #FF0000 for red;
                // anything else throws IllegalArgumentException.
                val color = Color.parseColor((dataList[position] as ColorModel).color)
                val imageView = colorHolder.imageView
                imageView.setBackgroundColor(color)
                val container = colorHolder.container
                container.setBackgroundResource(R.drawable.backgroundshaperoundedcorner)
                // Selected entries get the selectborder outline, and all others get the rounded
                // background.
                container.setBackgroundResource(
                    if ((dataList[position] as ColorModel).isSelected) R.drawable.selectborder else R.drawable.backgroundshaperoundedcorner
                )
                // After the click is wired, the flag of the entry at bindingAdapterPosition is
                // cleared. A later rebind therefore draws the plain background unless the flag is
                // set again first.
                imageView.setOnClickListener(
                    IndexClickListener(this, position, 2)
                )
                (dataList[colorHolder.bindingAdapterPosition] as ColorModel).isSelected = false
            }
            1 -> {
                val overlayHolder = holder as OverlayHolder
                // Same steps as mode 0, applied to ColorDarkModel, with click code 3.
                val color = Color.parseColor((dataList[position] as ColorDarkModel).color)
                val imageView = overlayHolder.imageView
                imageView.setBackgroundColor(color)
                val container = overlayHolder.container
                container.setBackgroundResource(R.drawable.backgroundshaperoundedcorner)
                container.setBackgroundResource(
                    if ((dataList[position] as ColorDarkModel).isSelected) R.drawable.selectborder else R.drawable.backgroundshaperoundedcorner
                )
                imageView.setOnClickListener(
                    IndexClickListener(this, position, 3)
                )
                (dataList[overlayHolder.bindingAdapterPosition] as ColorDarkModel).isSelected = false
            }
            2 -> {
                val cardHolder = holder as CardHolder
                // Same steps again, applied to ColorShadowModel, with click code 4.
                val color = Color.parseColor((dataList[position] as ColorShadowModel).color)
                val imageView = cardHolder.imageView
                imageView.setBackgroundColor(color)
                val container = cardHolder.container
                container.setBackgroundResource(R.drawable.backgroundshaperoundedcorner)
                container.setBackgroundResource(
                    if ((dataList[position] as ColorShadowModel).isSelected) R.drawable.selectborder else R.drawable.backgroundshaperoundedcorner
                )
                imageView.setOnClickListener(
                    IndexClickListener(this, position, 4)
                )
                (dataList[cardHolder.bindingAdapterPosition] as ColorShadowModel).isSelected = false
            }
            3 -> {
                val thumbnailHolder = holder as ThumbnailHolder
                // images holds a drawable resource id, which is set as the thumbnail's background.
                val images = (dataList[position] as DataModel).images
                val thumbnail = thumbnailHolder.thumbnail
                thumbnail.setBackgroundResource(images)
                val container = thumbnailHolder.container
                container.setBackgroundResource(R.drawable.backgroundshaperoundedcorner)
                // In this mode isClicked, not isSelected, picks the outline, and it is cleared
                // after binding.
                container.setBackgroundResource(
                    if ((dataList[position] as DataModel).isClicked) R.drawable.selectborder else R.drawable.backgroundshaperoundedcorner
                )
                thumbnail.setOnClickListener(
                    IndexClickListener(this, position, 5)
                )
                (dataList[thumbnailHolder.bindingAdapterPosition] as DataModel).isClicked = false
            }
            else -> {
                val titledHolder = holder as TitledImageHolder
                // The title comes from the entry at bindingAdapterPosition, while the subtitle and
                // icon come from `position`.
                val title: String? = (dataList[titledHolder.bindingAdapterPosition] as ModelGalleryImagesFolder)
                    .component1()
                titledHolder.title.text = title
                // An empty imagesPathList makes [0] throw IndexOutOfBoundsException. The catch
                // clears the icon, but the row is still titled and clickable. For example,
                // three images give "3 photo".
                try {
                    titledHolder.subtitle.text =
                        (dataList[position] as ModelGalleryImagesFolder).imagesPathList.size.toString() + " photo"
                    // Uses the Context that the mode 4 constructor stored in listener.
                    Glide.with(listener as Context)
                        .load((dataList[position] as ModelGalleryImagesFolder).imagesPathList[0] as String)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(titledHolder.icon)
                } catch (e: NullPointerException) {
                    // A null here only prints the trace, so the row keeps whatever subtitle and
                    // picture it already had.
                    e.printStackTrace()
                } catch (e2: IndexOutOfBoundsException) {
                    e2.printStackTrace()
                    // A recycled row must not keep the previous folder's picture.
                    Glide.with(listener as Context).clear(titledHolder.icon)
                }
                // Logs each bound title under the tag checkRV.
                Log.d("checkRV", title.toString())
                // In mode 4 the whole row takes the click, not just the image, with code 7.
                titledHolder.itemView.setOnClickListener(
                    IndexClickListener(this, position, 7)
                )
            }
        }
    }
}
