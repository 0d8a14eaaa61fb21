/*
 * Hosts the favorites list fragment under a title bar whose right-side text opens a "clear all"
 * confirmation. It shares an activity-scoped MyFavoriteViewModel with that fragment. The fragment
 * posts to notifyActivityLiveData whether any items remain, and the activity shows or hides the
 * right text to match. Confirming the dialog posts to notifyClearLiveData, which the fragment
 * observes before it sends the clear request. init creates the view model first because both the
 * click listener and the observer use it.
 */
package com.gb.meltetia.modules.mine.myFavorite

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.my_favorite_activity.*

class MyFavoriteActivity : BaseActivity<BasePresenter>() {
    private var mClearDialog: TipConfirmDialog? = null
    private lateinit var mViewModel: MyFavoriteViewModel
    override fun init(savedInstanceState: Bundle?) {
        // Scoping to the activity means the fragment, which asks with requireActivity(), gets this
        // same instance.
        mViewModel = ViewModelProviders.of(this).get(MyFavoriteViewModel::class.java)

        MyFragmentUtilsWrapper.replaceWithNoAnim(
                supportFragmentManager,
                MyFavoriteListFragment.newInstance(),
                R.id.fl_container
        )

        titleBar.setOnRightClickListener {
            mClearDialog = showClearTipDialog()
        }
        mViewModel.notifyActivityLiveData.observe(this) {
            titleBar.showRightText(it)
        }

    }


    private fun showClearTipDialog(): TipConfirmDialog {
        return TipConfirmDialog(this)
                .setTitle("提示")
                .setDialogMessage("您确定要清空所有收藏信息吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    // Only the emission matters, because the fragment ignores the posted value and
                    // just calls clear.
                    mViewModel.notifyClearLiveData.value = true
                }
                .build()
                .showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the most recent clear dialog, if one was shown, so it is not left attached to
        // a destroyed window.
        mClearDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_favorite_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras, because the fragment loads its data itself.
            context.startActivity(Intent(context, MyFavoriteActivity::class.java))
        }
    }
}
