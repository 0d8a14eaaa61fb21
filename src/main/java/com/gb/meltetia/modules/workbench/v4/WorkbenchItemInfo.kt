/*
 * Describes one workbench group: its titles, child cells and switch-icon state.
 */
package com.gb.meltetia.modules.workbench.v4

class WorkbenchItemInfo {
    var title: String? = null
    var littleTitle: String? = null
    var child: MutableList<WorkbenchItemChildInfo>? = null
    var isYdb: Boolean = false
    /**
     * The adapter treats the default -1 like any nonzero page.
     */
    var ydbPage: Int = -1
}
