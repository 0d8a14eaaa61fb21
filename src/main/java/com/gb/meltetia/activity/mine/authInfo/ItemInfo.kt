package com.gb.meltetia.activity.mine.authInfo

/**
 * One row of an auth info list: type 0 is a key/value text row, type 1 an image row whose value is
 * the image URL.
 */
class ItemInfo {
    var type: Int = 0
    var key: String? = null
    var value: String? = null
}
