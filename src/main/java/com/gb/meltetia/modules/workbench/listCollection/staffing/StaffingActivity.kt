/*
 * Collects an order for a person passed in by id and name, then submits through the presenter. The
 * chosen BindOrderBean lives in mCurrentSelectData, which the picker callback writes and the
 * submit handler checks. The activity should be opened through start(), because init force-unwraps
 * both extras. staffSuccess closes the screen.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderBean
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderSearchFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.view.InfoInputView

@Deprecated("不用咯")
class StaffingActivity : BaseActivity<StaffingPresenter>(), StaffingContact.View {

    private lateinit var mName: String
    private lateinit var mId: String

    companion object {

        /**
         * Stores id and name under the keys "id" and "name" that init reads back.
         */
        fun start(context: Context, id: String, name: String) {
            val intent = Intent(context, StaffingActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): StaffingPresenter {
        return StaffingPresenter(this, this)
    }

    override fun init(saveInstanceState: Bundle?) {
        // The !! throws if an extra is absent, so every launch needs both keys.
        mId = intent.getStringExtra("id")!!
        mName = intent.getStringExtra("name")!!


        findViewById<InfoInputView>(R.id.iiv_name).setText(mName)

        findViewById<InfoInputView>(R.id.iiv_choose_order).setOnForegroundForClickListener {

            // Hands the current selection to the search fragment, which is added into
            // rl_container.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, BindOrderSearchFragment.Companion
                .newInstance(mCurrentSelectData, object : BindOrderSearchFragment.OnOrderChooseListener {
                    override fun onOrderChoose(currentSelectData: BindOrderBean?) {
                        mCurrentSelectData = currentSelectData
                        // A null choice clears the stored selection and skips the text update.
                        if (mCurrentSelectData == null) return
                        // Shows the enterprise name in dark grey, directly followed by the order
                        // number in lighter grey, as one spanned string.
                        findViewById<InfoInputView>(R.id.iiv_choose_order).setText(SpanUtils()
                            .append(mCurrentSelectData?.enterpriseName!!)
                            .setForegroundColor(Color.parseColor("#333333"))
                            .append(mCurrentSelectData?.orderNo!!)
                            .setForegroundColor(Color.parseColor("#999999"))
                            .create())
                    }
                }), R.id.rl_container)
        }

        findViewById<CommonShapeButton>(R.id.csb_submit).setOnClickListener{
            if(mCurrentSelectData==null) {
                showTip("请选择订单")
                return@setOnClickListener
            }
            Presenter.getId()
        }
    }

    override fun staffSuccess() {
        finish()
    }


    /**
     * Stays null until an order is picked, and submit shows a tip instead of proceeding while it
     * is null.
     */
    var mCurrentSelectData : BindOrderBean? =null






    override fun getLayoutId(): Int {
        return R.layout.staffing_activity
    }

    override fun getIdSuccess(result: String?) {

    }

}
