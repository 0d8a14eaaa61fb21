/*
 * Holds a random key and its paired value as two strings.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

data class RandomInfo(
        val random_key: String,
        val random_value: String
)
