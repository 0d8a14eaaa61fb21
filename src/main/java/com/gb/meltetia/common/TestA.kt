/*
 * Installs input filters on an EditText that drop spaces or reject text containing any of the
 * listed ASCII and full-width punctuation.
 */
package com.gb.meltetia.common

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.regex.Pattern

object TestA {

    //限制输入空格
    fun setEditTextInhibitInputSpace(editText: EditText) {
        // Replaces any filters already on the field. Typing or pasting "a b" inserts "ab", and
        // returning null keeps the input unchanged.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val typed = source.subSequence(start, end).toString()
            if (typed.contains(' ')) typed.replace(" ", "") else null
        })
    }

    //限制输入特殊字符
    fun setEditTextInhibitInputSpeChat(editText: EditText) {
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val regexRemove = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
            val p = Pattern.compile(regexRemove)
            val m = p.matcher(source.toString())
            // One matching character rejects the whole insertion, so pasting "ab!" inserts
            // nothing.
            if (m.find()) "" else null
        })
    }
}
