/*
 * Shows a company's home page. It reads the company id and ownership flag from the intent, asks
 * the presenter for the company details, and sets up three tabbed fragments in a ViewPager. When
 * the details arrive, it fills the header and publishes the info and the flag to an
 * activity-scoped CompanyViewModel. CompanyHomeDescFragment observes that model for its content.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.util.glide.GlideUtils
import kotlinx.android.synthetic.main.company_home_activity.*

class CompanyHomeActivity : BaseActivity<CompanyDetailsPresenter>(), CompanyDetailsContact.View {
    // Scoped to this activity, so fragments that call ViewModelProvider with the same activity get
    // this same instance.
    private val mViewModel by lazy {
        ViewModelProvider(this).get(CompanyViewModel::class.java)
    }

    companion object {
        /**
         * Callers must pass a non-null companyId. CLEAR_TOP finishes any activities above an
         * existing instance of this screen in the task.
         */
        @JvmStatic
        fun start(context: Context, companyId: String, isMine: Boolean = false) {
            val intent = Intent(context, CompanyHomeActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("isMine", isMine)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): CompanyDetailsPresenter {
        return CompanyDetailsPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.company_home_activity
    }

    private lateinit var mCompanyId: String
    private var mIsMine: Boolean = false
    override fun init(savedInstanceState: Bundle?) {
        // Throws if the companyId extra is missing.
        mCompanyId = intent.getStringExtra("companyId")!!
        mIsMine = intent.getBooleanExtra("isMine", false)
        initTag()
    }

    private fun initTag() {
        Presenter.getCompanyDetails(mCompanyId)
        val list = ArrayList<Fragment>()
        list.add(CompanyHomeDescFragment.newInstance())
        list.add(CompanyHomeZrFragment.newInstance(mCompanyId,mIsMine))
        list.add(CompanyHomeGrFragment.newInstance(mCompanyId,mIsMine))
        val adapter = BaseFragmentStateAdapter(list, supportFragmentManager)
        viewpager.adapter = adapter
        // Keeps every tab's fragment alive, so switching tabs does not rebuild them.
        viewpager.offscreenPageLimit = list.size
        val ss = arrayOf("简介", "招人", "供人")
        stl_tab.setViewPager(viewpager, ss)
        // Opens on the first tab unless the intent carries a tabIndex extra.
        viewpager.currentItem = intent.getIntExtra("tabIndex", 0)

    }

    override fun getCompanyDetailsSuccess(companyInfo: SupplierInfo) {
        tvTitle.text = companyInfo.nickName
        GlideUtils.loadEnterpriseLogo(this,companyInfo.backgroundImage, ivHead)
        tvDesc.text = companyInfo.enterpriseType + " | " + companyInfo.staffNumber  +" | "+ companyInfo.industryText
        // Setting supplierInfoLd triggers the description fragment's observer. isMineLd only gets
        // a value once the details have loaded.
        mViewModel.supplierInfoLd.value = companyInfo
        mViewModel.isMineLd.value = mIsMine
    }
}
