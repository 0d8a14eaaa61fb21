package com.gb.meltetia.modules.workbench.staffmanagement

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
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
internal class OnJobStaffManagementFragmentInit7Lambda1(private val fragment: OnJobStaffManagementFragment, private val selectId: List<StaffInfo>) :
    (Int) -> Unit {
    /**
     * Each branch keeps the shown popup on the fragment so callbacks can dismiss it later. Most
     * popups get only the selection count. Any unmatched type opens the source popup.
     */
    override fun invoke(type: Int) {
        when (type) {
            0 -> {
                // Level change shares updateLevelJobOrOnJob with the on-job change of type 1; only
                // the popup differs.
                fragment.mLevelJobPopup = XPopup.Builder(fragment.mContext)
                    .asCustom(LevelJobPopup(fragment.mContext, selectId.size,
                        {(fragment.presenter as StaffManagementPresenter).updateLevelJobOrOnJob(RequestBodyUtils.convert(it))}
                )).show() as LevelJobPopup
            }
            5 -> {
                // The selection goes into the shared info object before the popup reads it,
                // replacing staff from any earlier reset.
                fragment.mResetJobPopupInfo.employeesInfo = selectId
                // Confirm dismisses the popup first, then sends the reset request; cancel only
                // dismisses.
                fragment.mResetJobPopup = XPopup.Builder(fragment.mContext)
                    .asCustom(
                        ResetJobPopup(fragment.mContext, selectId.size,
                            resetJobPopupInfo = fragment.mResetJobPopupInfo,
                            onConfirm = {
                                fragment.mResetJobPopup?.dismiss()
                                (fragment.presenter as StaffManagementPresenter).resetJob(
                                    RequestBodyUtils.convert(
                                        it
                                    )
                                )
                            },
                            onCancel = {
                                fragment.mResetJobPopup?.dismiss()
                            }
                        )
                    )
                    .show() as ResetJobPopup
            }
            7 -> {
                // As with type 5, the selection is stored in the shared info first. Confirm sends
                // the request without dismissing; cancel dismisses.
                fragment.mResetFacPopupInfo.employeesInfo = selectId
                fragment.mResetFactoryPopup = XPopup.Builder(fragment.mContext)
                    .asCustom(
                        ResetFactoryPopup(fragment.mContext, selectId.size,
                            resetFacPopupInfo = fragment.mResetFacPopupInfo,
                            onConfirm = {
                                (fragment.presenter as StaffManagementPresenter).resetFactory(
                                    RequestBodyUtils.convert(it)
                                )
                            },
                            onCancel = {
                                fragment.mResetFactoryPopup?.dismiss()
                            }
                        )
                    ).show() as ResetFactoryPopup
            }
            2 -> {
                fragment.mUnitPricePopup = XPopup.Builder(fragment.mContext)
                    .asCustom(UnitPricePopup(fragment.mContext, selectId.size,
                        {(fragment.presenter as StaffManagementPresenter).updateUnitPrice(
                            RequestBodyUtils.convert(it)
                        )})
                    ).show() as UnitPricePopup
            }
            1 -> {
                fragment.mOnJobPopup = XPopup.Builder(fragment.mContext)
                    .asCustom(OnJobPopup(fragment.mContext, selectId.size,
                    {(fragment.presenter as StaffManagementPresenter).updateLevelJobOrOnJob(RequestBodyUtils.convert(it))})
                ).show() as OnJobPopup
            }
            6 -> {
                // The count comes from selectId and is shown in orange, e.g. 3 staff gives
                // 将删除3名员工.
                val content = SpanUtils()
                    .append("将删除")
                    .append("${selectId.size}")
                    .setForegroundColor(Color.parseColor("#FFFF730F"))
                    .append("名员工").create()
                // Nothing is sent until confirm; the body is {"employeeIds": [...]}, built from
                // the selection at that moment.
                TipConfirmDialog(fragment.mContext)
                    .setTitle(content.toString())
                    .setDialogMessage("删除员工后不可恢复，请谨慎操作")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setOnConfirmListener {
                        // Deletes whatever is currently selected in the list
                        val data = fragment.getSelectedItem().map {it.id}
                        (fragment.presenter as StaffManagementPresenter).updateJobDel(RequestBodyUtils
                            .convert(ParamsManager().addParams("employeeIds", data).create()))
                    }
                    .showCancelButton(true)
                    .build()
                    .showDialog()
            }
            else -> {
                // Also reached by every type not matched above. The first callback sends the
                // source-channel update; the second only dismisses.
                fragment.mUpdateSourcePopup = XPopup.Builder(fragment.mContext)
                    .asCustom(
                        UpdateSourcePopup(fragment.mContext, selectId.size, fragment.mSourcePopupInfo,
                        {(fragment.presenter as StaffManagementPresenter).updateSourceOfChannel(
                            RequestBodyUtils.convert(it)
                        )},
                        {fragment.mUpdateSourcePopup?.dismiss()}
                    )).show() as UpdateSourcePopup
            }
        }

    }
}
