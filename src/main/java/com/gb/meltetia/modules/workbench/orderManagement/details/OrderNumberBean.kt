package com.gb.meltetia.modules.workbench.orderManagement.details

/**
 * The order a confirm-delivery request is for.
 */
data class OrderNumberBean(val orderNumber: String)
