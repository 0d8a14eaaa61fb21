/*
 * Shows one card-replacement record passed in as JSON, and lets the user cancel it or open the
 * employee's hire info page. newInstance puts the JSON in the arguments and keeps a callback in a
 * field. init parses the JSON into CardRelpacementInfo and fills the views. The cancel button
 * opens a CancelCardRelpacePop, and the reason entered there goes to the details presenter. On
 * success the callback runs and the fragment is popped. Tapping the top area asks a lazily built
 * CheckStaffDetailsPresenter for staff details, which come back through getStaffDetails and open a
 * web page.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.details

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementInfo
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsContact
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.pop.attendance.CancelCardRelpacePop
import com.lxj.xpopup.XPopup

class CardReplaceDetailsFragment :BaseFragment<CardRelpacementDetailsPresenter>(),
CardRelpaceDetailsContact.View,
CheckStaffDetailsContact.View{

    override fun getLayoutId(): Int {
        return R.layout.card_replace_detalis_fragment
    }


    override fun createPresenter(): CardRelpacementDetailsPresenter? {
        return CardRelpacementDetailsPresenter(this, mContext)
    }



    companion object {
        @JvmStatic
        fun newInstance(json: String, callback: (() -> Unit)): CardReplaceDetailsFragment {
            val fragment = CardReplaceDetailsFragment()
            // The callback sits in a field rather than in the bundle, and only
            // cancelCardReplaceSuccess invokes it.
            fragment.mCallback = callback
            val bundle = Bundle()
            // init reads this JSON back under the same "json" key.
            bundle.putString("json", json)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mCallback: (() -> Unit)? = null
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // If the arguments or the "json" entry are missing, nothing is bound and the views keep
        // their layout defaults.
        val json=arguments?.getString("json")
        json?.let{
            val cardInfo= GsonUtils.fromJson(it,CardRelpacementInfo::class.java)
            getCardInfoSuccess(cardInfo)
        }

    }

    /**
     * Does nothing for a null result. Otherwise it looks up each view on requireView(), so it must
     * only run once the fragment's view exists.
     */
    private fun getCardInfoSuccess(mResult: CardRelpacementInfo?) {
        mResult?.let {
            requireView().findViewById<TextView>(R.id.tvName).text = it.employeeName
            requireView().findViewById<TextView>(R.id.tvIdCard).text = it.idCard
            requireView().findViewById<TextView>(R.id.tvNum).text = it.repairNo
            requireView().findViewById<TextView>(R.id.tvUnit).text = it.employerName
            requireView().findViewById<TextView>(R.id.tvZc).text = it.residentFactoryNames
            requireView().findViewById<TextView>(R.id.tvGroup).text = it.groupName
            requireView().findViewById<TextView>(R.id.tvBc).text = it.shiftName
            requireView().findViewById<TextView>(R.id.tvBcDate).text =
                it.repairDateStr + "\t" + it.repairDateweek
            // An isTowork of 2 prefixes 下班打卡 and any other value prefixes 上班打卡, so isTowork 1 with
            // time T shows 上班打卡T.
            requireView().findViewById<TextView>(R.id.tvBkTime).text =
                (if (it.isTowork == 2) "下班打卡" else "上班打卡") + it.repairAttendanceTimeStr

            requireView().findViewById<TextView>(R.id.tvReson).text =it.repairReason
            requireView().findViewById<TextView>(R.id.tvAddPeople).text = it.createName
            requireView().findViewById<TextView>(R.id.tvAddTime).text = it.createTimeStr

            // Once attendance results have been generated the cancel area is hidden, so a cancel
            // can only start before that.
            if(it.isGenerateAttendanceResults){
            requireView().findViewById<ConstraintLayout>(R.id.clSubmit).visibility=View.GONE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.clSubmit).visibility=View.VISIBLE
            }
            // Inside these listeners "it" is still the CardRelpacementInfo, because the clicked
            // view parameter is discarded as _.
            requireView().findViewById<ConstraintLayout>(R.id.clTop).setOnClickListener { _ ->
                mCheckPresenter.getStaffDetails(it.employeeId)

            }
            // The popup hands back the reason, which is sent with the record id. The outcome
            // returns through cancelCardReplaceSuccess.
            requireView().findViewById<CommonShapeButton>(R.id.csbSubmit).setOnClickListener { _ ->
                XPopup.Builder(mContext)
                    .asCustom(CancelCardRelpacePop(mContext){reason->
                        mPresenter.cancelCardReplace(it.id,reason)
                    }).show()
            }
        }
    }

    /**
     * Shows the tip first, then lets the opener react through mCallback, and finally pops this
     * fragment off supportFragmentManager.
     */
    override fun cancelCardReplaceSuccess() {
        showTip("撤销成功")
        mCallback?.invoke()
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    /**
     * Created on the first tap of the top area. This fragment acts as its view, so its results
     * arrive in getStaffDetails.
     */
    private val mCheckPresenter by lazy {
        CheckStaffDetailsPresenter(this, mContext)
    }

    /**
     * Opens the hire info page for the given id. The current user's number and name are added as
     * query parameters, each encoded.
     */
    override fun getStaffDetails(any: Any?,id: String) {
        // The any argument is not used; only the id and the current user's info build the page
        // address.
        X5WebActivity.start(
            mContext,
            "https://api.host.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=$id&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName)}")

    }
}
