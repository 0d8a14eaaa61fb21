/*
 * Holds a bindid and a number, both as non-null strings.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

data class AxAutoBindInfo(
    val bindid: String,
    val number: String
)
