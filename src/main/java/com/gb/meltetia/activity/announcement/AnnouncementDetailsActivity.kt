/*
 * Detail screen that reads a message id from its intent and asks its presenter to fetch that
 * announcement, which comes back through loadData.
 */
package com.gb.meltetia.activity.announcement

import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity

class AnnouncementDetailsActivity : BaseActivity<AnnouncementDetailsContact.Presenter>(), AnnouncementDetailsContact.View {

    /**
     * Lazy, so the intent is read on first use in init. A missing "id" extra throws at that point.
     */
    private val mId:String by lazy {
        intent.getStringExtra("id")!!
    }

    override fun getLayoutId() = R.layout.announcement_details_activity

    override fun createPresenter() = AnnouncementDetailsPresenter(this)

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getData(mId)
    }

    override fun loadData(data: AnnouncementBean) {
    }
}
