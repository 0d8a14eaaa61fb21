/*
 * Holds the descriptive fields of a post order. Its toString builds one line from five of them,
 * workAge, peopleBl, nation, workDate and dgDate, in that order. Each non-empty field is added as
 * a label followed by its value, and empty or null fields are left out.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.text.TextUtils
import com.blankj.utilcode.util.SpanUtils

class PostOrderDescInfo {
    var model: Int = 3
    var isSb: String? = null
    var salary: String? = null
    var wrokBc: String? = null
    var nation: String? = null
    var peopleBl: String? = null
    var custom: String? = null
    var workAge: String? = null
    var dgDate: String? = null
    var fldy: String? = null
    var workDate: String? = null
    var remarks: String? = null
    var accommodation: String? = null
    var workType: String? = null
    var wrokFz: String? = null
    var workHj: String? = null

    /**
     * No separator is added between entries. For example, workAge "18-40", an empty nation and
     * workDate "3个月" give "用工年龄:18-40在职时长:3个月". If all five are empty, the result is an empty
     * string.
     */
    private fun showInfo(): String {
        val spanUtils = SpanUtils()
        if (!TextUtils.isEmpty(workAge)) {
            spanUtils.append("用工年龄:").append(workAge!!)
        }
        if (!TextUtils.isEmpty(peopleBl)) {
            spanUtils.append("男女比例:").append(peopleBl!!)
        }

        if (!TextUtils.isEmpty(nation)) {
            spanUtils.append("民族要求:").append(nation!!)
        }
        if (!TextUtils.isEmpty(workDate)) {
            spanUtils.append("在职时长:").append(workDate!!)
        }
        if (!TextUtils.isEmpty(dgDate)) {
            spanUtils.append("到位时间:").append(dgDate!!)
        }

        // Converting the created span to a string drops any styling, so only the plain text is
        // returned.
        return spanUtils.create().toString()
    }

    /**
     * String templates and concatenation therefore show this summary instead of the default object
     * text.
     */
    override fun toString(): String {
        return showInfo()
    }


}
