/*
 * Lets the user pick at most eight tags from a fetched list, shown in a wrapping flex grid, plus a
 * trailing custom-entry item that opens a popup for adding a new tag. A caller can preset the
 * selection with setChooseTags before the tags arrive. It gets the final selection through
 * setTagsCallback when the title bar's right action is tapped, which also pops the fragment. The
 * selection list holds the same TagInfo objects as the full list, so toggling isCheck shows
 * through both.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.pop.AddTagPopup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.choose_tags_fragment.*

class ChooseTagsFragment: BaseFragment<ChooseTagsContact.Presenter>(), ChooseTagsContact.View {
    private var mTagsCallback: ((List<TagInfo>) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = ChooseTagsFragment().apply {
            arguments = Bundle()
        }
    }

    private val mChooseTag: MutableList<TagInfo> by lazy { mutableListOf() }
    private val mAllTag: MutableList<TagInfo> by lazy { mutableListOf() }
    /**
     * 获取布局文件ID
     */
    override fun getLayoutId(): Int {
        return R.layout.choose_tags_fragment
    }

    /**
     * 初始化相关数据
     *
     * @param savedInstanceState
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        Presenter.getTags()
        titleBar.setOnRightClickListener {
            mTagsCallback?.invoke(mChooseTag)
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    /**
     * Presenter相关
     */
    override fun createPresenter(): ChooseTagsPresenter {
        return ChooseTagsPresenter(this, mContext)
    }

    override fun getTagsSuccess(tags: List<TagInfo>) {
        mAllTag.addAll(tags)
        // Adds the custom-entry item after the fetched tags; the click handler checks its "zdyBtn"
        // value, and later insertions at size - 1 keep it last.
        mAllTag.add(tags.size, TagInfo(-101, "自定义", "zdyBtn", false))
        rvTag.layoutManager = FlexboxLayoutManager(mContext).also {
            it.flexWrap = FlexWrap.WRAP
            it.alignItems = AlignItems.STRETCH
        }
        // Preset tags are matched to fetched ones by text and checked; an unmatched preset with
        // non-empty text is inserted before the custom item. For example, preset "A" missing from
        // ["B", custom] gives ["B", "A", custom].
        if (mChooseTag.isNotEmpty()){
            mChooseTag.forEach {
                val filter = find(it)
                if (filter != null){
                    filter.isCheck = true
                }else{
                    if (!TextUtils.isEmpty(it.text)){
                        mAllTag.add(mAllTag.size - 1,it)
                    }
                }
            }
        }
        // Rebuilds the selection from checked items so it references the grid's own objects rather
        // than the preset ones matched by text.
        mChooseTag.clear()
        val filter = mAllTag.filter { it.isCheck }
        mChooseTag.addAll(filter)
        val adapter = TagsAdapter(mContext, mAllTag)
        adapter.setOnItemClickListener(OnItemClickListener { baseQuickAdapter, view, i ->
          if (adapter.data[i].value == "zdyBtn"){
              // Tapping the custom item at eight selected shows the limit tip instead of opening
              // the popup.
              if (mChooseTag.size == 8){
                  showTip("最多只可以添加8个关键词")
                  return@OnItemClickListener
              }
              showAddDialog()
          }else{
              if (!adapter.data[i].isCheck){
                  if (mChooseTag.size == 8){
                      showTip("最多只可以添加8个关键词")
                      return@OnItemClickListener
                  }
                  adapter.data[i].isCheck = true
                  mChooseTag.add(adapter.data[i])
              }else{
                  adapter.data[i].isCheck = false
                 // Removal relies on TagInfo equality; the contains check only skips absent items.
                 if (mChooseTag.contains(adapter.data[i])) {
                     mChooseTag.remove(adapter.data[i])
                 }
              }
          }
          tvNum.text = "已选择${mChooseTag.size}/8个关键词"
          adapter.notifyDataSetChanged()
        })
        rvTag.adapter = adapter
    }

    fun setTagsCallback(tagsCallback: ((List<TagInfo>) -> Unit)?) {
        mTagsCallback = tagsCallback
    }

    fun setChooseTags(chooseTag: List<TagInfo>) {
        mChooseTag.clear()
        mChooseTag.addAll(chooseTag)
    }
    // Linear scan that returns the first tag with equal text, or null.
    fun find(t : TagInfo):TagInfo?{
        mAllTag.forEach {  if (it.text == t.text) return it}
        return null
    }

    /**
     * 新增标签
     */
    private fun showAddDialog() {
        XPopup.Builder(mContext)
            .asCustom(AddTagPopup(mContext) {
                // Keeps the new tag ahead of the custom item; with only that item present, index 0
                // does the same.
                if (mAllTag.size > 1){
                    mAllTag.add(mAllTag.size - 1, it)
                }else{
                    mAllTag.add(0, it)
                }
                // At the limit the new tag still joins the grid but stays unchecked and
                // unselected.
                if (mChooseTag.size == 8){
                    it.isCheck = false
                }else{
                    mChooseTag.add(it)
                }
                tvNum.text = "已选择${mChooseTag.size}/8个关键词"
                rvTag.adapter?.notifyDataSetChanged()
            })
            .show()
    }

}
