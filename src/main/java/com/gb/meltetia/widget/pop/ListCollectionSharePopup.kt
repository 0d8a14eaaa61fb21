/*
 * Shows a QR code for a share link built from the logged-in user's number and name, with a close
 * button and a button that saves the QR image. It observes the host activity's lifecycle, so
 * destroying the activity dismisses it.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.gb.meltetia.util.QRCodeUtil
import com.gb.meltetia.util.UserInfoManager
import com.lxj.xpopup.core.CenterPopupView

class ListCollectionSharePopup(context: Context) : CenterPopupView(context), LifecycleObserver {

    var title: String
    var url: String

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }

        // The title and link are built once at construction, so later changes to the user info are
        // not picked up; only the name is URL-encoded for the query.
        title = "${UserInfoManager.getUserInfo().userName}邀请您完成人员信息采集"
        url = "http://org.app.example/h5/fd/" + "collection.html?enterpriseNo=${UserInfoManager.getUserInfo().userNo}&enterpriseName=${Uri.encode(UserInfoManager.getUserInfo().userName)}"
    }

    override fun onCreate() {
        super.onCreate()

        var bitmap = QRCodeUtil.createQRImage(url, 300, 300)
        findViewById<ImageView>(R.id.ivQr).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSaveQr).setOnClickListener {
            // Saves the same bitmap that onCreate drew into the ImageView, not a newly generated
            // one.
            QRCodeUtil.saveBitmap(context, bitmap, "gwy.JPEG")
        }
    }


    override fun getImplLayoutId(): Int  = R.layout.dialog_list_collection_share


    /**
     * Runs on ON_DESTROY as well as on a normal close; the observer is removed before the base
     * dismissal runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
