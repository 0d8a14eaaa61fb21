/*
 * Returns the app's folder path on external storage, creating the folder first if it is missing.
 */
package com.gb.meltetia.util;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FilePathUtils {

    private final static String DIRECTORY_NAME = "工务园机构版";

    public static String getGwyPath() {
        FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory() + File.separator + DIRECTORY_NAME);
        return Environment.getExternalStorageDirectory() + File.separator + DIRECTORY_NAME;
    }
}
