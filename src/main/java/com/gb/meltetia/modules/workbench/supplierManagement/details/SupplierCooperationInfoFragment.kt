/*
 * Edits a supplier's cooperation details: name, channel type, contact, mobile, region, street
 * address and a remark with a live length counter. The record comes in as newInstance's Parcelable
 * argument. init wires the pickers, and initData copies the record into the inputs and seeds
 * mTypeCode, mProvince, mCity and mDistrict from it. The type picker and the address dialog update
 * those fields along with the displayed text. onSaveClicked writes the inputs and held values back
 * and posts the record on cooperationInfoLiveData of the activity-scoped SupplierDetailViewModel.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.view.InfoInputView

class SupplierCooperationInfoFragment : BaseFragment<BasePresenter>(), TextWatcher {
    private var mViewModel: SupplierDetailViewModel? = null

    private var mData: SupplierManagementInfo? = null
    /**
     * The channel type code is kept apart from the displayed label, because the input shows only
     * the text. initData and onTypeChosen set it, and onSaveClicked saves it as channelType.
     */
    private var mTypeCode: String? = null
    /**
     * The region objects are rebuilt from the record in initData and replaced by onAddressChosen.
     * onSaveClicked takes region names and codes from these objects, not from the address text.
     */
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null

    companion object {
        @JvmStatic
        fun newInstance(data: SupplierManagementInfo?): SupplierCooperationInfoFragment {
            val fragment = SupplierCooperationInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_cooperation_info_fragment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // Keyboard handling is turned on for the immersion bar so the form layout can react when
        // the soft keyboard opens.
        mImmersionBar
            .keyboardEnable(true)
            .init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Unlike the payee form, a null record does not stop init. The listeners are still
        // attached, and initData and onSaveClicked each return early on null.
        mData = requireArguments().getParcelable<SupplierManagementInfo>("data")
        mViewModel =
            ViewModelProviders.of(mContext as BaseActivity<*>).get(SupplierDetailViewModel::class.java)
        // The fragment is its own remark watcher. onTextChanged refreshes the counter on every
        // edit, including the setText in initData.
        requireView().findViewById<EditText>(R.id.etRemark).addTextChangedListener(this)

        requireView().findViewById<InfoInputView>(R.id.iivType).setOnForegroundForClickListener {
            showTypePicker()
        }
        requireView().findViewById<InfoInputView>(R.id.iivAddress).setOnForegroundForClickListener {
            showAddressPicker()
        }

        initData()
        requireView().findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener { onSaveClicked() }
    }

    /**
     * The picker offers five fixed codes, "1" to "5", each with a label. The label shown now is
     * passed in as the current item.
     */
    private fun showTypePicker() {
        val data = ArrayList<ListPickerItem>()
        data.add(ListPickerItem("1", "门店"))
        data.add(ListPickerItem("2", "经纪人"))
        data.add(ListPickerItem("3", "带工"))
        data.add(ListPickerItem("4", "中介公司"))
        data.add(ListPickerItem("5", "其他"))

        ListPickerManagerV4<ListPickerItem>(mContext).build()
            .show(data, ListPickerItem(requireView().findViewById<InfoInputView>(R.id.iivType).content))
            .setOnItemSelectedListener { data, position ->
                onTypeChosen(data, position)
            }
    }

    /**
     * The cast throws ClassCastException if the picker returns anything other than a
     * ListPickerItem. Choosing item "3" sets mTypeCode to "3" and shows that item's text.
     */
    private fun onTypeChosen(data: Any?, position: Int) {
        data as ListPickerItem
        mTypeCode = data.id
        requireView().findViewById<InfoInputView>(R.id.iivType).setText(data.text)
    }

    private fun showAddressPicker() {
        AddressSelectorDialog(mContext, this::onAddressChosen).showDialog()
    }

    /**
     * Province and city may be null, but district may not; null names are passed to
     * AddressUtils.convert as they are. All three held objects are replaced together, so the codes
     * saved later belong to the region now shown.
     */
    private fun onAddressChosen(province: Province?, city: City?, district: District) {
        requireView().findViewById<InfoInputView>(R.id.iivAddress).setText(
            AddressUtils.convert(
                province?.provinceName,
                city?.cityName,
                district.districtName
            )
        )

        mDistrict = district
        mProvince = province
        mCity = city
    }

    /**
     * Unlike the payee form, there is no all-empty check. Every field is overwritten and the
     * record is posted whenever one is held. Address codes come from the held Province, City and District, not
     * from the displayed text.
     */
    private fun onSaveClicked() {
        // The keyboard is hidden before the null check, so it closes even when nothing is saved.
        KeyboardUtils.hideSoftInput(mContext as BaseActivity<*>)
        mData ?: return

        mData!!.nickName = requireView().findViewById<InfoInputView>(R.id.iivName).content
        mData!!.channelTypeDesc = requireView().findViewById<InfoInputView>(R.id.iivType).content
        // This stays null if the record had no channelType and no type was picked.
        mData!!.channelType = mTypeCode
        mData!!.contactName = requireView().findViewById<InfoInputView>(R.id.iivContact).content
        mData!!.contactMobile = requireView().findViewById<InfoInputView>(R.id.iivContactMobile).content
        // Safe calls mean a missing region object saves null for both its name and its code.
        mData!!.provinceName = mProvince?.provinceName
        mData!!.provinceCode = mProvince?.provinceCode
        mData!!.cityName = mCity?.cityName
        mData!!.cityCode = mCity?.cityCode
        mData!!.districtName = mDistrict?.districtName
        mData!!.districtCode = mDistrict?.districtCode
        mData!!.address = requireView().findViewById<InfoInputView>(R.id.iivAddressDetail).content
        mData!!.remark = requireView().findViewById<EditText>(R.id.etRemark).text.toString()
        mViewModel!!.cooperationInfoLiveData.postValue(mData)
    }

    private fun initData() {
        mData ?: return

        requireView().findViewById<InfoInputView>(R.id.iivName).setText(mData!!.nickName)
        requireView().findViewById<InfoInputView>(R.id.iivType).setText(mData!!.channelTypeDesc)
        mTypeCode = mData!!.channelType
        requireView().findViewById<InfoInputView>(R.id.iivContact).setText(mData!!.contactName)
        requireView().findViewById<InfoInputView>(R.id.iivContactMobile).setText(mData!!.contactMobile)
        requireView().findViewById<InfoInputView>(R.id.iivAddress)
            .setText(AddressUtils.convert(mData!!.provinceName, mData!!.cityName, mData!!.districtName))
        // Rebuilding the region objects from the stored codes means saving without opening the
        // dialog writes the same names and codes back.
        mProvince = Province(mData!!.provinceCode, mData!!.provinceName, true)
        mCity = City(mData!!.cityCode, mData!!.cityName)
        mDistrict = District(mData!!.districtCode, mData!!.districtName)
        requireView().findViewById<InfoInputView>(R.id.iivAddressDetail).setText(mData!!.address)
        requireView().findViewById<EditText>(R.id.etRemark).setText(mData!!.remark.toString())
        setRemarkCount(mData!!.remark.toString())
    }

    override fun createPresenter(): BasePresenter? = null

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        setRemarkCount(s.toString())
    }

    private fun setRemarkCount(remark: String) {
        // The counter shows the character count over 200; for example, "abc" gives "3/200". The
        // limit is not enforced here.
        requireView().findViewById<TextView>(R.id.tvRemarkCount).text = "${remark.length}/200"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters the watcher added in init.
        requireView().findViewById<EditText>(R.id.etRemark).removeTextChangedListener(this)
    }


}
