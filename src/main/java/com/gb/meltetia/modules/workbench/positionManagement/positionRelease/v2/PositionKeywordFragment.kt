/*
 * Lets the user pick 3 to 10 keywords from three server-supplied sections plus their own custom
 * entries, then returns the picks through a callback and pops the fragment. init starts a chain of
 * presenter requests in which each success callback stores its list and starts the next request,
 * and only the last callback builds the adapters. Preselection comes from four string lists in the
 * arguments, matched against keyword text. mSelectedKeyword is the one selection list that the
 * grid clicks, the custom popup, the delete callback and the confirm button all read or change.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.pop.AddKeywordPopup
import com.lxj.xpopup.XPopup

class PositionKeywordFragment : BaseFragment<BasePresenter>(), KeywordContact.View {

    /**
     * Gets mSelectedKeyword itself on confirm, not a copy, and only when 3 or more keywords are
     * selected.
     */
    private var mCallback: ((mSelected: List<KeywordInfo>) -> Unit)? = null

    fun setCallback(callback: ((mSelected: List<KeywordInfo>) -> Unit)) {
        this.mCallback = callback
    }

    private var mGwKeyword: List<KeywordInfo>? = null

    /**
     * Texts to preselect, read from the arguments in init. Null when the argument was absent,
     * which makes initAdapter add that section's keywords unchecked.
     */
    private var jobWorkGw: List<String>? = null
    private var jobWorkOther: List<String>? = null
    private var jobWorkZdy: List<String>? = null
    private var jobWorkXzfl: List<String>? = null

    private var mOtherKeyword: List<KeywordInfo>? = null
    private var mXzflKeyword: List<KeywordInfo>? = null
    /**
     * The shared selection. The grid, the custom popup and the preselection code all append to it,
     * and the title bar confirm button reads it.
     */
    internal val mSelectedKeyword: MutableList<KeywordInfo> by lazy {
        mutableListOf()
    }
    internal val mSelectedPositionKeywordAdapter: SelectedPositionKeywordAdapterV2 by lazy {
        SelectedPositionKeywordAdapterV2(mSelectedKeyword, mContext)
    }
    /**
     * Assigned in initAdapter. The popup lambda and the delete callback reach it only after that
     * assignment.
     */
    internal lateinit var mCustomPositionKeywordAdapterV2: CustomPositionKeywordAdapterV2
    private val mPositionKeywordAdapter by lazy {
        PositionKeywordAdapter(mutableListOf())
    }

    private val mKeyinfoPresenter: KeyinfoPresenter by lazy { KeyinfoPresenter(this) }


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // First step of the request chain: work keywords, then welfare filter data, then other
        // keywords, then initAdapter.
        mKeyinfoPresenter.getWorkGw()

        jobWorkGw = arguments?.getStringArrayList("jobWorkGw")
        jobWorkOther = arguments?.getStringArrayList("jobWorkOther")
        jobWorkZdy = arguments?.getStringArrayList("jobWorkZdy")
        jobWorkXzfl = arguments?.getStringArrayList("jobWorkXzfl")

        // Shows the same 3 to 10 limit that the confirm button and the click handlers enforce,
        // with the range drawn in a highlight colour.
        requireView().findViewById<TextView>(R.id.tvTip).text = SpanUtils()
                .append("请选择").append("3~10").setForegroundColor(Color.parseColor("#FF730F"))
                .append("个关键词，被选中的关键词将突出展示给求职者").create()

        requireView().findViewById<RecyclerView>(R.id.rvSelectedKeyword).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvKeyword).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedKeyword).layoutManager = GridLayoutManager(mContext, 4)
        requireView().findViewById<RecyclerView>(R.id.rvKeyword).layoutManager = GridLayoutManager(mContext, 4)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedKeyword).adapter = mSelectedPositionKeywordAdapter
        requireView().findViewById<RecyclerView>(R.id.rvCustom).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvCustom).layoutManager = GridLayoutManager(mContext, 4)

        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            // The size == 0 case is already covered by < 3. The upper bound of 10 is enforced when
            // keywords are added, so it is not checked here.
            if (mSelectedKeyword.size == 0 || mSelectedKeyword.size < 3) {
                showTip("请选择3~10个关键词，被选中的关键词将突出展示给求职者")
            } else {
                mCallback?.invoke(mSelectedKeyword)
                // Hides the keyboard before popping the fragment, so it does not stay open over
                // the previous screen.
                KeyboardUtils.hideSoftInput(requireActivity())
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            }
        }

    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.position_keyword_fragment
    }

    /**
     * Sends the next request before storing this list, so mGwKeyword has already been stored when
     * initAdapter later runs.
     */
    override fun getWorkGwSuccess(list: MutableList<KeywordInfo>?) {
        mKeyinfoPresenter.getWelfareFilterData()
        mGwKeyword = list
    }

    /**
     * Last link of the chain. All three keyword lists have been stored by now, so the grid can be
     * built.
     */
    override fun getWorkOtherSuccess(list: MutableList<KeywordInfo>?) {
        mOtherKeyword = list
        initAdapter()
    }

    override fun getWelfareFilterDataSuccess(list: List<KeywordInfo>?) {
        mKeyinfoPresenter.getWorkOther()
        mXzflKeyword = list
    }

    /**
     * Builds a flat list with one title row and then its keyword rows for each section. It tags
     * every keyword with its section letter and marks as checked those whose text appears in the
     * matching argument list.
     */
    private fun initAdapter() {
        val list = mutableListOf<KeywordInfoSection>()

        list.add(KeywordInfoSection().also {
            it.title = "工作岗位"
        })
        // Example: jobWorkGw = ["x"] and the server list has texts "x" and "y". Both become rows
        // tagged "A", and only "x" is checked and added to mSelectedKeyword. If jobWorkGw is null,
        // the elvis branch adds both rows unchecked.
        mGwKeyword?.let { gwKeywordInfo ->
            jobWorkGw?.let { jobWorkGw ->
                gwKeywordInfo.forEach { keywordInfo ->
                    list.add(KeywordInfoSection().also { k ->
                        keywordInfo.value = "A"
                        // Changes value on the server-provided object itself. The delete callback
                        // and the result list carry this section tag.
                        k.keywordInfo = keywordInfo
                        jobWorkGw.forEach { text ->
                            if (keywordInfo.text == text) {
                                k.isCheck = true
                                mSelectedKeyword.add(k.keywordInfo!!)
                            }
                        }
                    })
                }
            } ?: gwKeywordInfo.forEach { keywordInfo ->
                keywordInfo.value = "A"
                list.add(KeywordInfoSection().also { k ->
                    k.keywordInfo = keywordInfo
                })
            }

        }

        // Same pattern for the second section, tagged "B", matched against jobWorkXzfl.
        list.add(KeywordInfoSection().also {
            it.title = "薪资福利"
        })
        mXzflKeyword?.let { xzflKeywordInfo ->
            jobWorkXzfl?.let { jobWorkXzfl ->
                xzflKeywordInfo.forEach { keywordInfo ->
                    list.add(KeywordInfoSection().also { k ->
                        keywordInfo.value = "B"
                        k.keywordInfo = keywordInfo
                        jobWorkXzfl.forEach { text ->
                            if (keywordInfo.text == text) {
                                k.isCheck = true
                                mSelectedKeyword.add(keywordInfo)
                            }
                        }
                    })
                }
            } ?: xzflKeywordInfo.forEach { keywordInfo ->
                keywordInfo.value = "B"
                list.add(KeywordInfoSection().also { k ->
                    k.keywordInfo = keywordInfo
                })
            }

        }

        // Same pattern for the third section, tagged "C", matched against jobWorkOther.
        list.add(KeywordInfoSection().also {
            it.title = "其它"
        })
        mOtherKeyword?.let { otherKeyInfo ->
            jobWorkOther?.let { jobWorkOther ->
                otherKeyInfo.forEach { keywordInfo ->
                    list.add(KeywordInfoSection().also { k ->
                        k.keywordInfo = keywordInfo
                        keywordInfo.value = "C"
                        jobWorkOther.forEach { text ->
                            if (keywordInfo.text == text) {
                                k.isCheck = true
                                mSelectedKeyword.add(k.keywordInfo!!)
                            }
                        }
                    })
                }
            } ?: otherKeyInfo.forEach { keywordInfo ->
                list.add(KeywordInfoSection().also { k ->
                    keywordInfo.value = "C"
                    k.keywordInfo = keywordInfo
                })
            }
        }
        mPositionKeywordAdapter.setList(list)

        requireView().findViewById<RecyclerView>(R.id.rvKeyword).apply {
            // Toggles row i of the local list. Title rows have no keywordInfo, so the null checks
            // keep them out of mSelectedKeyword.
            mPositionKeywordAdapter.setOnItemClickListener { _, view2, i ->
                if (list[i].isCheck) {
                    list[i].isCheck = false
                    val info = list[i].keywordInfo
                    if (mSelectedKeyword.contains(info) && info != null) {
                        mSelectedKeyword.remove(info)
                    }

                } else {
                    // A size above 9 means 10 are already selected. At 9, the add goes through and
                    // brings the count to 10.
                    if (mSelectedKeyword.size > 9) {
                        showTip("已超出10个关键字")
                        return@setOnItemClickListener
                    }
                    list[i].isCheck = true
                    val info = list[i].keywordInfo
                    if (!mSelectedKeyword.contains(info) && info != null) {
                        mSelectedKeyword.add(info)
                    }
                }
                // Refreshes both grids so the check state and the selected strip stay in sync.
                mPositionKeywordAdapter.notifyDataSetChanged()
                mSelectedPositionKeywordAdapter.notifyDataSetChanged()
            }
            adapter = mPositionKeywordAdapter

        }

        // The custom grid starts with a single entry whose value is "custom". The adapter's click
        // lambda treats it as the add button.
        val customList = mutableListOf(KeywordInfo().also {
            it.text = "自定义 +"
            it.value = "custom"
        })
        mCustomPositionKeywordAdapterV2 = CustomPositionKeywordAdapterV2(customList, mContext) {
            if (it.value == "custom") {
                XPopup.Builder(mContext).asCustom(AddKeywordPopup(mContext) { info ->
                    if (mSelectedKeyword.size < 10) {
                        info.value = "D"
                        // Inserted at index 0, so the "custom" button stays at the end.
                        mCustomPositionKeywordAdapterV2.data.add(0, info)
                        mCustomPositionKeywordAdapterV2.notifyDataSetChanged()
                        mSelectedKeyword.add(info)
                        mSelectedPositionKeywordAdapter.notifyDataSetChanged()
                    } else {
                        showTip("已超出10个关键字")
                    }

                }).show() as AddKeywordPopup
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvCustom).adapter = mCustomPositionKeywordAdapterV2

        // Rebuilds custom keywords from the argument texts as new objects tagged "D". Example:
        // data [custom] becomes [x, custom] after "x" and [x, y, custom] after "y".
        jobWorkZdy?.let {
            it.forEach { text ->
                val info = KeywordInfo()
                info.value = "D"
                info.text = text
                mSelectedKeyword.add(info)
                // insert before the trailing "custom" add entry
                mCustomPositionKeywordAdapterV2.data.add(mCustomPositionKeywordAdapterV2.data.size - 1,
                        info)
            }
            mCustomPositionKeywordAdapterV2.notifyDataSetChanged()
        }

        // Removes the deleted keyword from the custom grid (nothing happens if it is not a custom
        // entry) and from the selected adapter's data. It then unchecks the first section row
        // whose text matches.
        mSelectedPositionKeywordAdapter.setDeleteCallback {
            mCustomPositionKeywordAdapterV2.data.remove(it)
            mSelectedPositionKeywordAdapter.data.remove(it)
            mCustomPositionKeywordAdapterV2.notifyDataSetChanged()
            mSelectedPositionKeywordAdapter.notifyDataSetChanged()

            // Matches by text rather than by identity. A custom keyword with the same text as a
            // section keyword therefore unchecks that row as well.
            val item = mPositionKeywordAdapter.data.find { k -> k.keywordInfo?.text == it.text }
            item?.also { k ->
                k.isCheck = false
            }
            mPositionKeywordAdapter.notifyDataSetChanged()
        }
        // Shows the selections collected by the section loops and the custom rebuild above.
        mSelectedPositionKeywordAdapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(jobWorkGw: List<String>?,
                        jobWorkOther: List<String>?,
                        jobWorkZdy: List<String>?,
                        jobWorkXzfl: List<String>?) = PositionKeywordFragment().apply {
            // Bundle stores string lists only as ArrayList, so each list is copied. A null list is
            // stored as null and read back as null in init.
            arguments = Bundle().apply {
                putStringArrayList("jobWorkGw", jobWorkGw?.let { ArrayList(it) })
                putStringArrayList("jobWorkOther", jobWorkOther?.let { ArrayList(it) })
                putStringArrayList("jobWorkZdy", jobWorkZdy?.let { ArrayList(it) })
                putStringArrayList("jobWorkXzfl", jobWorkXzfl?.let { ArrayList(it) })
            }
        }
    }
}
