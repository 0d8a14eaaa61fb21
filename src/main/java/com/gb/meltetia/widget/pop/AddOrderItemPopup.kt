/*
 * Centered popup that builds one TableItemInfo from three input rows and passes it to the caller's
 * callback. Title and value must be non-empty; the remark is optional and passed through as it is,
 * even when empty. It observes the hosting AppCompatActivity's lifecycle, so ON_DESTROY triggers
 * dismiss. Dismiss also removes the observer, and onShow adds it back for a reshown instance.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.view.InfoInputView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 派单
 */
class AddOrderItemPopup(context: Context, private val mConfirm: (items: TableItemInfo) -> Unit) :
    CenterPopupView(context),
    LifecycleObserver {

    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.view_add_order_item_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<CommonShapeButton>(R.id.csb_enter).setOnClickListener {
            // Checks run in order, so when both title and value are blank only the title message
            // is shown.
            if (TextUtils.isEmpty(findViewById<InfoInputView>(R.id.iiv_title).content)) {
                ToastUtils.showShort("标题不能为空")
            } else if (TextUtils.isEmpty(findViewById<InfoInputView>(R.id.iiv_value).content)) {
                ToastUtils.showShort("取值不能为空")
            } else {
                // Only the first three arguments come from the form; the rest are fixed zeros and
                // nulls.
                val item = TableItemInfo(
                    findViewById<InfoInputView>(R.id.iiv_title).content,
                    findViewById<InfoInputView>(R.id.iiv_value).content,
                    findViewById<InfoInputView>(R.id.iiv_remark).content,
                    0,
                    0,
                    null,
                    null,
                    null
                )
                // The callback runs before dismiss, while the popup is still on screen.
                mConfirm.invoke(
                    item
                )
                dismiss()
            }
        }
        findViewById<CommonShapeButton>(R.id.csb_cancel).setOnClickListener {
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
