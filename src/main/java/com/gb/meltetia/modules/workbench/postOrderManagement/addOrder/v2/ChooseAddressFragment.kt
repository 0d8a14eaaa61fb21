/*
 * Lets the user pick a province, city and district through AddressSelectorDialog and type a street
 * address. On confirm it returns all four through the callback set with setAddressCallback, then
 * pops itself. A caller can prefill the screen by calling setCurrAddress before init runs. The
 * title bar's right button refuses to confirm until all three region levels are set.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province

/**
 * 选择地址
 */
class ChooseAddressFragment : BaseFragment<BasePresenter>() {
    /**
     * Region selection state. Prefill and confirm both need all three of these fields to be
     * non-null; if any one is missing, the code treats it as no selection.
     */
    private var mJobProvince: Province? = null
    private var mJobCity: City? = null
    private var mJobDistrict: District? = null
    /**
     * Used only to prefill etAddress. The address returned on confirm is read from etAddress, not
     * from this field.
     */
    private var mAddress: String? = null
    private var mAddressCallback: ((Province, City, District, String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.choose_address_fragment

    override fun createPresenter() = null

    fun setAddressCallback(addressCallback: (Province, City, District, String) -> Unit) {
        mAddressCallback = addressCallback
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        if (mJobProvince != null && mJobCity != null && mJobDistrict != null) {
            // The label reads provinceName-cityName-districtName; for example, X, Y and Z give
            // X-Y-Z.
            requireView().findViewById<TextView>(R.id.tvCity).text = mJobProvince!!.provinceName + "-" + mJobCity!!.cityName + "-" + mJobDistrict!!.districtName
            requireView().findViewById<EditText>(R.id.etAddress).setText(mAddress)
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            if (mJobProvince != null && mJobCity != null && mJobDistrict != null) {
                KeyboardUtils.hideSoftInput(requireActivity())
                mAddressCallback?.invoke(mJobProvince!!, mJobCity!!, mJobDistrict!!, requireView().findViewById<EditText>(R.id.etAddress).text.toString())
                // The fragment pops only after the callback has run, so the caller's handler runs
                // while this fragment is still on the stack.
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            } else
                showTip("请选择地址")
        }

        requireView().findViewById<TextView>(R.id.tvCity).setOnClickListener {
            // The dialog sets all three region fields together and leaves etAddress alone, so a
            // typed street address survives a region change.
            AddressSelectorDialog(mContext) { province, city, district ->
                mJobProvince = province
                mJobCity = city
                mJobDistrict = district
                requireView().findViewById<TextView>(R.id.tvCity).text = province.provinceName + "-" + city.cityName + "-" + district.districtName
            }.show()
        }
    }

    /**
     * This must run before init for the values to show. A later call only changes the stored
     * values; it does not refresh the label or the edit text.
     */
    fun setCurrAddress(province: Province?, city: City?, district: District?, address: String?) {
        mJobProvince = province
        mJobCity = city
        mJobDistrict = district
        mAddress = address
    }

    companion object {

        @JvmStatic
        fun newInstance(): ChooseAddressFragment {
            // The arguments bundle stays empty; all input arrives through the setters.
            return ChooseAddressFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }
}
