/*
 * Marker event with no fields; the release screen closes itself when one arrives on the bus.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

class OnHandDemandPaySuccessEvent {
}
