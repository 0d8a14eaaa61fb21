/*
 * Binds ListCollectionInfo rows into a load-more BaseQuickAdapter list and keeps multi-selection
 * on the items' own isCheck flags. mType picks the row mode: with "Y", rows show the enterprise
 * and recruiter name and hide the checkbox; with any other non-null value, rows show the checkbox,
 * the contact phone and csbPass. Checkbox taps go through checkOne, which, like checkAll, updates
 * the flags, redraws every row and then reports the all-checked state and the selection to
 * mOnCheckAllListener. The selection and all-checked queries rescan data on each call, so they
 * always reflect the current flags.
 */
package com.gb.meltetia.modules.workbench.listCollection

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class ListCollectionAdapter :BaseQuickAdapter<ListCollectionInfo,BaseViewHolder>(R.layout.list_collection_list_item),LoadMoreModule{

    //添加可单击子View的ID
    init {
        // Registers csbPass so its taps reach the adapter's child-click listener instead of the
        // row click.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.csbPass)
    }

    /**
     * When null, convert skips the mode block, so mode-dependent visibilities keep whatever the
     * layout or a recycled holder last set.
     */
    var mType : String ?= null

    override fun convert(helper: BaseViewHolder, item: ListCollectionInfo) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.userName
        if(mType != null){
            if(mType == "Y"){
                itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvEnterprise).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.lrtvDate).visibility = View.VISIBLE
                // A null or empty serverUserName falls back to the 暂无 placeholder.
                itemView.findViewById<TextView>(R.id.lrtvDate).text = "招人方："+(item.serverUserName?.let { if(it.isEmpty()) "暂无" else it } ?: "暂无")
                itemView.findViewById<TextView>(R.id.csbPass).visibility = View.GONE
            }else{
                itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvEnterprise).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.lrtvDate).visibility = View.VISIBLE
                // The literal string "null" counts as a missing mobile, the same as an empty one.
                if(TextUtils.isEmpty(item.mobile)||"null"==item.mobile){
                    itemView.findViewById<TextView>(R.id.lrtvDate).text = "联系电话:暂无"
                }else{
                    itemView.findViewById<TextView>(R.id.lrtvDate).text = "联系电话:"+item.mobile
                }
                itemView.findViewById<TextView>(R.id.csbPass).visibility = View.VISIBLE

            }
        }
        itemView.findViewById<TextView>(R.id.tvEnterprise).text = "用工企业："+item.plantName
        // The flag row is hidden only when age, nation, mobile and nativePlace are all empty.
        itemView.findViewById<LinearLayout>(R.id.llFlag).visibility = if(TextUtils.isEmpty(item.age)&&TextUtils.isEmpty(item.nation)&&TextUtils.isEmpty(item.mobile)&&TextUtils.isEmpty(item.nativePlace)){
            View.GONE
        }else{
            View.VISIBLE
        }
        if(!TextUtils.isEmpty(item.age)){
            itemView.findViewById<TextView>(R.id.tvAge).text = "${item.age}岁"
            itemView.findViewById<TextView>(R.id.tvAge).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tvAge).visibility = View.GONE
        }

        if(!TextUtils.isEmpty(item.nation)){
            itemView.findViewById<TextView>(R.id.tvClan).text = item.nation
            itemView.findViewById<TextView>(R.id.tvClan).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tvClan).visibility = View.GONE
        }

        // The phone tag shows only in "Y" mode, because the other mode already puts the phone in
        // lrtvDate.
        if(!TextUtils.isEmpty(item.mobile) && mType == "Y"){
            itemView.findViewById<TextView>(R.id.tvPhone).text = item.mobile
            itemView.findViewById<TextView>(R.id.tvPhone).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tvPhone).visibility = View.GONE
        }

        if(!TextUtils.isEmpty(item.nativePlace)){
            itemView.findViewById<TextView>(R.id.tvAddress).text = item.nativePlace
            itemView.findViewById<TextView>(R.id.tvAddress).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.cbCheck).setOnClickListener {
            // adapterPosition is read at click time, so the index matches the row's current place
            // in data.
            checkOne(helper.adapterPosition,!item.isCheck)
        }
        // Set on every bind so a recycled holder never keeps another row's check icon.
        if(item.isCheck)itemView.findViewById<ImageView>(R.id.cbCheck).setImageResource(R.drawable.ic_checkbox_check)
        else itemView.findViewById<ImageView>(R.id.cbCheck).setImageResource(R.drawable.ic_checkbox_normal)

        // An empty sex clears ivSex. Any value other than "男" shows the woman icon.
        if(!TextUtils.isEmpty(item.sex)){
            if(item.sex == "男"){
                itemView.findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_man)
            }else{
                itemView.findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_woman)
            }
        }else{
            itemView.findViewById<ImageView>(R.id.ivSex).setImageDrawable(null)
        }
    }
    //单选某一项
    fun checkOne(index: Int, check: Boolean) {
        // The flag lives on the data item. notifyDataSetChanged then redraws every row, and only
        // afterwards are the all-checked state and the selection reported.
        data[index].isCheck = check
        notifyDataSetChanged()
        mOnCheckAllListener?.onCheckAll(isAllCheck())
        mOnCheckAllListener?.onGetSelected(getSelected())
    }

    var mOnCheckAllListener : OnCheckAllListener? = null
    //获取选中的项
    fun getSelected() : ArrayList<ListCollectionInfo> {
        val selected = ArrayList<ListCollectionInfo>()
        for (i in 0 until data.size){
            if(data[i].isCheck)selected.add(data[i])
        }
        return selected
    }
    //获取选中的Id
    fun getSelectedIdList() : ArrayList<String> {
        val selected = ArrayList<String>()
        for (i in 0 until data.size){
            // Every checked item must carry a non-null id, or the !! throws NullPointerException.
            if(data[i].isCheck)selected.add(data[i].id!!)
        }
        return selected
    }

    //全选全不选
    fun checkAll(allCheck : Boolean){
        // Reports allCheck as passed in rather than recomputing it with isAllCheck.
        for (item in data) item.isCheck = allCheck
        notifyDataSetChanged()
        mOnCheckAllListener?.onCheckAll(allCheck)
        mOnCheckAllListener?.onGetSelected(getSelected())
    }

    //判断是否全部选中
    fun isAllCheck() : Boolean {
        val checkList = ArrayList<ListCollectionInfo>()
        for (i in 0 until data.size){
            if(data[i].isCheck)checkList.add(data[i])
        }
        // Compares the checked count to the list size. For example, 2 checked of 3 gives false.
        // Empty data gives 0 == 0, which is true.
        return checkList.size == data.size
    }

    /**
     * After each checkOne or checkAll, onCheckAll fires first and onGetSelected second, with a
     * fresh list.
     */
    interface OnCheckAllListener {
        fun onCheckAll(isAll : Boolean)
        fun onGetSelected(list : ArrayList<ListCollectionInfo>)
    }
}
