/*
 * Presenter for the search result contract that adds nothing beyond BasePresenterImpl bound to its
 * view.
 */
package com.gb.meltetia.modules.main.cooperation.search.result

import com.gb.meltetia.base.BasePresenterImpl

class SearchCooperationResultPresenter(view: SearchCooperationResultContact.View) :
    BasePresenterImpl<SearchCooperationResultContact.View>(view),
    SearchCooperationResultContact.Presenter
