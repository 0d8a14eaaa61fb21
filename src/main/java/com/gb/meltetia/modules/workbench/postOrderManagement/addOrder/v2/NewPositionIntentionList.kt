/*
 * Singleton factory that returns a new, empty mutable PositionIntentionData list on every call.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.widget.positionIntention.PositionIntentionData

internal object NewPositionIntentionList : Function0<MutableList<PositionIntentionData>> {
    override fun invoke(): MutableList<PositionIntentionData> {
        return mutableListOf()
    }
}
