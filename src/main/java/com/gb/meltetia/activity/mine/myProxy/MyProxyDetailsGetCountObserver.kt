/*
 * Passes a successful count response to loadCount on the presenter's view and skips the call when
 * the view is null. Other callbacks come from BaseObserver.
 */
package com.gb.meltetia.activity.mine.myProxy

import com.gb.meltetia.retrofit.BaseObserver

class MyProxyDetailsGetCountObserver constructor(private val presenter: MyProxyDetailsPresenter, view: MyProxyDetailsContact.View) : BaseObserver<MyProxyCountInfo>(presenter, view) {
   override fun onSuccess(t: MyProxyCountInfo?) {
      if (presenter.View != null) {
         presenter.View.loadCount(t)
      }
   }
}
