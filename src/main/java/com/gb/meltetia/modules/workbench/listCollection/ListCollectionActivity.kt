/*
 * Shows one ListCollectionFragment, created with ListCollectionActivityV2.TO_BE_PLACED, and routes
 * the screen's controls to it. init first swaps that fragment into fl_container without animation
 * and then wires the listeners. Search text goes to the fragment, and the manual button opens
 * ListCollectionInfoActivity.
 */
package com.gb.meltetia.modules.workbench.listCollection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo.ListCollectionInfoActivity
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SearchBar

class ListCollectionActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context,ListCollectionActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_collection_activity
    }

    /**
     * Built when the activity is constructed, not in init. The fragment placed in the container
     * and the one that later receives keywords are therefore the same object.
     */
    private val mListCollectionFragment = ListCollectionFragment.newInstance(ListCollectionActivityV2.TO_BE_PLACED)

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager,mListCollectionFragment,R.id.fl_container)
        setListener()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The SearchBar is passed as the title bar, so ImmersionBar offsets it below the white
        // status bar.
        mImmersionBar.statusBarColor(R.color.white).titleBar(findViewById<SearchBar>(R.id.searchBar)).init()
    }

    private fun setListener() {
        findViewById<CommonShapeButton>(R.id.csb_manual).setOnClickListener {
            ListCollectionInfoActivity.start(this)
        }
        findViewById<SearchBar>(R.id.searchBar).setOnSearchListener {
            // Each search submission hands its text straight to the fragment's setKeyword.
            mListCollectionFragment.setKeyword(it)
        }
        findViewById<CommonShapeButton>(R.id.csb_share).setOnClickListener {
        }
    }
}
