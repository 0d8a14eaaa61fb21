/*
 * Shows a paged list of cooperation entries that match a keyword, filtered by area, sort order and
 * a partner condition chosen in a popup. Each control stores its choice in a field and calls
 * onRefresh. getListData reads all of those fields and passes them, with the page index and size,
 * to the presenter. The presenter hands results back through getSupplierOrdersSuccess, which feeds
 * them into setDataAuto. The keyword starts from the fragment arguments and can be replaced from
 * the search bar.
 */
package com.gb.meltetia.modules.main.cooperation.search.result

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.cooperation.CooperationAdapterV2
import com.gb.meltetia.modules.main.cooperation.CooperationContactV2
import com.gb.meltetia.modules.main.cooperation.CooperationEntityV2
import com.gb.meltetia.modules.main.cooperation.CooperationPresenterV2
import com.gb.meltetia.modules.main.cooperation.NewContentViewSortPopV2
import com.gb.meltetia.modules.main.cooperation.SortTypeV2
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.search_cooeration_result_fragment.*

class SearchCooperationResultFragment :
    BaseListFragment<CooperationAdapterV2, CooperationContactV2.Presenter>(), CooperationContactV2.View {


    private var mKeyword: String? = null
    // Starts as CREATE_TIME_DESC, the same value the employment-methods button sets.
    private var mSortType: Int? = SortTypeV2.CREATE_TIME_DESC
    // Null means no area filter; otherwise it holds the chosen area values joined by ";".
    private var mProvinceCode: String? = null
    var mContentViewSortPopV2: NewContentViewSortPopV2? = null
    // Stays null until the popup first reports a condition. While it is null, every condition
    // argument sent to the presenter is null and the intention string is empty.
    var mPartnerCondition: NewContentViewSortPopV2.PartnerCondition? = null

    // A single instance is reused across openings; before each show it is handed mChooseList so it
    // can display the previous selection.
    private val mChooseAreaFragment: ChooseAreaFragment by lazy {
        ChooseAreaFragment.newInstance()
    }

    private val mChooseList = ArrayList<ChooseAreaInfo>()

    override fun createPresenter(): CooperationContactV2.Presenter =
        CooperationPresenterV2(this, mContext)

    override fun getAdapter(): CooperationAdapterV2 = CooperationAdapterV2()


    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(searchBar).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        KeyboardUtils.hideSoftInput(mContext as Activity)
        // Requires the arguments that newInstance sets; without them this line throws.
        mKeyword = arguments!!.getString("keyword")
        searchBar.setSearchContent(mKeyword)
        // A new search replaces the keyword and reloads from the first page, leaving the current
        // sort, area and condition filters in place.
        searchBar.setOnSearchListener {
            mKeyword = it
            onRefresh()
            setIfNeedShowLoadingDialog(true)
        }
        initView();
        getListData();
    }



    override fun initView() {
        super.initView()
        setItemDecoration(CommonItemDecoration(0, resources.getDimensionPixelSize(R.dimen.dp_8)))
        setSortView()
        setEmploymentMethodsSort()
        setPublicSort()
        chooseArea()
        setSearchListener()

    }

    override fun getSupplierOrdersSuccess(list: List<CooperationEntityV2>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun getListData() {
        super.getListData()

        val utils = SpanUtils()
        // Joins the intention codes with ";" and no trailing separator, so codes A, B, C give
        // "A;B;C". With no condition, or an empty list, the string is "".
        if (mPartnerCondition != null && mPartnerCondition!!.positionIntentionData.size > 0) {
            for (i in 0 until mPartnerCondition!!.positionIntentionData.size) {
                if (i == mPartnerCondition!!.positionIntentionData.size - 1) {
                    utils.append(mPartnerCondition!!.positionIntentionData[i].code)
                } else {
                    utils.append(mPartnerCondition!!.positionIntentionData[i].code)
                        .append(";")
                }
            }
        }


        // Arguments are positional, so this order must match the presenter's getSupplierOrders
        // signature.
        mPresenter.getSupplierOrders(mSortType,
            mPartnerCondition?.jobType?.toInt(),
            mProvinceCode,
            utils.create().toString(),
            mKeyword,
            mPartnerCondition?.unitType,
            mPartnerCondition?.ydb,
            mPartnerCondition?.partner,
            mPartnerCondition?.workType,
            mPageIndex,
            mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.getItem(position) as CooperationEntityV2
        PostManagerDetailsActivityV3.start(mContext, item.id, true)
    }

    private fun setSearchListener() {
        // Tapping the search bar turns on editing so the keyword can be changed here.
        searchBar.setOnSearchBarClickListener {
            searchBar.setCanEditable(true)
        }
    }

    private fun chooseArea() {
        // Replaces the stored selection and joins its values, so x and y give "x;y". An empty
        // selection gives "" rather than null, unlike the reset callback.
        mChooseAreaFragment.setChooseCallback {
            mChooseList.clear()
            mChooseList.addAll(it)
            val utils = SpanUtils()
            for (i in mChooseList.indices) {
                utils.append(mChooseList[i].value)
                if (i < mChooseList.size - 1) {
                    utils.append(";")
                }
            }
            mProvinceCode = utils.create().toString()
            LogUtils.dTag("mProvinceCode", mProvinceCode)
            onRefresh();
        }
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            onRefresh();
        }
        // Syncs the last selection into the area picker, then adds it over the whole content area,
        // sliding in from the bottom.
        dccbArea.setOnClickListener {
            mChooseAreaFragment.setChooseList(mChooseList)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                mChooseAreaFragment,
                android.R.id.content
            )
        }
    }

    private fun setSortView() {
        // This button and the employment-methods button form a pair: each sets its own sort type,
        // darkens itself and greys the other.
        dccbSort.setOnClickListener {
            mSortType = SortTypeV2.RECOMMEND
            dccbSort.setTextColor(Color.parseColor("#333333"))
            dccbEmploymentMethods.setTextColor(Color.parseColor("#999999"))
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }
    }

    private fun setEmploymentMethodsSort() {
        dccbEmploymentMethods.setOnClickListener {
            mSortType = SortTypeV2.CREATE_TIME_DESC
            dccbSort.setTextColor(Color.parseColor("#999999"))
            dccbEmploymentMethods.setTextColor(Color.parseColor("#333333"))
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }
    }

    private fun setPublicSort() {
        dccbContentView.setOnClickListener {
            // onDismiss sets this back to null, so each click builds a fresh popup. That is why
            // the sort callback and the current selection are reapplied on every click below.
            if (mContentViewSortPopV2 == null) {
                mContentViewSortPopV2 =
                    XPopup.Builder(mContext)
                        .atView(rl_sort_bar)
                        .dismissOnTouchOutside(true)
                        .setPopupCallback(
                            object : SimpleCallback() {
                                override fun onShow() {
                                    // The toggle's checked state follows the popup's visibility.
                                    dccbContentView.isChecked = true
                                    super.onShow()
                                }

                                override fun onDismiss() {
                                    dccbContentView.isChecked = false
                                    super.onDismiss()
                                    mContentViewSortPopV2 = null
                                }
                            }
                        )
                        .asCustom(NewContentViewSortPopV2(mContext)) as NewContentViewSortPopV2

            }
            mContentViewSortPopV2!!.setOnSortCallback {
                mPartnerCondition = it
                setIfNeedShowLoadingDialog(true)
                onRefresh()
            }
            if (mPartnerCondition != null) {
                mContentViewSortPopV2!!.setCurrentSelected(mPartnerCondition!!)
            }
            mContentViewSortPopV2!!.show()
        }
    }

    override fun getLayoutId(): Int = R.layout.search_cooeration_result_fragment

    companion object {
        @JvmStatic
        fun newInstance(keyword: String?): SearchCooperationResultFragment =
            SearchCooperationResultFragment().apply {
                // Stores the keyword under the same "keyword" key that init reads back.
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                }
            }
    }
}
