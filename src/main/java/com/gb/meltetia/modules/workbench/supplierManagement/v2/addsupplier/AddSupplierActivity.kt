/*
 * Creates, edits or deletes a single supplier on one form. start stores an optional id under "id",
 * and init reads it to choose add(), when it is null or empty, or edit(), which asks the presenter
 * for the record and fills the form in getSupplierInfoSuccess. The salesman row opens
 * ChooseRoleTypeActivity, and onActivityResult stores the chosen name and id. The type row opens a
 * picker that turns a label into a SupplierType code. submit checks the name, execute sends every
 * field with mId to createSupplier, and operateSuccess shows a tip and closes the screen.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierType
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.ListPickerManagerV2
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/*
* 新增供应商
* */
class AddSupplierActivity: BaseActivity<AddSupplierPresenter>(), AddSupplierContact.View {

    /**
     * Starts at 2 and is sent as "type" unless the picker or a loaded record replaces it; add()
     * only sets the label text and leaves this value alone.
     */
    private var mType = 2
    /**
     * Stays null in add mode; in edit mode it comes from the intent and is then replaced by the
     * loaded record's id.
     */
    private var mId: String ?= null
    /**
     * mYwName and mYwid are filled by onActivityResult or by a loaded record and are sent as
     * businessFollow and businessFollowId.
     */
    private var mYwName: String ?= null
    private var mYwid: String ?= null
    private var mUserNo: String ?= null

