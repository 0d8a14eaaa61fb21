package com.gb.meltetia.general.bannerConfig

/**
 * One banner of api/Banner/List: its picture, title, and where a tap leads (linkUrl, by
 * linkType).
 */
class BannerData {
    var imgUrl: String? = null
    var title: String? = null
    var linkUrl: String? = null
    var linkType: Int = 0
}
