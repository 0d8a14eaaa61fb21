/*
 * Singleton factory that returns a new, empty mutable TableItemInfo list on every call.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo

internal object NewTableItemList : Function0<MutableList<TableItemInfo>> {
    override fun invoke(): MutableList<TableItemInfo> {
        return mutableListOf()
    }
}
