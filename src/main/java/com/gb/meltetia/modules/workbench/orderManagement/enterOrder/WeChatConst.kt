/*
 * Holds the WeChat open-platform app identifier as a compile-time constant.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

object WeChatConst {
   // / 开放平台注册唯一标识
    const val APP_ID = ""



}
