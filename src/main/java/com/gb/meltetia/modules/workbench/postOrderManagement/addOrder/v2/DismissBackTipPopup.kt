/*
 * Stateless singleton callback that only dismisses the TipPopup it receives.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.widget.pop.TipPopup

internal object DismissBackTipPopup : Function1<TipPopup, Unit> {
    override fun invoke(it: TipPopup) {
        it.dismiss()
    }
}
