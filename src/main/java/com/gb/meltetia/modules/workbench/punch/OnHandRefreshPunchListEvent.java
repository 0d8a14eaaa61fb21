package com.gb.meltetia.modules.workbench.punch;

/**
 * RxBus event: the members of a punch setting changed, so lists of punch settings reload.
 */
public class OnHandRefreshPunchListEvent {
}
