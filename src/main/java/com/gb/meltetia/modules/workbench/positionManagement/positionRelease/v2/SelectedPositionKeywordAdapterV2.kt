/*
 * Shows the selected keywords as removable rows, one `pos_keyword_item` per entry in `data`.
 * Tapping a row's delete icon passes that row's keyword to the callback set through
 * `setDeleteCallback`. The adapter does not remove the item itself. The caller must change `data`
 * and notify the adapter.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R

/**
 * 关键字适配器
 */
class SelectedPositionKeywordAdapterV2(
    val data: MutableList<KeywordInfo>,
    val context: Context
) : RecyclerView.Adapter<MyViewHolder>() {


    /**
     * Stays null until `setDeleteCallback` is called, and until then delete taps do nothing.
     */
    private var mDelCallback: ((KeywordInfo) -> Unit)? = null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.pos_keyword_item, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val current: KeywordInfo = data.get(position);
        holder.text.setText(current.text);
        // Set on every bind so a recycled row always shows its delete icon.
        holder.imgDel.visibility = View.VISIBLE
        holder.imgDel.setOnClickListener {
            mDelCallback?.invoke(data[position]);
        };
    }
    public fun setDeleteCallback(delCallback: ((KeywordInfo) -> Unit)) {
        mDelCallback = delCallback;
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
