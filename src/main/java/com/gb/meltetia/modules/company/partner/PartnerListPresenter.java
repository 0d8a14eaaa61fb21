/*
 * Runs the partner search through the shared Retrofit service on the schedulers from RxSchedulers
 * and passes non-null page results to the view. A Gson instance also supports saving a partner
 * list as JSON to the "partner" preferences store and reading it back.
 */
package com.gb.meltetia.modules.company.partner;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PartnerListPresenter extends BasePresenterImpl<PartnerListContact.View> implements PartnerListContact.Presenter  {
    private Gson mGson;

    public PartnerListPresenter(PartnerListContact.View view) {
        super(view);
        this.mGson = new Gson();
    }

    @Override
    public void getPartnerList(String keyWork, int pageIndex, int pageSize) {
        RetrofitManager.getInstance().getService().getPartnerList(keyWork, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Partner>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Partner> partnerBaseListResponse) {
                        // A null response or null list returns without notifying the view.
                        if (partnerBaseListResponse == null || partnerBaseListResponse.getList() == null) {
                            return;
                        }
                        if (View != null) {
                            View.getPartnerListSuccess(partnerBaseListResponse.getList(), partnerBaseListResponse.isHasNextPage());
                        }
                    }
                });
    }

    /**
     * Writes only non-empty lists, so a null or empty list leaves the previously stored JSON
     * unchanged.
     */
    private void saveLocalData(List<Partner> data) {
        if (data != null && data.size() > 0) {
            LogUtils.d("保存最新的合作人数据:" + data.size() + "条");
            SPUtils.getInstance("partner")
                    .put("list", mGson.toJson(data));
        }
    }

    /**
     * Returns null when nothing is stored. Otherwise the TypeToken supplies the generic
     * List<Partner> type that Gson needs to rebuild the elements.
     */
    private List<Partner> getLocalList() {
        String savedConfigJson = SPUtils.getInstance("partner")
                .getString("list");
        if (!TextUtils.isEmpty(savedConfigJson)) {
            LogUtils.d("获取本地行业数据");
            Type listType = new TypeToken<List<Partner>>() {
            }.getType();
            return mGson.fromJson(savedConfigJson, listType);
        }
        return null;
    }
}
