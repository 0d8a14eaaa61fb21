package com.gb.meltetia.modules.login

/**
 * This request code lets onActivityResult tell the contract-image pick apart from other results.
 */
const val REQUEST_CODE_COOPERATION_CONTRACT = 0x01
