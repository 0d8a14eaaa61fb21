/*
 * Bottom sheet that offers staff actions, with the rows it shows chosen by a status code. Tapping
 * a row passes one of the companion CLICK_TYPE codes to the caller's callback and then closes the
 * sheet. The rows are filled in onCreate from the pop_arrange layout. While it is shown, the popup
 * observes the host activity's lifecycle, so the activity's destroy event dismisses it, and
 * dismiss removes that observation again.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * statue picks the row set: 1 shows four actions, while 2 and every other value show two.
 * clickCallback receives the action code before the sheet closes.
 */
class StaffArrangePopup(
    context: Context,
    private val statue: Int,
    private val clickCallback: ((Int) -> Unit)
) : BottomPopupView(context), LifecycleObserver {

    init {
        // Only an AppCompatActivity context exposes a lifecycle; with any other context the popup
        // is never closed automatically on destroy.
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Each branch sets a label and a listener per visible row and hides the unused rows, so
        // the layout's five rows shrink to the ones that have actions.
        when (statue) {
            1 -> {
                findViewById<TextView>(R.id.tvCz1).text = "办理离职"
                findViewById<TextView>(R.id.tvCz1).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_ARRANGE)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz2).text = "办理调厂"
                findViewById<TextView>(R.id.tvCz2).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_DC)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz3).text = "批量修改"
                findViewById<TextView>(R.id.tvCz3).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_UPDATE_STAFF_SOURCE)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz4).text = "删除"
                findViewById<TextView>(R.id.tvCz4).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_DEL)
                    dismiss()
                }
                // Status 1 uses only four rows, so the fifth stays hidden.
                findViewById<TextView>(R.id.tvCz5).visibility = View.GONE
            }
            // Status 2 and the fallback branch differ only in the first row's label; both send
            // CLICK_TYPE_RESET_RZ and CLICK_TYPE_DEL.
            2->{
                findViewById<TextView>(R.id.tvCz1).text = "重新办理入职"
                findViewById<TextView>(R.id.tvCz1).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_RESET_RZ)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz2).text = "人员删除"
                findViewById<TextView>(R.id.tvCz2).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_DEL)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz3).visibility = View.GONE
                findViewById<TextView>(R.id.tvCz4).visibility = View.GONE
                findViewById<TextView>(R.id.tvCz5).visibility = View.GONE
            }
            else->{
                findViewById<TextView>(R.id.tvCz1).text = "办理入职"
                findViewById<TextView>(R.id.tvCz1).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_RESET_RZ)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz2).text = "人员删除"
                findViewById<TextView>(R.id.tvCz2).setOnClickListener {
                    clickCallback.invoke(CLICK_TYPE_DEL)
                    dismiss()
                }
                findViewById<TextView>(R.id.tvCz3).visibility = View.GONE
                findViewById<TextView>(R.id.tvCz4).visibility = View.GONE
                findViewById<TextView>(R.id.tvCz5).visibility = View.GONE
            }
        }
        // Cancel closes the sheet without calling the callback.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * With this annotation the observed lifecycle calls dismiss on ON_DESTROY, so the sheet closes
     * with its activity; removing the observer first stops the popup from staying registered after
     * it closes.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * dismiss removed the observer, so showing the popup again registers it anew and keeps the
     * close-on-destroy behaviour.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_arrange
    }

    /**
     * Callers compare the callback argument against these values; the numbers are distinct but not
     * contiguous, so match on the constants rather than on their order.
     */
    companion object{

        const val CLICK_TYPE_ARRANGE=0//办理离职

        const val CLICK_TYPE_UPDATE_ON_JOB=1

        const val CLICK_TYPE_UPDATE_PRICE=2//修改工单价

        const val CLICK_TYPE_UPDATE_STAFF_SOURCE=3//修改人员来源

        const val CLICK_TYPE_DEL=6//人员删除

        const val CLICK_TYPE_RESET_RZ=5//办理入职/重新办理入职

        const val CLICK_TYPE_DC=7//办理调厂
    }
}
