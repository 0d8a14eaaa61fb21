/*
 * Public singleton callback that does nothing except dismiss the TipPopup passed in.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.widget.pop.TipPopup

object DismissTipPopup : Function1<TipPopup, Unit> {
    override fun invoke(it: TipPopup) {
        it.dismiss()
    }
}
