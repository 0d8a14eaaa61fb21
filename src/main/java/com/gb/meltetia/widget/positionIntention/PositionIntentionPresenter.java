/*
 * Loads the position list for the picker and keeps a Gson JSON copy of it under key "data" in the
 * "positionIntention" SPUtils store. When a cached list exists, the view gets it at once and the
 * network result only replaces the cache for next time. With no usable cache, the view gets the
 * network list directly.
 */
package com.gb.meltetia.widget.positionIntention;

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

public class PositionIntentionPresenter extends BasePresenterImpl<PositionIntentionContact.View> implements PositionIntentionContact.Presenter {
    private Gson mGson;

    public PositionIntentionPresenter(PositionIntentionContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getPositionList() {
        // localData is effectively final, so the observer below can read it to decide whether the
        // view was already filled.
        List<PositionIntentionData> localData = getLocalData();
        if (localData != null && View != null) {
            View.getPositionListSuccess(localData);
        }
        RetrofitManager.getInstance().getService().getJobTypeList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<PositionIntentionData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<PositionIntentionData> positionFilterDataBaseListResponse) {
                        if (View != null && positionFilterDataBaseListResponse != null && positionFilterDataBaseListResponse.getList() != null) {
                            // When the cache was already shown, the view is not refilled; a
                            // changed list appears on the next open. A cached empty list is not
                            // null, so in that case the network list is only cached.
                            if (localData == null)
                                View.getPositionListSuccess(positionFilterDataBaseListResponse.getList());
                            cacheData(positionFilterDataBaseListResponse.getList());
                        }
                    }
                });
    }

    private void cacheData(List<PositionIntentionData> positionFilterDataBaseListResponse) {
        if (positionFilterDataBaseListResponse != null) {
            SPUtils.getInstance("positionIntention").put("data", mGson.toJson(positionFilterDataBaseListResponse));
        }
    }

    private List<PositionIntentionData> getLocalData() {
        // A missing or empty string, or JSON that fails to parse, gives null, which leaves the
        // view waiting for the network.
        String localData = SPUtils.getInstance("positionIntention").getString("data");
        try {
            if (!TextUtils.isEmpty(localData)) {
                Type collectionType = new TypeToken<List<PositionIntentionData>>() {
                }.getType();
                return mGson.fromJson(localData, collectionType);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
