/*
 * Holds one pre-entry person's identity, contact, bank and status fields. Every property is
 * mutable and has a default, so an empty instance can be filled later.
 * Presenter.saveEmployeePreEntryInfo takes one, and getPrePeopleListSuccess delivers a list of
 * them.
 */
package com.gb.meltetia.modules.peopleinput.v2

data class InputPeoplePreInfo(
		var addTimeDt: String? = null,
		var addType: Int = 0,
		var addTypeStr: String? = null,
		var age: Int? = null,
		var bankCard: String? = null,
		var bankName: String? = null,
		var failReason: String? = null,
		var idCard: String? = null,
		var informationStr: String? = null,
		var mobile: String? = null,
		var nation: String? = null,
		var native: String? = null,
		var preId: String? = null,
		var reportId: String? = null,
		var sex: String? = null,
		var urgentContacts: String? = null,
		var urgentMobile: String? = null,
		var userName: String? = null
)
