/*
 * Shows a paged, searchable list of human resources and opens a detail screen when an item is
 * tapped. The filter state (keyword, area codes, sort type, job type and people type) lives in
 * fields that the search bar, the two header buttons, the people-type picker and the area chooser
 * update. Most of those controls then call onRefresh. getListData hands the current fields to the
 * presenter, which reports back through getHumanResourceSuccess.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceAdapter
import com.gb.meltetia.modules.main.humanResources.HumanResourcePresenter
import com.gb.meltetia.modules.main.humanResources.HumanResourceQueryStatus
import com.gb.meltetia.modules.main.humanResources.HumanResourceSortPop
import com.gb.meltetia.modules.main.humanResources.HumanResourcesContact
import com.gb.meltetia.modules.main.humanResources.details.HumanResourcesDetailsActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import kotlinx.android.synthetic.main.human_search_resources_fragment.*

class HumanResourcesSearchFragment : BaseListFragment<HumanResourceAdapter, HumanResourcesContact.Presenter>(),
    HumanResourcesContact.View {

    private var mCooperationSortPop: HumanResourceSortPop? = null
    // Holds the semicolon-joined names of the chosen areas, built together with mProvinceCode;
    // only the code is sent in the query.
    private var mProvinceName: String? = null
    // Holds the semicolon-joined area values; it is null when no area is chosen or after a reset.
    private var mProvinceCode: String? = null
    // Starts at 1 and is switched between 1 and 2 by the two header buttons; it is passed as the
    // sort argument.
    private var mSortType: Int? = 1
    private var mJobType: String? = null
    private var mJobTName: String? = null
    // Seeded from the "keyword" argument and replaced by each search submission.
    private var mKeyword: String? = null
    // Stays null until the picker sets it to "0" for the first option or "1" for the second.
    private var mPeopleType: String? = null

    private val mSelectJobList by lazy { mutableListOf<PositionIntentionData>() }


    companion object {


        @JvmStatic
        fun newInstance(keyword: String?): HumanResourcesSearchFragment {
            val fragment = HumanResourcesSearchFragment()
            val bundle = Bundle()
            bundle.putString("keyword",keyword)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getAdapter() = HumanResourceAdapter()

    override fun createPresenter() = HumanResourcePresenter(this, this.mContext)

    override fun getLayoutId() = R.layout.human_search_resources_fragment

    // The first load runs only after initView has read the keyword and wired the listeners, so it
    // uses the initial filters.
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(searchBar)
            .init()
    }

    override fun initView() {
        super.initView()
        // Must run before setSearchListener, which puts this keyword into the search bar.
        mKeyword = arguments?.getString("keyword")
        setItemDecoration(SpacesItemDecoration(8, 8))

        setSortView()

        setCityChooseListener()

        setSearchListener()
        setGoneMoreFooter(true)
        // The two header buttons act as a pair: the chosen one turns dark and the other grey, and
        // the list reloads with a loading dialog.
        dccbSort.setOnClickListener {

            mSortType = 1
            dccbSort.setTextColor(Color.parseColor("#333333"))
            dccbEmploymentMethods.setTextColor(Color.parseColor("#999999"))

            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }
        dccbEmploymentMethods.setOnClickListener {

            mSortType = 2
            dccbSort.setTextColor(Color.parseColor("#999999"))
            dccbEmploymentMethods.setTextColor(Color.parseColor("#333333"))

            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }


    }

    private fun setSearchListener() {
        searchBar.setSearchContent(mKeyword)

        // A submitted keyword replaces the stored one, and the list reloads with the other filters
        // unchanged.
        searchBar.setOnSearchListener { keyword ->
            mKeyword = keyword
            onRefresh()
            setIfNeedShowLoadingDialog(true)
        }
    }

    /**
     * 排序
     */
    private fun setSortView() {

        // Builds a new one-column picker on each click; the selection only sets mPeopleType and
        // does not reload.
        dccbSort.setOnClickListener {

            KeyboardUtils.hideSoftInput(requireActivity())
            val options1Items = mutableListOf<String>("社会工","学生工")
            val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                mPeopleType = if(options1Items[options1]=="社会工"){
                    "0"
                }else{
                    "1"
                }

            }).setTitleText("请选择")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<String>()

            pvOptions.setPicker(options1Items) //一级选择器

            pvOptions.show()
        }
    }


    /**
     * 城市筛选
     */
    private val mChooseAreaFragment by lazy { ChooseAreaFragment.newInstance() }
    // Shared with the chooser through setChooseList so that it reopens with the previous
    // selection.
    private val mChooseList = mutableListOf<ChooseAreaInfo>()

    private fun chooseArea() {
        mChooseAreaFragment.setChooseCallback { list ->
            mChooseList.clear()
            mChooseList.addAll(list)


            val utils = SpanUtils()
            val utils1 = SpanUtils()
            // Joins the entries with ";" but adds none after the last; two entries with values A
            // and B give the code "A;B".
            for (index in mChooseList.indices) {
                utils.append(mChooseList[index].value)
                utils1.append(mChooseList[index].text)
                if (index < mChooseList.size - 1) {
                    utils.append(";")
                    utils1.append(";")

                }

            }
            mProvinceCode = utils.create().toString()
            mProvinceName = utils1.create().toString()
            onRefresh()
        }
        // A reset clears the area filter without reloading, so the new state takes effect on the
        // next query.
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            mProvinceName = null
        }
        mChooseAreaFragment.setChooseList(mChooseList)
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            mChooseAreaFragment,
            android.R.id.content
        )
    }

    private fun setCityChooseListener() {
        dccArea.setOnClickListener {
            chooseArea()
        }


    }


    // The item id and enterprise id are force-unwrapped, so a null value in either throws here.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.getItem(position) as HumanResource
        HumanResourcesDetailsActivity.start(mContext, item.id!!, item.enterpriseId!!)
    }

    override fun getListData() {
        super.getListData()
        // Always queries with the ALL status, the current filters and the paging values held by
        // the base list fragment.
        mPresenter.getHumanResource(HumanResourceQueryStatus.ALL, mProvinceCode, mJobType, mSortType, mPageIndex, mPageSize, mKeyword,mPeopleType)
    }

    override fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext: Boolean?) {
        // The returned page and its hasNext flag go to setDataAuto, and then the loading dialog is
        // hidden.
        setDataAuto(list, hasNext)
        setIfNeedShowLoadingDialog(false)
    }

    override fun checkPackSuccess(isOpen: Boolean) {
    }


}
