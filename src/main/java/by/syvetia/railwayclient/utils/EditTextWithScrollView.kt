/*
 * Lets an edit text scroll inside a scrolling parent by asking the parent not to intercept touches
 * during a gesture. When its content scrolls back to the top, it hands the gesture to the parent
 * and cancels the rest of it. The next ACTION_DOWN starts a fresh gesture.
 */
package by.syvetia.railwayclient.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextWithScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    AppCompatEditText(context!!, attrs) {

    private var measured = false
    private var cancelTouch = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            cancelTouch = false
        }
        if (cancelTouch)
            // Every later event of the cancelled gesture reaches the view as ACTION_CANCEL.
            event.action = MotionEvent.ACTION_CANCEL
        return super.dispatchTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measured = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // касание прекращается, если прокрутка доходит до верхней границы поля ввода
        if (t == 0) {
            parent.requestDisallowInterceptTouchEvent(false)
            cancelTouch = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val v = super.onTouchEvent(event)
        // touch gets disabled, as the touch event should not be passed to parent view
        if (measured) {
            if (!cancelTouch)
                parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return v
    }
}
