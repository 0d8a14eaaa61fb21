package com.gb.meltetia.modules.login

/**
 * Gallery and camera codes share onActivityResult, so their values must stay distinct.
 */
const val FACE = 1
const val BACK = 2
const val BACK_TACK = 7
const val FACE_TACK = 8
const val TYPE_FACE_REQUEST = 5
const val TYPE_BACK_REQUEST = 6
