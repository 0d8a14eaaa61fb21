/*
 * Loads the industry list cache-first. A copy stored as JSON in the "industry" SharedPreferences
 * file is shown at once, then the server list is fetched and written back to storage. The view
 * gets the server result only when nothing was stored, so one call gives it the list at most once.
 */
package com.gb.meltetia.modules.company.industry;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IndustryLisPresenter extends BasePresenterImpl<IndustryLisContact.View> implements IndustryLisContact.Presenter {

    private Gson mGson = new Gson();

    public IndustryLisPresenter(IndustryLisContact.View view) {
        super(view);
    }

    @Override
    public void getIndustryList() {
        // Example: a stored list of 30 industries is shown immediately; the fresh server list then
        // only replaces the stored copy and is seen on the next call.
        List<Industry> localList = getLocalList();
        if (localList != null && localList.size() > 0) {
            View.getIndustryListSuccess(localList);
        }

        RetrofitManager.getInstance().getService().getIndustryList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<Industry>>(this, View) {
                    @Override
                    protected void onSuccess(List<Industry> industries) {
                        saveLocalData(industries);
                        // localList is captured from the enclosing method, so this tests whether
                        // storage held anything when the request started.
                        if (View != null && localList == null) {
                            View.getIndustryListSuccess(industries);
                        }


                    }
                });
    }

    /**
     * Null or empty responses are skipped so they never overwrite a stored list.
     */
    private void saveLocalData(List<Industry> industries) {
        if (industries != null && industries.size() > 0) {
            LogUtils.d("保存最新的行业列表数据:" + industries.size() + "条");
            SPUtils.getInstance("industry").put("list", mGson.toJson(industries));
        }
    }

    private List<Industry> getLocalList() {
        // Whatever saveLocalData stored under "list" is parsed back with a TypeToken so that Gson
        // builds Industry objects rather than generic maps; missing or empty data yields null.
        String json = SPUtils.getInstance("industry").getString("list");
        if (!TextUtils.isEmpty(json)) {
            LogUtils.d("获取本地行业数据");
            return mGson.fromJson(json, new TypeToken<List<Industry>>() {
            }.getType());
        } else {
            return null;
        }

    }
}
