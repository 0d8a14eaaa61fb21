/*
 * Second-step contract: next sends the new number with both codes, and sendSms also carries the
 * first-step code.
 */
package com.gb.meltetia.modules.mine.updatephone

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UpdatePhoneSecondContact {
  interface Presenter : BasePresenter {
    fun next(newPhone: String, vOldCode: String, vNewCode: String)

    fun sendSms(phone: String, oldCode: String)
  }

  interface View : BaseView {
    fun nextSuccess()

    fun sendSmsSuccess()
  }
}
