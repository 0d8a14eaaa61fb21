/*
 * Response of the random request: key and value plus return code and message, rsa_public_content,
 * user_id and license.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

data class RandomResultInfo(
        val random_key: String,
        val random_value: String,
        val ret_code: String,
        val ret_msg: String,
        val rsa_public_content: String,
        val user_id: String,
        val license: String
)
