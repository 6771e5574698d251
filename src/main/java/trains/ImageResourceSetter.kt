/*
 * A function object that sets a drawable resource on one image view, so it can be passed to let on
 * an optional id.
 */
package trains

import androidx.appcompat.widget.AppCompatImageView

// Класс, отвечающий за ресурс изображения
class ImageResourceSetter(private val view: AppCompatImageView) : (Int) -> Unit {
    override fun invoke(resourceId: Int) = with(view) {
        view.setImageResource(resourceId)
    }
}