    companion object {
        /**
         * Matched in onActivityResult to recognise the result coming back from
         * ChooseRoleTypeActivity.
         */
        private const val REQ_CHOOSE_BIZ = 0x123
        @JvmStatic
        fun start(context: Context, id: String ?= null){
            val intent = Intent(context, AddSupplierActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.add_supplier_activity
    }

    override fun createPresenter(): AddSupplierPresenter {
        return AddSupplierPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {

        // getStringExtra gives null when the extra is missing or was stored as null;
        // TextUtils.isEmpty treats null and "" alike, so both lead to add().
        mId = intent.getStringExtra("id")

        findViewById<ConstraintLayout>(R.id.llSalesman).setOnClickListener {
            ChooseRoleTypeActivity.start(this, 22, REQ_CHOOSE_BIZ)
        }

        findViewById<ConstraintLayout>(R.id.llType).setOnClickListener {
            showTypeDialog()
        }

        findViewById<CommonShapeButton>(R.id.csbAdd).setOnClickListener {
            submit()
        }
        if (TextUtils.isEmpty(mId)) {
            add()
        } else {
            edit()
        }
    }

    private fun delTip(){
        TipConfirmDialog(this)
            .setDialogMessage("是否确认删除？")
            .showCancelButton(true)
            .setCancelText("取消")
            .setConfirmText("确定")
            .setOnConfirmListener {
                // mId!! holds because only edit() attaches the right-button listener that opens
                // this dialog, and edit() runs only when mId is non-empty.
                Presenter.delSupplierInfo(mId!!)
            }
            .build()
            .show()
    }

    /*
    * 文本过滤器
    * */
    private fun setEditTextFilter(editText: EditText) {
        // The filters run in array order on each insertion: returning "" drops the inserted text
        // and null keeps it, so a pasted "ab c" is dropped by the second filter because the space
        // does not match the pattern, and the third filter caps the content at 16 characters.
        val filter = arrayOfNulls<InputFilter>(3)
        filter[0] = InputFilter { source, start, end, dest, dstart, dend ->
            if (" " == source) {
                return@InputFilter ""
            }
            null
        }
        filter[1] = InputFilter { source, start, end, dest, dstart, dend ->
            val matcher =
                Pattern.compile("[a-zA-Z|一-龥]+").matcher(source.toString())
            // 只允许输入字母和汉字
            if (!matcher.matches()) {
                ""
            } else null
        }
        filter[2] = InputFilter.LengthFilter(16)
        editText.filters = filter
    }

    private fun add(){
        findViewById<TitleBar>(R.id.titlebar).setTitle("新增供应商")
        findViewById<TitleBar>(R.id.titlebar).setRightText(null)
        findViewById<CommonShapeButton>(R.id.csbAdd).setText("立即创建")
        findViewById<TextView>(R.id.tvType).setText("工头")
    }

    private fun edit(){
        findViewById<TitleBar>(R.id.titlebar).setTitle("供应商详情")
        findViewById<TitleBar>(R.id.titlebar).setRightText("删除")
        findViewById<TitleBar>(R.id.titlebar).setOnRightClickListener {
            delTip()
        }
        findViewById<CommonShapeButton>(R.id.csbAdd).setText("修改并保存")
        // The reply arrives through getSupplierInfoSuccess, which fills the form fields.
        Presenter.getSupplierInfo(mId!!)
    }

    /*
    * 选择供应商类型
    * */
    private fun showTypeDialog() {
        val v = ListPickerManagerV2(this)
        val list = java.util.ArrayList<String>()
        list.add("学校")
        list.add("工头")
        list.add("学生代理")
        list.add("劳务")
        list.add("其它")
        v.setPickData(list)
        v.setOnItemSelectedListener {
            str, position ->
            findViewById<TextView>(R.id.tvType).setText(str)
            // The labels here must match the strings added to the list exactly; any other string
            // sets mType to -1.
            mType = when(str){
                "学校" -> SupplierType.SCHOOL
                "工头" -> SupplierType.GT
                "学生代理" -> SupplierType.STUDENT
                "劳务" -> SupplierType.SERVICE
                "其它" -> SupplierType.OTHER
                else -> -1
            }
        }
        v.show()
    }

    private fun submit() {
        // The empty check runs first so that a blank name gets its own message; a one-character
        // name such as "张" passes this check and fails the length check below.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.inName).text)) {
            showTip("供应商名称不能为空")
            return
        }
        // A name shorter than 2 or longer than 16 characters is rejected before any request is built.
        if (findViewById<EditText>(R.id.inName).text.length < 2 || findViewById<EditText>(R.id.inName).text.length > 16) {
            showTip("供应商名称长度必须为2~16")
            return
        }

        execute()
    }

    private fun execute() {
        // The same body serves create and edit: id is null when adding, and status is always sent
        // as 1.
        val entity = ParamsManager()
            .addParams("id", mId)
            .addParams("supplierIName", findViewById<EditText>(R.id.inName).text.toString())
            .addParams("type", mType)
            .addParams("status", 1)
            .addParams("businessFollow", mYwName)
            .addParams("businessFollowId", mYwid)
            .addParams("contactPhone", findViewById<EditText>(R.id.inPhone).text.toString())
            .addParams("contactAddress", findViewById<EditText>(R.id.inAddress).text.toString())
            .addParams("openName", findViewById<EditText>(R.id.inAccount).text.toString())
            .addParams("openBank", findViewById<EditText>(R.id.inBank).text.toString())
            .addParams("bankCard", findViewById<EditText>(R.id.inBankNo).text.toString())
            .addParams("remarks", findViewById<EditText>(R.id.etRemark).text.toString())
            .convert2RequestBody()
        Presenter.createSupplier(entity, mId)
    }
    override fun getSupplierInfoSuccess(supplierInfo: SupplierInfo?) {
        // A null result leaves the form as it is.
        supplierInfo?.run {
            mId = supplierInfo.id
            mUserNo = supplierInfo.createUserNo
            findViewById<EditText>(R.id.inName).setText(supplierInfo.supplierIName)
            mType = supplierInfo.type
            // A code outside the five SupplierType cases clears the type label.
            when(mType) {
                SupplierType.SCHOOL -> findViewById<TextView>(R.id.tvType).setText("学校")
                SupplierType.GT -> findViewById<TextView>(R.id.tvType).setText("工头")
                SupplierType.STUDENT -> findViewById<TextView>(R.id.tvType).setText("学生代理")
                SupplierType.SERVICE -> findViewById<TextView>(R.id.tvType).setText("劳务")
                SupplierType.OTHER -> findViewById<TextView>(R.id.tvType).setText("其他")
                else -> findViewById<TextView>(R.id.tvType).setText(null)
            }
            mYwName = supplierInfo.businessFollow
            mYwid = supplierInfo.businessFollowId
            findViewById<TextView>(R.id.tvSalesman).setText(supplierInfo.businessFollow
            )
            findViewById<EditText>(R.id.inPhone).setText(supplierInfo.contactPhone)
            findViewById<EditText>(R.id.inAddress).setText(supplierInfo.contactAddress)
            findViewById<EditText>(R.id.inAccount).setText(supplierInfo.openName)
            findViewById<EditText>(R.id.inBank).setText(supplierInfo.openBank)
            findViewById<EditText>(R.id.inBankNo).setText(supplierInfo.bankCard)
            findViewById<EditText>(R.id.etRemark).setText(supplierInfo.remarks)
        }
    }
    override fun operateSuccess() {
        showTip("操作成功")
        // Closes the screen once the presenter reports success.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQ_CHOOSE_BIZ -> {
                // resultCode is not checked, so any returned intent is parsed; a null intent skips
                // the update. The "zcDate" extra is read as JSON, and its title and bid become the
                // name and id.
                data?.let {
                    val info = GsonUtils.fromJson(it.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
                    mYwName = info.title
                    mYwid = info.bid
                    findViewById<TextView>(R.id.tvSalesman).setText(mYwName)
                }
            }
        }
    }
}
