package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import com.chad.library.adapter.base.entity.SectionEntity

class KeywordInfoSection: SectionEntity {
    var title: String? = null
    var keywordInfo: KeywordInfo? = null
    /**
     * isCheck chooses between the selected and normal styling in PositionKeywordAdapter.
     */
    var isCheck = false

    // An entry without keyword info is a section header
    override val isHeader: Boolean
        get() = keywordInfo == null
}
