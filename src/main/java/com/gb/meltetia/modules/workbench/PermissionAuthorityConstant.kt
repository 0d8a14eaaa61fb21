package com.gb.meltetia.modules.workbench

/**
 * 权限管理条目常量
 */
object PermissionAuthorityConstant {

    //补卡申请权限管理
    const val PERMISSION_CARD_REPLACE = "appaddrepair"
}
