/*
 * Sort codes 1 to 5; the same numbers mean other orders in SortType.
 */
package com.gb.meltetia.modules.main.cooperation

//1：最新发布,2：即将结束 3：招聘人数优先 4：交易金额优先 5:推荐排序
object SortTypeV2 {

    const val CREATE_TIME_DESC = 1
    const val DEADLINE_DESC = 2
    const val RECRUITMENT_DESC = 3
    const val ORDER_PRICE = 4
    const val RECOMMEND = 5
}
