/*
 * Bottom sheet dialog listing people entered today, opened fully expanded.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.widget.SpacesItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * @use 今日录入人员信息弹框
 */
class InputTodayDialog(context: Context, val result: List<InputCountInfo>) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.today_input_list_diaolg, null, false)
        setContentView(view)

        val rvPeople = findViewById<RecyclerView>(R.id.rvPeople)
        rvPeople?.addItemDecoration(SpacesItemDecoration(1))
        // The inflated view's parent is the sheet container that carries the BottomSheetBehavior,
        // and from() throws if that view has no such behavior.
        val parent = view.parent
        val behavior = BottomSheetBehavior.from(parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The collapsed height is 40% of the screen, so a screen 2000 px tall gives 800 px, the
        // height the sheet takes when it collapses.
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()
    }
}
