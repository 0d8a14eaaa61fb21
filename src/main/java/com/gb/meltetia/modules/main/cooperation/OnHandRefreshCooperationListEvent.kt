/*
 * A type with no fields, so only its class tells receivers anything.
 */
package com.gb.meltetia.modules.main.cooperation

class OnHandRefreshCooperationListEvent
