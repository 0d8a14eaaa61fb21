/*
 * Holds one selectable mechanism type: display text, selection flag and optional value.
 */
package com.gb.meltetia.activity.mine.myMechanism

class MechanismTypeInfo(val type: String, var isChoose: Boolean = false, val typeVal: String? = null)
