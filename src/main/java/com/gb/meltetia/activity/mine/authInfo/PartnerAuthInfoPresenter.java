/*
 * Implements the partner auth info contract on BasePresenterImpl, and is constructed with only a
 * view and no Context.
 */
package com.gb.meltetia.activity.mine.authInfo;

import com.gb.meltetia.base.BasePresenterImpl;

public class PartnerAuthInfoPresenter extends BasePresenterImpl<PartnerAuthInfoContact.View> implements PartnerAuthInfoContact.Presenter {
    public PartnerAuthInfoPresenter(PartnerAuthInfoContact.View view) {
        super(view);
    }

    @Override
    public void getData() {

    }
}
