/*
 * Holds one join request as the approval list shows it, and its Id identifies the request in
 * approve and reject calls.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval

data class  InvitionInfo(val Name: String,
                         val Id: String,
                         val Mobile: String,
                         val CreateTime: String,
                         val CreateTimeStr: String,
                         val Reason: String)
