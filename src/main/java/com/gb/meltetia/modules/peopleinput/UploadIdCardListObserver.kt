/*
 * Closes the loading dialog that uploadIdCardList opened, then gives the OCR result to the view. A
 * null result closes the dialog but triggers no success callback.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.retrofit.BaseObserver

class UploadIdCardListObserver(private val presenter: PeopleInputPresenter,
                               view: PeopleInputContact.View?)
    : BaseObserver<GwyIdCardInfo>(presenter, view) {
    override fun onSuccess(data: GwyIdCardInfo?) {
        // Read once, so the dismiss and the success call both go to the same view.
        val view = presenter.currentView()
        view?.dismissLoadingDialog()
        if (view != null && data != null) {
            view.uploadIdCardListSuccess(data)
        }
    }
}
