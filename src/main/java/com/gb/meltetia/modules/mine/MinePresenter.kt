/*
 * Builds the mine-page menu locally, without a request. getMenus forwards userStatus to loadMenu,
 * which reads the login info from UserInfoManager to choose identity-specific rows. It then
 * appends four shared rows and delivers the list through the view's getMenuListSuccess. Separate
 * private helpers keep menu data as Gson JSON in the mine_menu preferences file, under a key
 * ending in the current user number; loadMenu does not call them.
 */
package com.gb.meltetia.modules.mine

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.workbench.WorkbenchMenuData
import com.gb.meltetia.modules.workbench.WorkbenchModule
import com.gb.meltetia.util.UserInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MinePresenter(view: MineContact.View, context: Context) : BasePresenterImpl<MineContact.View>(view, context), MineContact.Presenter {

    companion object {
        /**
         * Preference file and key prefix for cached menus. The user number is appended to KEY, so
         * each account gets its own entry, for example mine_menu_ followed by that number.
         */
        const val FILE_NAME = "mine_menu"
        const val KEY = "mine_menu_"
    }

    /**
     * 根据身份生成本地菜单
     */
    override fun getMenus(userStatus: Int) {
        loadMenu(userStatus)
    }

    /**
     * The order of adds is the display order. With no enterpriseNo there are 4 identity rows plus
     * 4 shared rows, 8 in all. With roleType 0 and userStatus 1 there are also 8; roleType 0 with
     * another userStatus gives 6; any other roleType gives 5.
     */
    private fun loadMenu(userStatus: Int) {
        val list = ArrayList<WorkbenchModule>()
        // A null enterpriseNo selects the four personal rows; otherwise roleType picks between the
        // admin rows and a lone 切换身份 row.
        if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
            val module = WorkbenchModule()
            module.moduleName = "个人实名认证"
            // -10 is set on every identity row and on 了解云人事. The last three shared rows set
            // moduleId to a MineActionType code instead.
            module.moduleType = -10
            module.moduleDrawableIcon = R.drawable.min_gesm
            list.add(module)
            val module2 = WorkbenchModule()
            module2.moduleName = "供人需求管理"
            module2.moduleType = -10
            module2.moduleDrawableIcon = R.drawable.min_order
            list.add(module2)
            val module3 = WorkbenchModule()
            module3.moduleName = "供人订单管理"
            module3.moduleType = -10
            module3.moduleDrawableIcon = R.drawable.icon_mine_service
            list.add(module3)
            val module4 = WorkbenchModule()
            module4.moduleName = "切换企业身份"
            module4.moduleType = -10
            module4.moduleDrawableIcon = R.drawable.min_qh
            list.add(module4)
        } else {
            when (UserInfoManager.getLoginInfo().roleType) {
                AccountType.ADMIN -> {
                    val modole5 = WorkbenchModule()
                    modole5.moduleName = "企业实名认证"
                    modole5.moduleType = -10
                    modole5.moduleDrawableIcon = R.drawable.min_qysm
                    list.add(modole5)

                    // Only userStatus 1 inserts 公司信息 and 邀请成员 between 企业实名认证 and 切换身份.
                    if (userStatus == UserStatus.Audited) {
                        val module = WorkbenchModule()
                        module.moduleName = "公司信息"
                        module.moduleType = -10
                        module.moduleDrawableIcon = R.drawable.min_gs
                        list.add(module)
                        val module2 = WorkbenchModule()
                        module2.moduleName = "邀请成员"
                        module2.moduleType = -10
                        module2.moduleDrawableIcon = R.drawable.min_yqcy
                        list.add(module2)
                    }
                    val module3 = WorkbenchModule()
                    module3.moduleName = "切换身份"
                    module3.moduleType = -10
                    module3.moduleDrawableIcon = R.drawable.min_qh
                    list.add(module3)
                }
                else -> {
                    val module = WorkbenchModule()
                    module.moduleName = "切换身份"
                    module.moduleType = -10
                    module.moduleDrawableIcon = R.drawable.min_qh
                    list.add(module)
                }

            }
        }

        // These four rows are added for every identity and always come after the identity rows.
        // 联系客服 stays third from the end, where the adapter shows the service views for it.
        val moduleYRS = WorkbenchModule()
        moduleYRS.moduleName = "了解云人事"
        moduleYRS.moduleType = -10
        moduleYRS.moduleDrawableIcon = R.drawable.min_yrs
        list.add(moduleYRS)

        val moduleVXI = WorkbenchModule()
        moduleVXI.moduleName = "APP分享"
        moduleVXI.moduleId = MineActionType.INVITE_FRIEND
        moduleVXI.moduleDrawableIcon = R.drawable.min_fx
        list.add(moduleVXI)

        val moduleQQ = WorkbenchModule()
        moduleQQ.moduleName = "联系客服"
        moduleQQ.moduleId = MineActionType.CALL_SERVICE
        moduleQQ.moduleDrawableIcon = R.drawable.min_kf
        list.add(moduleQQ)

        val moduleSet = WorkbenchModule()
        moduleSet.moduleName = "设置"
        moduleSet.moduleId = MineActionType.CALL_SERVICE
        moduleSet.moduleDrawableIcon = R.drawable.min_sz
        list.add(moduleSet)

        // View is the view reference held by BasePresenterImpl. When it is null, the safe call
        // drops the built list and no callback fires.
        View?.getMenuListSuccess(list)

    }


    /**
     * Clears the whole mine_menu file, which removes cached menus for every user, not just the
     * current one.
     */
    private fun clearCache() {
        SPUtils.getInstance(FILE_NAME).clear()
    }

    private fun cacheData(list: List<WorkbenchMenuData>?) {
        // Null or empty lists are not written, so an earlier cache for this user stays rather than
        // being overwritten.
        if (list != null && !list.isEmpty()) {
            SPUtils.getInstance(FILE_NAME).put(KEY + UserInfoManager.getUserNo(), Gson().toJson(list))
        }
    }

    private fun getCacheData(): List<WorkbenchMenuData>? {
        // The empty default means a missing key yields null. A stored string is parsed through an
        // anonymous TypeToken so that Gson keeps the WorkbenchMenuData element type of the list.
        val temp = SPUtils.getInstance(FILE_NAME).getString(KEY + UserInfoManager.getUserNo(), "")
        if (temp.length > 0) {
            return Gson().fromJson(temp, object : TypeToken<List<WorkbenchMenuData>>() {
            }.type)
        }
        return null
    }
}
