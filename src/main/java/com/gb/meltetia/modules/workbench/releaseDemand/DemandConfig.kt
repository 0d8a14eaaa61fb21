/*
 * Option lists and the service fee unit that the form's pickers read; they are loaded once per
 * screen and shared through the view model.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

data class DemandConfig(
    val dispatchTypess: List<DispatchTypes>,
    val dressRequires: List<DressRequire>,
    val educations: List<Education>,
    val payTypes: List<PayType>,
    val projectTypes: List<ProjectType>,
    val workNatures: List<WorkNature>,
    val commissType: List<CommissType>,
    val serviceUnit: String,
    val workShifts: List<WorkShift>
)
