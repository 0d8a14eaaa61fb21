/*
 * Integer codes for the AppBarLayout states expanded, collapsed and idle.
 */
package com.gb.meltetia.modules.main.cooperation

object AppBarState {
    //AppBarLayout展开
    const val EXPANDED = 5

    //AppBarLayout关闭
    const val COLLAPSED = 1

    //AppBarLayout空闲
    const val IDLE = 2
}
