/*
 * Looks up a keyword row's tvText label and ivDel icon once, when the holder is built, so binding
 * code can use the fields without searching again.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gb.gongwuyuanqiyeduan.R

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var text: TextView
    var imgDel: ImageView
    init {
        text = itemView.findViewById(R.id.tvText)
        imgDel = itemView.findViewById(R.id.ivDel)
    }
}
