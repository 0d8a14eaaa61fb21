/*
 * Holds one batch of people being entered: shared recruiter, supplier, bank, enterprise and
 * work-mode fields plus IdCardInfo entries, one per person. Gson maps its mutable properties to
 * and from JSON.
 */
package com.gb.meltetia.modules.peopleinput

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so a deserializer using it keeps these defaults for keys absent from the JSON.
 */
class QrScanInfo(
    var addType: String? = null,
    var content: String? = null,
    var taskId: String? = null,
    var taskName: String? = null,
    var urgentContacts: String? = null,
    var operationType: String = "0",
    var urgentMobile: String? = null,
    var bankCardNo: String? = null,
    var idCardlist: MutableList<QrScanInfo.IdCardInfo> = ArrayList(),
    var list: MutableList<QrScanInfo.IdCardInfo>? = null,
    var bankName: String? = null,
    var bankNo: String? = null,
    var recruitersId: String? = null,
    var recruitId: String? = null,
    var recruit: String? = null,
    var emergencyContact: String? = null,
    var emergencyContactMobile: String? = null,
    var employingUnit: String? = null,
    var entryTime: String? = null,
    var entryDate: String? = null,
    var humanType: String = "1",
    var source: String? = null,
    var remark: String? = null,
    var enterpriseId: String? = null,
    var sourceName: String? = null,
    var mobile: String? = null,
    var alipayNo: String? = null,
    var url: String? = null,
    var status: String? = null,
    var recruiters: String? = null,
    var supplierName: String? = null,
    var supplier: String? = null,
    var supplierId: String? = null,
    var wageEnterpriseId: String? = null,
    var workMode: String = "1",
    var workType: String = "1",
    var workModeName: String = "社会工",
    var workTypeName: String = "社会工",
    var humanTypeName: String = "小时工",
    var supplierprice: String? = null,
    var employeeprice: String? = null,
) {
    // True only when idCardlist has at least one entry; the nullable list field is never checked.
    val isSaveDraft: Boolean get() {
        if (idCardlist.size == 0) {
            return false
        }
        return true
    }

    class IdCardInfo {
        var preId: String? = null//人员数据Id
        var sex: String? = null
        /**
         * Reads either "IdCard" or "idCard" from JSON but always writes "IdCard".
         */
        @SerializedName(value = "IdCard", alternate = ["idCard"])
        var idCard: String? = null
        var flag = 0
        var urgentContacts: String? = null//紧急联系人姓名
        var addType: Int? = null
        /**
         * Also accepts "userName" when reading, while writing always uses "realName".
         */
        @SerializedName(value = "realName", alternate = ["userName"])
        var realName: String? = null
        var informationStr: String = ""
        var urgentMobile: String? = null//紧急联系人手机号
        var age: Int? = null
        var nation: String? = null
        var native: String? = null
        var address: String? = null
        var mobile: String = ""

        /**
         * The hash depends only on idCard, with 0 for a null card, so entries sharing a card
         * number hash alike whatever their other fields hold.
         */
        override fun hashCode(): Int {
            return idCard?.hashCode() ?: 0
        }

    }
}
