/*
 * Hosts one of two picker fragments full-screen, chosen by the type extra that start sets. Type 23
 * shows the on-job factory list, and picking an item opens PeopleInputActivityV2 with that item as
 * JSON. Every other type goes to ChooseRoleTypeFragment, and picking an item there returns it to
 * the caller under zcDate and ends the activity.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import com.gb.meltetia.base.BasePresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.v2.PeopleInputActivityV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ChooseRoleTypeActivity : BaseActivity<BasePresenter>() {
    companion object {

        const val TYPE_DW_ON_JOB = 23
        const val TYPE_NB_SINGLE = 22
        const val TYPE_DW = 19
        const val TYPE_RY = 20
        const val TYPE_NB = 21
        const val TYPE_GYS = 18
        /**
         * 角色选择类型
         * 18,承包单位
         * 19放心务工
         * 20 人员
         * 21内部人员
         * 22 内部人员只显示第一个
         *
         * @param context
         */
        @JvmStatic
        fun start(context: Activity, type: Int, req: Int) {
            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("req", req)
            // req is stored as an extra and also used as the request code, so init can send it
            // back with the result.
            context.startActivityForResult(intent, req)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Missing extras fall back to TYPE_GYS and -1.
        val type = intent.getIntExtra("type", TYPE_GYS)
        val req = intent.getIntExtra("req", -1)
        if (type == TYPE_DW_ON_JOB){
            MyFragmentUtilsWrapper.replaceWithNoAnim(
                supportFragmentManager,
                ChooseOnJobFragment.newInstance {
                    PeopleInputActivityV2.start(this, GsonUtils.toJson(it))
                }, android.R.id.content
            )
        }else{
            MyFragmentUtilsWrapper.replaceWithNoAnim(
                supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(type) {
                    val intent = Intent()
                    intent.putExtra("zcDate", it)

                    // The result code passed here is req itself, so the caller receives its own
                    // request code as resultCode.
                    setResult(req, intent)
                    finish()
                }, android.R.id.content
            )
        }

    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
