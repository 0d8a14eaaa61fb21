/*
 * Holds one tip entry whose check flag can change while its other fields stay fixed.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

data class Tip(
    var isCheck: Boolean = false,
    val adcode: Any,
    val address: Any,
    val district: Any,
    val id: Any,
    val location: Any,
    val name: Any,
    val typecode: Any
)
