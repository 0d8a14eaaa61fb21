/*
 * Shows enterprise authentication details as a list. The fragment observes the AuthInfoViewModel
 * shared at activity scope, so whichever part of the activity posts an AuthInfoBean drives this
 * screen. Each emission is flattened by enterpriseDataSource into ItemInfo rows and shown through
 * a new AuthInfoAdapter. The list itself is set up in onFirstUserVisible.
 */
package com.gb.meltetia.activity.mine.authInfo

import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.CommonItemDecoration

import kotlinx.android.synthetic.main.mime_enterprise_auth_info_fragment.*

class EnterpriseAuthFragment() : BaseFragment<BasePresenter>() {


    companion object {
        @JvmStatic
        fun newInstance() = EnterpriseAuthFragment()
    }

    // Scoped to the activity rather than the fragment, so it is the same instance that other
    // screens of that activity get.
    private val authInfoViewModel: AuthInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AuthInfoViewModel::class.java)
    }

    // No presenter is created for this fragment.
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_enterprise_auth_info_fragment
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        rv_auth_info.setHasFixedSize(true)
        rv_auth_info.layoutManager = LinearLayoutManager(mContext)
        rv_auth_info.addItemDecoration(CommonItemDecoration(0, 2))

        // Observed with the fragment as lifecycle owner; each new bean replaces the whole adapter
        // instead of updating rows.
        authInfoViewModel.authMutableLiveData.observe(this) {
            rv_auth_info.adapter = AuthInfoAdapter(mContext, enterpriseDataSource(it))
        }

    }


    // Builds rows in a fixed display order: text rows first, then image rows (type 1) for the
    // licence and, only when present, the dispatch image.
    private fun enterpriseDataSource(authInfoBean: AuthInfoBean): ArrayList<ItemInfo> {
        val data = arrayListOf<ItemInfo>()
        val parentInfo = ItemInfo()
        parentInfo.key = "上级归属"
        parentInfo.value = authInfoBean.parentUserName
        data.add(parentInfo)
        val nameInfo = ItemInfo()
        nameInfo.key = "名\t\t\t\t称"
        nameInfo.value = authInfoBean.enterpriseName
        data.add(nameInfo)
        val typeInfo = ItemInfo()
        typeInfo.key = "公司性质"
        typeInfo.value = authInfoBean.enterpriseType
        data.add(typeInfo)
        val building = ItemInfo()
        building.key = "公司规模"
        building.value = authInfoBean.staffNumber
        data.add(building)
        val industryText = ItemInfo()
        industryText.key = "所属行业"
        industryText.value = authInfoBean.industryText
        data.add(industryText)
        val time = ItemInfo()
        time.key = "成立时间"
        time.value = authInfoBean.establishmentTime
        data.add(time)
        val code = ItemInfo()
        code.key = "信用代码"
        // Both an empty value and the literal text "null" are stored as null.
        code.value = if (TextUtils.isEmpty(authInfoBean.creditCode) || authInfoBean.creditCode == "null" ){
            null
        }else{
            authInfoBean.creditCode
        }
        data.add(code)
        val licence = ItemInfo()
        licence.key = "营业执照"
        licence.type = 1
        licence.value = authInfoBean.creditImg
        data.add(licence)
        // The row is skipped when dispatchImg is null or empty, so the list has eight rows without
        // it and nine with it.
        if (!TextUtils.isEmpty(authInfoBean.dispatchImg)) {
            val outsourcing = ItemInfo()
            outsourcing.key = "劳务派遣证"
            outsourcing.type = 1
            outsourcing.value = authInfoBean.dispatchImg
            data.add(outsourcing)
        }
        return data
    }

}
