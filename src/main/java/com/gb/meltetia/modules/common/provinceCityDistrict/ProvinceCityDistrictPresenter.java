/*
 * Loads the province, city and district lists from the Retrofit service and hands each list to the
 * matching view callback. Each method is a separate request and no selection is stored, so the
 * caller must pass the province code to getCity and the city code to getDistrict. All three chains
 * use the RxSchedulers transformer and a BaseObserver built with this presenter and view. Only the
 * success path is overridden here.
 */
package com.gb.meltetia.modules.common.provinceCityDistrict;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.widget.addressChoose.City;
import com.gb.meltetia.widget.addressChoose.District;
import com.gb.meltetia.widget.addressChoose.Province;

import java.util.List;

public class ProvinceCityDistrictPresenter extends BasePresenterImpl<ProvinceCityDistrictContact.View> implements ProvinceCityDistrictContact.Presenter {

    public ProvinceCityDistrictPresenter(ProvinceCityDistrictContact.View view) {
        super(view);
    }

    @Override
    public void getProvince() {
        RetrofitManager.getInstance().getService()
                .getProvinceList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<Province>>(this,View) {
                    @Override
                    protected void onSuccess(List<Province> addressBeans) {
                        // Each of the three success callbacks skips delivery when the view is
                        // null.
                        if (View != null)
                            View.getProvinceSuccess(addressBeans);
                    }
                });
    }

    @Override
    public void getCity(String provinceCode) {
        // provinceCode goes straight into the service call with no checks here; getDistrict treats
        // cityCode the same way.
        RetrofitManager.getInstance().getService()
                .getCityList(provinceCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<City>>(this,View) {
                    @Override
                    protected void onSuccess(List<City> addressBeans) {
                        if (View != null)
                            View.getCitySuccess(addressBeans);
                    }
                });
    }

    @Override
    public void getDistrict(String cityCode) {
        RetrofitManager.getInstance().getService()
                .getDistrict(cityCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<District>>(this,View) {
                    @Override
                    protected void onSuccess(List<District> addressBeans) {
                        if (View != null)
                            View.getDistrictSuccess(addressBeans);
                    }
                });
    }


}
