/*
 * Drop-down panel listing type options. Tapping an option clears isChoose on every other option,
 * passes the tapped item to the caller's callback, redraws the list and closes the panel.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.gb.meltetia.R
import com.lxj.xpopup.impl.PartShadowPopupView

class MechanismPartShadowPopup(context: Context,val data: MutableList<MechanismTypeInfo>,val onItemClick: (MechanismTypeInfo) -> Unit) : PartShadowPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.view_custom_drawer_popup
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        val mAdapter = MechanismTypeAdapter(data)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEach {
                // The tapped item's own isChoose is not changed here; only the other items are
                // cleared.
                if (mAdapter.data.indexOf(it) != position){
                    it.isChoose = false
                }
            }
            onItemClick(mAdapter.data[position])
            mAdapter.notifyDataSetChanged()
            // The callback runs before dismiss, so the caller handles the choice while the panel
            // is still showing.
            dismiss()
        }
        recyclerView.adapter = mAdapter
    }
}
