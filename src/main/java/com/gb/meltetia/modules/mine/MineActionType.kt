/*
 * Integer action codes for mine-menu rows; MinePresenter stores INVITE_FRIEND and CALL_SERVICE as
 * a row's moduleId, and the remaining codes sit between 103 and 110, with H5 at 0.
 */
package com.gb.meltetia.modules.mine

object MineActionType {

    /**
     * 内H5链接
     */
    const val H5 = 0
    /**
     * 邀请好友
     */
    const val INVITE_FRIEND = 103
    /**
     * 我的成员
     */
    const val MY_FRIEND = 104
    /**
     * 我的机构
     */
    const val MY_ORGANIZATION = 106
    /**
     * 我的代理
     */
    const val MY_PROXY = 107
    /**
     * 一键招募
     */
    const val ONE_KEY_RECRUITMENT = 108
    /**
     * 帮助中心
     */
    const val HELPER_CENTER = 109
    /**
     * 联系客服
     */
    const val CALL_SERVICE = 110
}
