/*
 * Holds the placed and waiting counts shown in the list screen's tabs.
 */
package com.gb.meltetia.modules.workbench.listCollection.v2

data class ListCollectionNumInfo(
        val placementNum: String,
        val waitPlacementNum: String
)
