/*
 * Stacks three full-width layers: a non-zoomable tiled image of a carriage scheme, a
 * RelativeLayout holding one view per seat, and a transparent overlay on top for gestures. When
 * the image loads, a scale from image pixels to view pixels is computed and the seats layer is
 * sized to the scaled image height. Whenever the image pans, the seats layer scrolls by the same
 * scaled offset, so the seats stay over their drawn spots. Seat views are built from the adapter's
 * coordinates only while seatsPending is true, and their states are refreshed from the adapter's
 * items by seat number.
 */
package by.syvetia.railwayclient.presentation.views

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import app.scheme.ui.SchemeLayoutListener
import app.scheme.ui.SchemeTouchListener
import app.scheme.ui.SchemeTouchListener2

import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import by.rw.client.R

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class TrainSchemeView : FrameLayout {
    /**
     * A value of -1 means no width limit; otherwise onMeasure caps the width at this value.
     */
    var maxWidthCriteria: Int = -1
    private val density: Float
    var parentScrollView: NestedScrollView? = null
    /**
     * View width divided by the image's smaller side, e.g. 1080 / min(2000, 540) = 2.0.
     */
    var bitmapToViewCoordsScale = 1f
    var yScroll: Int = 0
    var schemeSeatsAdapter: SchemeSeatsSelectionFragment.SchemeAdapter? = null
    /**
     * Maps each seat view to its seat number; the click listener and updateSeatStates both read
     * it.
     */
    val seatViews: MutableMap<View, String> = mutableMapOf()
    lateinit var seatsContainerFrame: RelativeLayout
    lateinit var gesturesOverlay: FrameLayout
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField
    var seatsPending: Boolean = false
    lateinit var subsamplingScaleImageView: SubsamplingScaleImageView

    @JvmField
    var lastTouchX: Float = -1F
    @JvmField
    var lastTouchY: Float = -1F

    init {
        density = resources.displayMetrics.density
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainSchemeView)
            // Index 0 is the first attribute of the TrainSchemeView styleable; when it is absent,
            // the -1 default stays.
            if (typedArray.hasValue(0)) {
                maxWidthCriteria = typedArray.getInt(0, -1)
            }
            typedArray.recycle()
        }

        // shared by the image view and the gestures overlay
        val fullSizeParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // The image view receives the same attrs; zoom is off and SCALE_TYPE_START anchors the
        // image, so it can only pan.
        with(SubsamplingScaleImageView(context, attrs)) {
            subsamplingScaleImageView = this
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
            setZoomEnabled(false)
            addView(this, fullSizeParams)
        }

        seatsContainerFrame = RelativeLayout(context)
        addView(seatsContainerFrame, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Added last, so it sits on top in the FrameLayout and receives touches before the seat
        // views.
        gesturesOverlay = FrameLayout(context)
        addView(gesturesOverlay, fullSizeParams)

        subsamplingScaleImageView.setOnImageEventListener(imageEventListener)
        subsamplingScaleImageView.setOnStateChangedListener(stateChangedListener)

        setOnTouchListener(SchemeTouchListener(this))
        gesturesOverlay.setOnTouchListener(SchemeTouchListener2(this))
    }

    /**
     * For each seat view, searches the adapter items linearly for an equal seatnumberNumeric;
     * views with no match keep their current state, and nothing happens without an adapter.
     */
    fun updateSeatStates() {
        schemeSeatsAdapter?.let {
            for (entry in seatViews.entries.iterator()) {
                val seatNumber = entry.value
                val seatView = entry.key
                val matchingSeat = it.items.find { seat ->
                    seat.seatnumberNumeric == seatNumber
                }
                matchingSeat?.let { seat ->
                    seatView.isEnabled = seat.isAvailable
                    seatView.isSelected = seat.isSelected
                    seatView.isActivated = seat.isInSpan

                    if (seatView is TextView) seatView.text = seat.seatNumberLiteral
                }
            }
        }
    }

    /**
     * Removes the previous seat views first, so repeated calls never stack duplicates; with no
     * adapter or seatsPending false, the layer stays empty.
     */
    fun rebuildSeatViews() {
        for (entry in seatViews.entries.iterator()) {
            val view = entry.key
            seatsContainerFrame.removeView(view)
        }
        seatViews.clear()

        schemeSeatsAdapter?.let { adapter ->
            if (seatsPending) {
                val seatWidth = adapter.carriageGraphicDTO.seatWidth
                val seatHeight = adapter.carriageGraphicDTO.seatHeight
                for (seat in adapter.carriageGraphicDTO.seatCoordinates) {
                    val number = seat.no
                    val left = seat.left
                    val top = seat.top

                    // Inflated with attachToRoot false, so the RelativeLayout params built below
                    // are applied on addView.
                    val seatView = layoutInflater.inflate(R.layout.seat_selection_view, seatsContainerFrame, false) as TextView
                    seatView.text = number
                    // The seat number is looked up in seatViews at click time, so a view that is
                    // no longer in the map ignores clicks.
                    seatView.setOnClickListener { clickedView ->
                        seatViews[clickedView]?.let { seatNumber ->
                            schemeSeatsAdapter?.onSeatClick(seatNumber)
                        }
                    }

                    // Starts disabled until updateSeatStates applies the availability from the
                    // adapter items.
                    seatView.isEnabled = false
                    // Size and margins come from the DTO unscaled and truncated by toInt, e.g. a
                    // left of 12.9 becomes 12.
                    val seatLayoutParams = RelativeLayout.LayoutParams(seatWidth.toInt(), seatHeight.toInt())
                    seatLayoutParams.leftMargin = left.toInt()
                    seatLayoutParams.topMargin = top.toInt()
                    seatsContainerFrame.addView(seatView, seatLayoutParams)
                    seatViews[seatView] = number
                }
                updateSeatStates()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val scrollView = parentScrollView
        return scrollView?.let {
            // True while the scroll view can still scroll down.
            val scrollViewReachedBottom = scrollView.canScrollVertically(1)
            val rect = Rect()
            subsamplingScaleImageView.visibleFileRect(rect)
            val imgReachedBottom = subsamplingScaleImageView.sHeight == rect.bottom

            // Taken when the scroll view cannot scroll further down and the visible rect already
            // ends at the image's bottom row.
            if (!scrollViewReachedBottom && imgReachedBottom) {
                // on an upward swipe the image view gets a fresh ACTION_DOWN so it can take over scrolling
                if (ev.action == MotionEvent.ACTION_MOVE && ev.historySize >= 1 && ev.getHistoricalY(0) - ev.y > 0) {
                    val downE = MotionEvent.obtainNoHistory(ev)
                    downE.action = MotionEvent.ACTION_DOWN
                    subsamplingScaleImageView.dispatchTouchEvent(downE)
                }
                super.dispatchTouchEvent(ev)
                // Reports the event as consumed whatever the children returned.
                return true
            }
            super.dispatchTouchEvent(ev)
        } ?: super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Walks up the View parents and keeps the first NestedScrollView found; the loop ends when
        // a parent is not a View.
        var parent: View? = this
        while (parent?.parent != null && parent.parent is View) {
            parent = parent.parent as View
            if (parent is NestedScrollView) {
                parentScrollView = parent
                break
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWSpec = widthMeasureSpec
        val mWValue = MeasureSpec.getSize(mWSpec)
        // limit the width to maxWidthCriteria when it is set
        if (maxWidthCriteria != -1 && mWValue > maxWidthCriteria) {
            mWSpec = MeasureSpec.makeMeasureSpec(maxWidthCriteria, MeasureSpec.EXACTLY)
        }
        super.onMeasure(mWSpec, heightMeasureSpec)
    }

    private val imageEventListener = object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
        override fun onImageLoaded() {
            with(subsamplingScaleImageView) {
                // For a rotation of 90 or 270, the displayed height is the source width.
                val imgH = if (orientation == 90 || orientation == 270) sWidth else sHeight
                val min: Int = sWidth.coerceAtMost(sHeight)

                // Uses the view width at load time, so a view not yet laid out gives a scale of 0.
                bitmapToViewCoordsScale = width.toFloat() / min

                seatsPending = false

                // Example: imgH 2000 at scale 2.0 gives a seats layer 4000 px tall.
                val frameHeight = Math.round(imgH * bitmapToViewCoordsScale)

                val params = LayoutParams(LayoutParams.MATCH_PARENT, frameHeight)
                // The listener is added before the new params and the requestLayout, so it sees
                // the layout pass they trigger.
                seatsContainerFrame.addOnLayoutChangeListener(SchemeLayoutListener(this@TrainSchemeView))
                seatsContainerFrame.layoutParams = params
                seatsContainerFrame.requestLayout()
            }
        }

    }

    private val stateChangedListener = object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
        override fun onCenterChanged(newCenter: PointF, origin: Int) {
            super.onCenterChanged(newCenter, origin)

            val visibleTop = Rect()
            // Fills the rect in image (source) coordinates, so its top is scaled before scrolling
            // the view layer.
            subsamplingScaleImageView.visibleFileRect(visibleTop)

            // keep the seats layer aligned with the visible part of the image
            yScroll = visibleTop.top
            // Example: a visible top of 150 at scale 2.0 scrolls the seats layer to y = 300.
            seatsContainerFrame.scrollTo(0, Math.round(bitmapToViewCoordsScale * yScroll))
        }
    }

    fun setAdapter(adapter: SchemeSeatsSelectionFragment.SchemeAdapter) {
        schemeSeatsAdapter = adapter
        // Rebuilding at once means any earlier seat views are dropped, even when seatsPending is
        // false.
        rebuildSeatViews()
    }

    fun setImage(imageSource: ImageSource) {
        // No preview image and no saved state are passed.
        subsamplingScaleImageView.setImage(imageSource, null, null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
