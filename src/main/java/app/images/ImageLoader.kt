package app.images

import android.widget.ImageView
import images.loadImage

/** Loads pictures from the net into image views. */
object ImageLoader {
    fun load(url: String, view: ImageView) = loadImage(url, view)
}
