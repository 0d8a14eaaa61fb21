/*
 * Shows a bottom sheet for filtering groups by scope, a unit, and the free-text kqz and kqbc
 * fields. It edits the caller's ConditionPopupInfo in place. onCreate copies the info into the
 * views and wires the buttons. The scope radio writes through immediately, while both text fields
 * are read back only on confirm, which then passes the object to conditionCallback. Reset clears
 * the object and reports CLICK_TYPE_RESET. The popup observes the host activity's lifecycle so
 * that destroying the activity dismisses it.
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
import com.lxj.xpopup.core.BottomPopupView

class ConditionGroupPopup(
    context: Context,
    private val conditionPopupInfo: ConditionPopupInfo,
    private val clickCallback: ((Int) -> Unit),
    private val conditionCallback: ((ConditionPopupInfo) -> Unit),
) : BottomPopupView(context), LifecycleObserver {
    init {
        // Only an AppCompatActivity context is observed, so other contexts are never dismissed
        // automatically.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    companion object {
        const val CLICK_TYPE_UPDATE_UNIT = 1
        const val CLICK_TYPE_RESET = 5
    }

    class ConditionPopupInfo {
        var scope = true
        var ygdw: String? = null
        var ygdwText: String? = null
        var kqz: String? = null
        var kqbc: String? = null
        var name: String? = null
        var isNeed = false

        /**
         * True when name, ygdw, kqz and kqbc are null or empty and scope is true; ygdwText and
         * isNeed are not checked. Example: kqz "A" gives false.
         */
        val isRestStatue: Boolean
            get() = TextUtils.isEmpty(name)
                && TextUtils.isEmpty(ygdw)
                && TextUtils.isEmpty(kqz)
                && TextUtils.isEmpty(kqbc)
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
        findViewById<EditText>(R.id.etKqz).setText(conditionPopupInfo.kqz)
        findViewById<EditText>(R.id.etKqbc).setText(conditionPopupInfo.kqbc)
        // Scope changes are saved at once, so closing without confirming keeps them.
        findViewById<RadioGroup>(R.id.rgScope).setOnCheckedChangeListener { _, i ->
            conditionPopupInfo.scope = R.id.rbAll == i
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
        // Neither EditText has a listener, so confirm copies kqz and kqbc from the fields before
        // handing over the object.
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            conditionPopupInfo.kqz = findViewById<EditText>(R.id.etKqz).text.toString()
            conditionPopupInfo.kqbc = findViewById<EditText>(R.id.etKqbc).text.toString()
            conditionPopupInfo.scope = findViewById<RadioGroup>(R.id.rgScope).checkedRadioButtonId == R.id.rbAll
            conditionCallback.invoke(conditionPopupInfo)
            dismiss()
        }
    }


    /**
     * Sets every field that isRestStatue checks back to its unfiltered value, then updates the
     * views. Checking rbAll re-fires the scope listener, which sets scope to true again.
     */
    private fun resetDate() {
        conditionPopupInfo.run {
            scope = true
            ygdw = null
            ygdwText = null
            kqz = null
            kqbc = null
            name = null
        }
        findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        findViewById<EditText>(R.id.etKqz).setText(null)
        findViewById<EditText>(R.id.etKqbc).setText(null)
        updateText()
    }


    /**
     * ON_DESTROY calls both this method and dismiss.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * This is public so the unit label can be refreshed after ygdwText changes; a null value shows
     * an empty label.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvChooseUnit).text = conditionPopupInfo.ygdwText
    }

    /**
     * Unregisters the observer before dismissing, so the activity's lifecycle stops holding this
     * popup.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Re-registers on each show because dismiss removed the observer; adding an observer twice has
     * no effect.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_gruop_condition
    }

}
