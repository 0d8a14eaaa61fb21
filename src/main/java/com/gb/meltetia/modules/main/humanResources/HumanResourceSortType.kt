/*
 * Integer codes for the three sort orders, carried by the sort popup entries.
 */
package com.gb.meltetia.modules.main.humanResources

object HumanResourceSortType {
    const val DEFAULT = 0
    const val CREATE_TIME = 1
    const val DEADLINE = 2
}
