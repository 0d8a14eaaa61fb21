/*
 * Holds the user signature string that is handed to the view on success.
 */
package com.gb.meltetia.modules.login

data class UserSigInfo(val UserSig: String)
