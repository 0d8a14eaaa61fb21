/*
 * Shows a form for one idle-user record and sends it to the presenter, either as a new entry or as
 * an edit of an existing one. The mode comes from the optional "id" extra: absent means create,
 * present means edit. init asks the presenter for an id first. getIdSuccess stores it and, in edit
 * mode, requests the record's details, which getDetailsSuccess copies into the fields. The submit
 * button checks the fields and calls submit or update, and submitSuccess posts a sticky refresh
 * event before closing the screen.
 */
package com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionInfo
import com.gb.meltetia.modules.workbench.signUpManagement.RefreshEvent
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.add_collection_activity.*

class ListCollectionInfoActivity : BaseActivity<ListCollectionInfoPresenter>(),
    ListCollectionInfoContact.View {
    // Id returned by the presenter's getId; it stays null until that call succeeds, and submitting
    // is refused while it is null.
    private var mId: String? = null
    // Id of the record being edited, read from the launch intent; null selects create mode.
    private var mNameId: String? = null
    override fun init(savedInstanceState: Bundle?) {
        mNameId = intent.getStringExtra("id")
        csb_submit.setOnClickListener {
            if (TextUtils.isEmpty(iiv_name.getContent())) {
                showTip("请输入真实姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(iiv_id_no.getContent())) {
                showTip("请输入身份证号码")
                return@setOnClickListener
            }
            // This check runs in both modes, so an edit also cannot be sent before getId has
            // succeeded.
            if (mId == null) {
                showTip("提交失败请尝试重新进入提交")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobileSimple(iiv_phone.getContent())) {
                showTip("请输入正确手机号码")
                return@setOnClickListener
            }
            if (mNameId == null) {
                Presenter.submit(
                    mId!!,
                    iiv_name.getContent(),
                    iiv_id_no.getContent(),
                    iiv_nation.getContent(),
                    iiv_phone.getContent()
                )
            } else {
                Presenter.update(
                    mNameId!!,
                    iiv_name.getContent(),
                    iiv_id_no.getContent(),
                    iiv_nation.getContent(),
                    iiv_phone.getContent()
                )
            }

        }
        Presenter.getId()
    }

    override fun getIdSuccess(id: String) {
        mId = id
        if (mNameId != null) {
            Presenter.getDetails(mNameId!!)
        }
    }

    override fun getDetailsSuccess(listCollectionInfo: ListCollectionInfo) {
        iiv_name.setText(listCollectionInfo.userName)
        iiv_id_no.setText(listCollectionInfo.idCard)
        iiv_nation.setText(listCollectionInfo.nation)
        iiv_phone.setText(listCollectionInfo.mobile)
    }

    override fun createPresenter(): ListCollectionInfoPresenter {
        return ListCollectionInfoPresenter(this, this)
    }

    override fun submitSuccess() {
        RxBus.getDefault().postSticky(RefreshEvent())
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.add_collection_activity
    }

    companion object {
        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, ListCollectionInfoActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)

        }
    }
}
