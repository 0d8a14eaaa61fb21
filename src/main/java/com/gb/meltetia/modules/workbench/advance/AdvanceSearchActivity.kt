/*
 * Lets a user search advance records by keyword within a chosen field. A popup on tvSearchType
 * picks the field, and either the typed keyword or a tapped history chip opens
 * SearchResultAdvanceListFragment over the whole content view. The fragment's callback can write a
 * different field back into tvSearchType. The field key travels as tvSearchType's tag, so the
 * popup, the callback and both search paths all read and write that one value. Up to ten recent
 * keywords live in mHistory, which is loaded from SPUtils as a JSON string list in init and
 * written back in onDestroy.
 */
package com.gb.meltetia.modules.workbench.advance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.advance.AdvanceSearchPopup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.advance_search_activity.*
import kotlinx.android.synthetic.main.advance_search_item.view.*

class AdvanceSearchActivity : BaseActivity<BasePresenter>() {
    // Non-null only while the field popup is showing. Each tap on tvSearchType toggles it, and its
    // dismiss listener resets it to null so the next tap builds a fresh popup.
    var mAdvanceSearchPopup: AdvanceSearchPopup? = null

    // Newest-first keyword history. FlagAdapter is built on this list, so edits here appear once
    // notifyDataSetChanged is called.
    private val mHistory: MutableList<String> by lazy { mutableListOf() }

