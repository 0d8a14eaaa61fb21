/*
 * Every field is nullable with a null default, so an instance can be built from any subset of
 * values; reportType is the only numeric field and all the others are strings.
 */
package com.gb.meltetia.modules.peopleinput.v2

data class RelationReportOrderInfo(
  val creatName: String? = null,
  val creatTime: String? = null,
  val creatTimeStr: String? = null,
  val enterpriesName: String? = null,
  val idcard: String? = null,
  val jobseekerId: String? = null,
  val makeTime: String? = null,
  val makeTimeStr: String? = null,
  val mobile: String? = null,
  val creatMobile: String? = null,
  val name: String? = null,
  val reportId: String? = null,
  val reportType: Long? = null,
  val reportTypeStr: String? = null,
  val storesName: String? = null
)
