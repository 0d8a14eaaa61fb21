/*
 * Describes one grid cell: its label, icon resource, badge count and action.
 */
package com.gb.meltetia.modules.workbench.v4

class WorkbenchItemChildInfo {
    /**功能项编号，-1 表示未设置 */
    var itemId = -1
    var title: String? = null
    var icon = -1
    var num = 0
    var action: String = ""
}
