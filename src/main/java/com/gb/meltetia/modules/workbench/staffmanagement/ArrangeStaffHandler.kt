/*
 * Maps a batch-action code to the popup or dialog for the staff list the handler was built with,
 * and stores each popup in a fragment field. Codes 0, 1, 2, 5 and 7 open the leave, on-job,
 * unit-price, reset-job and reset-factory popups, 6 asks to confirm a deletion, and any other code
 * opens the source popup. The reset-factory and source popups send picks to
 * ChooseRoleTypeActivity. Their shared info objects live in the fragment rather than in the popup,
 * so the picked values can be written into them while the popup stays open.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.staffpop.LevelJobPopup
import com.gb.meltetia.widget.pop.staffpop.OnJobPopup
import com.gb.meltetia.widget.pop.staffpop.ResetFactoryPopup
import com.gb.meltetia.widget.pop.staffpop.ResetJobPopup
import com.gb.meltetia.widget.pop.staffpop.UnitPricePopup
import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup
import com.lxj.xpopup.XPopup

/**
 * Opens the batch action chosen for the selected staff of [OnJobStaffManagementFragment].
 */
internal class ArrangeStaffHandler(private val fragment: OnJobStaffManagementFragment, private val selectId: List<StaffInfo>) :
    (Int) -> Unit {
    /**
     * Every popup gets selectId.size, so the count it shows is the size of the list captured when
     * this handler was built.
     */
    override fun invoke(type: Int) {
        when (type) {
            0 -> {
                // show() hands back the popup view, which is cast to its concrete type and kept in
                // the fragment, and LeaveJobHandler receives the same captured list.
                fragment.mLevelJobPopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(LevelJobPopup(fragment.requireContext(), selectId.size,
                        LeaveJobHandler(fragment, selectId)
                )).show() as LevelJobPopup
            }
            5 -> {
                // The selection is written into the shared info object before the popup is built,
                // and the popup receives that object as resetJobPopupInfo.
                fragment.mResetJobPopupInfo.employeesInfo = selectId
                // Both callbacks close the popup through the stored mResetJobPopup field:
                // clickCallback then passes its result to UpdateJobRzHandler, while ygdwCallback
                // only closes it.
                fragment.mResetJobPopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(
                        ResetJobPopup(fragment.requireContext(), selectId.size,
                            resetJobPopupInfo = fragment.mResetJobPopupInfo,
                            clickCallback = {
                                fragment.mResetJobPopup?.dismiss()
                                UpdateJobRzHandler(fragment).invoke(it)
                            },
                            ygdwCallback = {
                                fragment.mResetJobPopup?.dismiss()
                            }
                        )
                    )
                    .show() as ResetJobPopup
            }
            7 -> {
                // As in the reset-job case, the selection goes into the fragment's shared info
                // object before the popup is created.
                fragment.mResetFacPopupInfo.employeesInfo = selectId
                // Here the confirm callback is UpdateJobDcHandler itself, with no dismiss step,
                // and ygdwCallback opens a role picker instead of closing the popup.
                fragment.mResetFactoryPopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(
                        ResetFactoryPopup(fragment.requireContext(), selectId.size,
                            resetJobPopupInfo = fragment.mResetFacPopupInfo,
                            clickCallback = UpdateJobDcHandler(fragment),
                            ygdwCallback = {
                                // The chosen unit, supplier or recruiter comes back through the
                                // fragment's onActivityResult, which fills mResetFacPopupInfo.
                                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                                when (it) {
                                    // A CLICK_TYPE_YGDW click opens the TYPE_DW picker under the
                                    // named REQ_RESET_FAC request code.
                                    ResetFactoryPopup.CLICK_TYPE_YGDW -> {
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                        fragment.startActivityForResult(intent, OnJobStaffManagementFragment.REQ_RESET_FAC)
                                    }
                                    ResetFactoryPopup.CLICK_TYPE_GYS -> {
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                        // The supplier and recruiter picks use the literal request
                                        // codes 121 and 122. A request code comes back unchanged
                                        // in onActivityResult, which is how these results are told
                                        // apart from the others.
                                        fragment.startActivityForResult(intent, 121)
                                    }
                                    else -> {
                                        // Any click type other than the two above falls through to
                                        // the recruiter picker.
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                        fragment.startActivityForResult(intent, 122)
                                    }
                                }
                            }
                        )
                    ).show() as ResetFactoryPopup
            }
            2 -> {
                // UpdateJobPriceHandler receives the captured list together with the fragment, the
                // same pattern as the on-job case below.
                fragment.mUnitPricePopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(UnitPricePopup(fragment.requireContext(), selectId.size,
                        UpdateJobPriceHandler(selectId, fragment))
                    ).show() as UnitPricePopup
            }
            1 -> {
                // UpdateJobHandler is built with the same captured list and the fragment.
                fragment.mOnJobPopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(OnJobPopup(fragment.requireContext(), selectId.size,
                    UpdateJobHandler(selectId, fragment))
                ).show() as OnJobPopup
            }
            6 -> {
                // The title holds the number of staff to delete between two text pieces, and the
                // number is given its own foreground colour.
                val content = SpanUtils()
                    .append("将删除")
                    .append("${selectId.size}")
                    .setForegroundColor(Color.parseColor("#FFFF730F"))
                    .append("名员工").create()
                // No request is sent until the user presses the confirm button.
                TipConfirmDialog(fragment.requireContext())
                    .setTitle(content.toString())
                    .setDialogMessage("删除员工后不可恢复，请谨慎操作")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setOnConfirmListener {
                        // Deletes whatever is currently selected in the list
                        val data = fragment.getSelectedItem().map {it.id}
                        // The id list is added under the employeeIds key and converted into a
                        // request body for the presenter's updateJobDel call.
                        fragment.presenter.updateJobDel(RequestBodyUtils
                            .convert(ParamsManager().addParams("employeeIds", data).create()))
                    }
                    .showCancelButton(true)
                    .build()
                    .showDialog()
            }
            else -> {
                // Any code not matched above, including 3 and 4, opens the source popup with the
                // fragment's shared mSourcePopupInfo.
                fragment.mUpdateSourcePopup = XPopup.Builder(fragment.requireContext())
                    .asCustom(
                        UpdateSourcePopup(fragment.requireContext(), selectId.size, fragment.mSourcePopupInfo,
                        UpdateJobSourceHandler(selectId, fragment),
                        {
                            // 1 picks a supplier, any other value a recruiter; the fragment's
                            // onActivityResult fills mSourcePopupInfo.
                            val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                            if (it == UpdateSourcePopup.CLICK_TYPE_UPDATE_GYS) {
                                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                fragment.startActivityForResult(intent, OnJobStaffManagementFragment.REQ_SOURCE_GYS)
                            } else {
                                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                fragment.startActivityForResult(intent, OnJobStaffManagementFragment.REQ_SOURCE_ZPRY)
                            }
                        }
                    )).show() as UpdateSourcePopup
            }
        }

    }
}
