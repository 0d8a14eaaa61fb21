/*
 * Holds a card recognition result as nested immutable data classes. The top level carries a
 * direction, a log id and a list of WordsResult entries, each pairing CardInfo with an optional
 * CardResult. CardResult groups nine text fields, each holding its words and a Location box, and
 * isFail checks whether the core fields are present.
 */
package com.gb.meltetia.modules.peopleinput

data class IdCardInfov2(
    val direction: Int,
    val log_id: Long,
    val words_result: List<WordsResult>
) {

    data class WordsResult(
        val card_info: CardInfo,
        val card_result: CardResult?
    )

    data class CardInfo(
        val card_location: CardLocation,
        val card_type: String,
        val direction: Int,
        val edit_tool: String,
        val idcard_number_type: Int,
        val image_status: String,
        val risk_type: String
    )

    data class CardResult(
        val 住址: 住址,
        val 公民身份号码: 公民身份号码,
        val 出生: 出生,
        val 失效日期: 失效日期,
        val 姓名: 姓名,
        val 性别: 性别,
        val 民族: 民族,
        val 签发日期: 签发日期,
        val 签发机关: 签发机关
    ) {
        /**
         * Returns true when any of six fields is null. 失效日期, 签发日期 and 签发机关 are not checked, so
         * their absence alone never counts as a failure.
         */
        fun isFail(): Boolean {
            return 住址 == null
                    || 公民身份号码 == null
                    || 出生 == null
                    || 姓名 == null
                    || 性别 == null
                    || 民族 == null
        }
    }

    data class CardLocation(
        val height: Int,
        val left: Int,
        val top: Int,
        val width: Int
    )

    data class 住址(
        val location: Location,
        val words: String
    )

    data class 公民身份号码(
        val location: Location,
        val words: String
    )

    data class 出生(
        val location: Location,
        val words: String
    )

    data class 失效日期(
        val location: Location,
        val words: String
    )

    data class 姓名(
        val location: Location,
        val words: String
    )

    data class 性别(
        val location: Location,
        val words: String
    )

    data class 民族(
        val location: Location,
        val words: String
    )

    data class 签发日期(
        val location: Location,
        val words: String
    )

    data class 签发机关(
        val location: Location,
        val words: String
    )

    /**
     * All nine field classes share this type for the box around their words.
     */
    data class Location(
        val height: Int,
        val left: Int,
        val top: Int,
        val width: Int
    )
}
