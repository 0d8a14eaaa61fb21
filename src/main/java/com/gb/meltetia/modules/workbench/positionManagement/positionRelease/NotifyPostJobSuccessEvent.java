/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

public class NotifyPostJobSuccessEvent {
}
