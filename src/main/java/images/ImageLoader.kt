package images

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the picture at [url] into [view]; the request follows the view's lifecycle. */
fun loadImage(url: String, view: ImageView) {
    Glide.with(view).load(url).into(view)
}
