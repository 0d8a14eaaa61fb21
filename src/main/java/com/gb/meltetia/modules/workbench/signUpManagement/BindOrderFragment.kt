/*
 * Shows a form that signs a user up for an order: it displays the order title and number and
 * collects name, ID card, nation, mobile and supplier. Confirm checks the name and ID card, then
 * asks the presenter for supplier info. getSupplierInfoSuccess fills in the supplier id when none
 * was picked and sends confirmSignUp. confirmSignUpSuccess notifies the listener and pops the
 * fragment. Users with role "D" cannot pick a supplier, so they always get the one returned by the
 * lookup.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierListFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.meltetia.commomodle.view.InfoInputView

class BindOrderFragment : BaseFragment<BindOrderContact.Presenter>(), BindOrderContact.View {
    /**
     * Loaded on first use, which is the role check in init.
     */
    private val mLoginInfo by lazy { UserInfoManager.getLoginInfo() }
    private var mCurrentSelectedData: BindOrderBean? = null
    private var mBindUserId: String? = null
    private var mOrderId: String? = null
    /**
     * Starts empty. Set by the supplier picker, or by getSupplierInfoSuccess when nothing was
     * picked.
     */
    var mSupplierId: String = ""
    private var mServicesId: String? = null
    private var mListener: OnConfirmSignUpListener? = null

    companion object {
        @JvmStatic
        fun newInstance(servicesId: String?, bindUserId: String?, orderTitle: String?, orderNo: String?, orderId: String?, listener: OnConfirmSignUpListener) =
                BindOrderFragment().apply {
                    // The listener is held only in this field; the Bundle carries the string
                    // arguments.
                    mListener = listener
                    arguments = Bundle().apply {
                        putString("servicesId", servicesId)
                        putString("bindUserId", bindUserId)
                        putString("orderTitle", orderTitle)
                        putString("orderNo", orderNo)
                        putString("orderId", orderId)
                    }
                }
    }

    override fun createPresenter() = BindOrderPresenter(this, mContext)

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true)
                .init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Bundle.getString(key, "") also returns "" when a null was stored, so these fields end up
        // non-null and the later !! on mBindUserId and mOrderId cannot throw.
        mServicesId = arguments!!.getString("servicesId", "")
        mBindUserId = arguments!!.getString("bindUserId", "")
        mOrderId = arguments!!.getString("orderId", "")
        // Builds a two-line label: the title at 13sp in #666666, a line break, then the order
        // number at 12sp in #999999.
        requireView().findViewById<InfoInputView>(R.id.iivOrderChoose).setText(SpanUtils().append(arguments!!.getString("orderTitle", "")).setFontSize(mContext.resources.getDimensionPixelSize(R.dimen.sp_13)).setForegroundColor(Color.parseColor("#666666")).append("\n").append(arguments!!.getString("orderNo", "")!!).setFontSize(mContext.resources.getDimensionPixelSize(R.dimen.sp_12)).setForegroundColor(Color.parseColor("#999999")).create())
        // Enter on the mobile field hides the keyboard and clears focus, and returning true
        // consumes the key; returning false for other keys lets typing work as usual.
        requireView().findViewById<InfoInputView>(R.id.iivMobile).editText.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    KeyboardUtils.hideSoftInput(mContext as Activity)
                    (mContext as Activity).currentFocus?.clearFocus()
                    return@setOnKeyListener true
                }
                else -> return@setOnKeyListener false
            }
        }
        // For role "D" the supplier field is shown only, with no tap target and no arrow, so
        // mSupplierId stays empty until the lookup fills it.
        if (mLoginInfo.roleCode == "D") {
            requireView().findViewById<InfoInputView>(R.id.iivSupplier).showForegroundForClick(false)
            requireView().findViewById<InfoInputView>(R.id.iivSupplier).showArrow(false)
        } else {
            requireView().findViewById<InfoInputView>(R.id.iivSupplier).setOnForegroundForClickListener {
                // Opens the supplier list from the bottom over android.R.id.content; a choice
                // stores its id and shows its name in the field.
                MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        SupplierListFragment.newInstance(mServicesId, object : SupplierListFragment.OnSupplierChooseListener {
                            override fun onSupplierChoose(info: SupplierInfo) {
                                mSupplierId = info!!.id
                                requireView().findViewById<InfoInputView>(R.id.iivSupplier).setText(info.name)
                            }
                        }), android.R.id.content)
            }
        }
        // Checks run in order, name then ID card, and stop at the first empty one with a tip;
        // nation and mobile are sent as they are, even if empty.
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val realName = requireView().findViewById<InfoInputView>(R.id.iivName).content
            if (realName.isEmpty()) {
                showTip("请输入真实姓名")
                return@setOnClickListener
            }
            val idCardNo = requireView().findViewById<InfoInputView>(R.id.iivCardId).content
            if (idCardNo.isEmpty()) {
                showTip("请输入身份证号码")
                return@setOnClickListener
            }
            // The sign-up is not sent here; it waits for the supplier lookup and happens in
            // getSupplierInfoSuccess.
            presenter.getSupplierInfo(mServicesId, mBindUserId!!)
        }
    }

    override fun getSupplierInfoSuccess(data: SupplierInfo?) {
        // A null result does nothing: no sign-up is sent and no tip is shown.
        if (data != null) {
            // Records whether a supplier was picked before mSupplierId is overwritten, so only an
            // auto-filled supplier rewrites the field. If mSupplierId is "", it becomes data.id
            // and the field shows data.name; if a supplier was picked, its id is sent and the
            // field stays as it is.
            val picked = mSupplierId.isNotEmpty()
            if (!picked) mSupplierId = data.id
            val realName = requireView().findViewById<InfoInputView>(R.id.iivName).content
            val idCardNo = requireView().findViewById<InfoInputView>(R.id.iivCardId).content
            val nation = requireView().findViewById<InfoInputView>(R.id.iivNation).content
            val mobile = requireView().findViewById<InfoInputView>(R.id.iivMobile).content
            presenter.confirmSignUp(mOrderId!!, mSupplierId, realName, idCardNo, nation, mobile)
            if (!picked) requireView().findViewById<InfoInputView>(R.id.iivSupplier).setText(data.name)
        }
    }

    /**
     * Shows the server message, lets the caller react through the listener, then pops this
     * fragment with a delay.
     */
    override fun confirmSignUpSuccess(message: String?) {
        showTip(message)
        mListener?.onConfirmSignUpSuccess()
        MyFragmentUtilsWrapper.popDelay(supportFragmentManager)
    }

    /**
     * Implemented by the caller that opens this screen, to react after a sign-up succeeds.
     */
    interface OnConfirmSignUpListener {
        fun onConfirmSignUpSuccess()
    }

    override fun getLayoutId() = R.layout.signup_management_bind_order_fragment
}
