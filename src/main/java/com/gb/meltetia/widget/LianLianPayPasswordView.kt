/*
 * Wraps a PassGuardEdit password field from a layout with an optional title and a clear button,
 * reading title, title width and hint from XML attributes. initParams needs a non-empty license,
 * cipher key and public key before the field is set up, and the getters then return the field's
 * ciphertext and MD5. As the field's own text watcher, the view shows the clear icon only while
 * there is text, and on detach it unhooks itself and releases the field.
 */
package com.gb.meltetia.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.passguard.PassGuardEdit
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.initPge

/**
 * 连连支付密码输入框
 */
class LianLianPayPasswordView : RelativeLayout, TextWatcher {
    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.widget_lianlian_pay_password_view, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LianLianPayPasswordView)
        // styleable indices: 2 = title, 3 = title width, 0 = hint
        setTitle(array.getString(2))
        // Defaults to -1 when the attribute is absent, which setTitleWidth treats as keeping the
        // layout width.
        setTitleWidth(array.getDimensionPixelSize(3, -1))
        setHint(array.getString(0))
        findViewById<PassGuardEdit>(R.id.psdEditText).addTextChangedListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener{
            findViewById<PassGuardEdit>(R.id.psdEditText).clear()
        }
        // The array is recycled only after all attributes are read, since reading from it after
        // recycle is not allowed.
        array.recycle()
    }

    fun initParams(license: String?, cipherKey: String?, publicKey: String?, length : Int = 20, scrollView: View? = null) {
        // A null or empty key throws before the field is touched, so setup never happens partly.
        if(license.isNullOrEmpty() || cipherKey.isNullOrEmpty() || publicKey.isNullOrEmpty()){
            throw RuntimeException("license,cipherKey,publicKey是必须的")
        }else{
            findViewById<PassGuardEdit>(R.id.psdEditText).initPge(license,cipherKey,publicKey,length,scrollView)
        }
    }

    fun initParams(license: String?, cipherKey: String?, publicKey: String?, scrollView: View? = null) {
        // Fixes the length at 20 and passes the scroll view through unchanged.
        initParams(license, cipherKey, publicKey,20, scrollView)
    }

    fun setTitleWidth(dimensionPixelSize: Int) {
        if (dimensionPixelSize != -1) {
            findViewById<TextView>(R.id.tv_title).layoutParams.width = dimensionPixelSize
        }
    }

    fun getRsaaesCiphertext(): String? {
        return findViewById<PassGuardEdit>(R.id.psdEditText).rsaaesCiphertext
    }

    fun getMD5(): String {
        return findViewById<PassGuardEdit>(R.id.psdEditText).mD5
    }

    fun setTitle(title: CharSequence?){
        // A missing or empty title hides the title view so it takes no space.
        if(title == null || title.isEmpty()){
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }

    fun setHint(hint : CharSequence?){
        if(hint == null || hint.isEmpty()){
            // A missing hint is written as an empty string rather than null.
            findViewById<PassGuardEdit>(R.id.psdEditText).setHint("")
        }else{
            findViewById<PassGuardEdit>(R.id.psdEditText).setHint(hint)
        }
    }

    fun getPassGuardEdit() : PassGuardEdit{
        return findViewById<PassGuardEdit>(R.id.psdEditText)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, typing one character shows the clear icon, and deleting it back to empty
        // hides the icon again.
        if(s != null && s.isNotEmpty()){
            findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.iv_clear).visibility= View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is removed before the field's destory call, and both run on every detach.
        findViewById<PassGuardEdit>(R.id.psdEditText).removeTextChangedListener(this)
        findViewById<PassGuardEdit>(R.id.psdEditText).destory()
    }
}
