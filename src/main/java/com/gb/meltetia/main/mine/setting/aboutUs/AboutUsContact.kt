/*
 * Pairs the about-us presenter and view: getAboutUs returns nothing, and its data arrives later
 * through getAboutUsSuccess.
 */
package com.gb.meltetia.main.mine.setting.aboutUs

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.mine.setting.about.AboutUsEntity

interface AboutUsContact {

    interface View : BaseView {

        fun getAboutUsSuccess(info: AboutUsEntity)

    }

    interface Presenter : BasePresenter {

        fun getAboutUs()

    }

}
