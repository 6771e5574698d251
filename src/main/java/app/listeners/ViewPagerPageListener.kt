/*
 * Passes only ViewPager page selections on to a single callback, with the selected position;
 * scroll events are ignored.
 */
package app.listeners

import androidx.viewpager.widget.ViewPager

class ViewPagerPageListener(
        val onPageSelected: (Int) -> Unit
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = onPageSelected.invoke(position)
}
