/*
 * Sends a new enterprise to the server and reports success to the view. addEnterprise packs its
 * ten arguments into a request body with ParamsManager, calls the Retrofit service's
 * addEnterprise, applies RxSchedulers.compose, and calls addEnterpriseSuccess on the view when the
 * observer's onSuccess runs.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.add;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.ParamsManager;

import okhttp3.RequestBody;

public class AddEnterprisePresenter extends BasePresenterImpl<AddEnterpriseContact.View>
        implements AddEnterpriseContact.Presenter {

    public AddEnterprisePresenter(AddEnterpriseContact.View view) {
        super(view);
    }

    @Override
    public void addEnterprise(String enterpriseName, String industryTypeCode, String nature, String scale,
                              String provinceCode, String cityCode, String districtCode, String address,
                              String remark, String logo) {
        // The parameter names are the request keys. logo carries the upload key obtained by the
        // fragment, and remark carries the description.
        RequestBody body = new ParamsManager()
                .addParams("enterpriseName", enterpriseName)
                .addParams("industryTypeCode", industryTypeCode)
                .addParams("nature", nature)
                .addParams("scale", scale)
                .addParams("provinceCode", provinceCode)
                .addParams("cityCode", cityCode)
                .addParams("districtCode", districtCode)
                .addParams("address", address)
                .addParams("remark", remark)
                .addParams("logo", logo)
                .convert2RequestBody();
        RetrofitManager.getInstance().getService().addEnterprise(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The callback is skipped when the View reference is null.
                        if (null != View) {
                            View.addEnterpriseSuccess();
                        }
                    }
                });
    }

}
