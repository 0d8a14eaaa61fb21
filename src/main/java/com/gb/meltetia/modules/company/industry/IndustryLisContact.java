/*
 * Contract between the industry picker screen and its presenter: the presenter's getIndustryList
 * loads industries and hands them to the view's getIndustryListSuccess.
 */
package com.gb.meltetia.modules.company.industry;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface IndustryLisContact {
  interface View extends BaseView {
    void getIndustryListSuccess(List<Industry> mIndustries);
  }

  interface Presenter extends BasePresenter {
    void getIndustryList();
  }
}
