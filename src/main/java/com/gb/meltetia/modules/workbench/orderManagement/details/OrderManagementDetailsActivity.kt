/*
 * Shows one order from the order-management workbench, with the actions its current state allows,
 * drawn for one of two sides. start puts an id and an orderType into the intent. init reads them
 * back, loads the details through Presenter, and loads them again on pull-to-refresh or on an
 * OnHandRefreshOrderEvent of type 0. getDetailsSuccess stores the response in mDetails and
 * mOrderNumber and fills the text fields. It then chooses a layout by mOrderType (0 or anything
 * else) and by the state code orderTypeId, and wires each button's label, visibility and click.
 * Actions that change the order ask for confirmation and go to mOrderManagementPresenter; each
 * success callback reloads the details, except deletion, which closes the screen.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplyCooperationActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingInfo
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementConst
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementContact
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementPresenter
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.orderManagement.orderReview.OrderReviewActivity
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.OnHandRefreshOrderEvent
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.TransactionReceiptFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplyCooperationActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview.ZrOrderReviewActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpActivity
import com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory.SignUpHistoryActivity
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.ClaimPopup
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 订单管理详情
class OrderManagementDetailsActivity : BaseActivity<OrderManagementDetailsPresenter>(),
    OrderManagementDetailsContact.View, OrderManagementContact.View, AxAutoContact.View {


    /**
     * Static entry points and click helpers. Each helper takes the activity as a parameter and
     * works only through it, so the companion holds no state of its own.
     */
    companion object {
        /**
         * Opens the screen for the order with this id. The two extras use the keys that init reads
         * back. orderType decides which layout getDetailsSuccess draws: 0 gets one layout, and any
         * other value gets the other.
         */
        @JvmStatic
        fun start(context: Context, id: String, orderType: Int) {
            val intent = Intent(context, OrderManagementDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("orderType", orderType)
            context.startActivity(intent)
        }

        /**
         * Shows a ClaimPopup built from the activity with mode 2 and the order's
         * compensationAmount and contractRemarks; show() returns the popup, which is cast back to
         * ClaimPopup.
         */
        @JvmStatic
        internal fun showClaimPopupTwo(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            activity.let { activity ->
                activity.let {
                    (XPopup.Builder(it).asCustom(ClaimPopup(it, 2, info.compensationAmount, info.contractRemarks)).show() as ClaimPopup)
                }
            }
        }

        /**
         * Same as showClaimPopupTwo, but the ClaimPopup gets 1 instead of 2; onClaimClick builds
         * the same popup with 3.
         */
        @JvmStatic
        internal fun showClaimPopupOne(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            activity.let { activity ->
                activity.let {
                    (XPopup.Builder(it).asCustom(ClaimPopup(it, 1, info.compensationAmount, info.contractRemarks)).show() as ClaimPopup)
                }
            }
        }

        /**
         * Forwards to checkSign, which opens the sign-up history when mOrderType is 1 and the
         * sign-up list for any other value, both for data.id.
         */
        @JvmStatic
        private fun checkSignClick43(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        /**
         * Forwards to callGrf. callGrf is private to the activity; the companion may call it
         * because the companion is nested in the same class.
         */
        @JvmStatic
        private fun callGrfClick44(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        /**
         * Starts the cooperation application with the human-resource id and order number taken
         * from detailsInfo, but the telephone taken from data. It then finishes this screen, so
         * going back from the new screen does not return here.
         */
        @JvmStatic
        private fun openHrApplyClick45(
            activity: OrderManagementDetailsActivity, detailsInfo: OrderManagementInfo,
            data: OrderManagementInfo, view: View
        ) {
            HrApplyCooperationActivity.start(
                activity, detailsInfo.fdHumanResourceId, data.telephone,
                detailsInfo.orderNumber
            )
            activity.finish()
        }

        @JvmStatic
        private fun callGrfClick46(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        /**
         * Forwards to deleteOrder, which asks for confirmation and then deletes by the stored
         * order number rather than by mId.
         */
        @JvmStatic
        private fun deleteOrderClick47(activity: OrderManagementDetailsActivity, view: View) {
            activity.deleteOrder()
        }

        @JvmStatic
        private fun callGrfClick48(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        /**
         * Opens payment for data. payType is 0 when the screen was opened with orderType 0, and 1
         * for any other value, including the default -1 when the extra was missing.
         */
        @JvmStatic
        private fun payOrderClick49(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            val payType = if (activity.mOrderType == 0) 0 else 1
            PayOrderActivity.start(
                    activity,
                    SubmitFdInfo(data.orderNumber, 0, data.id),
                    payType,
                    data.telephone)
        }

        /**
         * Forwards to cancelOrder: a confirmation dialog, then cancellation by mId, after which
         * cancelOrderSuccess reloads the screen.
         */
        @JvmStatic
        private fun cancelOrderClick50(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }

        @JvmStatic
        private fun callGrfClick51(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun cancelOrderClick52(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }

        @JvmStatic
        private fun callGrfClick53(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        /**
         * Opens OrderReviewActivity with the order number, id and telephone. The stationed
         * contacts go along as a fresh ArrayList<ContactInfo> when there is at least one. A null
         * list and an empty list are both passed as null, so this helper never hands over an empty
         * list.
         */
        @JvmStatic
        internal fun openReview(
            info: OrderManagementInfo,
            activity: OrderManagementDetailsActivity,
            view: View
        ) {
            // The null check comes first, so size is read only on a non-null list.
            if (null != info.stationedes && info.stationedes.size != 0) {
                // forEach adds the items in their original order, so the copy has the same
                // contacts in the same order.
                val stationes = ArrayList<ContactInfo>().apply {
                    info.stationedes.forEach {
                        add(it)
                    }
                }
                OrderReviewActivity.start(
                    activity,
                    info.orderNumber,
                    info.id,
                    info.telephone,
                    stationes
                )
            } else {
                OrderReviewActivity.start(activity, info.orderNumber, info.id, info.telephone, null)
            }
        }

        @JvmStatic
        private fun callGrfClick56(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun cancelOrderClick57(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }


        @JvmStatic
        private fun callGrfClick58(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        /**
         * Works like openHrApplyClick45 but opens PostOrderApplyCooperationActivity. It also takes
         * the telephone from data and the id and order number from detailsInfo, then finishes this
         * screen.
         */
        @JvmStatic
        internal fun openPostApply(
                activity: OrderManagementDetailsActivity, detailsInfo: OrderManagementInfo,
                data: OrderManagementInfo, view: View
        ) {
            PostOrderApplyCooperationActivity.start(
                    activity, detailsInfo.fdHumanResourceId, data.telephone,
                    detailsInfo.orderNumber
            )
            activity.finish()
        }

        @JvmStatic
        private fun callGrfClick60(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun deleteOrderClick61(activity: OrderManagementDetailsActivity, view: View) {
            activity.deleteOrder()
        }


        @JvmStatic
        private fun callGrfClick62(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        /**
         * Forwards to enterDeliver, which asks for confirmation and then calls confirmDelivery on
         * the order presenter with mId and the side as text.
         */
        @JvmStatic
        private fun enterDeliverClick63(activity: OrderManagementDetailsActivity, view: View) {
            activity.enterDeliver()
        }

        /**
         * Forwards to applyLp: a confirmation dialog, then a claim request by mId.
         */
        @JvmStatic
        private fun applyLpClick64(activity: OrderManagementDetailsActivity, view: View) {
            activity.applyLp()
        }

        @JvmStatic
        private fun callGrfClick65(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        /**
         * Packs fd_OrdersId, orderNo, orderNumber and plantId into a StaffingInfo and opens
         * ListCollectionActivityV2 with it. Inside run, this is the new StaffingInfo, not the
         * activity, which is why the activity is passed by name.
         */
        @JvmStatic
        internal fun openStaffing(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            StaffingInfo(info.fd_OrdersId, info.orderNo, info.orderNumber, info.plantId).run {
                ListCollectionActivityV2.start(activity, this)
            }
        }

        @JvmStatic
        private fun applyLpClick67(activity: OrderManagementDetailsActivity, view: View) {
                activity.applyLp()
        }

        @JvmStatic
        private fun openStaffingClick68(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            // This handler builds the same StaffingInfo as openStaffing, so both buttons
            // open an identical list.
            StaffingInfo(info.fd_OrdersId, info.orderNo, info.orderNumber, info.plantId).run {
                ListCollectionActivityV2.start(activity, this)
            }
        }

        @JvmStatic
        private fun callGrfClick69(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick70(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun enterDeliverClick71(activity: OrderManagementDetailsActivity, view: View) {
            activity.enterDeliver()
        }

        @JvmStatic
        private fun applyLpClick72(activity: OrderManagementDetailsActivity, view: View) {
            activity.applyLp()
        }

        @JvmStatic
        private fun callGrfClick73(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick74(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        /**
         * Forwards to cancelLp, which withdraws this side's claim after confirmation.
         */
        @JvmStatic
        private fun cancelLpClick75(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelLp()
        }

        @JvmStatic
        private fun checkSignClick76(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun callGrfClick77(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick78(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun callGrfClick79(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        /**
         * Slides a TransactionReceiptFragment in over the whole window. android.R.id.content is
         * the activity's root content container, so the fragment covers the order layout. It
         * passes the order id, false, and the jdUserTranCert and fdUserTranCert values;
         * onTransactionReceiptClick passes true in the same place.
         */
        @JvmStatic
        internal fun showTransactionReceipt(
            info: OrderManagementInfo,
            activity: OrderManagementDetailsActivity,
            view: View
        ) {
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                activity.supportFragmentManager,
                TransactionReceiptFragment.newInstance(
                    info.id,
                    false,
                    info.jdUserTranCert,
                    info.fdUserTranCert
                ) as Fragment,
                android.R.id.content
            )
        }

    }

    /**
     * Order id from the launch intent. It is lateinit, so reading it before init runs throws.
     * Every details reload and every order action except deletion is keyed by it.
     */
    private lateinit var mId: String
    /**
     * Order number from the last details response; null until the first successful load.
     * deleteOrder, onEnterSite, onlineRefund and the delivery confirmation read this field, so
     * they use the latest response.
     */
    private var mOrderNumber: String? = null

    /**
     * Light status-bar icons on a transparent status bar. onHandRefreshOrderEvent applies the same
     * chain again.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    /**
     * Second presenter, used for the order actions: cancel, delete, apply for or withdraw a claim,
     * and confirm delivery. It is created when the activity object is constructed, before init
     * runs, with the activity passed as both arguments. Presenter, from createPresenter, covers
     * getDetails and axAutoBind.
     */
    private val mOrderManagementPresenter = OrderManagementPresenter(this, this)

    override fun getListSuccess(list: MutableList<OrderManagementInfo>?, isEnd: Boolean) {
        super.getListSuccess(list, isEnd)
    }

    /**
     * Builds the presenter exposed as Presenter. In this class it serves the details loads and the
     * number binding in callGrf.
     */
    override fun createPresenter(): OrderManagementDetailsPresenter {
        return OrderManagementDetailsPresenter(this, this)
    }

    /**
     * Which side the screen is drawn for, read from the orderType extra in init. This class
     * compares it only with 0 and 1. Any other value, the default -1 included, takes the non-zero
     * layout in getDetailsSuccess, payType 1 in payment, and SignUpActivity in checkSign.
     */
    internal var mOrderType: Int = -1

    /**
     * The order the screen shows, from the last details response.
     */
    internal var mDetails: OrderManagementInfo? = null

    override fun init(savedInstanceState: Bundle?) {
        // The !! makes a missing id extra fail at once with a NullPointerException, before any
        // request is sent.
        mId = intent.getStringExtra("id")!!
        // Paired with the unregister in onDestroy. While registered, OnHandRefreshOrderEvent posts
        // reach onHandRefreshOrderEvent.
        RxBus.getDefault().register(this)
        // A missing orderType extra yields -1, which every check here treats as "not 0 and not 1".
        mOrderType = intent.getIntExtra("orderType", -1)
        // First load; getDetailsSuccess draws the screen when the answer arrives.
        Presenter.getDetails(mId, mOrderType)
        // Pull-to-refresh repeats the same request. In this class, getDetailsSuccess is where the
        // spinner is turned off again.
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            Presenter.getDetails(mId, mOrderType)
        }
        // Pull-to-refresh only when the app bar is fully expanded
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            findViewById<SwipeRefreshLayout>(R.id.swipe).isEnabled = verticalOffset >= 0
        })
    }


    /**
     * Delivered on the main thread, so it may touch views. Type 0 reapplies the status-bar style
     * and reloads the details. Any other type only reapplies the style.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshOrderEvent(event: OnHandRefreshOrderEvent) {
        if (event.type == 0) {
            mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
            Presenter.getDetails(mId, mOrderType)
        } else {
            mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
        }
    }

    /**
     * Unregisters from RxBus, so events stop reaching the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    /**
     * Draws the whole screen from one details response. Views outlive a refresh, so any widget
     * whose text or listener a branch leaves alone keeps what an earlier response set. Each branch
     * below sets the visibility of the buttons it shows or hides.
     */
    override fun getDetailsSuccess(data: OrderManagementInfo?) {
        // Runs before the null check, so even a null response stops the spinner. In that case the
        // old content stays on screen.
        findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
        if (data != null) {
            // Both fields are stored before any listener is attached. delDraft and deleteOrder
            // therefore see the same response the buttons are built from.
            mOrderNumber = data.orderNumber
            mDetails = data
            // Default action for tvSignUp: chat with jdUserPhone when mOrderType is 1, and with
            // fdUserPhone otherwise, whatever data.orderType is. Every state branch below either
            // replaces this listener or hides tvSignUp.
            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                if (mOrderType == 1) {
                    if (data.orderType == 2) {
                        ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                    } else {
                        ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                    }
                } else {
                    if (data.orderType == 2) {
                        ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                    } else {
                        ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                    }
                }
            }

            findViewById<TextView>(R.id.tvStatus).text = data.orderStatus
            findViewById<TextView>(R.id.tvRelatedDemand).text = data.title
            // The formatted collaboratePrice is followed directly by cPTypeDesc, with no
            // separator.
            findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatPrice("${data.collaboratePrice}") + data.cPTypeDesc
            // With mOrderType 1 the name shown is fdUserName; otherwise it is jdUserName. The
            // label tvProviderTxt is set further down and reads 供人方 only when mOrderType is 0.
            if (1 == mOrderType) {
                findViewById<TextView>(R.id.tvProvider).text = data.fdUserName
            } else {
                findViewById<TextView>(R.id.tvProvider).text = data.jdUserName
            }
            // Example: a planDeliveryRate of 80 ends the text with |交付率≥80%, after the latest
            // delivery time.
            findViewById<TextView>(R.id.tvClaim).text = "最迟交付${data.limitedDeliveryTime} |交付率≥${data.planDeliveryRate}%"
            // Deposit is formatted by PriceUtils and shown per person; tvNum appends 人 to
            // persionCount.
            findViewById<TextView>(R.id.tvDeposit).text = "${PriceUtils.formatPrice("${data.deposit}")}元/人"
            findViewById<TextView>(R.id.tvNum).text = "${data.persionCount}人"
            findViewById<TextView>(R.id.tvEnterprise).text = data.plantName
            // Two spans in one TextView: the number in dark grey, then a tab and 复制 in blue. The
            // click listener below covers the whole TextView, so tapping the number also copies
            // it.
            findViewById<TextView>(R.id.tvOrderNum).text = SpanUtils()
                .append(data.orderNumber)
                .setForegroundColor(Color.parseColor("#ff333333"))
                .append("\t复制")
                .setForegroundColor(Color.parseColor("#02A7F0"))
                .create()
            findViewById<TextView>(R.id.tvOrderNum).setOnClickListener {
                // The string template turns a null orderNumber into the four letters null before
                // copying.
                ClipboardUtils.copyText("${data.orderNumber}")
                showToast("复制成功")
            }
            // Application, pass, hire and actual-delivery counts each get a 人 suffix; tvRate shows
            // realDeliveryRate followed by %.
            findViewById<TextView>(R.id.tvRegistration).text = "${data.totalApplication}人"
            findViewById<TextView>(R.id.tvIwPassed).text = "${data.pass}人"
            findViewById<TextView>(R.id.tvEmployed).text = "${data.hired}人"
            findViewById<TextView>(R.id.tvSjRate).text = "${data.actualDeliverNum}人"
            findViewById<TextView>(R.id.tvRate).text = "${data.realDeliveryRate}%"
            findViewById<TextView>(R.id.tvCreateTime).text = data.createTime

            // Chooses the page the related-demand title opens. orderJdType 1 goes to the
            // recruitment demand. Otherwise isAssure picks the plain demand for "0" and the
            // guaranteed demand, with the deposit, for any other value, null included.
            if (data.orderJdType == 1) {
                findViewById<TextView>(R.id.tvRelatedDemand).setOnClickListener {
                    RouteUtils.publishRecruitToDetails(data.needsId, data.needsTitle, data.orderType)
                }
            } else {
                findViewById<TextView>(R.id.tvRelatedDemand).setOnClickListener {
                    if (data.isAssure == "0") {
                        RouteUtils.publishToDetails(data.needsId, data.needsTitle, data.orderType)
                    } else {
                        RouteUtils.publishGuaranteeToDetails(data.needsId, data.needsTitle, data.orderType, data.deposit)
                    }
                }
            }

            // Wired to the transaction certificates for every state. 交易达成 also points tvEnterJh at
            // the same page.
            findViewById<TextView>(R.id.tvTransactionDetails).setOnClickListener {
                RouteUtils.transactionCertificatesToDetails(data.orderNumber)
            }

            // mOrderType 0 gets the layout below, labelled 供人方. Any other value, -1 included, gets
            // the 招人方 layout after the else.
            if (mOrderType == 0) {
                findViewById<TextView>(R.id.tvProviderTxt).text = "供人方"
                // One branch per orderTypeId. An id that matches no constant falls to the last
                // branch, which draws the cancelled state. Every chat button in this half uses
                // fdUserPhone.
                when (data.orderTypeId) {
                    // tvPay becomes the review button. issueRole 1 opens orderBillVerification
                    // with the state, the side and issueId; any other role opens
                    // launchPartyAllSaleList. tvAppeal serves as the chat button here, and
                    // tvSignUp is hidden.
                    OrderManagementConst.ZR_PENDING -> { // 待审核
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPay).text = "立即审核"
                        findViewById<TextView>(R.id.tvPay).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.orderBillVerification(data.orderNumber, data.orderTypeId, mOrderType, data.issueId)
                            }else{
                                RouteUtils.launchPartyAllSaleList(data.orderNumber, data.issueId)
                            }

                        }
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).text = "联系供人方"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // 取消订单 goes through delDraft, which sends PENDING to cancelOrder. That path is
                    // a confirmation, then cancelOrder(mId), then cancelOrderSuccess reloads this
                    // screen.
                    OrderManagementConst.PENDING -> { // 待供人方审核
                        findViewById<TextView>(R.id.tvStatus).text = "待供人方审核"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    OrderManagementConst.PENDING_REFUSE -> { // 已拒绝
                        if (1 == mOrderType) {
                            findViewById<TextView>(R.id.tvStatus).text = "申请未通过"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "重新申请"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                RouteUtils.orderManagementToPublish(data.needsLabor, mOrderType, data.contractStatus)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        } else {
                            // 删除订单 goes through delDraft, which sends a refused order to
                            // deleteOrder. After deleteOrderSuccess the screen finishes instead of
                            // reloading.
                            findViewById<TextView>(R.id.tvStatus).text = "已拒绝"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "删除订单"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                delDraft(mOrderNumber)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        }
                    }
                    // tvPay's click depends on isAssure. For "1" it opens the cash-deposit page
                    // with the application, delivery and hire counts, date, order number,
                    // needsLabor, ayFdOrderId, needsId and contractStatus. For any other value it
                    // opens the payment information for the order number.
                    OrderManagementConst.PENDING_PAYMENT_FD -> { // 待支付保证金
                        findViewById<TextView>(R.id.tvStatus).text = "待支付保证金"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_penging)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPay).setOnClickListener {
                            if (data.isAssure == "1") {
                                RouteUtils.orderManagementCashDeposit(
                                    data.ayApplyNum,
                                    data.actualDeliverNum,
                                    data.hired,
                                    data.date,
                                    data.orderNumber,
                                    data.needsLabor,
                                    data.ayFdOrderId,
                                    data.needsId,
                                    data.contractStatus)
                            } else {
                                RouteUtils.orderManagementPaymentInformation(data.orderNumber)
                            }
                        }
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // tvStatusDesc shows the paid realDeposit only when orderJdType is 0 and
                    // isAssure is "1"; otherwise it is hidden. 取消订单 reaches cancelOrder through
                    // delDraft.
                    OrderManagementConst.PENDING_PAYMENT -> { // 待供人方支付保证金
                        findViewById<TextView>(R.id.tvStatus).text = "待供人方支付保证金"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        if (data.orderJdType == 0 && data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_penging)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // tvStatusDesc is shown only for isAssure "1", but its text is set either way.
                    // tvEnterJh opens the site page with the side and mOrderNumber. 申请理赔 goes to
                    // onlineRefund, and tvCancel becomes the chat button.
                    OrderManagementConst.PROCESSING -> { // 进行中
                        findViewById<TextView>(R.id.tvStatus).text = "进行中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_progress)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            RouteUtils.onEnterSite(mOrderType, mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        // issueRole 1 opens supplyScanEttoll; any other role opens
                        // orderManagementToScanEnrollFromJdRole. Both receive jdOrderCode as text,
                        // the whole response as Gson JSON, and needsId. The JSON is built at click
                        // time from the response these buttons were drawn from.
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // The refund text here uses formatPriceInteger, where other states use
                    // formatPrice. 理赔结果 is hidden only when contractStatus is -1, so a null
                    // contractStatus still shows it. Example: contractStatus 0 shows the button,
                    // and a tap goes to claimsToOrder for issueRole 1 or to jdToOrder otherwise.
                    OrderManagementConst.JH_OK -> { // 交易达成
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).text = "保证金${PriceUtils.formatPriceInteger("${data.realDeposit}")}已全额返还"
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        //判断是否存在理赔单号
                        if (data.contractStatus != null && data.contractStatus == -1) {
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "理赔结果"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvStatus).text = "交易达成"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ydc)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        // tvEnterJh gets new text in this state, and its click opens the
                        // transaction certificates instead of the site page.
                        findViewById<TextView>(R.id.tvEnterJh).text = "查看交易凭证"
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            RouteUtils.transactionCertificatesToDetails(data.orderNumber)
                        }

                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }

                        }

                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // The summary order depends on contractStatus. A value of 1 puts the
                    // compensation paid to 供人方 first and the returned deposit second. Null or any
                    // other value puts the returned deposit first and the compensation received
                    // second. Both paths wire the same 理赔结果 action.
                    OrderManagementConst.JH_NO_OK -> { // 交易未达成
                        //判断是否存在理赔单号
                        if (data.contractStatus == null || data.contractStatus != 1) { //返还保证金
                            findViewById<TextView>(R.id.tvStatusDesc).text = "返还保证金${PriceUtils.formatPrice("${data.returnDeposit}")}，获赔偿金${PriceUtils.formatPrice("${data.compensationAmount}")}"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1 ) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).text = "赔付供人方${PriceUtils.formatPrice("${data.compensationAmount}")}，返还保证金${PriceUtils.formatPrice("${data.returnDeposit}")}"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1 ) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvStatus).text = "交易未达成"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        // The summary written above is shown only when isAssure is "1".
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "理赔结果"
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // In the other side's claim, tvAppeal is hidden, so this state offers no
                    // withdraw button; only 查看报名 and chat remain.
                    OrderManagementConst.J_CLAIM_SETTLEMENT -> { // 供人方理赔申请中
                        findViewById<TextView>(R.id.tvStatus).text = "供人方理赔申请中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_lp)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // 取消申请 goes through delDraft. With mOrderType 0, ownClaim there is
                    // F_CLAIM_SETTLEMENT, so this state reaches cancelLp and, after confirmation,
                    // cancelApplyCompensation(mId).
                    OrderManagementConst.F_CLAIM_SETTLEMENT -> { // 理赔申请中
                        findViewById<TextView>(R.id.tvStatus).text = "理赔申请中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_lp)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消申请"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // Same buttons as 进行中: the site page, a claim through onlineRefund, 查看报名 and
                    // chat. Only the status text and icon differ.
                    OrderManagementConst.F_DELIVER -> { // 待确认交付
                        findViewById<TextView>(R.id.tvStatus).text = "待确认交付"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            RouteUtils.onEnterSite(mOrderType, mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // Like 待确认交付, except that tvEnterJh is hidden, so this state has no site
                    // button.
                    OrderManagementConst.J_DELIVER -> { // 待供人方确认交付
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<TextView>(R.id.tvStatus).text = "待供人方确认交付"
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).text = "联系供人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    else -> { //已取消
                        if (1 == mOrderType) {
                            findViewById<TextView>(R.id.tvStatus).text = "已取消"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).text = "重新申请"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                RouteUtils.orderManagementToPublish(data.needsLabor, mOrderType, data.contractStatus)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        } else {
                            // 删除订单 reaches deleteOrder through delDraft, because a cancelled state
                            // is neither one of the cancellable states nor this side's claim.
                            findViewById<TextView>(R.id.tvStatus).text = "已取消"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "删除订单"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                delDraft(mOrderNumber)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        }
                    }
                }
            } else {
                // Layout for any mOrderType other than 0. Within it, 1 == mOrderType separates the
                // value 1 from values such as -1 in the refused and cancelled states. Chat uses
                // jdUserPhone in every state except PENDING_REFUSE, which uses fdUserPhone.
                findViewById<TextView>(R.id.tvProviderTxt).text = "招人方"
                when (data.orderTypeId) {
                    // 取消订单 reaches cancelOrder through delDraft; chat uses jdUserPhone.
                    OrderManagementConst.ZR_PENDING -> { // 待招人方审核
                        findViewById<TextView>(R.id.tvStatus).text = "待招人方审核"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // Mirror of the other side's ZR_PENDING branch. tvPay becomes 立即审核 with the
                    // same issueRole split, tvAppeal is the chat button, and tvSignUp is hidden.
                    OrderManagementConst.PENDING -> { // 待审核
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPay).text = "立即审核"
                        findViewById<TextView>(R.id.tvPay).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.orderBillVerification(data.orderNumber, data.orderTypeId, mOrderType, data.issueId)
                            }else{
                                RouteUtils.launchPartyAllSaleList(data.orderNumber, data.issueId)
                            }

                        }
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).text = "联系招人方"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    OrderManagementConst.PENDING_REFUSE -> { //已拒绝
                        // Only mOrderType 1 offers 重新申请, which reopens the publish page with
                        // needsLabor, the side and contractStatus. Other values such as -1 get
                        // 删除订单, which delDraft turns into deleteOrder.
                        if (1 == mOrderType) {
                            findViewById<TextView>(R.id.tvStatus).text = "申请未通过"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "重新申请"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                RouteUtils.orderManagementToPublish(data.needsLabor, mOrderType, data.contractStatus)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tvStatus).text = "已拒绝"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "删除订单"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                delDraft(mOrderNumber)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系供人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.fdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        }
                    }
                    // tvStatusDesc shows the paid deposit only when orderJdType is 1 and isAssure
                    // is "1". This mirrors the orderJdType 0 test in the other layout.
                    OrderManagementConst.PENDING_PAYMENT_FD -> { // 待招人方支付保证金
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_penging)
                        findViewById<TextView>(R.id.tvStatus).text = "待招人方支付保证金"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        if (data.orderJdType == 1 && data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // tvPay is hidden first and shown a few lines later, so it ends up visible.
                    // Its click pays the bond. issueRole 1 goes to supplyPaymentBond with issueId
                    // and jdUserPhone; any other role goes to launchPartyPaymentBond with
                    // fdUserPhone. Both receive realDeposit and payEndTime.
                    OrderManagementConst.PENDING_PAYMENT -> { // 待支付保证金
                        findViewById<TextView>(R.id.tvStatus).text = "待支付保证金"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_penging)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPay).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPay).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.supplyPaymentBond(data.orderNumber, data.realDeposit, data.orderNumber, data.payEndTime, data.issueId, data.jdUserPhone)
                            }else{
                                RouteUtils.launchPartyPaymentBond(data.orderNumber, data.realDeposit, data.orderNumber,data.payEndTime, data.fdUserPhone)
                            }
                        }
                        findViewById<TextView>(R.id.tvAppeal).text = "取消订单"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // tvSignUp is hidden, and tvApply becomes 去报名. issueRole 1 opens onScanEttoll;
                    // any other role opens publishWaitingConfirmed. Each gets the order number and
                    // the response as JSON. The site page and 申请理赔 work as in the other layout.
                    OrderManagementConst.PROCESSING -> { // 进行中
                        findViewById<TextView>(R.id.tvStatus).text = "进行中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_progress)
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            RouteUtils.onEnterSite(mOrderType, mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvApply).text = "去报名"
                        findViewById<TextView>(R.id.tvApply).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.onScanEttoll(data.orderNumber, Gson().toJson(data))
                            }else{
                                RouteUtils.publishWaitingConfirmed(data.orderNumber, Gson().toJson(data))
                            }
                        }
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // Same rules as the other layout's 交易达成: the integer refund text, 理赔结果 hidden
                    // only for contractStatus -1, and 查看报名 split by issueRole. Chat here uses
                    // jdUserPhone.
                    OrderManagementConst.JH_OK -> { // 交易达成
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).text = "保证金${PriceUtils.formatPriceInteger("${data.realDeposit}")}已全额返还"
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatus).text = "交易达成"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ydc)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvEnterJh).text = "查看交易凭证"

                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            RouteUtils.transactionCertificatesToDetails(data.orderNumber)
                        }

                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        //判断是否存在理赔单号
                        if (data.contractStatus != null && data.contractStatus == -1) {
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "理赔结果"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // The texts mirror the other layout. Null or any contractStatus other than 1
                    // puts the compensation paid to 招人方 first, then the returned deposit. A value
                    // of 1 puts the returned deposit first, then the compensation received. Apart
                    // from that text, both paths set the same buttons.
                    OrderManagementConst.JH_NO_OK -> { // 交易未达成
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        //判断是否存在理赔单号
                        if (data.contractStatus == null || data.contractStatus != 1) {
                            findViewById<TextView>(R.id.tvStatus).text = "交易未达成"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvStatusDesc).text = "赔付招人方${PriceUtils.formatPrice("${data.compensationAmount}")}，返还保证金${PriceUtils.formatPrice("${data.returnDeposit}")}"
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "理赔结果"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1 ) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                if(data.issueRole == 1 ){
                                    RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                                }else{
                                    RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                                }
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                            findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                        } else {
                            findViewById<TextView>(R.id.tvStatus).text = "交易未达成"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).text = "返还保证金${PriceUtils.formatPrice("${data.returnDeposit}")}，获赔偿金${PriceUtils.formatPrice("${data.compensationAmount}")}"
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "理赔结果"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                if(data.issueRole == 1 ) {
                                    RouteUtils.claimsToOrder(data.orderNumber, mOrderType)
                                }else{
                                    RouteUtils.jdToOrder("${data.jdOrderCode}", Gson().toJson(data))
                                }
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                if(data.issueRole == 1 ){
                                    RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                                }else{
                                    RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                                }
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                            findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // 取消申请 goes through delDraft. When mOrderType is not 0, ownClaim there is
                    // J_CLAIM_SETTLEMENT, so this state reaches cancelLp and
                    // cancelApplyCompensation(mId).
                    OrderManagementConst.J_CLAIM_SETTLEMENT -> { // 理赔审核中
                        findViewById<TextView>(R.id.tvStatus).text = "理赔审核中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_lp)
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "取消申请"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            delDraft(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // The other side's claim: tvAppeal is turned into the chat button, so no
                    // withdraw action is offered, and tvCancel is hidden.
                    OrderManagementConst.F_CLAIM_SETTLEMENT -> {
                        findViewById<TextView>(R.id.tvStatus).text = "招人方理赔审核中"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_lp)
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).text = "查看报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvAppeal).text = "联系招人方"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // tvEnterJh is hidden here. tvSignUp becomes 去报名, choosing onScanEttoll or
                    // publishWaitingConfirmed by issueRole, and tvApply becomes 查看报名, choosing
                    // supplyScanEttoll or orderManagementToScanEnrollFromJdRole.
                    OrderManagementConst.F_DELIVER -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待招人方确认交付"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        findViewById<TextView>(R.id.tvSignUp).text = "去报名"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.onScanEttoll(data.orderNumber, Gson().toJson(data))
                            }else {
                                RouteUtils.publishWaitingConfirmed(data.orderNumber, Gson().toJson(data))
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "联系招人方"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvApply).text = "查看报名"
                        findViewById<TextView>(R.id.tvApply).setOnClickListener {
                            if(data.issueRole == 1 ){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    // The one state where delivery is confirmed inside this screen: tvEnterJh
                    // opens ConfirmDeliveryDialog instead of another page.
                    OrderManagementConst.J_DELIVER -> { // 待确认交付
                        findViewById<TextView>(R.id.tvStatus).text = "待确认交付"
                        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_dsh)
                        if (data.isAssure == "1") {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvStatusDesc).text = "您已缴纳${PriceUtils.formatPrice("${data.realDeposit}")}保证金"
                        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE
                        // 确认交付
                        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
                            // On confirm, a coroutine in lifecycleScope calls
                            // loadConfirmDeliveryReq, and it is cancelled with the activity.
                            // Success shows a tip and reloads the details. Failure shows the
                            // exception's toString, which for RefusedException is the server's
                            // message alone.
                            ConfirmDeliveryDialog.Builder(this@OrderManagementDetailsActivity).setConfirm {
                                lifecycleScope.launch {
                                    loadConfirmDeliveryReq(OrderNumberBean(mOrderNumber ?: "")).onSuccess {
                                        showToast("确认交付成功")
                                        presenter.getDetails(mId, mOrderType)
                                    }.onFailure {
                                        showToast(it.toString())
                                    }
                                }
                            }.setCancel {}.show()
                        }
                        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                        findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAppeal).text = "申请理赔"
                        findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                            RouteUtils.onlineRefund(mOrderNumber)
                        }
                        // Button roles swap in this state: tvSignUp is the chat button, and
                        // tvCancel opens 查看报名.
                        findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                        findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                            ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                        }
                        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCancel).text = "查看报名"
                        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                            if(data.issueRole == 1){
                                RouteUtils.supplyScanEttoll("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }else{
                                RouteUtils.orderManagementToScanEnrollFromJdRole("${data.jdOrderCode}", Gson().toJson(data), data.needsId)
                            }
                        }
                        findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                    }
                    else -> { //已取消
                        // 重新申请 here calls orderBillIdToPublish with the order number, while the
                        // refused state calls orderManagementToPublish with needsLabor.
                        if (1 == mOrderType) {
                            findViewById<TextView>(R.id.tvStatus).text = "已取消"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).text = "重新申请"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                RouteUtils.orderBillIdToPublish(
                                    data.orderNumber,
                                    mOrderType,
                                    data.contractStatus
                                )
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        } else {
                            // For mOrderType values other than 1, 删除订单 reaches deleteOrder through
                            // delDraft.
                            findViewById<TextView>(R.id.tvStatus).text = "已取消"
                            findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
                            findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE
                            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_order_ndc)
                            findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPay).visibility = View.GONE
                            findViewById<TextView>(R.id.tvAppeal).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvSignUp).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvAppeal).text = "删除订单"
                            findViewById<TextView>(R.id.tvAppeal).setOnClickListener {
                                delDraft(mOrderNumber)
                            }
                            findViewById<TextView>(R.id.tvSignUp).text = "联系招人方"
                            findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
                                ChatHelper.startChatActivity(this@OrderManagementDetailsActivity, data.jdUserPhone, ChatHelper.JOB_ACCEPTING, mOrderType)
                            }
                            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
                            findViewById<TextView>(R.id.tvApply).visibility = View.GONE
                            findViewById<TextView>(R.id.tvGoSignUp).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击报名
     */
    private fun onSignUpClick(order: OrderManagementInfo) {
        // Does nothing when mOrderType is 1; any other value opens SignUpActivity for the order
        // id.
        if (mOrderType != 1) {
            SignUpActivity.start(this, order.id)
        }
    }

    /**
     * 点击复制订单号
     */
    private fun onCopyNumberClick(order: OrderManagementInfo) {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", order.orderNumber)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        showTip("复制成功")
    }

    /**
     * 点击人力资源
     */
    private fun onHumanResourceClick(order: OrderManagementInfo) {
        MyHumanResourceDetailsActivityV2.start(this, order.fdHumanResourceId, 3)
    }

    /**
     * 点击跳转岗位详情
     */
    private fun onPostDetailsClick(order: OrderManagementInfo) {
        PostManagerDetailsActivityV3.start(this, order.orderNumber, false, false, true)
    }

    /**
     * 交易+收据
     */
    internal fun onTransactionClick(info: OrderManagementInfo) {
        // orderJdType 1 opens TransactionDetailsActivity; any other value opens
        // ZrTransactionDetailsActivity. Both get the order number.
        if(info.orderJdType==1){
            TransactionDetailsActivity.start(this, info.orderNumber)
        }else{
            //专人
            ZrTransactionDetailsActivity.start(this, info.orderNumber)
        }

    }

    /**
     * 支付订单，订单类型为0时传0，否则传1
     */
    internal fun onPayClick(order: OrderManagementInfo) {
        // Example: mOrderType 0 gives type 0, while 1 and the default -1 both give 1.
        // payOrderClick49 computes the same value.
        val type = if (mOrderType == 0) 0 else 1
        PayOrderActivity.start(this, SubmitFdInfo(order.orderNumber, 0, order.id), type, order.telephone)
    }

    /**
     * 专人订单审核，带上已有的驻场人员
     */
    internal fun onReviewClick(order: OrderManagementInfo) {
        // Read into a local once, so the null check and the size check look at one value. An empty
        // list is sent as null, as openReview does for OrderReviewActivity.
        val stationedes = order.stationedes
        if (stationedes != null && stationedes.size != 0) {
            val list = ArrayList<ContactInfo>()
            for (info in stationedes) {
                list.add(info)
            }
            ZrOrderReviewActivity.start(this, order.orderNumber, order.id, order.telephone, list)
        } else {
            ZrOrderReviewActivity.start(this, order.orderNumber, order.id, order.telephone, null)
        }
    }

    /**
     * 申请合作
     */
    internal fun onApplyCooperationClick(order: OrderManagementInfo) {
        // Finishing right after start removes this screen from the back stack, so going back from
        // the application screen skips it.
        HrApplyCooperationActivity.start(this, order.fdHumanResourceId, order.telephone, order.orderNumber)
        finish()
    }

    /**
     * 点击合同
     */
    internal fun onClaimClick(order: OrderManagementInfo) {
        // Mode 3 ClaimPopup with the compensation amount and contract remarks; showClaimPopupOne
        // and showClaimPopupTwo build the same popup with 1 and 2.
        val claimPopup = XPopup.Builder(this)
            .asCustom(ClaimPopup(this,3, order.compensationAmount , order.contractRemarks))
            .show() as ClaimPopup
    }

    // 交易回单
    internal fun onTransactionReceiptClick(order: OrderManagementInfo) {
        // Passes true where showTransactionReceipt passes false; the fragment is added over
        // android.R.id.content, as it is there.
        MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, TransactionReceiptFragment.newInstance(order.id, true, order.jdUserTranCert, order.fdUserTranCert),android.R.id.content)
    }

    /**
     * Asks for confirmation, then calls applyCompensation(mId). applyCompensationSuccess reloads
     * the details, so the buttons follow whatever state the server now reports.
     */
    internal fun applyLp() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("申请理赔后，将由客服人工介入核实交付情况，是否提交申请？")
            .build()
            .setOnConfirmListener {
                mOrderManagementPresenter.applyCompensation(mId)
            }.build().show()
    }

    /**
     * Withdraws this side's claim after confirmation; 取消申请 reaches it through delDraft.
     * cancelApplyCompensationSuccess reloads the details.
     */
    private fun cancelLp() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认取消申请理赔？")
            .setOnConfirmListener {
                mOrderManagementPresenter.cancelApplyCompensation(mId)
            }.build().show()
    }

    /**
     * Cancels by mId after confirmation. delDraft sends ZR_PENDING, PENDING, PENDING_PAYMENT_FD
     * and PENDING_PAYMENT here.
     */
    private fun cancelOrder() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认取消订单？")
            .setOnConfirmListener {
                mOrderManagementPresenter.cancelOrder(mId)
            }.build().show()
    }

    /**
     * Confirms delivery through the order presenter, with the side as text: "0", "1", or "-1" when
     * the extra was missing. confirmDeliverySuccess reloads the details. The 待确认交付 button of the
     * non-zero layout uses loadConfirmDeliveryReq instead.
     */
    internal fun enterDeliver() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认订单已交付？")
            .build()
            .setOnConfirmListener {
                mOrderManagementPresenter.confirmDelivery(mId, mOrderType.toString())
            }.build().show()
    }



    /**
     * mOrderType 1 opens the sign-up history, and any other value opens the sign-up list; both
     * receive the order id.
     */
    internal fun checkSign(data: OrderManagementInfo) {
        if (1 == mOrderType) {
            SignUpHistoryActivity.start(this, data.id)
        } else {
            SignUpActivity.start(this, data.id)
        }
    }

    /**
     * The action callbacks here reload the details before showing their tip, so the buttons are
     * redrawn for the order's new state.
     */
    override fun cancelOrderSuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("取消成功")
    }

    override fun applyCompensationSuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("申请理赔成功")
    }

    override fun getLayoutId(): Int {
        return R.layout.order_management_details_activity
    }


    override fun cancelApplyCompensationSuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("取消申请理赔成功")
    }

    override fun confirmDeliverySuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("交付成功")
    }

    /**
     * Shows the call popup. Its callback asks Presenter to bind the logged-in user's mobile to the
     * order's telephone. The dial happens only in axAutoBindSuccess, using the number the binding
     * returns.
     */
    private fun callGrf(data: OrderManagementInfo) {
        XPopup.Builder(this)
            .asCustom(PostOrderCallPopup(this) {
                Presenter.axAutoBind(UserInfoManager.getLoginMobile(), data.telephone)
            })
            .show()
    }

    /**
     * Deletes by order number, not by mId. When reached through delDraft, a response has already
     * set mOrderNumber together with mDetails; before any response arrives, the !! throws.
     */
    private fun deleteOrder() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认删除订单？")
            .build()
            .setOnConfirmListener {
                mOrderManagementPresenter.deleteOrder(mOrderNumber!!)
            }.build().show()
    }

    /**
     * PhoneUtils.dial hands the number from the binding response to the phone's dialer.
     */
    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        PhoneUtils.dial(data.number)
    }

    /**
     * Unlike the other action callbacks, this one does not reload; it closes the screen after the
     * tip.
     */
    override fun deleteOrderSuccess() {
        showTip("删除成功")
        finish()
    }

    /**
     * Sends the delivery-confirmation messages through showTip, so they look the same as the other
     * tips here.
     */
    private fun showToast(message: String) {
        showTip(message)
    }

    /**
     * The one action of the buttons that withdraw something of this order: a refused or cancelled
     * order is deleted, this side's pending claim (8 for the 招人方, 7 for the 供人方) is withdrawn,
     * and an order not yet under way is cancelled. Each asks for confirmation first.
     */
    private fun delDraft(orderNumber: String?) {
        // Does nothing until the first details response has been stored.
        val data = mDetails ?: return
        // Example: mOrderType 0 makes F_CLAIM_SETTLEMENT the claim this side can withdraw; any
        // other value makes it J_CLAIM_SETTLEMENT. The other side's claim states draw no button
        // that calls delDraft.
        val ownClaim = if (mOrderType == 0) OrderManagementConst.F_CLAIM_SETTLEMENT else OrderManagementConst.J_CLAIM_SETTLEMENT
        // Decides from the state of the last stored response, which is the same response the
        // tapped button was drawn from.
        when (data.orderTypeId) {
            OrderManagementConst.ZR_PENDING, OrderManagementConst.PENDING, OrderManagementConst.PENDING_PAYMENT_FD, OrderManagementConst.PENDING_PAYMENT -> cancelOrder()
            ownClaim -> cancelLp()
            else -> deleteOrder()
        }
    }

    /**
     * Confirms the delivery of the order shown (as 供人方 or 招人方, by mOrderType).
     */
    private suspend fun loadConfirmDeliveryReq(bean: OrderNumberBean): Result<Any?> = withContext(Dispatchers.IO) {
        // runCatching turns thrown errors and refused responses alike into a failed Result, so the
        // caller's onFailure handles both.
        runCatching {
            // withContext(Dispatchers.IO) moves this block off the main thread, so blockingFirst
            // waits for the first emission of the Rx call there without freezing the UI.
            val response = RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java)
                .confirmDelivery(mId, mOrderType.toString())
                .blockingFirst()
            // A response that arrives but reports failure becomes a RefusedException carrying the
            // server's message.
            if (!response.isSuccess()) throw RefusedException(response.message)
            // On success the Result carries the response's data; the caller's onSuccess does not
            // read it.
            response.data
        }
    }
}

/** A request the server answered with a failure; shows as the server's message. */
private class RefusedException(message: String?) : Exception(message) {
    /**
     * Returns only the message, or an empty string when there is none, so a toast built from it
     * shows no class name.
     */
    override fun toString(): String = message ?: ""
}
