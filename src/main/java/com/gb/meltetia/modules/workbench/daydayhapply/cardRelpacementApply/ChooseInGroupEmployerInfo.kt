/*
 * Holds one employee row from the attendance group list endpoints, as parsed by Gson. The
 * SerializedName alternates let this one class read replies that use either naming, for example
 * EmployeeIDCard for iDCard or inductionDate for entryTime.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import com.google.gson.annotations.SerializedName

data class ChooseInGroupEmployerInfo(

        val attendanceGroupId: String,
        @SerializedName(value = "employeeId", alternate = arrayOf("EmployeeId"))
        val employeeId: String,
        //员工姓名
        @SerializedName(value = "employeeName", alternate = arrayOf("EmployeeName"))
        val employeeName: String,
        //员工身份证
        @SerializedName(value = "iDCard", alternate = arrayOf("EmployeeIDCard"))
        val iDCard: String,
        val Id: String,
        val joinTimeStr: String,
        val operatorName: String,
        val operatorTime: String,
        @SerializedName(value = "entryTime", alternate = arrayOf("inductionDate"))
        val entryTime: String,

        @SerializedName(value = "entryTimeStr", alternate = arrayOf("inductionDateStr"))
        val entryTimeStr: String,//入职时间

) {
    /**
     * Declared in the class body, so the data-class equals, hashCode and copy ignore it, while
     * Gson still writes it out.
     */
    var isCheck = false//是否被选中了
}
