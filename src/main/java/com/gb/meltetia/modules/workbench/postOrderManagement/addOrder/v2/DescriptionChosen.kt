/*
 * Callback that stores the chosen description items and mode on the activity and then renders them
 * as one summary in tvDescription.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo

internal class DescriptionChosen(private val activity: AddOrderActivityV2) :
    Function2<MutableList<TableItemInfo>, Int, Unit> {

    /**
     * The activity's mModel is set first because the loop below reads it rather than the model
     * parameter.
     */
    override fun invoke(mutableList: MutableList<TableItemInfo>, model: Int) {
        activity.mModel = model
        activity.mDesc.clear()
        activity.mDesc.addAll(mutableList)

        val utils = SpanUtils()
        // Model 1 shows the values only; otherwise non-empty items are shown as "title value;"
        activity.mDesc.forEach {
            if (activity.mModel == 1) {
                // No separator is added here, so the values "a" and "b" display as "ab", and a
                // null value adds nothing.
                utils.append(it.fieldValue ?: "")
            } else {
                if (!TextUtils.isEmpty(it.fieldValue)) {
                    // For example, the title "T" with the value "V" gives "T V;", and items with
                    // empty or null values are skipped entirely.
                    utils.append(it.fieldTitle ?: "").append(" ").append(it.fieldValue ?: "")
                        .append(";")
                }
            }
        }

        activity.findViewById<TextView>(R.id.tvDescription).text = utils.create()
    }
}
