/*
 * Integer status codes: ALL is -1, on and off shelves 1 and 2.
 */
package com.gb.meltetia.modules.main.humanResources

object HumanResourceQueryStatus {

    const val ALL = -1
    const val ON_SHELVES = 1
    const val OFF_SHELVES = 2

}
