package com.gb.meltetia.modules.peopleinput

/**
 * Wraps a list of ID-card records; the list can be empty, so callers must not assume a first
 * element exists.
 */
data class GwyIdCardInfo(
    val idCard: List<GwyIdCard>
) {
    /**
     * Every field, including birth date and sex, is kept as a raw string.
     */
    data class GwyIdCard(
        val realName: String,
        val idCard: String,
        val national: String,
        val address: String,
        val born: String,
        val sex: String
    )
}
