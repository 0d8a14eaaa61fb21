/*
 * Defines the contract for a company's media: the presenter uploads a video or head file, uploads
 * a batch of images, loads the stored images and video, and deletes one file, and each result
 * comes back through a matching view callback.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.io.File;
import java.util.List;

public interface CompanyMediaContact {
    interface View extends BaseView{
        void uploadMP4AndHeadSuccess(String path, SubmitFileBean submitFileBeans);
        void uploadImgV2Success(List<SubmitFileBean> filePaths);
        void loadMedia(List<String> images, String videos);
        void deleteSuccess(SubmitFileBean bean);
        void updateSuccess();
    }

    interface Presenter extends BasePresenter{
        void uploadMP4AndHead(int uploadType, File file, SubmitFileBean submitFileBean);
        void uploadImgV2(List<SubmitFileBean> submitFileBean);
        void getMedia(String factoryOwnerId);
        void delete(SubmitFileBean bean);
    }
}
