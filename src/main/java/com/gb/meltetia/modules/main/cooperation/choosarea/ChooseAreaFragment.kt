/*
 * Shows areas in two three-column grids, popular and other, and lets the user toggle any number of
 * them. init sets up both grids and asks the presenter for areas, and getAreaSuccess fills the
 * grids and wires the Enter and Reset buttons. Both grids share mChooseList, which holds the
 * current picks and can be seeded through setChooseList. Enter passes that list to mChooseCallback
 * and pops the fragment, while Reset clears every pick and calls mResetCallback.
 */
package com.gb.meltetia.modules.main.cooperation.choosarea

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.GridDividerItemDecoration

class ChooseAreaFragment : BaseFragment<ChooseAreaContact.Presenter>(), ChooseAreaContact.View {
    override fun getLayoutId(): Int = R.layout.choose_area_fragment

    companion object {
        @JvmStatic
        fun newInstance(): ChooseAreaFragment {
            // The arguments bundle is empty, so the fragment reads nothing from it.
            val args = Bundle()
            val fragment = ChooseAreaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Both grids get the same divider spacing and color and three columns, so popular and
        // other areas look alike.
        requireView().findViewById<RecyclerView>(R.id.rvPopularArea).addItemDecoration(
            GridDividerItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ), Color.parseColor("#ffffff")
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rvPopularArea).layoutManager = GridLayoutManager(mContext, 3)
        requireView().findViewById<RecyclerView>(R.id.rvOtherArea).addItemDecoration(
            GridDividerItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ), Color.parseColor("#ffffff")
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rvOtherArea).layoutManager = GridLayoutManager(mContext, 3)
        // Loading starts only after both grids are set up, and the result comes back through
        // getAreaSuccess.
        presenter.getArea()
    }

    override fun createPresenter(): ChooseAreaPresenter {
        return ChooseAreaPresenter(this, mContext)
    }

    /**
     * Set through setChooseCallback and invoked on Enter with mChooseList itself, not a copy.
     */
    private var mChooseCallback: ((MutableList<ChooseAreaInfo>) -> Unit)? = null

    /**
     * Invoked after Reset has cleared every pick; when it is null, Reset only updates this screen.
     */
    private var mResetCallback: (() -> Unit)? = null
    /**
     * After getAreaSuccess, the entries here are the same objects shown in the adapters, so
     * flipping isChoose on one also changes the entry here.
     */
    private val mChooseList: MutableList<ChooseAreaInfo> by lazy { mutableListOf() }

    /**
     * Each call builds new adapters and rebinds the Enter and Reset buttons against the new lists.
     */
    override fun getAreaSuccess(list: MutableList<ChooseAreaInfo>) {
        // Carry over earlier choices to the new items and rebuild the chosen list from them
        if (mChooseList.size > 0) {
            // Matching is by the value string only. For example, if mChooseList holds an item with
            // value A and the new list has A and B, the new A is marked, and after the rebuild
            // mChooseList holds just that new A object. Picks whose value is missing from the new
            // list are dropped.
            list.forEach { info ->
                mChooseList.forEach { choose ->
                    if (info.value.equals(choose.value)) {
                        info.isChoose = true
                    }
                }
            }
            mChooseList.clear()
            list.forEach { info ->
                if (info.isChoose) {
                    mChooseList.add(info)
                }
            }
        }
        // An item with descFlag 1 goes to the popular grid and one with 0 goes to the other grid;
        // any other value is shown in neither.
        val popularList: MutableList<ChooseAreaInfo> = list.filter {
            it.descFlag == 1
        }.toMutableList()
        val popularAdapter = ChooseAreaPopularAdapter()
        popularAdapter.setList(popularList)
        // Position indexes popularList, the same list given to the adapter, so the tapped item is
        // flipped and mChooseList is kept in step.
        popularAdapter.setOnItemClickListener { adapter, view, position ->
            val info = popularList[position]
            info.isChoose = !info.isChoose
            if (info.isChoose) {
                mChooseList.add(info)
            } else {
                // contains and remove use the data class equals over all four fields, and the
                // stored entry is this same object, so it still matches after the flip.
                if (mChooseList.contains(info)) {
                    mChooseList.remove(info)
                }
            }
            // A full refresh, so convert redraws the changed cell's color and background.
            popularAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<RecyclerView>(R.id.rvPopularArea).adapter = popularAdapter
        val otherList: MutableList<ChooseAreaInfo> = list.filter {
            it.descFlag == 0
        }.toMutableList()
        val otherAdapter = ChooseAreaOtherAdapter()
        otherAdapter.setList(otherList)
        // Same toggle logic as the popular grid, indexed into otherList.
        otherAdapter.setOnItemClickListener { adapter, view, position ->
            val info = otherList[position]
            info.isChoose = !info.isChoose
            if (info.isChoose) {
                mChooseList.add(info)
            } else {
                if (mChooseList.contains(info)) {
                    mChooseList.remove(info)
                }
            }
            otherAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<RecyclerView>(R.id.rvOtherArea).adapter = otherAdapter
        requireView().findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            mChooseCallback?.invoke(mChooseList)
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        // Reset clears the flags in both grids and the shared list but keeps the fragment open,
        // then notifies the host.
        requireView().findViewById<CommonShapeButton>(R.id.tvReset).setOnClickListener {
            otherList.forEach {
                it.isChoose = false
            }
            popularList.forEach {
                it.isChoose = false
            }
            otherAdapter.notifyDataSetChanged()
            popularAdapter.notifyDataSetChanged()
            mChooseList.clear()
            mResetCallback?.invoke()
        }
    }

    fun setChooseCallback(chooseCallback: (chooseList: MutableList<ChooseAreaInfo>) -> Unit) {
        mChooseCallback = chooseCallback
    }

    /**
     * Replaces the picks, but the grid marks are derived from them only when getAreaSuccess runs
     * afterwards, matching by value.
     */
    fun setChooseList(choose: MutableList<ChooseAreaInfo>) {
        mChooseList.clear()
        mChooseList.addAll(choose)
    }

    /**
     * Passing null removes the reset listener.
     */
    fun setResetCallback(resetCallback: (() -> Unit)?) {
        mResetCallback = resetCallback
    }
}
