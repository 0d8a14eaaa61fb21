/*
 * Supplies hot search words to the history screen, cache first. getHotWords hands any list stored
 * in the "hotword_order" preferences to the view at once, then fetches the list from the server.
 * On success it shows the fresh list and overwrites the cache with its JSON, so the view can
 * receive getHotWordsSuccess twice per request.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.main.cooperation.CooperationServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchHistoryPresenter extends BasePresenterImpl<SearchHistoryContact.View> implements SearchHistoryContact.Presenter {

    /**
     * One Gson instance writes and reads the cached list, so cacheData and getLocalData share the
     * same JSON shape.
     */
    private Gson mGson = new Gson();

    public SearchHistoryPresenter(SearchHistoryContact.View view) {
        super(view);
    }


    @Override
    public void getHotWords() {
        List<HotKeyWord> localData = getLocalData();
        if (localData != null && View != null) {
            View.getHotWordsSuccess(localData);
        }
        RetrofitManagerV2.getInstance().buildServices(CooperationServices.class).getHotSearchList()
            .compose(RxSchedulers.compose())
            .subscribe(new BaseObserver<BaseListResponse<HotKeyWord>>(this, View) {
                @Override
                protected void onSuccess(BaseListResponse<HotKeyWord> hotkeyWord) {
                    // When the view is null the response is dropped, and the cache is not updated
                    // either.
                    if (SearchHistoryPresenter.this.View != null) {
                        if (hotkeyWord != null && hotkeyWord.getList() != null) {
                            SearchHistoryPresenter.this.View.getHotWordsSuccess(hotkeyWord.getList());
                            cacheData(hotkeyWord.getList());
                        }
                    }
                }
            });
    }



    private void cacheData(List<HotKeyWord> list) {
        String json = mGson.toJson(list);
        SPUtils.getInstance("hotword_order").put("hotword", json);
    }

    private List<HotKeyWord> getLocalData() {
        String localStr = SPUtils.getInstance("hotword_order").getString("hotword");
        // An absent key reads as an empty string, which returns null and skips the cached
        // delivery.
        if (!TextUtils.isEmpty(localStr)) {
            return mGson.fromJson(localStr, new TypeToken<List<HotKeyWord>>() {
            }.getType());
        }
        return null;
    }

}
