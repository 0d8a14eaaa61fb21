/*
 * Implements the cooperative-enterprise contract. Each call becomes a request on the shared
 * RetrofitManager service, run through RxSchedulers.compose(). Results return through BaseObserver
 * onSuccess callbacks. The list request hands the page entries and hasNextPage to loadData. The
 * delete request posts the id as a body and then calls deleteSuccess.
 */
package com.gb.meltetia.activity.mine.cooperativeenterprise;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.ParamsUtils;
import com.gb.meltetia.util.RequestBodyUtils;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

public class CooperativesEnterprisePresenter extends BasePresenterImpl<CooperativeEnterpriseInfoContact.View>
        implements CooperativeEnterpriseInfoContact.Presenter{
    public CooperativesEnterprisePresenter(CooperativeEnterpriseInfoContact.View view) {
        super(view);
    }

    @Override
    public void getListData(int pageIndex, int pageSize) {
        // The dialog opens before the request starts, and nothing in this method closes it.
        View.showLoadingDialog("正在加载");
        RetrofitManager.getInstance().getService().getMyEnterpriseList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<AttributiveEnterpriseEntity>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<AttributiveEnterpriseEntity> attributiveEnterpriseEntityBaseListResponse) {
                        // The view field is checked before use, so a result that arrives when
                        // there is no view is dropped.
                        if (View !=null){
                            View.loadData(attributiveEnterpriseEntityBaseListResponse.getList(),
                                    attributiveEnterpriseEntityBaseListResponse.isHasNextPage());
                        }
                    }
                });
    }

    @Override
    public void delete(String id) {
        // The id goes into an insertion-ordered map, which ParamsUtils.makeParams turns into
        // parameters and RequestBodyUtils converts to an OkHttp RequestBody. The server therefore
        // receives it in the body, not as a query value.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id",id);
        RequestBody requestBody = RequestBodyUtils.convert(ParamsUtils.makeParams(map));
        RetrofitManager.getInstance().getService().deleteEnterprise(
                requestBody
        ) .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The response object is ignored, and deleteSuccess carries no data, so
                        // acting on the deletion is left to the view.
                        if (View !=null){
                            View.deleteSuccess();
                        }
                    }
                });
    }

}
