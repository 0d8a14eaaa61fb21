/*
 * Declares the contract for the basic info screen, where the presenter loads and saves enterprise
 * profile data and uploads, lists and deletes files. Each presenter request is answered by a
 * matching view callback, such as getPhotoInfo by loadPhoto.
 */
package com.gb.meltetia.activity.mine.basicInfo;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;

import java.util.LinkedHashMap;
import java.util.List;

public interface BasicInfoContact {
    interface Presenter extends BasePresenter {

        void updateEnterpriseInfo(LinkedHashMap<String, String> params, boolean isEnterprise);

        void getEnterpriseInfo(boolean isEnterprise);

        void upload(int type, List<SubmitFileBean> submitFileBean);

        void uploadHead(int type, SubmitFileBean submitFileBean);
        void uploadMP4(int type, SubmitFileBean submitFileBean);

        void getPhotoInfo();

        void delete(SubmitFileBean submitFileBean);
    }

    interface View extends BaseView {


        void updateSuccess();

        void loadEnterpriseInfo(UserInfoV2 infoBeans);


        void uploadSuccess(List<SubmitFileBean> submitFileBean);

        /**
         * Gets back the same SubmitFileBean given to the upload call, so the view can tie the
         * server reply to its local file.
         */
        void uploadHeadSuccess(UploadRespondInfo infoBeans, SubmitFileBean submitFileBean);
        void uploadMP4Success(UploadRespondInfo infoBeans, SubmitFileBean submitFileBean);

        void loadPhoto(List<UploadRespondInfo> infoBeans);

        void deleteSuccess(SubmitFileBean submitFileBean);

    }
}
