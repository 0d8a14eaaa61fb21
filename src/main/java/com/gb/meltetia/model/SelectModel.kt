/*
 * Contract for items that carry a mutable selected flag.
 */
package com.gb.meltetia.model

interface SelectModel {
    var isSelected: Boolean
}
