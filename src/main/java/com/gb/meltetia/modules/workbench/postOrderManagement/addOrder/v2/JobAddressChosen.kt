/*
 * Callback that records the chosen job province, city, district and detail address on the activity
 * and shows them in the idJobAddress text view.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province

internal class JobAddressChosen(private val activity: AddOrderActivityV2) :
    Function4<Province, City, District, String?, Unit> {
    override fun invoke(province: Province, city: City, district: District, address: String?) {
        activity.mJobProvince = province
        activity.mJobCity = city
        activity.mJobDistrict = district
        activity.mJobAddress = address
        // Names are joined with '-' but the detail address is appended directly, so P, C, D and
        // "X" show "P-C-DX", while a null address shows "P-C-D".
        activity.findViewById<TextView>(R.id.idJobAddress).text =
            "${province.provinceName}-${city.cityName}-${district.districtName}${activity.mJobAddress ?: ""}"
    }
}
