/*
 * Pairs the calls the first phone-change screen makes with the two success callbacks it gets back.
 */
package com.gb.meltetia.modules.mine.updatephone

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UpdatePhoneContact {
  interface Presenter : BasePresenter {
    fun next(vCode: String)

    fun sendSms(phone: String)
  }

  interface View : BaseView {
    fun nextSuccess()

    fun sendSmsSuccess()
  }
}
