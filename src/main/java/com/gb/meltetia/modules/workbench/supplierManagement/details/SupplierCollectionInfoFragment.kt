/*
 * Shows and edits a supplier's payee details: ID card number, payee name, opening bank and bank
 * account. The record comes in as a Parcelable argument set by newInstance, and init fills the
 * four inputs from it. The save button writes the inputs back into that record and posts it on the
 * activity-scoped SupplierDetailViewModel, where observers of collectionInfoLiveData receive it.
 * Saving relies on init having set mData and mViewModel first.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo
import com.gb.meltetia.util.BankCardTextWatcher
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.view.InfoInputView

class SupplierCollectionInfoFragment : BaseFragment<BasePresenter>() {
    private var mViewModel: SupplierDetailViewModel? = null

    private var mData: SupplierManagementInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(data: SupplierManagementInfo?): SupplierCollectionInfoFragment {
            val fragment = SupplierCollectionInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_collection_info_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // A missing record ends init here, before the view model is fetched and before any
        // listener is set, so the fields stay empty and the save button does nothing.
        mData = arguments!!.getParcelable<SupplierManagementInfo>("data")
            ?: return
        // The view model is scoped to the activity, so it is shared with anything else that asks
        // the same activity for it; the cast fails with ClassCastException if the host is not
        // SupplierDetailActivity.
        mViewModel = ViewModelProviders.of(mContext as SupplierDetailActivity).get(SupplierDetailViewModel::class.java)

        BankCardTextWatcher.bind(requireView().findViewById<InfoInputView>(R.id.iivBankNo).editText)
        requireView().findViewById<InfoInputView>(R.id.iivIdCard).setText(mData!!.payeeCardNo)
        requireView().findViewById<InfoInputView>(R.id.iivPayee).setText(mData!!.payeeName)
        requireView().findViewById<InfoInputView>(R.id.iivBank).setText(mData!!.payeeOpenBankName)
        requireView().findViewById<InfoInputView>(R.id.iivBankNo).setText(mData!!.payeeBankAccount)
        // Enter hides the keyboard and clears focus, and it returns true so the key goes no
        // further. The action is not checked, so this runs for both key down and key up. Any other
        // key returns false, so normal typing still works.
        requireView().findViewById<InfoInputView>(R.id.iivBankNo).editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideSoftInput(mContext as Activity)
                (mContext as Activity).currentFocus?.clearFocus()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        requireView().findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener { onSaveClicked() }
    }

    private fun onSaveClicked() {
        // Nothing to save when every field is empty
        if (requireView().findViewById<InfoInputView>(R.id.iivIdCard).content.isEmpty()
            && requireView().findViewById<InfoInputView>(R.id.iivPayee).content.isEmpty()
            && requireView().findViewById<InfoInputView>(R.id.iivBankNo).content.isEmpty()
            && requireView().findViewById<InfoInputView>(R.id.iivBank).content.isEmpty()
        ) {
            return
        }

        // Passing the check above needs only one non-empty field, yet all four are written. A
        // cleared field therefore blanks its stored value. For example, if only the payee name is
        // filled, the other three are saved as empty strings.
        mData!!.payeeCardNo = requireView().findViewById<InfoInputView>(R.id.iivIdCard).content
        mData!!.payeeName = requireView().findViewById<InfoInputView>(R.id.iivPayee).content
        mData!!.payeeOpenBankName = requireView().findViewById<InfoInputView>(R.id.iivBank).content
        mData!!.payeeBankAccount = requireView().findViewById<InfoInputView>(R.id.iivBankNo).content
        mViewModel!!.collectionInfoLiveData.postValue(mData)
    }


    override fun createPresenter(): BasePresenter? = null
}
