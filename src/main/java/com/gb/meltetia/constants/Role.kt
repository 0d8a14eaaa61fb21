/*
 * String identity codes. AP and AB are two-letter codes, separate from A and B.
 */
package com.gb.meltetia.constants

/**
 * 身份常量
 */
object Role {
    const val PROXY = "A"//代招单位
    const val ENTERPRISE_B = "B"//用人单位
    const val PARTNER_AP = "AP"
    const val FOREMAN = "D"//劳动者
    const val CHILD = "E"
    const val PERSONAL = "C"
    const val SERVICES_AND_PARTNER_AB = "AB"//C端服务与合作伙伴

}
