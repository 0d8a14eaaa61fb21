package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

/**
 * count stays a String. tips may be null.
 */
data class AmpAddressInfo(
    val count: String,
    val info: String,
    val infocode: String,
    val status: String,
    val tips: List<Tip>?
)
