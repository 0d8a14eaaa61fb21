/*
 * Displays one employee's details. The companion start method puts an EmployeeEntity into the
 * intent under "data", and init reads it back and passes it to setData. setData fills the avatar,
 * the name, the name's checked state and four label rows. The View callback
 * getEmployeeDetailSuccess reuses setData, so a record delivered later repaints the same views.
 * mEmployeeEntity keeps only the record the screen was launched with.
 */
package com.gb.meltetia.modules.workbench.employeeManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.LeftRightTextView
import com.makeramen.roundedimageview.RoundedImageView

class EmployeeInfoActivity : BaseActivity<EmployeeInfoContact.Presenter>(),
    EmployeeInfoContact.View {
    private var mEmployeeEntity: EmployeeEntity? = null
    override fun createPresenter(): EmployeeInfoContact.Presenter {
        return EmployeeInfoPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The key must match the one written in start; a missing extra yields null, and every
        // field below then receives null.
        mEmployeeEntity = intent.getParcelableExtra("data")
        setData(mEmployeeEntity)
    }

    override fun getEmployeeDetailSuccess(data: EmployeeEntity ?) {
          setData(data)
    }

     private fun setData(data: EmployeeEntity ?){
         // String concatenation turns a null data or logoUrl into the text "null" at the end of
         // the URL.
         GlideUtils.loadAvatar(
             this,
             "https://images.example/" + data?.logoUrl,
             findViewById<RoundedImageView>(R.id.riv_avatar)
         )
         findViewById<CheckedTextView>(R.id.ctv_name).setText(data?.name)
         // The null-safe String?.equals extension returns false for a null gender, so the view is
         // checked only when gender equals the literal exactly.
         findViewById<CheckedTextView>(R.id.ctv_name).setChecked(
             data?.gender.equals("男", false)
         )
         findViewById<LeftRightTextView>(R.id.lrtv_mobile).setContent(
             data?.mobile
         )
         findViewById<LeftRightTextView>(R.id.lrtv_id).setContent(
             data?.identityCard
         )
         findViewById<LeftRightTextView>(R.id.lrtv_position).setContent(
             data?.position
         )
         findViewById<LeftRightTextView>(R.id.lrtv_entry_time).setContent(
             data?.hireDate
         )

     }

    override fun getLayoutId(): Int {
        return R.layout.employee_info_activity
    }

    companion object {
        fun start(context: Context, data: EmployeeEntity) {
            val intent = Intent(context, EmployeeInfoActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

}
