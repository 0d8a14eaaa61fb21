/*
 * Presents a bottom sheet summarizing a batch of scanned ID cards: a highlighted count, one row
 * per card, and four exits wired to the caller's lambdas. The class only shows data and routes
 * taps, and the confirm, finsh, reset and close callbacks carry the decisions back. Finish, reset
 * and close each dismiss before calling out. The again button passes the result list to confirm
 * and leaves the sheet open.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.gongwuyuanqiyeduan.R
import com.lxj.xpopup.core.BottomPopupView

class InputAllIdCardDialog(context: Context, val numCount: Int, val result: List<QrScanInfo.IdCardInfo>, val confirm: ((List<QrScanInfo.IdCardInfo>) -> Unit), val finsh: (() -> Unit), val reset: (() -> Unit), val close: (() -> Unit)) : BottomPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val tvTip = findViewById<TextView>(R.id.tv_tip)
        val tvReset = findViewById<TextView>(R.id.tvReset)
        val rvPeople = findViewById<RecyclerView>(R.id.rvPeople)
        val csbEnter = findViewById<CommonShapeButton>(R.id.csb_enter)
        val csbAgain = findViewById<CommonShapeButton>(R.id.csbAgain)
        val ivClose = findViewById<ImageView>(R.id.iv_close)

        rvPeople.addItemDecoration(SpacesItemDecoration(10))
        // SpanUtils colors only the most recent append, so only the count is highlighted. With
        // numCount 3 the line reads the prefix, a tab, an orange 3, a tab, then the suffix.
        tvTip.text = SpanUtils().append("本次成功采集到\t")
                .append(numCount.toString()).setForegroundColor(Color.parseColor("#FF730F"))
                .append("\t张身份证")
                .create()

        // Likewise only the second piece, the re-collect prompt, is colored, while the whole line
        // is the tap target for reset.
        tvReset.text = SpanUtils()
                .append("数据采集错误？")
                .append("重新采集")
                .setForegroundColor(Color.parseColor("#1890FF"))
                .create()

        rvPeople.adapter = AllIdCardAdapter(result)

        csbEnter.setOnClickListener {
            dismiss()
            finsh()
        }

        tvReset.setOnClickListener {
            dismiss()
            reset()
        }

        csbAgain.setOnClickListener {
            confirm(result)
        }
        ivClose.setOnClickListener {
            // Closing discards the collected data, so it goes through a confirmation. Cancelling
            // leaves the sheet and its data untouched.
            TipConfirmDialog(context).setDialogMessage("关闭弹框，您刚采集的人员信息不会保留，是否确认关闭？")
                    .showCancelButton(true)
                    .setConfirmText("确认关闭")
                    .setOnConfirmListener {
                        dismiss()
                        close()
                    }
                    .build()
                    .showDialog()
        }

    }

    override fun getImplLayoutId(): Int {
        return com.gb.meltetia.R.layout.dialog_inout_all_id_card
    }

    /**
     * toMutableList copies the incoming list, so later changes to result do not reach the rows.
     */
    class AllIdCardAdapter(mtData: List<QrScanInfo.IdCardInfo>) : BaseQuickAdapter<QrScanInfo.IdCardInfo, BaseViewHolder>(com.gb.meltetia.R.layout.all_id_card_item, mtData.toMutableList()) {

        override fun convert(helper: BaseViewHolder, item: QrScanInfo.IdCardInfo) {
            helper.itemView.apply {
                findViewById<TextView>(com.gb.meltetia.R.id.tvName).text = item.realName
                findViewById<TextView>(com.gb.meltetia.R.id.tvIdCard).text = item.idCard
                findViewById<TextView>(com.gb.meltetia.R.id.tvNative).text = item.address
                // Sex and nation share one line, joined by a space-bar-space separator.
                findViewById<TextView>(com.gb.meltetia.R.id.tvDesc).text = item.sex + " | " + item.nation
            }
        }
    }
}
