/*
 * Holds one permission entry's id, name, code and granted flag, all as strings.
 */
package com.gb.meltetia.modules.workbench

data class PermissionAuthorityInfo(
    val authorityId: String,
    val authorityName: String,
    val authorityCode: String,
    val isHaveAuthority: String
)
