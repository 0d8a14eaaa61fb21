package com.gb.meltetia.modules.main.cooperation

/**
 * Same codes as PartnerCondition.jobType "1", "2", "3"; Y_ values match unitType.
 */
const val HOURLY = 1//时结制
const val EQUAL_PAY_FOR_EQUAL_WORK = 2//等工同酬
const val OUTSOURCING = 3//外包经营制
const val ALL = -1
const val Y_HOUR = 0
const val Y_DAY = 1
const val Y_MONTH = 2
