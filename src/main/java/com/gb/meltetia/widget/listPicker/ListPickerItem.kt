/*
 * Picker entry holding an id and a display name, both empty by default; the name-only constructor
 * leaves the id empty.
 */
package com.gb.meltetia.widget.listPicker

class ListPickerItem : BasePickerData {
    private var name = ""
    private var id = ""

    constructor()


    constructor(id: String, name: String) {
        this.name = name
        this.id = id
    }


    constructor(name: String) {
        this.name = name
    }

    override fun getId(): String {
       return id
    }

    override fun getText(): String {
        return name
    }

}
