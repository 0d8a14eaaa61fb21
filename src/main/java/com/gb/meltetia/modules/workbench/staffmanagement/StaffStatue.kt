/*
 * Integer status codes that select fragments and adapter row layouts.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

object StaffStatue {
    const val ON_JOB = 1
    const val LEVEL_JOB = 2
    const val WAIT_JOB = 3//待入职
}
