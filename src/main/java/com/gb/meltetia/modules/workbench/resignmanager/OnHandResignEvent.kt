/*
 * RxBus event; ResignManagerActivity's subscriber switches to tab zero and ignores page.
 */
package com.gb.meltetia.modules.workbench.resignmanager

class OnHandResignEvent {
    /**0 待结算
     * 1 已结算*/
    var page:Int=SettleStatue.PENDING
}
