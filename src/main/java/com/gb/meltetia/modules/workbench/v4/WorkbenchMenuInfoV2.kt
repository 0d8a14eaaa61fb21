package com.gb.meltetia.modules.workbench.v4

/**
 * One menu entry. list holds its child entries, which WorkbenchMenuAdapter shows as a grid under
 * this entry's name.
 */
data class WorkbenchMenuInfoV2(
        val AppLinkUrl : String ,
        val FunctionNo : String ,
        val LinkType : String ,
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
