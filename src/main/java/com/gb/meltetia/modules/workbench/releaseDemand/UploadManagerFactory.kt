/*
 * Function object that returns a new Qiniu UploadManager on each call and keeps no instance.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.qiniu.android.storage.UploadManager

//创建七牛上传管理器
internal object UploadManagerFactory : () -> UploadManager {

    override fun invoke(): UploadManager {
        return UploadManager()
    }

}
