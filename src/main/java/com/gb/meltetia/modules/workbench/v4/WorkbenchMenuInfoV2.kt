/*
 * Models one workbench menu entry read by Gson. Three fields take their JSON names from
 * SerializedName, and the rest match their property names. The list field nests child entries,
 * which WorkbenchMenuAdapter shows as a grid.
 */
package com.gb.meltetia.modules.workbench.v4

import com.google.gson.annotations.SerializedName

data class WorkbenchMenuInfoV2(
        @SerializedName("AppLinkUrl") val appLinkUrl: String ,
        @SerializedName("FunctionNo") val functionNo: String ,
        @SerializedName("LinkType") val linkType: String ,
        val SelectedState : Int ,
        val code : String ,
        val fullCode : String ,
        val icoUrl : String ,
        val id : String ,
        val isSelect : Boolean ,
        val isVisible : Boolean ,
        val list : List<WorkbenchMenuInfoV2> ,
        val menuType : Int ,
        val name : String ,
        val pageUrl : String ,
        val remark : String ,
        val sort : Int

)
