/*
 * Value and label pair with a mutable checked flag for selection.
 */
package com.gb.meltetia.widget.pop.staffpop

class StaffFlagItem(val value: String, val text: String) {
    var isCheck:Boolean = false
}
