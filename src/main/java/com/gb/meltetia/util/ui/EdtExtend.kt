/*
 * Adds EditText extension helpers that toggle password masking, keep numeric input to two decimal
 * places, switch editability, and strip spaces, punctuation or digits through input filters. The
 * password toggle writes one file-level flag shared by every field that calls it. Each filter
 * helper replaces the field's whole filter array, so calling two of them keeps only the last one's
 * filters.
 */
package com.gb.meltetia.util.ui

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.util.regex.Pattern

/**
 * This is global, not per view: it holds the state chosen by the latest setIsShowPassword call on
 * any field.
 */
var isShowPassword = false//是否显示密码

/**
 * Sets the file-level flag from this field's current input type and switches between visible and masked password input, then puts the
 * cursor back at the end of the text.
 */
fun EditText.setIsShowPassword() {
    isShowPassword = (inputType and InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    if (isShowPassword) {//显示密码
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {//隐藏密码
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    setSelection(text.length)
}

fun EditText.setTwoDecimalPlaces() {
    addTextChangedListener(object : TextWatcher {
        internal var deleteLastChar = false
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            //小数超过两位时，把最后输入的给删除
            if (deleteLastChar) {
                // Drops one character from the end, and setSelection puts the cursor back at the
                // end after the text is replaced.
                setText(s.toString().substring(0, (s.toString().length - 1)))
                setSelection(text.length)
            }
            //如果是以.开头自动变成0.
            if (s.toString().startsWith(".")) {
                // For example ".5" becomes "0.5".
                setText("0$s")
                setSelection(text.length)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.toString().contains(".")) {//限制只能两位小数
                // Text length minus the index of the last dot counts the dot plus its decimals.
                // For "12.345" that is 6 - 2 = 4, so the last digit is removed after the change.
                // For "12.34" it is 5 - 2 = 3, so the text is kept.
                deleteLastChar = s.length - s.toString().lastIndexOf(".") >= 4//点后面3位
            }
        }
    })
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->//失去焦点时删除末尾的小数点
        val editT = v as EditText
        // When the field loses focus a trailing dot is dropped, so "3." is left as "3".
        if (!hasFocus && editT.text != null && editT.text.toString().endsWith(".")) {
            setText(editT.text.subSequence(0, editT.text.length - 1))
            setSelection(text.length)
        }
    }
}
//设置是否可输入
fun EditText.isInput(isInput: Boolean) {
    // Turning input off hides the cursor and blocks focus, and turning it on also requests focus
    // at once.
    this.isCursorVisible = isInput
    this.isFocusable = isInput
    this.isFocusableInTouchMode = isInput
    if (isInput) {//输入
        this.requestFocus()
    }
}

/**
 * 禁止输入空格
 */
fun EditText.setEditTextInhibitInputSpace() {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        if(source == " "){
            return@InputFilter ""
        }
        return@InputFilter null
    }
    this.filters = arrayOf(filter)
}
/**
 * 禁止输入特殊字符
 */
fun EditText.setEditTextInhibitInputSpeChat() {
    val filter: InputFilter = InputFilter { source, _, _, _, _, _ ->
        val speChat = "[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
        val pattern: Pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(source.toString())
        // One listed character anywhere in the inserted text drops the whole insertion, not just
        // that character.
        if (matcher.find()) {
            return@InputFilter ""
        } else {
            return@InputFilter null
        }

    }
    this.filters = arrayOf(filter)
}
/**
 * 禁止输入空格 特殊字符 数字
 */
fun EditText.setNoSpaceAndNoSpecialCharacters() {
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        if(source == " "){
            return@InputFilter ""
        }
        return@InputFilter null
    }
    val speEhatFilter: InputFilter = InputFilter { source, _, _, _, _, _ ->
        val speChat = "[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？0-9]"
        val pattern: Pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(source.toString())
        if (matcher.find()) {
            return@InputFilter ""
        } else {
            return@InputFilter null
        }
    }
    // The filters run in order: the space check comes first, then the punctuation-and-digit check,
    // and either can reject the insertion.
    this.filters = arrayOf(filter,speEhatFilter)
}
