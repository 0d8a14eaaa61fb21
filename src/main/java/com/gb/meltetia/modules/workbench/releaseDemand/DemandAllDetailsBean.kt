/*
 * Holds every detail of one recruitment demand as a single record: location codes and names, age
 * range, headcounts by gender, physical and dress requirements, pay and settlement terms, and
 * project identifiers.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

/**
 * As a data class, its equals, hashCode, toString and copy cover all the constructor properties
 * below. Every property is a val, and only isPhysical and unitPrice are nullable, so code reading
 * the other properties needs no null checks.
 */
data class DemandAllDetailsBean(
        val accommodation: String,
        val address: String,
        val ageFrom: Int,
        val ageTo: Int,
        val carAllowance: String,
        val cityCode: String,
        val cityName: String,
        val colorBlindness: String,//色盲
        val commissPrize: Double,
        val deadLine: String,
        val dispatchImages: List<String>,
        val dispatchType: String,
        val districtCode: String,
        val districtName: String,
        val dressRequire: String,//着装
        val education: String,//学历
        val eyesight: String,//视力规定
        val femaleQuantity: Int,//女生数
        val finishRate: Int, //完成率
        val isPhysical: Boolean?,
        val languages: String,//民族语言
        val maleQuantity: Int,//男生数
        val meals: String,//餐食
        val nation: String,
        val payType: String,
        val projectId: String,
        val projectType: String,
        val provinceCode: String,
        val provinceName: String,
        val remark: String,
        val step: Int,
        val tattoo: String,
        val title: String,
        val totalQuantity: Int,//招聘人数
        val trainPeriod: String,
        val unitPrice: Int?,
        val workNature: String,
        val workShifts: String, //工作时间
        val commissType: String,//结算方式
        val salary: Double,
        val hasUnitPrice: Boolean) //是否有单价配置
