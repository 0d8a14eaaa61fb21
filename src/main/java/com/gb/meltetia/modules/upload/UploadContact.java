/*
 * Pairs an upload presenter, which takes a file kind, a file and a caller tag, with a view that
 * gets back a string and that same tag.
 */
package com.gb.meltetia.modules.upload;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.io.File;

public interface UploadContact {

    interface Presenter extends BasePresenter {
        void upload(int fileType, File file, int fileTag);
    }

    interface View extends BaseView {
        void uploadSuccess(String url, int fileTag);
    }
}
