package com.gb.meltetia.modules.share

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the invite poster: one ready-made view per poster, added to the pager when shown.
 */
class StorePosterPagerAdapter(private val posters: List<View>) : PagerAdapter() {

    /** The poster view of a page, or null for a position outside the list. */
    fun getCurrentView(position: Int): View? = posters.getOrNull(position)

    override fun getCount(): Int = posters.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = posters[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
