package com.gb.meltetia.base

/**
 * Envelope of every response of the app's backend: a status code (ApiStatusCode.SUCCESS = 0
 * means the call succeeded), a message for the user and the payload. The payload type is
 * covariant, so an observer of BaseResponse<X?> takes a BaseResponse<X>.
 */
open class BaseResponse<out T> {
    val statusCode: Int = 0
    val message: String = ""
    val data: T? = null

    fun isSuccess(): Boolean = statusCode == ApiStatusCode.SUCCESS
}
