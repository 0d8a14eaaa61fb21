/*
 * Pairs the favorites view callbacks with presenter requests: each Presenter call answers on
 * success through the matching View method.
 */
package com.gb.meltetia.modules.mine.myFavorite

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface MyFavoriteContact {
    interface View : BaseView {
        /**
         * Both arguments may be null when the response carries no list or paging flag.
         */
        fun getFavoriteListSuccess(list: List<FavoriteInfo>?, hasNext :Boolean?)
        fun deleteFavoriteSuccess(pid: String)
        fun clearFavoriteSuccess()
    }

    interface Presenter : BasePresenter {
        fun getFavorite(pageIndex: Int, pageSize: Int)
        fun deleteFavorite(pid: String)
        fun clearFavorite()
    }
}
