/*
 * Collects the basic information for a posted order and sends it through the presenter, either as
 * a validated submission or as a loose draft. When the fragment starts it asks the presenter for
 * option lists, and once they arrive it loads an existing order's details if an id has already
 * come in from the shared view model. The pickers and dialogs write the chosen objects into
 * nullable fields, and those fields, not the displayed text, give the codes and values sent to the
 * presenter. A successful submission puts the next step's fragment on the shared view model with
 * the returned id.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.view.InfoInputView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddOrderInfoFragment : BaseFragment<AddOrderInfoContact.Presenter>(), AddOrderInfoContact.View {
    /**
     * Stays null until getConfigSuccess runs, so the dispatch picker does nothing when tapped
     * before then.
     */
    private var mDispatchTypes: List<DispatchType>? = null
    private var mDispatchType: DispatchType? = null
    private var mVisibleType: VisibleType? = null

    /**
     * Built on first use with two fixed entries whose values "1" and "2" are what submitInfo
     * receives; the labels are only what is shown.
     */
    private val mVisibleTypes: List<VisibleType> by lazy {
        val v1 = VisibleType()
        v1.txt = "公开"
        v1.value = "1"
        val v2 = VisibleType()
        v2.txt = "仅合作可见"
        v2.value = "2"

        return@lazy mutableListOf(v1, v2)
    }
    private var mChannelTypes: List<ChannelType>? = null
    private var mChannelType: ChannelType? = null

    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null

    /**
     * Set from the shared view model; null means the order has not been saved yet, and saveDraft
     * passes it as it is.
     */
    private var mId: String? = null
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null

    /**
     * Scoped to the activity, so the same instance and its LiveData are shared with any other
     * fragment of that activity that asks for it.
     */
    private val mAddOrderViewModel: AddOrderViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AddOrderViewModel::class.java)
    }

    override fun createPresenter(): AddOrderInfoPresenter {
        return AddOrderInfoPresenter(this, mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // Starts the config request; the order's details are fetched only from getConfigSuccess,
        // and only if mId is set by then.
        mPresenter.getConfig()

        mAddOrderViewModel.idLiveData.observe(this) {
            mId = it
        }

        requireView().findViewById<TitleBar>(R.id.titleBar)
                .setOnRightClickListener {
                    saveDraft()
                }

        setListener()
    }

    private fun setListener() {
        requireView().findViewById<CommonShapeButton>(R.id.csbNextStep).setOnClickListener {
            //如果id为空，则是之前未保存，需要先提交保存
            if (mId == null) {
                submit()
            }
        }
        requireView().findViewById<InfoInputView>(R.id.iivDistrict).setOnForegroundForClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            // The callback gets all three levels together, so the province, city and district
            // fields are always replaced as a set.
            val dialog = AddressSelectorDialog(mContext) { province: Province, city: City, district: District ->
                mProvince = province
                mCity = city
                mDistrict = district
                // Shows "province-city-district"; submit checks only this text, while the codes
                // sent come from the three fields above.
                requireView().findViewById<InfoInputView>(R.id.iivDistrict).setText(province.provinceName + "-" + city.cityName + "-" + district.districtName)
            }
            dialog.show()
        }

        requireView().findViewById<InfoInputView>(R.id.iivTime).setOnForegroundForClickListener {
            // The picker starts from the current text parsed as yyyy-MM-dd, and the chosen date is
            // written back in that same pattern, which is the deadline string submit later sends.
            DatePicker(mContext, TimeUtils.string2Millis(requireView().findViewById<InfoInputView>(R.id.iivTime).content, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date: Date, view1: View? -> requireView().findViewById<InfoInputView>(R.id.iivTime).setText(TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) }
                    .setDateDisplayType(1)
                    .setDateLimitedType(3)
                    .show()
        }
        requireView().findViewById<InfoInputView>(R.id.iivDispatchTypes).setOnForegroundForClickListener {
            showDispatchTypesPicker()
        }
        requireView().findViewById<InfoInputView>(R.id.iivChannel).setOnForegroundForClickListener {
            showChannelPicker()
        }
        requireView().findViewById<InfoInputView>(R.id.iivVisible).setOnForegroundForClickListener {
            showVisibleTypesPicker()
        }

        requireView().findViewById<InfoInputView>(R.id.iivEnterprise).setOnForegroundForClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                    AttributiveEnterpriseFragment.newInstance(mCurrentSelectedEnterpriseEntity
                    ) { enterpriseEntity ->
                        mCurrentSelectedEnterpriseEntity = enterpriseEntity
                        // A null result still clears the stored enterprise, but the shown name is
                        // only replaced when an enterprise was returned.
                        if (enterpriseEntity != null) {
                            requireView().findViewById<InfoInputView>(R.id.iivEnterprise).setText(enterpriseEntity.enterpriseName)
                        }
                    }, R.id.rl_container)
        }
        requireView().findViewById<CommonShapeButton>(R.id.csbNextStep).setOnClickListener { submit() }



        // Assigning this array replaces every filter already on the price EditText with just the
        // money filter, set to two digits.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = MoneyValueFilter().setDigits(2)
        requireView().findViewById<InfoInputView>(R.id.iivPrice).editText.filters = filters
    }

    private fun showDispatchTypesPicker() {
        // The picker needs a DispatchType for the current text to build the preselected item from.
        mDispatchTypes?.let {
            ListPickerManagerV4<DispatchType>(mContext).build()
                    .show(it, DispatchType(requireView().findViewById<InfoInputView>(R.id.iivDispatchTypes).content))
                    .setOnItemSelectedListener { item, position ->
                        val type = item as DispatchType
                        mDispatchType = type
                        // A picked item whose text equals "请选择" is still stored in mDispatchType,
                        // but the field text is left as it was.
                        if ("请选择" != type.text) {
                            requireView().findViewById<InfoInputView>(R.id.iivDispatchTypes).setText(type.txt)
                        }
                    }
        }
    }

    private fun showChannelPicker() {
        mChannelTypes?.let {
            ListPickerManagerV4<ChannelType>(mContext).build()
                    .show(it, ChannelType(requireView().findViewById<InfoInputView>(R.id.iivChannel).content))
                    .setOnItemSelectedListener { item, position ->
                        val type = item as ChannelType
                        mChannelType = type
                        if ("请选择" != type.text) {
                            requireView().findViewById<InfoInputView>(R.id.iivChannel).setText(type.txt)
                        }
                    }
        }
    }

    private fun showVisibleTypesPicker() {
        // The visible types are built locally, so unlike the other two pickers this one works
        // before the config has loaded.
        ListPickerManagerV4<VisibleType>(this.mContext).build()
                .show(mVisibleTypes, VisibleType( requireView().findViewById<InfoInputView>(R.id.iivVisible).content))
                .setOnItemSelectedListener { item, position ->
                    val type = item as VisibleType
                    mVisibleType = type
                    if ("请选择" != type.getText()) { //公开、仅合作可见
                        requireView().findViewById<InfoInputView>(R.id.iivVisible).setText(type.txt)
                    }
                }
    }

    /**
     * Checks the required fields in the order shown and stops at the first one that fails, showing
     * a single tip; only when all pass is submitInfo called.
     */
    private fun submit() {
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iiv_title).content)) {
            showTip("请输入标题")
            return
        }
        // toIntOrNull rejects both empty and non-numeric text, e.g. "12a" fails here while "12"
        // passes and is parsed again below.
        if (requireView().findViewById<InfoInputView>(R.id.iivMan).content?.toIntOrNull() == null) {
            showTip("请输入招聘人数")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivDistrict).content)) {
            showTip("请选择面试地区")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivAddress).content)) {
            showTip("请输入面试详细地址")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivTime).content)) {
            showTip("请选择截止时间")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivDispatchTypes).content)) {
            showTip("请选择用工方式")
            return
        }
        // The price must be present and greater than zero: "0" and "0.00" are both rejected here.
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivPrice).content) || requireView().findViewById<InfoInputView>(R.id.iivPrice).content.toDouble() <= 0) {
            showTip("请输入正确的合作单价")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivEnterprise).content)) {
            showTip("请选择用工企业")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivVisible).content)) {
            showTip("请选择可见范围")
            return
        }
        // An empty id is sent as null, e.g. mId = "" goes out as null, so the presenter gets
        // either a real id or nothing.
        val id = if (TextUtils.isEmpty(mId)) null else mId
        // The second argument is true for a full submission and false from saveDraft; the last
        // argument is always 0.0 in both.
        mPresenter.submitInfo(id, true,
                requireView().findViewById<InfoInputView>(R.id.iiv_title).content,
                mCurrentSelectedEnterpriseEntity?.id,
                mChannelType?.value,
                requireView().findViewById<InfoInputView>(R.id.iivMan).content?.toInt(),
                mProvince?.provinceCode,
                mCity?.cityCode,
                mDistrict?.districtCode,
                requireView().findViewById<InfoInputView>(R.id.iivAddress).content,
                requireView().findViewById<InfoInputView>(R.id.iivTime).content,
                mDispatchType?.value,
                mVisibleType?.value!!,
                requireView().findViewById<InfoInputView>(R.id.iivPrice).content?.toString()?.toDouble(), 0.0)
    }

    /**
     * 存草稿
     */
    private fun saveDraft() {
        // No validation: each field is sent as whatever it holds, and unset picker values go out
        // as null.
        mPresenter.submitInfo(mId, false,
                requireView().findViewById<InfoInputView>(R.id.iiv_title).content,
                mCurrentSelectedEnterpriseEntity?.id,
                mChannelType?.value,
                if (requireView().findViewById<InfoInputView>(R.id.iivMan).content.isNullOrEmpty()) {
                    null
                } else {
                    requireView().findViewById<InfoInputView>(R.id.iivMan).content?.toIntOrNull()
                },
                mProvince?.provinceCode,
                mCity?.cityCode,
                mDistrict?.districtCode,
                requireView().findViewById<InfoInputView>(R.id.iivAddress).content,
                requireView().findViewById<InfoInputView>(R.id.iivTime).content,
                mDispatchType?.value, mVisibleType?.value,
                if (requireView().findViewById<InfoInputView>(R.id.iivPrice).content.isNullOrEmpty()) {
                    // An empty price is sent as null rather than being parsed.
                    null
                } else {
                    requireView().findViewById<InfoInputView>(R.id.iivPrice).content?.toDouble()
                },
                0.0)
    }

    override fun submitInfoSuccess(id: String) {
        // Hands the next fragment to the shared view model with the id the presenter returned;
        // whatever observes nextStepLiveData decides what to do with it.
        mAddOrderViewModel.nextStepLiveData.setValue(AddOrderPolicyTableFragment.newInstance(id))
    }

    override fun getOrderDetailsSuccess(data: PostOrderInfo) {
        // Publishes the whole order to the shared view model before the form is filled in from it.
        mAddOrderViewModel.postOrderInfoLiveData.setValue(data)
        requireView().findViewById<InfoInputView>(R.id.iiv_title).setText(data.title)
        requireView().findViewById<InfoInputView>(R.id.iivMan).setText(data.recruitQuantity.toString())
        // Rebuilds the region objects from the stored codes and names so that a later submit sends
        // the same codes without reopening the address dialog.
        mProvince = Province(data.provinceCode, data.provinceName, true)
        mCity = City(data.cityCode, data.cityName)
        mDistrict = District(data.districtCode, data.districtName)
        requireView().findViewById<InfoInputView>(R.id.iivDistrict).setText(data.provinceName + "-" + data.cityName + "-" + data.districtName)
        requireView().findViewById<InfoInputView>(R.id.iivAddress).setText(data.address)
        requireView().findViewById<InfoInputView>(R.id.iivTime).setText(data.deadLine)

        // Both the text and the value are set to the stored dispatch type, so that string is what
        // is shown and what is sent back.
        val dispatchType = DispatchType()
        dispatchType.txt = data.dispatchType
        dispatchType.value = data.dispatchType
        mDispatchType = dispatchType
        requireView().findViewById<InfoInputView>(R.id.iivDispatchTypes).setText(data.dispatchType)

        // The stored unit price goes through PriceUtils before it is shown; submit then parses the
        // text shown in the field.
        requireView().findViewById<InfoInputView>(R.id.iivPrice).setText(PriceUtils.convertPriceSmart(data.unitPriceFrom.toString()).toString())
        val channelType = ChannelType()

        channelType.txt = data.channelTypeDesc
        channelType.value = data.channelType
        mChannelType = channelType
        requireView().findViewById<InfoInputView>(R.id.iivChannel).setText(data.channelTypeDesc)

        // Only the id and name are filled in, which is all submit and the enterprise picker use.
        val enterpriseEntity = FactoryInfo()
        enterpriseEntity.enterpriseName = data.plantName
        enterpriseEntity.id = data.plantId
        mCurrentSelectedEnterpriseEntity = enterpriseEntity
        requireView().findViewById<InfoInputView>(R.id.iivEnterprise).setText(data.plantName)

        val visibleType = VisibleType()
        visibleType.txt = data.visibleTypeDesc
        // The visible type is turned into a String to match the "1"/"2" value strings of
        // mVisibleTypes.
        visibleType.value = data.visibleType.toString()
        mVisibleType = visibleType
        requireView().findViewById<InfoInputView>(R.id.iivVisible).setText(data.visibleTypeDesc)
    }

    override fun getConfigSuccess(orderInfoConfig: OrderInfoConfig) {
        //设置用工方式
        mDispatchTypes = MutableList<DispatchType>(orderInfoConfig.dispatchTypes.size) {
            orderInfoConfig.dispatchTypes[it]
        }

        //设置收款对象
        mChannelTypes = MutableList<ChannelType>(orderInfoConfig.channelTypes.size) {
            orderInfoConfig.channelTypes[it]
        }
        // Details are only loaded after the option lists exist, so a loaded order never reaches
        // the form while the pickers still have nothing to show.
        mId?.let {
            mPresenter.getOrderDetails(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.add_order_info_fragment
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddOrderInfoFragment {
            return AddOrderInfoFragment()
        }
    }
}
