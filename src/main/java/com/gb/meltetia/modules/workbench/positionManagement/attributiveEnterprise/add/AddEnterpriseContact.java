/*
 * Pairs a view and a presenter for adding an enterprise. The presenter's addEnterprise takes the
 * form's ten values, all as strings. The view exposes addEnterpriseSuccess for reporting the
 * outcome.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.add;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

/**
 * Contract for adding an enterprise from the new-enterprise form.
 */
public interface AddEnterpriseContact {
    interface View extends BaseView {
        void addEnterpriseSuccess();
    }

    interface Presenter extends BasePresenter {
        void addEnterprise(String enterpriseName, String industryTypeCode, String nature, String scale,
                           String provinceCode, String cityCode, String districtCode, String address,
                           String remark, String logo);
    }
}
