/*
 * Result of a save: success and failure counts, the failed names and a message.
 */
package com.gb.meltetia.modules.peopleinput.peopleinputconfirm

data class SaveInfo(
    val failCount: Int,
    val failNames: String,
    val message: String,
    val successCount: Int
)
