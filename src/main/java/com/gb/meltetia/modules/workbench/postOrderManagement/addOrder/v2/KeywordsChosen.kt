/*
 * Callback that replaces the activity's chosen tags with the received list and writes their texts
 * into tvKeywords.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R

internal class KeywordsChosen(private val activity: AddOrderActivityV2) : Function1<MutableList<TagInfo>, Unit> {

    override fun invoke(it: MutableList<TagInfo>) {
        val utils = SpanUtils()
        // Clearing before addAll replaces the previous selection instead of appending to it.
        activity.mChooseTag.clear()
        activity.mChooseTag.addAll(it)
        // Tags are joined with ';', without one after the last tag
        activity.mChooseTag.forEach {
            if (activity.mChooseTag.indexOf(it) == activity.mChooseTag.lastIndex) {
                // For the tags "a", "b" and "c" the view shows "a;b;c", and an empty list leaves
                // the text empty.
                utils.append(it.text)
            } else {
                utils.append(it.text).append(";")
            }

        }
        activity.findViewById<TextView>(R.id.tvKeywords).text = utils.create()
    }
}
