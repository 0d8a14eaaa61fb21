package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

/**
 * IsPhysical is the only nullable field; the other properties are declared non-null.
 */
data class DetailsBaseInfo(
        val Accommodation: String,
        val AgeFrom: Int,
        val AgeTo: Int,
        val CarAllowance: String,
        val ColorBlindness: String,
        val DressRequire: String,
        val Education: String,
        val Eyesight: String,
        val IsPhysical: Boolean?,
        val Languages: String,
        val Meals: String,
        val Nation: String,
        val Tattoo: String,
        val TrainPeriod: String,
        val WorkNature: String,
        val WorkShifts: String
)
