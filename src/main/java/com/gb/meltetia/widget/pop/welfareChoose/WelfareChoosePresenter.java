/*
 * Loads welfare filter tags cache-first for WelfareChooseContact views. A list cached under the
 * "filter" SharedPreferences store is delivered to the view at once. The network request still
 * runs, and its result overwrites the cache but reaches the view only when nothing was cached, so
 * fresh server data appears the next time the tags are loaded.
 */
package com.gb.meltetia.widget.pop.welfareChoose;

import android.text.TextUtils;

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

public class WelfareChoosePresenter extends BasePresenterImpl<WelfareChooseContact.View> implements WelfareChooseContact.Presenter {

    private Gson mGson = new Gson();

    public WelfareChoosePresenter(WelfareChooseContact.View view) {
        super(view);
    }

    @Override
    public void getWelfareFilterData() {
        final List<WelfareData> localWelfareData = getLocalSalaryData();
        // On a cache hit, the view gets this list now and does not get the network list during
        // this call.
        if (localWelfareData != null && View != null) {
            View.getWelfareFilterDataSuccess(localWelfareData);
        }
        RetrofitManager.getInstance().getService()
                .getWelfareData()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<WelfareData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<WelfareData> welfareDataBaseListResponse) {
                        // A null response or null list returns early and leaves the existing cache
                        // untouched.
                        if (View == null || welfareDataBaseListResponse == null || welfareDataBaseListResponse.getList() == null) {
                            return;
                        }
                        if (localWelfareData == null)
                            View.getWelfareFilterDataSuccess(welfareDataBaseListResponse.getList());
                        // The list is cached whether or not it was shown, so the next call serves
                        // it.
                        cacheSalaryData(welfareDataBaseListResponse.getList());
                    }
                });
    }

    private void cacheSalaryData(List<WelfareData> salaryWelfareFilterData) {
        // Gson writes every non-transient field, so the cached JSON also carries each item's
        // isCheck and isUnlimitedTag values.
        SPUtils.getInstance("filter").put("salary_data_new", mGson.toJson(salaryWelfareFilterData));
    }

    private List<WelfareData> getLocalSalaryData() {
        String localSalaryData = SPUtils.getInstance("filter").getString("salary_data_new");
        // SPUtils returns an empty string for a missing key, so TextUtils.isEmpty treats both a
        // missing key and an empty value as no cache.
        if (!TextUtils.isEmpty(localSalaryData)) {
            Type listType = new TypeToken<List<WelfareData>>() {
            }.getType();
            List<WelfareData> dataList = mGson.fromJson(localSalaryData, listType);
            return dataList;
        }
        return null;
    }

}
