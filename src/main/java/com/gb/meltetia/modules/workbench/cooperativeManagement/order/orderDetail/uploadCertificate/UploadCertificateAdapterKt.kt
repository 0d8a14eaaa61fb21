@file:JvmName("UploadCertificateAdapterKt")

package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate

/**
 * Must stay distinct; getItemViewType returns one of these two.
 */
const val TYPE_ADD = 1 //添加
const val TYPE_PICTURE = 2 //图片
