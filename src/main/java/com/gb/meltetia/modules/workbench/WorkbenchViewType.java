/*
 * Integer view-type codes for workbench items: 0 for modules, 1 for actions.
 */
package com.gb.meltetia.modules.workbench;

public interface WorkbenchViewType {
    int MODULE = 0;
    int ACTION = 1;
}
