/*
 * Defines the contract for a three-level address picker. The presenter loads provinces, then
 * cities for a province code, then districts for a city code. The view gets one success callback
 * for each level, carrying that level's list.
 */
package com.gb.meltetia.modules.common.provinceCityDistrict;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.widget.addressChoose.City;
import com.gb.meltetia.widget.addressChoose.District;
import com.gb.meltetia.widget.addressChoose.Province;

import java.util.List;

public interface ProvinceCityDistrictContact {

    interface View extends BaseView {

        void getProvinceSuccess(List<Province> addressBeans);

        void getCitySuccess(List<City> addressBeans);

        void getDistrictSuccess(List<District> addressBeans);
    }

    interface Presenter extends BasePresenter {
        void getProvince();
        void getCity(String provinceCode);
        void getDistrict(String cityCode);
    }

}
