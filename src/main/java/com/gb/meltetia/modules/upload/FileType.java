/*
 * Integer constants numbering file kinds from 0 to 4, with OTHER last.
 */
package com.gb.meltetia.modules.upload;

public interface FileType {
    int IMAGE = 0;

    int APK = 1;

    int XLS_FILE = 2;

    int XLSX_FILE = 3;

    int OTHER = 4;
}
