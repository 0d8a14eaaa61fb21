package com.gb.meltetia.modules.workbench.postOrderManagement

// 草稿的key
const val DRAFT_POST_DETAILS = "draft_post_order"
/**
 * Renaming either value leaves any data already saved under the old key unreachable.
 */
const val DRAFT_POST_DETAILS_SUBMIT = "draft_post_order_submit"
