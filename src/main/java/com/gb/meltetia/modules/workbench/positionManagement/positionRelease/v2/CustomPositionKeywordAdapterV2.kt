/*
 * Shows a list of keywords in a RecyclerView, one pos_keyword_item row per entry, and passes the
 * tapped KeywordInfo to the itemClick callback. Rows whose value is "custom" get their own
 * background, and the delete icon is never shown.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gb.meltetia.R

class CustomPositionKeywordAdapterV2(
    val data: MutableList<KeywordInfo>,
    val context: Context,
    val itemClick: (KeywordInfo) -> Unit) : RecyclerView.Adapter<MzpViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MzpViewHolder {
        return MzpViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_keyword_item,parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MzpViewHolder, position: Int) {
        // The value must equal "custom" exactly. Any other value, including an empty one, gets the
        // select background.
        if (data[position].value  == "custom"){
            holder.text.setBackgroundResource(R.drawable.bg_pos_keyword_custom)
        }else{
            holder.text.setBackgroundResource(R.drawable.bg_pos_keyword_select)
        }
        holder.text.text = data[position].text
        // This is set on every bind because a recycled row may come with any visibility.
        holder.imgDel.visibility = View.GONE
        holder.itemView.setOnClickListener {
            itemClick(data[position])
        }
    }
}
