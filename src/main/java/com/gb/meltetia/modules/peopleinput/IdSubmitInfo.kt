package com.gb.meltetia.modules.peopleinput

/**
 * Request holder for ID-card recognition, where every option, the card side, the image and the URL
 * are all strings.
 */
data class IdSubmitInfo(
    val detect_direction: String,
    val detect_photo: String,
    val detect_rectify: String,
    val detect_risk: String,
    val id_card_side: String,
    val image: String,
    val url: String
)
