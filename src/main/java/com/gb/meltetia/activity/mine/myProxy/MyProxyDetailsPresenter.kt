/*
 * Runs the two partner requests for the details screen. Each method builds UserServices through
 * RetrofitManagerV2 and applies RxSchedulers.compose(). It then subscribes an observer that
 * forwards the result to View. The two requests are independent; the activity orders them by
 * calling getCount from loadDetails.
 */
package com.gb.meltetia.activity.mine.myProxy

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MyProxyDetailsPresenter constructor(view: MyProxyDetailsContact.View) : BasePresenterImpl<MyProxyDetailsContact.View>(view), MyProxyDetailsContact.Presenter {
   /**
    * partnerUserId!! throws on null before any request is built; getCount does the same.
    */
   override fun getDetails(partnerUserId: String?) {
      RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
              .getAgentDetails(partnerUserId!!)
              .compose(RxSchedulers.compose())
              .subscribe(MyProxyDetailsGetDetailsObserver(this, View))
   }



   override fun getCount(partnerUserId: String?) {
      RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
              .getAgentCount(partnerUserId!!)
              .compose(RxSchedulers.compose())
              .subscribe(MyProxyDetailsGetCountObserver(this, View))
   }
}
