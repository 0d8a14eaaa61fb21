/*
 * Shows the partner tab of the auth-info screen by observing the AuthInfoViewModel it shares with
 * the host activity. The fragment subscribes when it first becomes visible. Each bean the activity
 * pushes switches between two panels. When isPartner is true, it fills the agent, level, deposit
 * status, amount and date fields and loads the contract image. Otherwise it shows the non-partner
 * panel, whose button starts a phone dial. The fragment has no presenter, so all of its data
 * arrives through this ViewModel.
 */
package com.gb.meltetia.activity.mine.authInfo

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.view.InfoInputView

/**
 * 类说明：合伙人信息认证
 */
class PartnerAuthFragment : BaseFragment<Nothing?>() {
    /**
     * The activity is the ViewModel store owner, so this is the same instance that
     * EnterpriseInfoActivity writes to in loadData.
     */
    private val authInfoViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(
            AuthInfoViewModel::class.java
        )
    }



    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. If the
        // activity has already set a value, LiveData delivers it as soon as the fragment is
        // started.
        authInfoViewModel.authMutableLiveData.observe(this, { authInfoBean: AuthInfoBean ->
            if (authInfoBean.isPartner) {
                view!!.findViewById<LinearLayout>(R.id.llNoAuthPartner).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llAuthPartner).visibility = View.VISIBLE
                view!!.findViewById<InfoInputView>(R.id.iivName).setText(authInfoBean.partnetAgent)
                view!!.findViewById<InfoInputView>(R.id.iivType).setText(authInfoBean.partnerLevelText)
                // The deposit text depends only on the isEnsureAmount flag, not on whether
                // ensureAmount holds a value.
                view!!.findViewById<InfoInputView>(R.id.iivDeposit).setText(
                    if (authInfoBean.isEnsureAmount) "已缴纳" else "未缴纳")
                // A null or empty amount shows as blank instead of a bare unit suffix; for
                // example, "500" becomes "500元".
                view!!.findViewById<InfoInputView>(R.id.iivAmount).setText(
                    if (TextUtils.isEmpty(authInfoBean.ensureAmount)) "" else authInfoBean.ensureAmount + "元")
                view!!.findViewById<InfoInputView>(R.id.iivTime).setText(authInfoBean.ensureAmountDate)
                GlideUtils.load(
                    mContext,
                    authInfoBean.cooperateImg,
                    view!!.findViewById<View>(R.id.ivContract) as ImageView
                )
            } else {
                view!!.findViewById<LinearLayout>(R.id.llNoAuthPartner).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llAuthPartner).visibility = View.GONE
                (view!!.findViewById<View>(R.id.csb_contact) as CommonShapeButton).setOnClickListener {
                    PhoneUtils.dial("4000000000")
                }
            }
        })


    }


    /**
     * Returns null because the data comes from the shared ViewModel, not from a presenter.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_partner_auth_info_fragment
    }

    companion object {
        @JvmStatic
        fun newInstance(): PartnerAuthFragment {
            return PartnerAuthFragment()
        }
    }
}
