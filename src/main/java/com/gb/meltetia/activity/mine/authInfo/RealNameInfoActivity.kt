/*
 * Displays the user's real-name details read-only. init asks the presenter for data, and the
 * loadData callback fills the name and ID-card number fields and loads the front and back ID-card
 * images.
 */
package com.gb.meltetia.activity.mine.authInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.glide.GlideUtils
import com.meltetia.commomodle.view.InfoInputView

/**
 * 个人实名信息认证展示
 */
class RealNameInfoActivity : BaseActivity<UnitAuthInfoPresenter>(),
    UnitAuthInfoContact.View {


    override fun init(savedInstanceState: Bundle?) {
        Presenter.getData()
    }

    override fun createPresenter(): UnitAuthInfoPresenter {
        return UnitAuthInfoPresenter(this, this)
    }

    override fun loadData(data: UnitAuthInfoBean?) {
        // A null result changes nothing, so every view keeps whatever the layout defines.
        if(data != null){
            findViewById<InfoInputView>(R.id.iivName).setText(data.realName)
            findViewById<InfoInputView>(R.id.iivIdCard).setText(data.idcard)
            // The portrait image goes to the positive view and the emblem image to the reverse
            // view.
            GlideUtils.load(this, data.idcard_portrait, findViewById(R.id.ivIdCardPositive))
            GlideUtils.load(this, data.idcard_emblem, findViewById(R.id.ivIdCardReverse))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.real_name_info_activity
    }

    companion object {
        /**
         * Starts the screen without extras; all content comes from the request made in init.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    RealNameInfoActivity::class.java
                )
            )
        }
    }
}
