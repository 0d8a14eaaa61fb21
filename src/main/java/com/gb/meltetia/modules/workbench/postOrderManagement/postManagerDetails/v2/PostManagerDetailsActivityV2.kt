/*
 * Shows the details of one posted order, loaded by id through the presenter, and lets the viewer
 * either manage it or act on it. Flags from the start intent pick the mode: the photo flag loads
 * through getDataPhoto and hides the bottom bar, and the search flag sends loadData to otherJump
 * instead of management. In search mode both bottom buttons save their view id in vId and ask
 * UserStatusPresenter for the account status. getUserStatusSuccess then opens the take-order
 * sheet, the contact choices or the verification dialog. The sheet checks an amount and passes an
 * EnterOrderInfo to EnterOrderActivity, while contact choices go through AxAutoPresenter, whose
 * returned number is dialed.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.EnterOrderActivity
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.EnterOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.OrderDetailsRecordsFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostManagerDetailsContact
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostDetailsYdbPopup
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.gb.meltetia.widget.pop.PostOrderContactPopup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.post_order_manager_details_activity_v2.*

@Deprecated("")
class PostManagerDetailsActivityV2 : BaseActivity<PostManagerDetailsPresenterV2>(),
    PostManagerDetailsContact.View,
    UserStatusContact.View,
    AxAutoContact.View {

    // Order id from the start intent. init sets it before any load, and onNewIntent replaces it.
    // Every reload uses it, so init must run before onRestart or a success callback can reload.
    private lateinit var mId: String

    // Created once and reused. loadData puts this same instance into the container on every load
    // and hands it the fresh data.
    private val mPostDetailsDescFragment: PostDetailsDescFragment by lazy { PostDetailsDescFragment.newInstance() }

    // Built on first use, which happens only when the user confirms a call. Its axAutoBind result
    // comes back in axAutoBindSuccess.
    private val mAxAutoPresenter: AxAutoPresenter by lazy { AxAutoPresenter(this, this) }

    // Receives the order id on each loadData call.
    private val mPostDetailsRecordFragment: OrderDetailsRecordsFragment by lazy {
        OrderDetailsRecordsFragment.newInstance()
    }

    // Latest order from loadData, or null before the first load. The sheet, the contact popups and
    // the own-order check read it later, so they see whatever the last reload returned.
    private var mData: PostOrderInfo? = null

    // Read once in init. When true, loadData shows the join and contact buttons through otherJump;
    // when false, it shows the edit button through management.
    private var mIsSearch = false
    // Read once in init. When true, data comes from getDataPhoto, the title is replaced, and the
    // right title icon and the bottom bar are hidden.
    private var mIsPhoto = false

    // View id of the last tapped bottom button, or -1 before any tap. The status request answers
    // later, so the id is kept here for getUserStatusSuccess to choose between the take-order
    // sheet and the contact list.
    private var vId = -1

    // Asks for the account status. The answer arrives in getUserStatusSuccess.
    private val mUserStatusPresenter: UserStatusPresenter by lazy { UserStatusPresenter(this, this) }

    override fun createPresenter(): PostManagerDetailsPresenterV2 {
        return PostManagerDetailsPresenterV2(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The !! throws if the intent carries no id; start always puts one.
        mId = intent.getStringExtra("id")!!
        mIsSearch = intent.getBooleanExtra("isSearch", false)
        mIsPhoto = intent.getBooleanExtra("isPhoto", false)
        // Photo mode sets its title and hides the icon and the bottom bar before the load starts.
        if (mIsPhoto) {
            titleBar.setTitle("需求详情")
            titleBar.rightImageView.visibility = View.GONE
            clBottom.visibility = View.GONE
            Presenter.getDataPhoto(mId)
        } else {
            Presenter.getData(mId)
        }
    }

    // Reloads whenever the activity returns from being stopped, for example after the editor
    // opened by the edit button closes, so the page shows the saved state.
    override fun onRestart() {
        super.onRestart()
        if (mIsPhoto) {
            Presenter.getDataPhoto(mId)
        } else {
            Presenter.getData(mId)
        }
    }


    // Reached when the existing instance receives a new intent, as with start and isClearTop. Only
    // the id is read again; mIsSearch and mIsPhoto keep the values from the first intent. If the
    // new intent has no id, toString turns the null into the text "null", and that text is sent to
    // the presenter.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mId = intent?.getStringExtra("id").toString()
        if (mIsPhoto) {
            Presenter.getDataPhoto(mId)
        } else {
            Presenter.getData(mId)
        }
    }

    override fun getLayoutId() = R.layout.post_order_manager_details_activity_v2

    // Presenter callback with one order. It fills the header texts, swaps in the description
    // fragment, builds the tag list and then picks the bottom bar for the current mode. It runs on
    // every reload, so each step overwrites the views from the previous load.
    override fun loadData(data: PostOrderInfo) {
        mData = data
        tvTitle.text = data.title
        tvCommissPrize.text = PriceUtils.formatPriceSmart(data.unitPriceFrom.toString())
        // Five parts joined by " | ": province, dispatch type, job type, head count and deadline.
        // For example, a recruit quantity of 5 shows as 招5人.
        tvDesc.text = "${data.provinceName} | ${data.dispatchType} | ${data.jobTypeName} | 招${data.recruitQuantity}人 | ${data.deadLine}截止"

        tvUnit.text = data.unitType

        // Per-person deposit, formatted as an integer price, followed by the minimum order count.
        tvPerformance.text = "履约保证金${
            PriceUtils.formatPriceInteger(
                data.isAssurePerformAmount
            )
        }元/人，最少接单${data.minOrderNum}人"

        tvPre.text = "交付率≥${data.latestDeliveryRate?.trim()}%"

        tvEndDate.text = "最迟交付${data.latestDeliveryTime}"

        // The same fragment instance is put into the container on each load, with no animation.
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            mPostDetailsDescFragment,
            R.id.flContainer
        )
        // The mode flag is copied into the data before the data goes to the description fragment,
        // so the fragment sees the current mode.
        data.isSearch = mIsSearch
        mPostDetailsRecordFragment.setOrderId(data.id)
        mPostDetailsDescFragment.handlerData(data)

        val jobTags = data.jobTags
        // With no tags, this code leaves the list's visibility unchanged. Tags are split on
        // semicolons: "a;b" gives two chips, and a trailing semicolon adds an empty last entry.
        if (!TextUtils.isEmpty(jobTags)) {
            rvFlag.visibility = View.VISIBLE
            val list = jobTags!!.split(";")

            // Each load makes a new flexbox manager and adapter, so the chips from the previous
            // load are replaced.
            val mFlexboxLayoutManager = FlexboxLayoutManager(this)

            //是否折行显示
            mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP

            //子元素在侧轴上如何排列
            mFlexboxLayoutManager.alignItems = AlignItems.STRETCH

            rvFlag.layoutManager = mFlexboxLayoutManager
            rvFlag.adapter = FlagAdapter(this, list.toMutableList())
        }

        // Search mode gets the join and contact buttons; any other mode gets the edit button.
        if (mIsSearch) {
            otherJump(data)
        } else {
            management(data)
        }

    }

    // Bottom bar for the non-search mode. The left button becomes an edit button for this id, and
    // the join, no-join and guarantee views are hidden. The status text is shown except in photo
    // mode.
    private fun management(data: PostOrderInfo) {

        tvLeft.text = "编辑"

        if (mIsPhoto) {
            tvStatus.visibility = View.GONE
        } else {
            tvStatus.visibility = View.VISIBLE
        }

        // Hidden in this mode whether or not init already hid it.
        clBottom.visibility = View.GONE

        tvStatus.text = data.statusDesc

        // Opens the editor with mId. Coming back triggers onRestart, which reloads the page.
        tvLeft.setOnClickListener {
            AddOrderActivityV3.start(this, mId)
        }
        tvGuaranteeTxt.visibility = View.GONE
        tvNoJoin.visibility = View.GONE
        clJoin.visibility = View.GONE

        titleBar.setOnIvRightClickListener {
            share(data)
        }

    }

    // Bottom bar for search mode. It shows the deposit banner, uses isAssure() to choose between
    // the join view and the no-join note, and wires both bottom buttons to the status check.
    private fun otherJump(data: PostOrderInfo) {
        tvGuaranteeTxt.visibility = View.VISIBLE
        clJoin.visibility = View.VISIBLE

        // Tapping the join view only shows an information popup; it starts no order.
        clJoin.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(
                    PostDetailsYdbPopup(this)
                )
                .show() as PostDetailsYdbPopup
        }

        val mySub =
            ((data.isAssurePerformAmount ?: "0.0").toDouble() * data.recruitQuantity)

        tvBzj.text = "发单方已缴保证金¥$mySub，请放心下单"

        // Only isAssure() == 1 keeps the join view. Any other value hides it and shows the no-join
        // note.
        if (data.isAssure() == 1) {
            clJoin.visibility = View.VISIBLE
            tvNoJoin.visibility = View.GONE
        } else {
            clJoin.visibility = View.GONE
            tvNoJoin.visibility = View.VISIBLE
        }

        titleBar.setOnIvRightClickListener {
            share(data)
        }

        // Both buttons do the same thing here; only the saved vId differs, and
        // getUserStatusSuccess routes on it.
        tvLeft.text = "立即沟通"
        tvLeft.setOnClickListener {
            vId = it.id
            mUserStatusPresenter.getUserStatus()
        }
        tvRight.text = "接单"
        tvRight.setOnClickListener {
            vId = it.id
            mUserStatusPresenter.getUserStatus()
        }
    }

    // Holds the last quick choice (10, 20, 50 or 100) or the typed amount. It is reset to 0 each
    // time the sheet opens, so an earlier pick does not carry over into the next sheet.
    private var mInputAcceptableNum: Int = 0

    // Builds and shows the take-order bottom sheet. When mData is null, the sheet opens with no
    // texts or listeners. Otherwise the four quick choices (10, 20, 50, 100) are greyed out and
    // disabled according to the remaining amount and the minimum. The place button checks the
    // amount before it opens EnterOrderActivity.
    private fun showPlaceOrder() {
        val rootView: View = layoutInflater.inflate(R.layout.dialog_place_order, null, false)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        mInputAcceptableNum = 0
        mData?.let {

            // Both limits are read once. The listeners below capture these local values, so a
            // reload while the sheet is open does not change them.
            val acceptableNum = it.acceptableNum

            val minOrderNum = it.minOrderNum

            // SpanUtils applies the color to the item appended just before it, so only the number
            // is colored, not the label.
            rootView.findViewById<TextView>(R.id.tvAcceptableNum)
                .setText(
                    SpanUtils()
                        .append("剩余可接单量").apply {
                            append(acceptableNum.toString())
                            setForegroundColor(Color.parseColor("#FF730F"))
                        }
                        .create()
                )

            // Fewer than 10 remain, so no quick choice fits. All four are disabled and the amount
            // has to be typed.
            if (acceptableNum < 10) {
                rootView.findViewById<TextView>(R.id.tvChooseFirst)
                    .setTextColor(Color.parseColor("#e6e6e6"))
                rootView.findViewById<TextView>(R.id.tvChooseFirst)
                    .setBackgroundColor(Color.parseColor("#f6f6f6"))

                rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseSecond)
                    .setTextColor(Color.parseColor("#e6e6e6"))

                rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseThird)
                    .setTextColor(Color.parseColor("#e6e6e6"))

                rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseFour)
                    .setTextColor(Color.parseColor("#e6e6e6"))
            } else if (10 <= acceptableNum && acceptableNum < 20) {
                // 10 to 19 remain: 20, 50 and 100 exceed the remainder, and 10 stays enabled only
                // if the minimum is at most 10. Example: 15 left with a minimum of 12 disables all
                // four.
                if (minOrderNum > 10) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false
                }

                rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseSecond)
                    .setTextColor(Color.parseColor("#e6e6e6"))

                rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseThird)
                    .setTextColor(Color.parseColor("#e6e6e6"))

                rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseFour)
                    .setTextColor(Color.parseColor("#e6e6e6"))
            } else if (20 <= acceptableNum && acceptableNum < 50) {

                // 20 to 49 remain: 50 and 100 are always off, and a minimum above 20 also turns
                // off 10 and 20. Example: 35 left with a minimum of 25 leaves no quick choice.
                if (minOrderNum > 20) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                    rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                }

                rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseThird)
                    .setTextColor(Color.parseColor("#e6e6e6"))

                rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseFour)
                    .setTextColor(Color.parseColor("#e6e6e6"))
            } else if (50 <= acceptableNum && acceptableNum < 100) {
                // 50 to 99 remain: 100 is always off, and a minimum above 50 turns off the other
                // three too. With a minimum of 30, the choices 10 and 20 stay enabled here, and
                // the minimum check on submit rejects them.
                if (minOrderNum > 50) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                    rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#e6e6e6"))

                    rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseThird)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                }

                rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled = false
                rootView.findViewById<TextView>(R.id.tvChooseFour)
                    .setTextColor(Color.parseColor("#e6e6e6"))
            } else {

                // 100 or more remain: each threshold the minimum passes turns off every choice up
                // to that threshold. Example: 150 left with a minimum of 60 passes 10, 20 and 50,
                // so only 100 stays enabled; a minimum above 100 disables all four.
                if (minOrderNum > 10) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false
                }
                if (minOrderNum > 20) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                    rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                }

                if (minOrderNum > 50) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                    rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#e6e6e6"))

                    rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseThird)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                }

                if (minOrderNum > 100) {
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled = false

                    rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#e6e6e6"))

                    rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseThird)
                        .setTextColor(Color.parseColor("#e6e6e6"))

                    rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled = false
                    rootView.findViewById<TextView>(R.id.tvChooseFour)
                        .setTextColor(Color.parseColor("#e6e6e6"))
                }
            }

            // The close icon only dismisses the sheet. The picked amount stays in
            // mInputAcceptableNum until the next open resets it.
            rootView.findViewById<ImageView>(R.id.ivClose)
                .setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

            // Each quick choice stores its value, gives itself the selected colors and resets the
            // other choices to the normal colors. Disabled choices are skipped, so they keep their
            // greyed look. A disabled view gets no taps, so its own listener never fires.
            rootView.findViewById<TextView>(R.id.tvChooseFirst)
                .setOnClickListener {
                    mInputAcceptableNum = 10
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setTextColor(Color.parseColor("#FF730F"))
                    rootView.findViewById<TextView>(R.id.tvChooseFirst)
                        .setBackgroundColor(Color.parseColor("#FFF1E7"))

                    if (rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                }

            // Stores 20 and resets the other enabled choices, as the first choice does.
            rootView.findViewById<TextView>(R.id.tvChooseSecond)
                .setOnClickListener {
                    mInputAcceptableNum = 20
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setTextColor(Color.parseColor("#FF730F"))
                    rootView.findViewById<TextView>(R.id.tvChooseSecond)
                        .setBackgroundColor(Color.parseColor("#FFF1E7"))

                    if (rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                }

            // Stores 50 and resets the other enabled choices.
            rootView.findViewById<TextView>(R.id.tvChooseThird)
                .setOnClickListener {
                    mInputAcceptableNum = 50
                    rootView.findViewById<TextView>(R.id.tvChooseThird)
                        .setTextColor(Color.parseColor("#FF730F"))
                    rootView.findViewById<TextView>(R.id.tvChooseThird)
                        .setBackgroundColor(Color.parseColor("#FFF1E7"))

                    if (rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFour)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                }

            // Stores 100 and resets the other enabled choices.
            rootView.findViewById<TextView>(R.id.tvChooseFour)
                .setOnClickListener {
                    mInputAcceptableNum = 100
                    rootView.findViewById<TextView>(R.id.tvChooseFour)
                        .setTextColor(Color.parseColor("#FF730F"))
                    rootView.findViewById<TextView>(R.id.tvChooseFour)
                        .setBackgroundColor(Color.parseColor("#FFF1E7"))

                    if (rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseFirst)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseSecond)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                    if (rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled) {
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setTextColor(Color.parseColor("#666666"))
                        rootView.findViewById<TextView>(R.id.tvChooseThird)
                            .setBackgroundColor(Color.parseColor("#f6f6f6"))
                    }
                }

            // Fills the field with the whole remaining amount and clears the selected look from
            // the enabled choices. It leaves mInputAcceptableNum unchanged, but the filled field
            // replaces that value when the order is placed. With nothing left, the tap does
            // nothing.
            rootView.findViewById<TextView>(R.id.tvAll)
                .setOnClickListener {
                    if (acceptableNum > 0) {
                        rootView.findViewById<AppCompatEditText>(R.id.etNum)
                            .setText(acceptableNum.toString())

                        if (rootView.findViewById<TextView>(R.id.tvChooseFour).isEnabled) {
                            rootView.findViewById<TextView>(R.id.tvChooseFour)
                                .setTextColor(Color.parseColor("#666666"))
                            rootView.findViewById<TextView>(R.id.tvChooseFour)
                                .setBackgroundColor(Color.parseColor("#f6f6f6"))
                        }
                        if (rootView.findViewById<TextView>(R.id.tvChooseFirst).isEnabled) {
                            rootView.findViewById<TextView>(R.id.tvChooseFirst)
                                .setTextColor(Color.parseColor("#666666"))
                            rootView.findViewById<TextView>(R.id.tvChooseFirst)
                                .setBackgroundColor(Color.parseColor("#f6f6f6"))
                        }
                        if (rootView.findViewById<TextView>(R.id.tvChooseSecond).isEnabled) {
                            rootView.findViewById<TextView>(R.id.tvChooseSecond)
                                .setTextColor(Color.parseColor("#666666"))
                            rootView.findViewById<TextView>(R.id.tvChooseSecond)
                                .setBackgroundColor(Color.parseColor("#f6f6f6"))
                        }
                        if (rootView.findViewById<TextView>(R.id.tvChooseThird).isEnabled) {
                            rootView.findViewById<TextView>(R.id.tvChooseThird)
                                .setTextColor(Color.parseColor("#666666"))
                            rootView.findViewById<TextView>(R.id.tvChooseThird)
                                .setBackgroundColor(Color.parseColor("#f6f6f6"))
                        }
                    }
                }

            // A non-empty field wins over any quick choice: with 20 picked and "35" typed, 35 is
            // used. With an empty field, the last quick choice is used, or 0 if none was picked.
            rootView.findViewById<TextView>(R.id.tvPlaceOrder)
                .setOnClickListener { _ ->

                    if (!TextUtils.isEmpty(
                            rootView.findViewById<AppCompatEditText>(R.id.etNum).text
                        )
                    ) {
                        // toInt throws NumberFormatException if the field holds anything other
                        // than an Int.
                        mInputAcceptableNum = rootView.findViewById<AppCompatEditText>(R.id.etNum)
                            .text.toString().toInt()
                    }

                    // The checks run in this order and stop at the first failure: zero, more than
                    // remains, then less than the minimum. Example: with 30 left and a minimum of
                    // 20, the choice 10 passes the first two checks and fails the third, which
                    // shows the minimum tip.
                    if (mInputAcceptableNum == 0) {
                        showTip("接单数不能为0")
                        return@setOnClickListener
                    }

                    if (mInputAcceptableNum > acceptableNum) {
                        showTip("剩余可接单量不足")
                        return@setOnClickListener
                    }

                    if (mInputAcceptableNum < minOrderNum) {
                        showTip("最少接单${minOrderNum}人")
                        return@setOnClickListener
                    }

                    // The total deposit is the order count times the per-person deposit, for
                    // example 20 × "50" = 1000.0. As in the banner above, a missing deposit
                    // counts as 0.
                    val jdOrderBeforePlaceInfo = EnterOrderInfo(
                        id = it.id,
                        orderNo = it.orderNo,
                        serverUserName = it.serverUserName,
                        title = it.title,
                        unitPriceFrom = it.unitPriceFrom,
                        unitType = it.unitType,
                        minOrderNum = it.minOrderNum,
                        latestDeliveryTime = it.latestDeliveryTime,
                        latestDeliveryRate = it.latestDeliveryRate,
                        isAssurePerformAmount = it.isAssurePerformAmount,
                        deliveryStandard = it.deliveryStandard,
                        minOrderNumNew = mInputAcceptableNum,
                        isAssurePerformAmountTotal = mInputAcceptableNum * (it.isAssurePerformAmount ?: "0.0").toDouble(),
                        isAssure = it.isAssure(),
                        null,
                        serverUserLogo = it.serverUserLogo
                    )

                    // The order's contact mobile is passed as a separate argument. The sheet is
                    // dismissed only after the next screen has been started.
                    EnterOrderActivity.start(
                        this,
                        jdOrderBeforePlaceInfo,
                        mData?.serverMobile
                    )


                    bottomSheetDialog.dismiss()

                }

            // The header texts are filled after the listeners are set. They repeat the page's
            // title, price, unit and deposit line.
            rootView.findViewById<TextView>(R.id.tvTitle).text = it.title

            rootView.findViewById<TextView>(R.id.tvPrice).text =
                PriceUtils.formatPriceSmart(it.unitPriceFrom.toString())

            rootView.findViewById<TextView>(R.id.tvUnit).text = it.unitType

            rootView.findViewById<TextView>(R.id.tvBzjDesc).text =
                "履约保证金${PriceUtils.formatPriceInteger(it.isAssurePerformAmount)}元/人，最少接单${minOrderNum}人"

        }

        // setContentView must come first. It places rootView in the sheet's container, and
        // BottomSheetBehavior.from reads the behavior from that parent.
        bottomSheetDialog.setContentView(rootView)

        val parent: View = rootView.getParent() as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        behavior.setHideable(true)
        // The collapsed height is 40% of the screen height; for example, 2000 px gives 800.
        // Hideable lets a downward swipe close the sheet.
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()

        bottomSheetDialog.show()

    }

    // Each of these success callbacks reloads the order by mId and shows a tip, so the page
    // reflects the new state.
    override fun submitOrderSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    // Turning an order on or off also posts a sticky refresh event, so a list screen that
    // subscribes later still receives it.
    override fun orderOnSuccess() {
        showTip("操作成功")
        Presenter.getData(mId)
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    override fun orderOffSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    // After a delete there is nothing to reload, so the event is posted and the screen closes.
    override fun orderDeleteSuccess() {
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        finish()
    }

    override fun orderAuditSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    override fun applyCooperateSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    override fun loadIdSuccess(data: SupplierInfo) {
        val mData = mData
    }

    private fun share(data: PostOrderInfo) {
        if (data.peopleType == "0") {

        } else if (data.peopleType == "1") {


        }
    }

    override fun getFqxqListSuccess(data: List<JdHumanResourceInfo>) {

    }


    companion object {
        fun start(
            context: Context,
            id: String,
            isSearch: Boolean = false,
            isClearTop: Boolean = false,
            isPhoto: Boolean = false
        ) {
            // Always puts id, isSearch and isPhoto, the three extras that init reads.
            val intent = Intent(context, PostManagerDetailsActivityV2::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isSearch", isSearch)
            intent.putExtra("isPhoto", isPhoto)
            // With CLEAR_TOP, activities above an existing instance in the task are removed. If
            // that instance is kept, onNewIntent receives the new id.
            if (isClearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    // Answer to the status check started by either bottom button. Status 1 continues according to
    // vId, 4 shows an in-review tip, and any other value, including a null answer, opens the
    // verification dialog.
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        when (data?.userStatus) {
            1 -> { //审核通过

                // Only a match with the tvRight id from com.gb.gongwuyuanqiyeduan.R leads to the
                // take-order sheet; every other id goes to the contact list.
                if (vId == com.gb.gongwuyuanqiyeduan.R.id.tvRight) {
                    // A user cannot take an order they published. The publisher id is compared
                    // with the login user id, and a match only shows a tip.
                    if (mData?.serverUserId != UserInfoManager.getLoginInfo().userId) {
                        showPlaceOrder()
                    } else {
                        showTip("不能接取自己发布的需求")
                    }
                } else {
                    // Taps in this two-item list are matched by item text, so the texts in the
                    // array and in the checks below must stay identical.
                    XPopup.Builder(this)
                        .asBottomList("请选择", arrayOf("联系需求方", "联系驻厂")
                        ) { position, text ->
                            if (text == "联系需求方") {
                                // Confirming the call popup binds the login mobile to the order's
                                // mobile. Nothing is sent when mData or its mobile is null. The
                                // bound number is dialed in axAutoBindSuccess.
                                XPopup.Builder(this).asCustom(
                                    PostOrderCallPopup(this) {
                                        mData?.let {
                                            it.serverMobile?.let { it1 ->
                                                mAxAutoPresenter.axAutoBind(
                                                    UserInfoManager.getLoginMobile(),
                                                    it1
                                                )
                                            }
                                        }
                                    }
                                )
                                    .show() as PostOrderCallPopup
                            } else if (text == "联系驻厂") {
                                // A null contact list is shown as an empty one.
                                val stationedes = mData?.stationedes ?: arrayListOf()

                                XPopup.Builder(this)
                                    .asCustom(
                                        PostOrderContactPopup(
                                            this,
                                            stationedes
                                        ) {
                                            // After a contact is picked, dismiss() runs and a call
                                            // popup opens for that contact's mobile. The qualified
                                            // this gives the builders the activity as their
                                            // context rather than the lambda's receiver.
                                            dismiss()
                                            XPopup.Builder(this@PostManagerDetailsActivityV2).asCustom(
                                                PostOrderCallPopup(this@PostManagerDetailsActivityV2) {
                                                    mAxAutoPresenter.axAutoBind(
                                                        UserInfoManager.getLoginMobile(),
                                                        it.mobile
                                                    )
                                                }
                                            )
                                                .show() as PostOrderCallPopup
                                        })
                                    .show() as PostOrderContactPopup
                            }
                        }
                        .show()
                }
            }
            4 -> { //审核中
                showTip("账号认证中")
            }
            else -> {
                showVerDialog()
            }
        }
    }

    // Dials the number returned by the bind request started from either call popup.
    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        PhoneUtils.dial(data.number)
    }

    // Asks the user to verify the account. Confirming opens the enterprise screen for account type
    // 2 or the unit screen for type 3; for any other type, confirming starts nothing.
    private fun showVerDialog() {
        TipConfirmDialog(this)
            .setTitle("温馨提示")
            .setDialogMessage("请先进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {

                when (UserInfoManager.getLoginInfo().openAccountType) {
                    2 -> {
                        EnterpriseAuthActivity.start(
                            this,
                            UserInfoManager.getLoginInfo(),
                            false
                        )
                    }
                    3 -> { //单位
                        UnitAuthActivity.start(this, false)
                    }
                }

            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }
}
