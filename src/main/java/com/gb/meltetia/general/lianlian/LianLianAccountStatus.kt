/*
 * Holds the account status code 2, named NORMAL.
 */
package com.gb.meltetia.general.lianlian

object LianLianAccountStatus {
    const val NORMAL = 2
}
