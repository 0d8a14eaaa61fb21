/*
 * Holds integer codes for demand states, including the ALL and Unfinished list filters, and maps a
 * status to a hex color string.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman

object DemandStatus {
    const val Unfinished = -1
    const val ALL = -2
    const val TO_BE_LISTED = 0
    const val IN_TRANSACTION = 1
    const val END_OF_TRANSACTION = 2
    const val FORCED_REMOVAL = 3             //强制下架

    /**
     * ALL, FORCED_REMOVAL and any unknown code share the fallback color in the else branch.
     */
    fun getStatusColor(status : Int) : String{
        return when(status){
            Unfinished -> "#FF730F"
            TO_BE_LISTED -> "#FFB628"
            IN_TRANSACTION -> "#4F93FE"
            END_OF_TRANSACTION -> "#666666"
            else -> "#EC6066"
        }
    }
}
