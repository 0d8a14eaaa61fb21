/*
 * Shows a bottom sheet for filtering people by scope, shift type, a kqbc text and a unit. It edits
 * a ConditionPopupInfo that the caller passes in and keeps. The scope radio and the type picker
 * write to that object at once, but the kqbc text is read back only on confirm. Confirm hands the
 * object to conditionCallback, and reset clears it and reports CLICK_TYPE_RESET. Destroying the
 * host activity dismisses the popup.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.BasePickerData
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.lxj.xpopup.core.BottomPopupView

class ConditionGroupPeoplePopup(
    context: Context,
    private val conditionPopupInfo: ConditionPopupInfo,
    private val clickCallback: ((Int) -> Unit),
    private val conditionCallback: ((ConditionPopupInfo) -> Unit),
) : BottomPopupView(context), LifecycleObserver {
    /**
     * Only an AppCompatActivity context is observed, so other contexts are not dismissed when they
     * are destroyed.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    companion object {
        /**
         * These are the codes sent to clickCallback. The unit code leaves the popup open, and the
         * reset code is sent after the info is cleared.
         */
        const val CLICK_TYPE_UPDATE_UNIT = 1
        const val CLICK_TYPE_RESET = 5
    }

    class ConditionPopupInfo {

        var scope = true
        var ygdw: String? = null
        var ygdwText: String? = null
        var type = ""
        var kqbc: String? = null
        var name: String? = null

        /**
         * True when name, ygdw, kqbc and type are null or empty and scope is true; ygdwText is not
         * checked. Example: type "" with scope false gives false.
         */
        val isRestStatue: Boolean
            get() = TextUtils.isEmpty(name)
                && TextUtils.isEmpty(ygdw)
                && TextUtils.isEmpty(kqbc)
                && TextUtils.isEmpty(type)
                && scope
    }

    override fun onCreate() {
        super.onCreate()
        updateText()
        if (conditionPopupInfo.scope) {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        } else {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbMine)
        }
        // An empty type shows 全部, matching the picker entry whose id is empty.
        if (TextUtils.isEmpty(conditionPopupInfo.type)) {
            findViewById<TextView>(R.id.tvType).text = "全部"
        } else {
            findViewById<TextView>(R.id.tvType).text = conditionPopupInfo.type
        }
        findViewById<EditText>(R.id.etKqbc).setText(conditionPopupInfo.kqbc)
        // Scope is written as soon as the selection changes, so closing without confirming still
        // keeps the new value.
        findViewById<RadioGroup>(R.id.rgScope).setOnCheckedChangeListener { _, i ->
            conditionPopupInfo.scope = R.id.rbAll == i
        }

        findViewById<TextView>(R.id.tvType).setOnClickListener {
            showTypeDialog()
        }

        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            resetDate()
            clickCallback.invoke(CLICK_TYPE_RESET)
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvChooseUnit).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_UPDATE_UNIT)
        }
        // The EditText has no listener, so confirm reads kqbc from it here.
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            conditionPopupInfo.kqbc = findViewById<EditText>(R.id.etKqbc).text.toString()
            conditionPopupInfo.scope = findViewById<RadioGroup>(R.id.rgScope).checkedRadioButtonId == R.id.rbAll
            conditionCallback.invoke(conditionPopupInfo)
            dismiss()
        }
    }


    /**
     * Restores the values that isRestStatue treats as unfiltered, then mirrors them into the
     * views. Checking rbAll fires the scope listener, which sets scope to true again.
     */
    private fun resetDate() {
        conditionPopupInfo.run {
            scope = true
            ygdw = null
            ygdwText = null
            name = null
            kqbc = null
            type = ""
        }
        findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        findViewById<TextView>(R.id.tvType).text = "全部"
        findViewById<EditText>(R.id.etKqbc).setText(null)
        updateText()
    }


    private fun showTypeDialog() {
        val typeArrayList= listOf(
            ListPickerItem("","全部"),
            ListPickerItem("长白班","长白班"),
            ListPickerItem("两班制","两班制"),
            ListPickerItem("三班制","三班制")
        )

        // Every item is a ListPickerItem, so the cast holds. Picking 全部 stores an empty type.
        ListPickerManagerV4<BasePickerData>(context).build().show(typeArrayList.toMutableList(), ListPickerItem("")).setOnItemSelectedListener { baseItem, position ->
            val item = baseItem as ListPickerItem
            findViewById<TextView>(R.id.tvType).text=item.text
            conditionPopupInfo.type = item.id
        }
    }

override fun onDismiss() {
    super.onDismiss()
}

    /**
     * This is public so the unit label can be refreshed while the popup is open. A null ygdwText
     * shows an empty label.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvChooseUnit).text = conditionPopupInfo.ygdwText
    }

    /**
     * This also runs on the activity's ON_DESTROY. It unregisters the observer before dismissing.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again on each show because dismiss removed the observer. Adding an observer that
     * is already registered has no effect.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_gruop_people_condition
    }

}
