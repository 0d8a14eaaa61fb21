/*
 * Caches account info per user as JSON in the "lianlian" preferences file, keyed by "info_" plus
 * the user number. The presenter fills the cache and the getters read it back, returning an empty
 * string or false when nothing is cached.
 */
package com.gb.meltetia.general.lianlian

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.util.UserInfoManager
import com.google.gson.Gson

class LianLianAccountInfoManager {

    companion object {

        fun saveLianLianInfo(info: LianLianAccountInfo?) {
            // A null result leaves any earlier cached entry in place.
            if (info == null)
                return
            SPUtils.getInstance("lianlian").put("info_${UserInfoManager.getUserNo()}", Gson().toJson(info))
        }

        fun getLianLianInfo(): LianLianAccountInfo? {
            val string: String? = SPUtils.getInstance("lianlian").getString("info_${UserInfoManager.getUserNo()}")
            return if (!string.isNullOrEmpty()) Gson().fromJson(string, LianLianAccountInfo::class.java) else null
        }

        fun getLianLianBankNo(): String {
            val info = getLianLianInfo() ?: return ""
            return info.linkedAcctno
        }

        fun getLianLianBindMobile(): String {
            val info = getLianLianInfo() ?: return ""
            return info.phone
        }

        fun isAccountNormal() = getLianLianInfo()?.isNormal ?: false

        /**
         * Clears the whole file, which removes the cached entries of every user, not only the
         * current one.
         */
        fun clear(){
            SPUtils.getInstance("lianlian").clear()
        }
    }
}
