/*
 * Lets the user edit a title and return it through a view model shared with the host activity.
 * Init fills the text box from titleLd and turns each keyword list it receives into tags laid out
 * in wrapping rows. Tapping a tag appends it to the box. The title bar's right button writes the
 * box back to titleLd and pops the fragment.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.TitleBar
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class InputTitleFragment : BaseFragment<BasePresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(): InputTitleFragment = InputTitleFragment()
    }

    private lateinit var mViewModel: InputTitleViewModel

    override fun createPresenter(): Nothing? = null

    override fun getLayoutId(): Int = R.layout.ht_input_title_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // Scoping the view model to the activity lets other fragments of the same activity set
        // keyword and titleLd, and read the edited title after this fragment is popped.
        mViewModel = ViewModelProviders.of(requireActivity()).get(InputTitleViewModel::class.java)
        // LiveData replays its current value to a new observer once it is started, so a title that
        // is already set appears in the box when the view opens.
        mViewModel.titleLd.observe(this) {
            requireView().findViewById<EditText>(R.id.etTitle).setText(it)
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            mViewModel.titleLd.value = requireView().findViewById<EditText>(R.id.etTitle).text.toString()
            FragmentUtils.pop(supportFragmentManager)
        }
        // Each new keyword list rebuilds both the layout manager and the adapter, so the tags
        // always match the latest list.
        mViewModel.keyword.observe(this) {
            requireView().findViewById<RecyclerView>(R.id.rvFlag)
                .layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.STRETCH
            }
            requireView().findViewById<RecyclerView>(R.id.rvFlag)
                .adapter = FlagAdapter(mContext, it.toMutableList()).apply {
                // Tapping a keyword appends it to the title and moves the cursor to the end
                setOnItemClickListener { _, _, position ->
                    KeyboardUtils.hideSoftInput(mContext as Activity)
                    // Here `it` is the observed keyword list. The text is appended with no
                    // separator, so "Java" plus the tag "Senior" gives "JavaSenior".
                    requireView().findViewById<EditText>(R.id.etTitle).setText(
                        requireView().findViewById<EditText>(R.id.etTitle).text.toString() + it[position])
                    requireView().findViewById<EditText>(R.id.etTitle).setSelection(
                        requireView().findViewById<EditText>(R.id.etTitle).length())
                }
            }
        }
    }

    class FlagAdapter constructor(val content: Context, flag: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.hr_input_title_keyword_item, flag), LoadMoreModule {

        /**
         * Binds each keyword string into the item's tvFlag text view.
         */
        override fun convert(helper: BaseViewHolder, item: String) {

            helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tvFlag, item)
        }
    }

}
