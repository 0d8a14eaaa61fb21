/*
 * Screen where the user picks a date and submits it together with an id supplied at creation. The
 * id travels in the arguments Bundle, and the listener is held in a field. Tapping confirm passes
 * the id and the date field's text to the presenter. On success the presenter calls
 * turnRightSuccess, which shows the message, notifies the listener and pops this fragment.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.turnRight

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.meltetia.commomodle.view.InfoInputView
import java.text.SimpleDateFormat
import java.util.Locale

class TurnRightFragment : BaseFragment<TurnRightContact.Presenter>(), TurnRightContact.View {
    interface OnTurnRightListener {
        fun onTurnRightSuccess()
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String, listener: OnTurnRightListener): TurnRightFragment {
            val fragment = TurnRightFragment()
            // The listener is kept only in this field, not in the arguments; turnRightSuccess
            // calls it with ?. so a null listener is skipped.
            fragment.mListener = listener
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private var mId: String? = null
    private var mListener: OnTurnRightListener? = null
    override fun createPresenter(): TurnRightContact.Presenter = TurnRightPresenter(this, mContext)

    override fun getLayoutId(): Int = R.layout.turn_right_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The !! throws if the fragment was built without arguments; a Bundle lacking the id key
        // yields an empty string instead.
        mId = arguments!!.getString("id", "")
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The date is sent as the field's text, in the yyyy-MM-dd form that the picker below
            // writes into it.
            Presenter.turnRight(
                mId!!,
                requireView().findViewById<InfoInputView>(R.id.iivTurnRightDate).content
            )
        }

        // One pattern both parses the field's current text into the picker's starting time and
        // formats the picked date back, so the two always stay in the same form.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        requireView().findViewById<InfoInputView>(R.id.iivTurnRightDate).setOnForegroundForClickListener {
            DatePicker(
                mContext,
                TimeUtils.string2Millis(
                    requireView().findViewById<InfoInputView>(R.id.iivTurnRightDate).content,
                    format
                ),
                { date, _ ->
                    requireView().findViewById<InfoInputView>(R.id.iivTurnRightDate)
                        .setText(TimeUtils.date2String(date, format))
                }
            ).setDateDisplayType(1)
                .setDateLimitedType(2)
                .show()
        }
    }

    /**
     * Order matters: the tip is shown first, then the listener is told, and only then is the
     * fragment popped from the fragment manager.
     */
    override fun turnRightSuccess(message: String) {
        showTip(message)
        mListener?.onTurnRightSuccess()
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }
}
