/*
 * Groups a Command string and a TableName with a list of Data items of type E.
 */
package com.gb.meltetia.model

data class BaseProcessJson<E>(
    var Command: String,
    var TableName: String,
    var Data: List<E>
)
