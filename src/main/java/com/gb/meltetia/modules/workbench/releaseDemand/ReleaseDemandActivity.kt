package com.gb.meltetia.modules.workbench.releaseDemand

/**
 * Request code for picture results; it must differ from other request codes handled alongside.
 */
const val REQUEST_CODE_PICTURE = 1
