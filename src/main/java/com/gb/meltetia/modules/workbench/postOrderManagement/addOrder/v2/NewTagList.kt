/*
 * Singleton factory that returns a new empty TagInfo list per call.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

internal object NewTagList : Function0<MutableList<TagInfo>> {
    override fun invoke(): MutableList<TagInfo> {
        return mutableListOf()
    }
}
