/*
 * Finds the tvText label and ivDel icon of a keyword row once, at creation.
 * CustomPositionKeywordAdapterV2 then sets the text, background and icon visibility on each bind.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gb.gongwuyuanqiyeduan.R

class MzpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var text: TextView
    var imgDel: ImageView

    init {
        text = itemView.findViewById(R.id.tvText)
        imgDel = itemView.findViewById(R.id.ivDel)
    }
}
