/*
 * Renders a company's description tab from the SupplierInfo that CompanyHomeActivity places in the
 * shared CompanyViewModel. It creates no presenter. The observer registered in init fills the
 * synopsis, an image strip or an empty-state label, and the address each time the LiveData
 * changes. Images are shown by the nested ImageAdapter in a RecyclerView whose spacing depends on
 * each item's position.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.glide.GlideUtils
import kotlinx.android.synthetic.main.company_home_fragment.*

class CompanyHomeDescFragment : BaseFragment<BasePresenter>() {
    private val mViewModel by lazy {
        // Uses the host activity as the owner, so it shares the instance that the activity writes
        // to.
        ViewModelProvider(requireActivity()).get(CompanyViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompanyHomeDescFragment {
            val fragment = CompanyHomeDescFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.company_home_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        mViewModel.supplierInfoLd.observe(this) {
            // An empty or null synopsis falls back to placeholder text.
            tvDesc.text = if (TextUtils.isEmpty(it.enterpriseSynopsis)) "暂无简介" else it.enterpriseSynopsis
            // The image strip is shown only when corporateStyle holds at least one URL; otherwise
            // the no-image label replaces it.
            if (!it.corporateStyle.isNullOrEmpty() && it.corporateStyle.size > 0) {
                rvImg.adapter = ImageAdapter(it.corporateStyle)
                rvImg.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val position = parent.getChildAdapterPosition(view)
                        val dp10 = resources.getDimensionPixelOffset(R.dimen.dp_10)
                        val dp15 = resources.getDimensionPixelOffset(R.dimen.dp_15)
                        // Positions are checked in order, so a single image takes the first-item
                        // case. With three images the offsets are left dp15 and right dp10, then
                        // right dp10, then right dp15. A position of -1 falls to the else branch.
                        when (position) {
                            0 -> {
                                outRect.set(dp15, 0, dp10, 0)
                            }
                            parent.adapter!!.itemCount - 1 -> {
                                outRect.set(0, 0, dp15, 0)
                            }
                            else -> {
                                outRect.set(0, 0, dp10, 0)
                            }
                        }
                    }
                })
                rvImg.visibility = View.VISIBLE
                tvNoImg.visibility = View.GONE
            } else {
                rvImg.visibility = View.GONE
                tvNoImg.visibility = View.VISIBLE
            }
            // The address shows only when both province and city are non-empty, and the parts are
            // joined with no separator.
            tvAddress.text = if (!TextUtils.isEmpty(it.provinceName) && !TextUtils.isEmpty(it.cityName)) it.provinceName + it.cityName + it.address else "暂无地址"
            tvDesc.text = if (TextUtils.isEmpty(it.enterpriseSynopsis)) "暂无简介" else it.enterpriseSynopsis
            tvDesc.setTailColor(Color.parseColor("#FF730F"))
        }

    }

    // Copies the URL list into a mutable list for the adapter. Each URL is loaded into the ivImg
    // view of its item.
    class ImageAdapter(img: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.company_home_desc_img_item, img.toMutableList()), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView
            GlideUtils.load(itemView.context, item, itemView.findViewById(R.id.ivImg))
        }
    }
}
