/*
 * Shows one stored location's full address and factory name, and lets the user open that location
 * in an external map app. A caller starts it through start, which packs the coordinates and
 * address parts into Intent extras under fixed string keys. init reads the same keys back into
 * fields, so the keys in both places must stay identical. Tapping the choose button offers three
 * map labels, and the picked label goes to MapJumpUtils.goMap with the stored coordinates and
 * street address.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MapJumpUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4

class AddressMapActivity : BaseActivity<BasePresenter>() {
    /**
     * Filled from the extras in init; stays 0.0 when the caller did not supply a value, because
     * 0.0 is the getDoubleExtra default.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private var mAddress: String? = null

    /**
     * Displayed as the title line in tvName.
     */
    private var mFactory: String? = null

    private var mProvinceName: String? = null
    private var mCityName: String? = null
    private var mDistrictName: String? = null
    private var mCompanyCode: String? = null


    companion object {
        @JvmStatic
        fun start(context: Activity, lon: Double, lat: Double, pro : String?, city: String?, dis: String?, address: String?, factory: String?) {
            val intent = Intent(context, AddressMapActivity::class.java)
            intent.putExtra("lon", lon)
            intent.putExtra("lat", lat)
            intent.putExtra("address", address)
            intent.putExtra("pro", pro)
            intent.putExtra("city", city)
            intent.putExtra("dis", dis)
            intent.putExtra("factory", factory)

            // Launched from the passed Activity, so the new screen joins that Activity's task.
            context.startActivity(intent)
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        longitude = intent.getDoubleExtra("lon", 0.0)
        latitude = intent.getDoubleExtra("lat", 0.0)
        mAddress = intent.getStringExtra("address")
        mProvinceName = intent.getStringExtra("pro")
        mCityName = intent.getStringExtra("city")
        mDistrictName = intent.getStringExtra("dis")
        mFactory = intent.getStringExtra("factory")

        move2TargetPoint(latitude, longitude)

        // The four parts are joined with no separator, in the order province, city, district,
        // street.
        findViewById<TextView>(R.id.tvAddress).text = "${mProvinceName}${mCityName}${mDistrictName}${mAddress}"
        findViewById<TextView>(R.id.tvName).text = mFactory

        // A fresh list and picker are built on every tap, so the options always show the same
        // three labels.
        findViewById<CommonShapeButton>(R.id.csbChoose).setOnClickListener {
            val lists: MutableList<ListPickerItem> = ArrayList()
            lists.add(ListPickerItem("百度地图"))
            lists.add(ListPickerItem("高德地图"))
            lists.add(ListPickerItem("腾讯地图"))
            // The selected label's own text is passed to goMap as the map choice, so renaming a
            // label changes the value goMap receives.
            ListPickerManagerV4<ListPickerItem>(this).build().show(lists, ListPickerItem("")).setOnItemSelectedListener { item, _ ->
                MapJumpUtils.goMap(this, latitude, longitude, mAddress, (item as ListPickerItem).text)
            }
        }

    }


    /**
     * There is no presenter for this screen, so Nothing? is the return type and null the only
     * value.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    private fun move2TargetPoint(lat: Double, lon: Double) {

    }

    override fun getLayoutId(): Int {
        return R.layout.address_map_fragment
    }

}
