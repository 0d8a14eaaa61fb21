/*
 * Integer token types 0 and 1. They are declared var, so they can be reassigned.
 */
package com.gb.meltetia.general.qiniu

object TokenType {
    var IMAGE = 0
    var OTHERS = 1
}