    // Last keyword sent to a result fragment, taken from either a chip or etKeyword.
    private var mKeyword: String? = null
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(clTitle).init()
    }

    override fun getLayoutId(): Int = R.layout.advance_search_activity


    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        // Is -1 when the activity is started without the extra. It is passed unchanged to every
        // result fragment.
        val dataType = intent.getIntExtra("type", -1)
        // A wrapping flexbox lays the history chips out in rows, breaking to a new line when a row
        // fills.
        val flexboxLayoutManager = FlexboxLayoutManager(this@AdvanceSearchActivity)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH

        rvHistory.setHasFixedSize(true)
        rvHistory.layoutManager = flexboxLayoutManager
        // Stored as a JSON array of strings. An empty or missing value means no history, so
        // nothing is parsed.
        val history =
            SPUtils.getInstance().getString("advance_search_history")
        if (!TextUtils.isEmpty(history)) {
            mHistory.addAll(
                GsonUtils.fromJson(history, object :
                    TypeToken<List<String>>() {}.type)
            )
        }
        val flagAdapter = FlagAdapter(mHistory)
        val activity = this@AdvanceSearchActivity
        // A chip tap searches its stored keyword directly. It does not touch etKeyword or reorder
        // the history.
        flagAdapter.setOnItemClickListener { _, _, position ->
            KeyboardUtils.hideSoftInput(activity)
            mKeyword = flagAdapter.getItem(position)

            // The callback lets the result screen change the field. The returned key becomes the
            // tag and picks the label, and any key other than userName or stationedName gets the
            // employer label.
            val fragment = SearchResultAdvanceListFragment.newInstance(
                dataType,
                tvSearchType.tag.toString(),
                mKeyword
            ) {
                tvSearchType.tag = it
                when (it) {
                    "userName" -> {
                        tvSearchType.text = "预支人"
                    }
                    "stationedName" -> {
                        tvSearchType.text = "驻厂"
                    }
                    else -> {
                        tvSearchType.text = "用工单位"
                    }
                }
            }
            // Added on the back stack over android.R.id.content, so pressing Back returns to this
            // search screen.
            MyFragmentUtilsWrapper.replaceWithNoAnimAddStack(
                supportFragmentManager,
                fragment,
                android.R.id.content
            )
        }
        rvHistory.adapter = flagAdapter


        // The tip and the clear icon reflect only the history that exists when the screen opens;
        // later additions show them from the search click.
        if (mHistory.size > 0) {
            tvTip.visibility = View.VISIBLE
            ivClear.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.GONE
            ivClear.visibility = View.GONE
        }

        // Toggles the popup: one tap shows it under tvSearchType and the next tap dismisses it.
        tvSearchType.setOnClickListener {

            if (mAdvanceSearchPopup == null) {
                // Picking an entry stores its id as the tag and its text as the label, then closes
                // the popup.
                mAdvanceSearchPopup = AdvanceSearchPopup(activity) { keyword ->
                    tvSearchType.text = keyword.text
                    tvSearchType.tag = keyword.id
                    mAdvanceSearchPopup?.dismiss()
                }
                mAdvanceSearchPopup?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    elevation = 2f
                    setOutsideTouchable(true)
                    setOnDismissListener {
                        mAdvanceSearchPopup = null
                    }
                    // The x offset is the button's left minus 40 and the y offset is half its
                    // height. For example, left 100 and height 60 give offsets 60 and 30.
                    showAsDropDown(
                        tvSearchType,
                        tvSearchType.left - 40,
                        tvSearchType.height / 2
                    )
                }
            } else {
                mAdvanceSearchPopup?.dismiss()
                mAdvanceSearchPopup = null
            }
        }

        csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(activity)
            // Only non-empty keywords that are not already in the history are saved, so a repeated
            // keyword keeps its old position.
            if (!TextUtils.isEmpty(etKeyword.text)
                && !mHistory.contains(etKeyword.text.toString())
            ) {
                // 最多保留10条，满了则移除最后一条，新记录插入到前面
                if (mHistory.size == 10) {
                    // For example, with 10 entries the one at index 9 is dropped before the
                    // insert, so the size stays at 10.
                    mHistory.removeAt(mHistory.size - 1)
                    mHistory.add(0, etKeyword.text.toString())
                } else {
                    mHistory.add(0, etKeyword.text.toString())
                }
                // The list itself is changed immediately. Showing the icons and refreshing the
                // chips waits 200 ms, which is after the fragment replace below has been
                // requested.
                Handler().postDelayed({
                    tvTip.visibility = View.VISIBLE
                    ivClear.visibility = View.VISIBLE
                    flagAdapter.notifyDataSetChanged()
                }, 200L)
            }
            // The search still runs when the field is empty, in which case mKeyword is an empty
            // string.
            mKeyword = etKeyword.text?.toString()

            val fragment = SearchResultAdvanceListFragment.newInstance(
                dataType,
                tvSearchType.tag.toString(),
                mKeyword
            ) {
                tvSearchType.tag = it
                when (it) {
                    "userName" -> {
                        tvSearchType.text = "预支人"
                    }
                    "stationedName" -> {
                        tvSearchType.text = "驻厂"
                    }
                    else -> {
                        tvSearchType.text = "用工单位"
                    }
                }
            }

            MyFragmentUtilsWrapper.replaceWithNoAnimAddStack(
                supportFragmentManager,
                fragment,
                android.R.id.content
            )

        }

        // Does nothing when the history is empty; otherwise it asks for confirmation before
        // clearing.
        ivClear.setOnClickListener {
            if (mHistory.size == 0) {
                return@setOnClickListener
            }
            val dialog = TipConfirmDialog(activity)
                .setDialogMessage("确定清空历史记录？")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setOnConfirmListener {
                    // Confirming empties the list and deletes the stored key. Because onDestroy
                    // saves only a non-empty list, the storage stays cleared.
                    tvTip.visibility = View.GONE
                    ivClear.visibility = View.GONE
                    mHistory.clear()
                    flagAdapter.notifyDataSetChanged()
                    SPUtils.getInstance().remove("advance_search_history")

                }
                .build()
            dialog.showDialog()
        }

        ivBack.setOnClickListener {
            finish()
        }
    }


    // History is written only here, so keywords added during a session are saved only when the
    // activity is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        if (mHistory.size > 0) {
            SPUtils.getInstance().put(
                "advance_search_history",
                GsonUtils.toJson(mHistory)
            )
        }
    }


    // Shows each history string as one chip from advance_search_item.
    class FlagAdapter constructor(flag: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.advance_search_item, flag),
        LoadMoreModule {


        override fun convert(helper: BaseViewHolder, item: String) {

            helper.itemView.csbHistory.text = item
        }


    }

    companion object {

        /**
         * Opens the screen with type stored as the "type" extra, which init forwards to every
         * result fragment.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AdvanceSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
