/*
 * Lets the user pick service items from a three-column grid and hands the picks back to the
 * calling activity as one semicolon-joined string. The incoming extra is split into mSelectList,
 * then the presenter supplies the item list through getLayoutListSuccess, which marks matching
 * items checked and adds unknown picks as custom tiles. Taps either open a popup that adds a
 * custom item or toggle one item, and both keep mSelectList in step with each item's isCheck flag.
 * The right title-bar button sends mSelectList back as the result.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.widget.GridDividerItemDecoration
import com.gb.meltetia.widget.pop.ServiceCenterPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.service_center_activity.*
import kotlinx.android.synthetic.main.service_center_item.view.*

class ServiceCenterActivity : BaseActivity<ServiceCenterPresenter>(), ServiceCenterContact.View {

    // Created only in getLayoutListSuccess, so it stays null until the presenter answers.
    private var mServiceCenterAdapter: ServiceCenterAdapter? = null

    // Item texts currently picked; this is the value the title bar returns.
    private val mSelectList:MutableList<String> by lazy {
        mutableListOf()
    }

    companion object{
        const val SERVICE_REQ = 1110
        @JvmStatic
        fun start(context:Activity,mSelectString:String?,req:Int){
            val intent = Intent(context,ServiceCenterActivity::class.java)
            intent.putExtra("service_str",mSelectString)
            // The caller receives the answer in onActivityResult under this req code.
            context.startActivityForResult(intent,req)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        rvServiceCenter.setHasFixedSize(true)
        rvServiceCenter.layoutManager = GridLayoutManager(this,3)
        rvServiceCenter.addItemDecoration(GridDividerItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_19),Color.parseColor("#F5F5F5")))



        val mServiceSelectStr = intent.getStringExtra("service_str")
        if (!TextUtils.isEmpty(mServiceSelectStr)) {
            // "A;B" gives two picks; split keeps duplicate entries.
            mSelectList.addAll(mServiceSelectStr!!.split(";"))
        }

        Presenter.getLayoutList()

        titleBar.setOnRightClickListener {
           // An empty selection blocks confirming and shows a tip instead.
           if (mSelectList.size == 0){
               showTip("请选择服务项目")
               return@setOnRightClickListener
           }

            val intent = Intent()
            intent.putExtra("service_str",mSelectList.joinToString(";"))
            // The caller sees SERVICE_REQ as the result code, not RESULT_OK.
            setResult(SERVICE_REQ,intent)
            finish()
        }
    }

    override fun createPresenter(): ServiceCenterPresenter {
        return ServiceCenterPresenter(this,this)
    }

    override fun getLayoutId(): Int {
        return R.layout.service_center_activity
    }

    override fun getLayoutListSuccess(list: MutableList<ServiceCenterItemInfo>) {
        if (mSelectList.size>0){
            list.forEach {
                // Matching is by exact text.
                if (mSelectList.find { str-> str == it.text } != null) {
                    it.isCheck = true
                }
            }
            val mTextList = list.map { it.text  }
            mSelectList.forEach {
                if (!mTextList.contains(it)){
                    // Picks missing from the fetched list are inserted before the last tile,
                    // already checked: with list [A, B, Add] and picks "A;X", A is checked and the
                    // list becomes [A, B, X, Add].
                    list.add(list.size-1,ServiceCenterItemInfo(R.drawable.ic_service_zdy,it,true))
                }
            }

        }
        mServiceCenterAdapter = ServiceCenterAdapter(list)
        rvServiceCenter.adapter = mServiceCenterAdapter?.apply {
            setOnItemClickListener { _, _, position ->
                if (data[position].text.contains("添加自定义")){
                    XPopup.Builder(this@ServiceCenterActivity).asCustom(ServiceCenterPopup(this@ServiceCenterActivity){
                        // The new item goes before the last tile and is counted as picked at once.
                        mServiceCenterAdapter!!.data.add(data.size-1,it)
                        mSelectList.add(it.text)
                        mServiceCenterAdapter!!.notifyDataSetChanged()
                    }).show()
                }else{
                    // The flag and list membership flip together, so they stay in step only
                    // because getLayoutListSuccess set the flags from mSelectList.
                    data[position].isCheck = !data[position].isCheck
                    if (!mSelectList.contains(data[position].text)){
                        mSelectList.add(data[position].text)
                    }else{
                        // With duplicate texts, remove drops only the first match.
                        mSelectList.remove(data[position].text)
                    }
                    // Rebinding every row redraws each background from its isCheck flag.
                    mServiceCenterAdapter!!.notifyDataSetChanged()
                }


            }
        }

    }

    class ServiceCenterAdapter(mData: MutableList<ServiceCenterItemInfo>) : BaseQuickAdapter<ServiceCenterItemInfo, BaseViewHolder>(R.layout.service_center_item, mData),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: ServiceCenterItemInfo) {
            with(helper.itemView){
                ivIcon.setImageResource(item.icon)
                tvText.text = item.text
                if (item.isCheck){
                    cliItem.setBackgroundResource(R.drawable.bg_service_center_selected)
                }else{
                    cliItem.setBackgroundResource(R.drawable.bg_service_center_normal)

                }

            }

        }

    }

}
