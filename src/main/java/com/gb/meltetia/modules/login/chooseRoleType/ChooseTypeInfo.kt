/*
 * One identity row from the switch list. EnterpriseId is sent when switching, Name or
 * EnterpriseName gives the title, HeandLogo gives the avatar and IdentityName gives the subtitle.
 * Only Name and EnterpriseName may be null.
 */
package com.gb.meltetia.modules.login.chooseRoleType

data class ChooseTypeInfo(val CreateTime: String,
                          val EnterpriseStatus: Int,
                          val EnterpriseId: String,
                          val EnterpriseName: String?,
                          val HeandLogo: String,
                          val IdentityName: String,
                          val Index: Int,
                          val Keyword: String,
                          val Name: String?,
                          val Size: Int,
                          val UserId: String,
                          val isdesc: Boolean,
                          val roleType: Int,
                          val sort: String)
