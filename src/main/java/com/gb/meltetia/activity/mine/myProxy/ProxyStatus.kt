/*
 * Integer review-status codes; ALL is -1, apart from the 0–2 states.
 */
package com.gb.meltetia.activity.mine.myProxy

object ProxyStatus {
    /**
     * 待审核、通过、不通过、全部
     */
    const val PENDING_REVIEW = 0
    const val PASSED = 1
    const val NOT_PASS = 2
    const val ALL = -1

}
