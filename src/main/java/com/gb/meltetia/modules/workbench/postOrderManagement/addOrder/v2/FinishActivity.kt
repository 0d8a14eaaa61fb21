/*
 * Popup callback that ignores the TipPopup it receives and finishes the AddOrderActivityV2 it was
 * constructed with.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.widget.pop.TipPopup

internal class FinishActivity(private val activity: AddOrderActivityV2) :
    Function1<TipPopup, Unit> {
    override fun invoke(it: TipPopup) {
        activity.finish()
    }

}
