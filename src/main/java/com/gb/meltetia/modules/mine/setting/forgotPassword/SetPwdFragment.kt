/*
 * Collects the new password on top of ForgotPwdActivity and hands it over through the
 * activity-scoped ForgotPwdViewModel instead of a presenter. It then shows any reset error that
 * the activity posts back to the same model.
 */
package com.gb.meltetia.modules.mine.setting.forgotPassword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.ui.setIsShowPassword
import kotlinx.android.synthetic.main.forgot_password_settpwd_fragment.*

/**
 * 设置新密码
 */
class SetPwdFragment : BaseFragment<BasePresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(): SetPwdFragment = SetPwdFragment().apply {
            arguments = Bundle().apply {
                putString("params", "")
            }
        }
    }

    override fun createPresenter(): BasePresenter? {
        // No presenter; the hosting activity makes every request.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.forgot_password_settpwd_fragment
    }


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        val detector = MzpDetector(tv_confirm)
        detector.watch(etPassword)


        passwordToggle()

        val viewModel = ViewModelProviders.of(requireActivity())[ForgotPwdViewModel::class.java]

        tv_confirm.setOnClickListener {
            tvTip.text = ""
            // On the main thread, setValue notifies the activity's observer at once. Each tap sets
            // the value again, even when the text is unchanged, so each tap starts a new reset.
            viewModel.newPasswordLiveData.value = etPassword.text.toString().trim()
        }

        viewModel.errorTipLiveData.observe(this, Observer {
            // Shows the reset error the activity posts; because the observer is bound to this
            // fragment's lifecycle, updates stop once the fragment is gone.
            tvTip.text = viewModel.errorTipLiveData.value
        })
    }


    private fun passwordToggle() {

        cbPwdShow.setOnClickListener {
            //是否显示密码
            etPassword.setIsShowPassword()
        }

    }
}
