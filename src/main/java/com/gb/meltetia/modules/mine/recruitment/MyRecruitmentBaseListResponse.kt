/*
 * Paged list response that also carries an optional statistics block.
 */
package com.gb.meltetia.modules.mine.recruitment

import com.gb.meltetia.base.BaseListResponse

class MyRecruitmentBaseListResponse<T> : BaseListResponse<T>(){
    var statisticalData: StatisticalData? = null
}
