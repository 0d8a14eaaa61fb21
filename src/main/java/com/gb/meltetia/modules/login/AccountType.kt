package com.gb.meltetia.modules.login

/**
 * 账号类型
 */
object AccountType {
    /*管理员*/
    const val ADMIN:Int = 0
    /*普通*/
    const val NORMAL:Int = 2
    /*个人*/
    const val PERSONAL:Int = 1
    /*子账号*/
    const val SUB:Int = 4
    /*单位*/
    const val UNIT:Int = 3
    /*企业*/
    const val ENTERPRISE:Int = 2
}
