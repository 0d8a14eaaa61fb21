/*
 * Passes today's input count to the attached view. A null result is replaced with an
 * InputCountInfo holding 0 and six empty strings, so the view never receives null from here.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.retrofit.BaseObserver

class TodayInputCountObserver(private val presenter: PeopleInputPresenter,
                              view: PeopleInputContact.View?)
    : BaseObserver<InputCountInfo>(presenter, view) {

    override fun onSuccess(inputCountInfo: InputCountInfo?) {
        presenter.currentView()?.getTodayInputCountSuccess(inputCountInfo?:InputCountInfo(0, "", "", "", "", "", ""))
    }
}
