/*
 * Bundles the channel-type and dispatch-type option lists into one data value.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

data class OrderInfoConfig(
    val channelTypes: MutableList<ChannelType>,
    val dispatchTypes: MutableList<DispatchType>
)
