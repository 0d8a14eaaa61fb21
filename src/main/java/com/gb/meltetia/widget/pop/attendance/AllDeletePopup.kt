/*
 * Shows a bottom sheet for removing `num` employees at once: the user picks one of three radio
 * options, may type a reason, and then confirms. The label text of the checked option becomes
 * `DeleteInfo.type`, and the reason text becomes `DeleteInfo.reson`. Both reach `clickCallback`
 * only when an option is checked. The radio listener only recolours the buttons, while the confirm
 * handler reads the group's checked id on its own. Confirm does not call `dismiss`, so the sheet
 * stays open after the callback unless something else closes it.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

class AllDeletePopup(context: Context, val num: Int, private val clickCallback: (DeleteInfo) -> Unit) :
    BottomPopupView(context), LifecycleObserver {

    /**
     * Registers with the lifecycle only when the context is an `AppCompatActivity`; any other
     * context skips registration.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "将从考勤组中批量移除${num}名员工"
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Whichever button is checked gets white text and the other two get grey. Any id other
        // than `rbxjdk` or `rblz` falls to `else`, including -1 when the group is cleared, so
        // `rbqt` is then shown white.
        findViewById<RadioGroup>(R.id.rgJob).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rbxjdk -> {
                    findViewById<RadioButton>(R.id.rbxjdk).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<RadioButton>(R.id.rblz).setTextColor(Color.parseColor("#666666"))
                    findViewById<RadioButton>(R.id.rbqt).setTextColor(Color.parseColor("#666666"))
                }
                R.id.rblz -> {
                    findViewById<RadioButton>(R.id.rbxjdk).setTextColor(Color.parseColor("#666666"))
                    findViewById<RadioButton>(R.id.rblz).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<RadioButton>(R.id.rbqt).setTextColor(Color.parseColor("#666666"))
                }
                else -> {
                    findViewById<RadioButton>(R.id.rbxjdk).setTextColor(Color.parseColor("#666666"))
                    findViewById<RadioButton>(R.id.rblz).setTextColor(Color.parseColor("#666666"))
                    findViewById<RadioButton>(R.id.rbqt).setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }

        findViewById<EditText>(R.id.etReason).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            // The counter shows the current length against 50; for example, 12 typed characters
            // show "12/50". It only displays the count and does not cap input here.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (TextUtils.isEmpty(charSequence)) {
                    findViewById<TextView>(R.id.tvCount).text = "0/50"
                } else {
                    findViewById<TextView>(R.id.tvCount).text = "${charSequence!!.length}/50"
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            val info = DeleteInfo()
            // The type is the button's visible label, not its id. With nothing checked,
            // `checkedRadioButtonId` is -1, which reaches `else` and leaves the type null.
            info.type = when (findViewById<RadioGroup>(R.id.rgJob).checkedRadioButtonId) {
                R.id.rblz -> {
                    findViewById<RadioButton>(R.id.rblz).text.toString()
                }
                R.id.rbxjdk -> {
                    findViewById<RadioButton>(R.id.rbxjdk).text.toString()
                }
                R.id.rbqt -> {
                    findViewById<RadioButton>(R.id.rbqt).text.toString()
                }

                else -> {
                    null
                }
            }

            // The reason is taken as typed and is not validated, so an empty reason is passed on.
            info.reson = findViewById<EditText>(R.id.etReason).text.toString()
            // `isEmpty` rejects both null and "", so a missing selection shows a centred toast and
            // the callback is not called.
            if (TextUtils.isEmpty(info.type)) {
                ToastUtils.showCenterToast(context, "请选择移除类型")
            } else {
                clickCallback(info)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.attendance_all_delete_pop
    }

    /**
     * A plain mutable holder built fresh on each confirm tap.
     */
    class DeleteInfo {
        var type: String? = null
        var reson: String? = null
    }
}
