/*
 * Shows each TableItemInfo as a title/value row in a RecyclerView. Every position inflates the
 * same order_details_table_item layout into a DefaultItemViewHolder, whatever its viewType.
 * onBindViewHolder then fills that holder from the item at the same position, and the row count is
 * the list size.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.widget.CommonShapeButton

class PostOrderManagerTableAdapter(val data: List<TableItemInfo>, val context: Context) :
    RecyclerView.Adapter<PostOrderManagerTableAdapter.DefaultItemViewHolder>() {

    /**
     * Row-kind codes starting at 17, each one higher than the last: 17 title, 18 two-column cell,
     * 19 item, 20 remark, 21 bottom.
     */
    companion object {
        //标题栏
        const val TYPE_TITLE = 17

        //二列布局栏
        const val TYPE_CELL_NAME = TYPE_TITLE + 1

        //条目
        const val TYPE_ITEM = TYPE_CELL_NAME + 1

        //备注
        const val TYPE_REMARK = TYPE_ITEM + 1

        // 底部
        const val TYPE_BOTTOM = TYPE_REMARK + 1
    }

    /**
     * Returns a DefaultItemViewHolder for any viewType. attachToRoot is false so that RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultItemViewHolder {
        val v: View =
            LayoutInflater.from(context)
                .inflate(R.layout.order_details_table_item, parent, false)
        return DefaultItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DefaultItemViewHolder, position: Int) {
        // Visibility is set in both branches because holders are recycled. A row without a title
        // must hide a view that an earlier row may have shown.
        if (TextUtils.isEmpty(data[position].fieldTitle)) {
            holder.tvTitle.visibility = View.GONE
        } else {
            holder.tvTitle.visibility = View.VISIBLE
        }
        holder.tvTitle.text = data[position].fieldTitle
        // The literal string "null" counts as no remark. For example, fieldValue "5" with remark
        // "kg" shows "5,kg", while remark "null" or an empty remark shows just "5".
        if (TextUtils.isEmpty(data[position].remark) || "null" == data[position].remark) {
            holder.tvValue.text = data[position].fieldValue
        } else {
            holder.tvValue.text = (data[position].fieldValue + "," + data[position].remark)
        }
    }

    class DefaultItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvValue: TextView = itemView.findViewById(R.id.tvValue)
    }

    class TitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    class CellNameViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    class RemarkItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvRemark: TextView = itemView.findViewById(R.id.tvRemark)
    }

    class BottomItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var csbVerified: CommonShapeButton = itemView.findViewById(R.id.csbVerified)
    }
}
