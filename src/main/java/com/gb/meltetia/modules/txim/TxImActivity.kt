/*
 * Hosts a chat screen built on the IM UI kit's ChatLayout and adds cards for the app's own custom
 * messages. Callers open it through start with a ChatInfo and optional jumpData. init reads both,
 * sets up the chat and installs CustomMessageDraw as the renderer for custom elements. When the IM
 * SDK reports login status 3, the chat is hidden behind a reset row that asks UserSigPresenter for
 * a new signature, and getUserSigSuccess logs in again and swaps the views back. CustomMessageDraw
 * parses each custom payload as JSON and builds a card whose tags are listed by FlagAdapter, and
 * onDestroy leaves the chat.
 */
package com.gb.meltetia.modules.txim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.login.UserSigContact
import com.gb.meltetia.modules.login.UserSigInfo
import com.gb.meltetia.modules.login.UserSigPresenter
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import kotlin.text.Charsets

class TxImActivity : BaseActivity<BasePresenter>(), UserSigContact.View {

    /**
     * Lazy, so the presenter is only built the first time the reset row is tapped.
     */
    private val mUserSigPresenter: UserSigPresenter by lazy { UserSigPresenter(this, this) }

    private lateinit var mChatLayout: ChatLayout

    companion object {
        @JvmStatic
        fun start(context: Context, chatInfo: ChatInfo, jumpData: String? = null) {
            // The extra keys "chatInfo" and "jumpData" must match the ones read in init.
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of this
            // screen in the task instead of stacking another chat on top.
            val intent = Intent(context, TxImActivity::class.java)
            intent.putExtra("chatInfo", chatInfo)
            intent.putExtra("jumpData", jumpData)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.txim_activity

    override fun isImmersionBarEnabled(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        setStatus()
        // mChatLayout is assigned here first, and onDestroy relies on that having happened.
        mChatLayout = findViewById<ChatLayout>(com.gb.gongwuyuanqiyeduan.R.id.chat_layout)
        val titleBar = mChatLayout.findViewById<TitleBarLayout>(R.id.chat_title_bar)
        titleBar.setTitle(resources.getString(R.string.conversation_title), ITitleBarLayout.POSITION.MIDDLE)
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"))
        // The kit's own title bar stays hidden; the activity's TitleBar shows the chat name
        // instead.
        titleBar.visibility = View.GONE
        mChatLayout.initDefault()

        // The extra must be present, which start guarantees; the cast has no fallback for a
        // missing value.
        val chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        findViewById<TitleBar>(R.id.titleBar).setTitle(chatInfo.chatName)
        mChatLayout.setChatInfo(chatInfo)
        // Only messages whose element type is custom reach this renderer's cards; others are left
        // to the kit.
        mChatLayout.messageLayout.onCustomMessageDrawListener = CustomMessageDraw(this)

        val jumpData = intent.getStringExtra("jumpData")
        // When present, jumpData is sent into the conversation as a custom message as soon as the
        // chat is set up, once: a recreated screen keeps the intent but has sent it already.
        if (savedInstanceState == null) jumpData?.let {
            // 发送消息
            val mes = MessageInfoUtil.buildCustomMessage(jumpData)
            // The message goes through the kit's normal send path, so it also appears in this
            // chat's list and is drawn by CustomMessageDraw.
            mChatLayout.sendMessage(mes, false)
        }

        // 3: IM logged out, offer to fetch a new user signature
        if (V2TIMManager.getInstance().loginStatus == 3) {
            // Swaps the chat out for the reset row; getUserSigSuccess reverses both visibility
            // changes.
            findViewById<LinearLayout>(R.id.llReset).visibility = View.VISIBLE
            findViewById<ChatLayout>(R.id.chat_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llReset).setOnClickListener {
                mUserSigPresenter.getUserSig()
            }
        }

        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            // The right title button opens a confirmation dialog, and confirming shows a tip.
            TipConfirmDialog(this)
                .setDialogMessage("确定举报该用户吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    showTip("举报成功")
                }
                .build()
                .showDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super, so the kit leaves the conversation whenever the screen is destroyed.
        mChatLayout.exitChat()
    }

    private fun setStatus() {
        // On API 21+ the status bar is painted white. LAYOUT_FULLSCREEN lets content lay out under
        // it, and LIGHT_STATUS_BAR (honoured from API 23) switches to dark icons so they stay
        // visible on white.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏底色颜色
            window.statusBarColor = Color.parseColor("#ffffff")
            val decorView = window.decorView
            val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
    }

    /**
     * Builds a card for each custom message and adds it to the bubble through
     * parent.addMessageContentView. Which card is built depends on the type field of the decoded
     * payload.
     */
    private class CustomMessageDraw(val context: Context) : IOnCustomMessageDrawListener {
        override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo) {
            val customElem = info.timMessage.customElem
            // Non-custom messages return without adding anything to parent.
            if (info.timMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)
                return
            // Any exception thrown while parsing or building the view is swallowed, so a payload
            // that fails simply draws no card.
            try {
                // The custom data is a byte array decoded as UTF-8 and first read as
                // CooperationMessageInfo. Its type picks the branch, and any type other than
                // TYPE_ZR or TYPE_GR falls through to the position card.
                val customMessageInfo = Gson().fromJson(customElem.data.toString(Charsets.UTF_8), ImCustomMessageInfo.CooperationMessageInfo::class.java)
                customMessageInfo?.let {
                    if (it.type == ImCustomMessageInfo.TYPE_ZR) {
                        //劳务
                        val ll = LayoutInflater.from(context).inflate(R.layout.txim_custom_mes, null, false)
                        // Card width is 70% of the screen width, truncated to an int: a 1080 px
                        // screen gives 756 px.
                        ll.layoutParams = LinearLayout.LayoutParams((ScreenUtils.getScreenWidth() * 0.7).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
                        ll.findViewById<TextView>(R.id.tvTitle).text = it.title
                        // Price text joins unitPrice and unit with no separator.
                        ll.findViewById<TextView>(R.id.tvPrice).text = "${it.unitPrice}${it.unit}"

                        val flags = mutableListOf<String>()
                        // Each tag is added only when its source field is non-empty. A blank
                        // peopleNum drops the head-count tag, and an empty list gives a card with
                        // no tags.
                        if (!TextUtils.isEmpty(it.peopleNum)) {
                            flags.add("招${it.peopleType}${it.peopleNum}人")
                        }
                        if (!TextUtils.isEmpty(it.jobType)) {
                            flags.add("${it.jobType}")
                        }
                        ll.findViewById<RecyclerView>(R.id.rvFlag).adapter = FlagAdapter(flags)
                        // When the current user's number equals fdNo, the details screen opens
                        // with false as its second argument, otherwise with true.
                        ll.setOnClickListener { _ ->
                            if (it.fdNo == UserInfoManager.getUserNo()) {
                                PostManagerDetailsActivityV3.start(context, it.id, false, false, false)
                            } else {
                                PostManagerDetailsActivityV3.start(context, it.id, true, false, false)
                            }
                        }
                        parent.addMessageContentView(ll)

                    } else if (it.type == ImCustomMessageInfo.TYPE_GR) {
                        //资源
                        val ll = LayoutInflater.from(context).inflate(R.layout.txim_custom_mes, null, false)
                        ll.findViewById<TextView>(R.id.tvTitle).text = it.title
                        // In this branch the price slot shows the head count.
                        ll.findViewById<TextView>(R.id.tvPrice).text = "${it.peopleNum}人"

                        val flags = mutableListOf<String>()
                        if (!TextUtils.isEmpty(it.peopleType)) {
                            flags.add(it.peopleType)
                        }
                        if (!TextUtils.isEmpty(it.workMonth)) {
                            flags.add("可做${it.workMonth}")
                        }
                        if (!TextUtils.isEmpty(it.date)) {
                            flags.add("${it.date}出人")
                        }
                        ll.findViewById<RecyclerView>(R.id.rvFlag).adapter = FlagAdapter(flags)
                        ll.setOnClickListener { _ ->
                            if (it.fdNo == UserInfoManager.getUserNo()) {
                                // The owner opens the resource with JUMP_MANAGER, and any other
                                // user with JUMP_HR.
                                MyHumanResourceDetailsActivityV2.start(context, it.id, MyHumanResourceDetailsActivityV2.JUMP_MANAGER)
                            } else {
                                MyHumanResourceDetailsActivityV2.start(context, it.id, MyHumanResourceDetailsActivityV2.JUMP_HR)
                            }
                        }
                        parent.addMessageContentView(ll)
                    } else {
                        //职位
                        val info = Gson().fromJson(customElem.data.toString(Charsets.UTF_8), ImCustomMessageInfo.PositionMessageInfo::class.java)
                        val ll = LayoutInflater.from(context).inflate(R.layout.txim_custom_mes, null, false)
                        ll.layoutParams = LinearLayout.LayoutParams((ScreenUtils.getScreenWidth() * 0.7).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
                        ll.findViewById<TextView>(R.id.tvTitle).text = info.title
                        ll.findViewById<TextView>(R.id.tvPrice).text = info.unitPrice

                        // benefits is copied into a mutable list so the head-count tag can be put
                        // first. Benefits [a, b] with peopleNum "3" give ["招3人", a, b].
                        val flags = info.benefits.toMutableList()
                        if (!TextUtils.isEmpty(info.peopleNum)) {
                            flags.add(0, "招${info.peopleNum!!}人")
                        }
                        ll.findViewById<RecyclerView>(R.id.rvFlag).adapter = FlagAdapter(flags)
                        // Every viewer opens the same position details, with no owner check.
                        ll.setOnClickListener { _ ->
                            PositionDetailActivityV2.start(context, info.jobID)
                        }
                        parent.addMessageContentView(ll)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The items are copied into a new mutable list, as the base adapter's constructor takes one,
     * so the caller's list is not shared.
     */
    class FlagAdapter(items: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.custom_mess_flag_item, items.toMutableList()), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView
            // Only tags after the first get a left margin of dp_5. Both branches set the margins
            // because a recycled holder may still carry the margin from an earlier position.
            if (helper.adapterPosition > 0) {
                val layoutParams = itemView.findViewById<TextView>(R.id.tvFlag).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(itemView.context.resources.getDimensionPixelSize(R.dimen.dp_5), 0, 0, 0)
            } else {
                (itemView.findViewById<TextView>(R.id.tvFlag).layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
            // Every tag is drawn on the same light grey background.
            itemView.findViewById<TextView>(R.id.tvFlag).setBackgroundColor(Color.parseColor("#f5f5f5"))
            itemView.findViewById<TextView>(R.id.tvFlag).text = item
        }
    }

    override fun getUserSigSuccess(data: UserSigInfo) {
        // On success the signature is stored and IM logs in with it; once logged in, the chat
        // replaces the reset row.
        UserInfoManager.saveUserSig(data)
        TUIKitHelper.INSTANCE.login(data.UserSig) {
            findViewById<LinearLayout>(R.id.llReset).visibility = View.GONE
            findViewById<ChatLayout>(R.id.chat_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Nothing changes on failure, so the reset row stays visible and can be tapped again to retry.
     */
    override fun getUserSigFail() {
    }
}
