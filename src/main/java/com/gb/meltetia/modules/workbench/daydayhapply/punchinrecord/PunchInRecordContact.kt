package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * Pairs the punch-in record screen's view callback with its presenter request: the presenter
 * fetches one page filtered by scope, an optional date range and a name, then reports the page,
 * whether more pages follow and the total count.
 */
interface PunchInRecordContact {

	interface View : BaseView {
		fun getPunchInRecordSuccess(list: List<PunchInRecordInfo>?, hasNext: Boolean?, totalSize: Int?)
	}

	interface Presenter : BasePresenter {
		fun getPunchInRecord(
			pageIndex: Int,
			pageSize: Int,
			scope: String,
			startDate: String?,
			endDate: String?,
			name: String?
		)
	}
}
