package com.gb.meltetia.activity.mine.basicInfo

private const val DEFAULT_SIZE = 15

/**
 * Each request code is distinct, so results can be told apart; keep new codes distinct.
 */
private const val ENTERPRSISE_PHOTO_REQ = 17

private const val ENTERPRSISE_SHOPIN_REQ = 20

private const val HEAD_PHOTO_REQ = 19

private const val UPLOAD_HEAD_IMG = 21
