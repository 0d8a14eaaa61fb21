/*
 * Centered popup that reports the breach outcome of a finished deal. It shows a title and icon
 * chosen by the claim code, an amount line from price, and a description. All views are filled
 * once in onCreate from the constructor values; the close icon is the only control, and it
 * dismisses.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 违约金额提示
 */
@SuppressLint("ViewConstructor")
class ClaimPopup(
    context: Context,
    private var claim: Int,
    private var price: Double,
    private var desc: String? = null
) : CenterPopupView(context), LifecycleObserver {
    /**
     * Claim codes: 1 and 2 name which party breached; 3 and any other value fall to the no-breach
     * branch in onCreate.
     */
    companion object {
        const val CLAIM_JD = 1
        const val CLAIM_FD = 2
        const val CLAIM_NO = 3
    }

    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.dialog_claim

    override fun onCreate() {
        super.onCreate()
        // A null description becomes a fixed no-breach text, whatever the claim code.
        if (desc == null) {
            desc = "双方均无违约，各自的保证金已返还，交付已达成，您可在您的订单管理—已结束订单中查看交易详情，如有疑惑可致电我们的工作人员为您解答！以上，感谢配合！"
        }
        // Only exactly 0.0 shows "无". Any other value, negative ones included, is formatted and
        // given the yuan suffix; for example, 150.0 is passed to formatPriceInteger as "150.0".
        if (price == 0.0) {
            findViewById<TextView>(R.id.tvPayDesc).text = "无"
        } else {
            findViewById<TextView>(R.id.tvPayDesc).text =
                PriceUtils.formatPriceInteger(price.toString()) + "元"
        }
        findViewById<TextView>(R.id.tvQualificationDesc).text = desc
        when (claim) {
            CLAIM_JD -> {
                findViewById<TextView>(R.id.tvClaimTitle).text = "供人方违约"
                findViewById<ImageView>(R.id.ivClaim).setImageResource(R.drawable.chaim_wy_icon)
            }
            // Both breach cases share one icon and differ only in title.
            CLAIM_FD -> {
                findViewById<TextView>(R.id.tvClaimTitle).text = "招人方违约"
                findViewById<ImageView>(R.id.ivClaim).setImageResource(R.drawable.chaim_wy_icon)
            }
            else -> {
                findViewById<TextView>(R.id.tvClaimTitle).text = "双方均无违约"
                findViewById<ImageView>(R.id.ivClaim).setImageResource(R.drawable.bg_claim_top_icon)
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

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
