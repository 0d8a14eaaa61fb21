/*
 * One employee record as returned by the recruitment list request.
 */
package com.gb.meltetia.modules.mine.recruitment

data class MyRecruitmentInfo(val entryTime:String,val employeeId:String,val leaveTime:String,val leaveType:Int,val realName:String,val mobile:String,val status:Int,val supplier:String,val wageEnterprise:String ) {

}
