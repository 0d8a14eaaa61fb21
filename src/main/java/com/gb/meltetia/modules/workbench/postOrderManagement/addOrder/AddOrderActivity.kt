/*
 * Hosts the add-order form as a stack of step fragments in one container. The first step is placed
 * with replace, and each later step is added on top whenever a fragment is posted to
 * nextStepLiveData. The AddOrderViewModel is scoped to this activity, so step fragments that fetch
 * it from requireActivity() share the same id, add/edit flag and step channel.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class AddOrderActivity : BaseActivity<BasePresenter>() {
    private var mId: String? = null

    private val mAddOrderViewModel by lazy {
        ViewModelProvider(this)[AddOrderViewModel::class.java]
    }

    companion object {
        /**
         * A null id opens the form in add mode, and a non-null id becomes the order the steps work
         * on.
         */
        fun start(context: Context, id: String? = null) {
            val starter = Intent(context, AddOrderActivity::class.java)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            AddOrderInfoFragment.newInstance(),
            R.id.my_fl_container
        )

        mAddOrderViewModel.nextStepLiveData.observe(this) {
            if (it != null) {
                MyFragmentUtilsWrapper.addDefault(
                    supportFragmentManager,
                    it,
                    R.id.my_fl_container
                )
                // Resetting to null after adding means a later redelivery of the current value
                // does not add the same fragment twice, and the null check above skips that reset
                // value.
                mAddOrderViewModel.nextStepLiveData.value = null
            }
        }

        mId?.apply {
            mAddOrderViewModel.idLiveData.value = this
        }

        // For example, start(ctx) leaves idLiveData untouched and sets isAdd to true, while
        // start(ctx, "12") sets idLiveData to "12" and isAdd to false.
        mAddOrderViewModel.isAddLiveData.value = mId == null
    }

    override fun getLayoutId(): Int {
        return R.layout.add_order_activity
    }
}
