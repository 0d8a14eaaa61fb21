/*
 * Sort codes 0 to 7; after the first two, each descending code is followed by its ascending pair.
 */
package com.gb.meltetia.modules.main.cooperation

object SortType {

    const val LATEST_RELEASE = 0
    const val AS_OF_RECENTLY = 1
    const val COMMISSION_DESC = 2
    const val COMMISSION_ASC = 3
    const val EARNEST_MONEY_DESC = 4
    const val EARNEST_MONEY_ASC = 5
    const val PROGRESS_DESC = 6
    const val PROGRESS_ASC = 7
}
