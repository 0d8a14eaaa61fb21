/*
 * Parses the token request's string result as JSON into a BaiduAccessToken. It passes that token,
 * with the caller's req value unchanged, to the currently attached view.
 */
package com.gb.meltetia.modules.peopleinput

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.retrofit.BaseObserver

class IdCardTokenObserver(private val presenter: PeopleInputPresenter,
                          val req: Int,
                          view: PeopleInputContact.View?)
    : BaseObserver<String>(presenter, view) {

    override fun onSuccess(t: String?) {
        presenter.currentView()?.getIdCardTokenSuccess(GsonUtils.fromJson(t, BaiduAccessToken::class.java), req)
    }
}
