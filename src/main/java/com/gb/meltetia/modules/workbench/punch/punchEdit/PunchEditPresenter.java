/*
 * Sends punch-setting requests through the Retrofit service and reports successes to the view. Add
 * and update build the same PunchEntity body, convert it with RequestBodyUtils, and post it to the
 * same addOrEditPunchSetting endpoint; they differ only in the id, null for add, and in the view
 * callback they fire. Each chain goes through RxSchedulers.compose into a BaseObserver built with
 * this presenter and the view. Only onSuccess is overridden, so failures are left to BaseObserver.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.punch.PunchEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.RequestBodyUtils;

import java.util.List;

public class PunchEditPresenter extends BasePresenterImpl<PunchEditContact.View> implements PunchEditContact.Presenter {

    public PunchEditPresenter(PunchEditContact.View view) {
        super(view);
    }

    @Override
    public void addPunchSetting(String name, String address, double longitude, double latitude, int radius, List<String> week, String startTime, String endTime) {
        // The id is null, so the body describes a new setting.
        PunchEntity params  = new PunchEntity(null,name,address,longitude,latitude,radius,week,startTime,endTime );

        RetrofitManager.getInstance().getService()
                .addOrEditPunchSetting(RequestBodyUtils.convert(params))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PunchEntity>(this, View) {
                    @Override
                    protected void onSuccess(PunchEntity punchEntity) {
                        // The reply comes back asynchronously and View may be null by then, so it
                        // is checked before each callback.
                        if (View != null) {
                            View.addPunchSettingSuccess();
                        }
                    }
                });
    }

    @Override
    public void updatePunchSetting(String id,String name, String address, double longitude, double latitude, int radius, List<String> week, String startTime, String endTime) {
        PunchEntity params  = new PunchEntity(id,name,address,longitude,latitude,radius,week,startTime,endTime );

        RetrofitManager.getInstance().getService()
                .addOrEditPunchSetting(RequestBodyUtils.convert(params))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PunchEntity>(this, View) {
                    @Override
                    protected void onSuccess(PunchEntity punchEntity) {
                        if (View != null) {
                            // Edit passes the returned entity on to the view, while add passes
                            // nothing.
                            View.editPunchSettingSuccess(punchEntity);
                        }
                    }
                });
    }


    @Override
    public void getPunchSettingDetail(String id) {
        // The detail is fetched by id only, and a successful reply goes straight to the fragment,
        // which fills the form from it.
        RetrofitManager.getInstance().getService()
                .getPunchSettingDetail(id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PunchEntity>(this, View) {
                    @Override
                    protected void onSuccess(PunchEntity punchEntity) {
                        if (View != null) {
                            View.getPunchSettingDetailSuccess(punchEntity);
                        }
                    }
                });
    }
}
