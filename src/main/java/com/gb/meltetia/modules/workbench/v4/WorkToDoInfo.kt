package com.gb.meltetia.modules.workbench.v4

/**
 * To-do entry as a data class: equal when all six fields match.
 */
data class WorkToDoInfo(
        val FunctionNo:String,
        val WorkName:String,
        val WorkNum:Int,
        val WorkType:String,
        val WorkUrl:String,
        val WorkTitle:String
)
