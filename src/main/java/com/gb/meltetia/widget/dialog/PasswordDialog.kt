/*
 * Shows a bottom-anchored payment dialog where the user enters a six-digit code on an on-screen
 * grid keypad. Each digit tap fills the next empty box of six with a dot and keeps the digit in
 * that box's tag. Filling the sixth box joins the six tags into pwdSu and passes the string to the
 * inputComplete callback given to show(money, ...). The backspace key clears pwdSu and empties the
 * last filled box, and reset() and dismiss() clear the entry.
 */
package com.gb.meltetia.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.GridDividerItemDecoration

class PasswordDialog(context: Context) : AlertDialog(context) {

    private lateinit var mContentView: View
    private lateinit var numList: ArrayList<Int>
    private lateinit var textList: ArrayList<TextView>
    /**
     * Holds the six joined digits only after the sixth box fills. Its length is the guard that
     * blocks further digits, so it must be cleared before a new code can be entered.
     */
    private val pwdSu = SpanUtils().create()
    private lateinit var tvMoney: TextView
    private lateinit var tvTip: TextView
    private lateinit var rlProgressBar: RelativeLayout
    private lateinit var llContent: LinearLayout
    /**
     * Set by show(money, ...). It is called with the six digits as a string each time the sixth
     * box fills.
     */
    private var inputComplete: ((String) -> Unit)? = null
    private var forgetPwd: ((View) -> Unit)? = null
    /**
     * When this is not null, it takes over the close button and receives the dialog, so dismissing
     * is left to the callback.
     */
    private var close: ((View, PasswordDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentView = View.inflate(context, R.layout.view_pay_dialog, null)
        setContentView(mContentView)
        // Removes the decor view's padding so the full-width layout reaches the screen edges. With
        // bottom gravity and a transparent background, the window looks like a bottom sheet.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog
        window!!.attributes = attributes
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    /**
     * Empties the text of every TextView in ll_pwd and clears pwdSu so digits are accepted again.
     * Tags stay, but a box counts as empty by its text, and its tag is overwritten on the next
     * fill.
     */
    fun reset() {
        findViewById<LinearLayout>(R.id.ll_pwd)!!.apply {
            for (index in 0 until childCount) {
                findViewById<LinearLayout>(R.id.ll_pwd)!!.getChildAt(index).apply {
                    (this as? TextView)?.apply {
                        text = null
                    }
                }
            }
        }
        pwdSu.clear()
    }

    private fun initView() {
        //设置数字输入键盘数据
        numList = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0, -2)
        val rvNumInput: RecyclerView = mContentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.rv_num_input)
        val llPwd = mContentView.findViewById<LinearLayout>(com.gb.gongwuyuanqiyeduan.R.id.ll_pwd)
        val tvForgetPwd = mContentView.findViewById<TextView>(com.gb.gongwuyuanqiyeduan.R.id.tv_forget_pwd)
        val ivClose = mContentView.findViewById<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.iv_close)
        rlProgressBar = mContentView.findViewById(R.id.rlProgressBar)
        llContent = mContentView.findViewById(R.id.llContent)
        tvMoney = mContentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_money)
        tvTip = mContentView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_tip)
        // The six boxes sit at even child indices 0 to 10 of ll_pwd. If any of these is missing or
        // is not a TextView, the !! below throws.
        val tvNum1 = llPwd.getChildAt(0) as TextView?
        val tvNum2 = llPwd.getChildAt(2) as TextView?
        val tvNum3 = llPwd.getChildAt(4) as TextView?
        val tvNum4 = llPwd.getChildAt(6) as TextView?
        val tvNum5 = llPwd.getChildAt(8) as TextView?
        val tvNum6 = llPwd.getChildAt(10) as TextView?

        textList =
            arrayListOf(tvNum1!!, tvNum2!!, tvNum3!!, tvNum4!!, tvNum5!!, tvNum6!!)

        rvNumInput.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridDividerItemDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_1) , ContextCompat.getColor(context , R.color.gray_b9)))
        }

        tvForgetPwd.setOnClickListener {
            forgetPwd?.invoke(it)
        }

        ivClose.setOnClickListener {
            // invoke returns Unit, which is not null, so dismiss runs only when no close callback
            // was given.
            close?.invoke(it, this) ?: dismiss()
        }

        //设置数字适配器adapter
        val adapter = DemandRecordAdapter(numList)
        adapter.setOnItemClickListener { _, _, position ->
            //是数字按钮
            if (adapter.getItem(position) != -1 && adapter.getItem(position) != -2) {
                // Example: after the taps 1, 2, 3, 4, 5, 6, pwdSu holds "123456", and a seventh
                // tap is ignored until backspace, reset or dismiss clears it.
                if (pwdSu.length < 6) {
                    if (TextUtils.isEmpty(tvNum1.text)) {
                        tvNum1.text = "●"
                        tvNum1.tag = adapter.getItem(position).toString()
                    } else if (TextUtils.isEmpty(tvNum2.text)) {
                        tvNum2.text = "●"
                        tvNum2.tag = adapter.getItem(position).toString()
                    } else if (TextUtils.isEmpty(tvNum3.text)) {
                        tvNum3.text = "●"
                        tvNum3.tag = adapter.getItem(position).toString()
                    } else if (TextUtils.isEmpty(tvNum4.text)) {
                        tvNum4.text = "●"
                        tvNum4.tag = adapter.getItem(position).toString()
                    } else if (TextUtils.isEmpty(tvNum5.text)) {
                        tvNum5.text = "●"
                        tvNum5.tag = adapter.getItem(position).toString()
                    } else {
                        tvNum6.text = "●"
                        tvNum6.tag = adapter.getItem(position).toString()
                        pwdSu.append(tvNum1.tag as CharSequence)
                            .append(tvNum2.tag as CharSequence)
                            .append(tvNum3.tag as CharSequence)
                            .append(tvNum4.tag as CharSequence)
                            .append(tvNum5.tag as CharSequence)
                            .append(tvNum6.tag as CharSequence)
                        inputComplete?.invoke(pwdSu.toString())
                    }
                }
            }
            //是退格按钮
            else if (adapter.getItem(position) == -2) {
                // Clearing the completed code lifts the six-digit guard. After one backspace, the
                // next digit refills box 6 and fires inputComplete again.
                pwdSu.clear()
                if (!TextUtils.isEmpty(tvNum6.text)) {
                    tvNum6.text = null
                    tvNum6.tag = null

                } else if (!TextUtils.isEmpty(tvNum5.text)) {
                    tvNum5.text = null
                    tvNum5.tag = null
                } else if (!TextUtils.isEmpty(tvNum4.text)) {
                    tvNum4.text = null
                    tvNum4.tag = null
                } else if (!TextUtils.isEmpty(tvNum3.text)) {
                    tvNum3.text = null
                    tvNum3.tag = null
                } else if (!TextUtils.isEmpty(tvNum2.text)) {
                    tvNum2.text = null
                    tvNum2.tag = null
                } else {
                    tvNum1.text = null
                    tvNum1.tag = null
                }
            }
        }
        rvNumInput.adapter = adapter
    }

    /**
     * The isInitialized check lets dismiss run even if onCreate never ran.
     */
    override fun dismiss() {
        super.dismiss()
        // Clearing the boxes and the collected digits lets the six-digit guard accept a fresh
        // entry the next time the dialog is shown.
        if (::textList.isInitialized) textList.forEach { it.text = null; it.tag = null }
        pwdSu.clear()
    }

    /**
     * Swaps the content for the progress overlay. Like hideLoading and setTip, it needs the views
     * bound in onCreate, so call it only after show.
     */
    fun showLoading() {
        rlProgressBar.visibility = View.VISIBLE
        llContent.visibility = View.GONE
    }

    fun hideLoading() {
        rlProgressBar.visibility = View.GONE
        llContent.visibility = View.VISIBLE
    }

    fun setTip(str: String) {
        tvTip.text = str
    }

    fun show(
        money: String,
        inputComplete: ((String) -> Unit),
        forgetPwd: ((View) -> Unit),
        close: ((View, PasswordDialog) -> Unit)? = null
    ): PasswordDialog {
        // show() runs onCreate on first display, and that binds tvMoney. Setting its text before
        // this would fail on the uninitialized lateinit.
        show()
        this.inputComplete = inputComplete
        this.forgetPwd = forgetPwd
        this.close = close
        // Builds a label such as 支付金额10.00元, with the leading label in deep grey and the amount in
        // the primary colour.
        val sb = SpanUtils().append("支付金额").setForegroundColor(
            ContextCompat.getColor(
                context,
                R.color.textGrayDeep
            )
        )
            .append(money)
            .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .append("元")
        tvMoney.text = sb.create()
        // Returning the dialog lets callers chain setTip or showLoading.
        return this
    }

    /**
     * Draws the keypad keys as numbers, with -1 and -2 drawn as the blank and backspace cells.
     */
    inner class DemandRecordAdapter(val datas: ArrayList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.view_pay_dialog_item, datas) {


        override fun convert(helper: BaseViewHolder, item: Int) {
            helper.setText(R.id.tv_num, item.toString())
            // The blank cell is greyed, disabled and has its text hidden.
            if (item == -1) {
                helper.itemView.setBackgroundColor(Color.parseColor("#f0f0f0"))
                helper.itemView.isEnabled = false
                helper.setVisible(R.id.tv_num, false)
            }
            // Backspace hides its text and shows the clear icon instead. It stays enabled, so its
            // taps reach the dialog's click listener.
            if (item == -2) {
                helper.itemView.setBackgroundColor(Color.parseColor("#f0f0f0"))
                helper.setVisible(R.id.tv_num, false)
                helper.setVisible(com.gb.gongwuyuanqiyeduan.R.id.iv_clear, true)
            }


        }
    }
}
