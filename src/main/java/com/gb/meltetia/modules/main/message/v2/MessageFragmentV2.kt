/*
 * Shows the IM conversation list from the Tencent UI kit below three buttons that open system
 * announcements, enterprise notices or an online customer-service chat. init prepares the kit
 * layout, asks UserSigPresenter for the current user's IM info, and wires the clicks: a tap opens
 * TxImActivity for that conversation, and a long press opens a popup built from the shared
 * mConversationPopActions list. The service button asks MessagePresenter for a number, and
 * getServiceNoSuccess then opens that chat. Each popup schedules its own dismissal after five
 * seconds; the pending task is kept in mPopDismissRunnable and cancelled in onDestroyView.
 */
package com.gb.meltetia.modules.main.message.v2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.activity.announcement.AnnouncementActivity
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.login.UserSigContact
import com.gb.meltetia.modules.login.UserSigInfo
import com.gb.meltetia.modules.login.UserSigPresenter
import com.gb.meltetia.modules.main.message.MessageContact
import com.gb.meltetia.modules.main.message.MessagePresenter
import com.gb.meltetia.modules.main.message.NoticeMessageActivity
import com.gb.meltetia.modules.main.message.NoticeType
import com.gb.meltetia.modules.txim.TxImActivity
import com.gb.meltetia.util.UserInfoManager
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

class MessageFragmentV2 : BaseFragment<MessagePresenter>(), ConversationListLayout.OnItemClickListener,
    MessageContact.View, UserSigContact.View {
    //弹窗的adapter
    private lateinit var mConversationPopAdapter: PopDialogAdapter

    /**
     * Replaced with a freshly inflated list on every popup; as a lateinit it must not be read
     * before the first showItemPopMenu call.
     */
    private lateinit var mConversationPopList: ListView

    //弹窗的对象
    private lateinit var mConversationPopWindow: PopupWindow

    //加载不同dialog的数据
    private val mConversationPopActions: MutableList<PopMenuAction> = ArrayList()

    //弹窗自动关闭的任务
    private var mPopDismissRunnable: Runnable? = null

    companion object {
        @JvmStatic
        fun newInstance(): MessageFragmentV2 {
            val args = Bundle()
            val fragment = MessageFragmentV2()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun createPresenter(): MessagePresenter? {
        // Passes this fragment as the view, so presenter results come back through
        // getServiceNoSuccess.
        return MessagePresenter(this, mContext)
    }

    override fun initImmersionBar() {
        // Pan mode shifts the window instead of resizing the list when the keyboard opens.
        mImmersionBar = ImmersionBar.with(this)
            .keyboardEnable(false)
            .transparentStatusBar()
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f).init()
    }

    /**
     * Built on first access, which happens in init.
     */
    private val mUserSigPresenter: UserSigPresenter by lazy {
        UserSigPresenter(this, mContext)
    }

    override fun getLayoutId() = R.layout.message_fragment_v2

    override fun init(view: View, savedInstanceState: Bundle?) {
        // The kit layout is initialised before the lines below reach its title bar and
        // conversation list.
        getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1)
            .initDefault()
        // The UserSigContact callbacks at the end of the class are empty, so this request has no
        // visible effect here.
        mUserSigPresenter.getImUserInfo(UserInfoManager.getUserNo())
        // Hides the kit's own title bar, because this layout supplies its own header buttons.
        getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1).findViewById<TitleBarLayout>(
            R.id.conversation_title
        )
            .setVisibility(
                View.GONE
            )
        getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1)
            .getConversationList()
            .setOnItemClickListener(this)
        getView()!!.findViewById<TextView>(R.id.tvSystemMes).setOnClickListener {
            AnnouncementActivity.start(mContext, NoticeType.HEADLINE)
        }
        // The long-pressed item view anchors the popup, and its position and conversation are
        // passed on to the chosen action.
        getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1)
            .getConversationList()
            .setOnItemLongClickListener { view, i, info ->
                startPopShow(view, i, info)
            }
        getView()!!.findViewById<TextView>(R.id.tvEnterpriseMes).setOnClickListener {
            NoticeMessageActivity.start(mContext)
        }
        getView()!!.findViewById<TextView>(R.id.tvServiceMes).setOnClickListener {
            // The number arrives asynchronously in getServiceNoSuccess.
            presenter.getServiceNo()
        }
        // Runs on every init, and the clear in initPopMenuAction keeps the list from growing when
        // the view is rebuilt.
        initPopMenuAction()
    }

    private fun initPopMenuAction() {
        val customAction = ArrayList<PopMenuAction>()
        val action = PopMenuAction()

        // This label is swapped with "取消置顶" in showItemPopMenu, while the same listener calls
        // setConversationTop in both states.
        action.actionName = "置顶聊天"
        action.actionClickListener =object : PopMenuAction.OnActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1).setConversationTop(position, data as ConversationInfo)
            }
        }
        customAction.add(action)

        val action1 = PopMenuAction()
        action1.actionClickListener =object : PopMenuAction.OnActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                getView()!!.findViewById<ConversationLayout>(R.id.conversationLayout1).deleteConversation(position, data as ConversationInfo)
            }
        }
        action1.actionName = "删除聊天"
        customAction.add(action1)

        // Without the clear, a second init would add duplicate pin and delete entries.
        mConversationPopActions.clear()
        mConversationPopActions.addAll(customAction)
    }
    /**
     * 会话列表条目点击事件，点击进入会话页面
     */
    override fun onItemClick(view: View?, position: Int, messageInfo: ConversationInfo?) {
        val info = ChatInfo()
        // A null conversation is ignored; otherwise type 1 is used, with the conversation's id and
        // title copied into the ChatInfo.
        if(messageInfo != null) {
            info.type = 1
            info.id = messageInfo.id
            info.chatName = messageInfo.title
            TxImActivity.start(mContext, info)
        }
    }


    private fun showItemPopMenu(index: Int, conversationInfo: ConversationInfo, pView: View) {

        // With no actions there is nothing to list, so no popup is shown.
        if (mConversationPopActions.size == 0) {
            return
        }
        val inflater = LayoutInflater.from(activity)
        val view: View = inflater.inflate(R.layout.pop_menu_layout, null)
        mConversationPopList = view.findViewById(R.id.pop_menu_list) as ListView
        //Listview 的item点击事件
        mConversationPopList.setOnItemClickListener { parent, view, position, id ->
            val menu = mConversationPopActions[position]
            if (menu.actionClickListener != null) {
                menu.actionClickListener.onActionClick(index, conversationInfo)
            }
            // The popup closes after any choice, whether or not the action has a listener.
            mConversationPopWindow.dismiss()
        }
        //先判断是否置顶
        for (action in mConversationPopActions) {
            if (conversationInfo.isTop) {
                if (action.actionName == "置顶聊天") {
                    action.actionName = "取消置顶"
                }
            } else {
                if (action.actionName == "取消置顶") {
                    action.actionName = "置顶聊天"
                }
            }
        }
        mConversationPopAdapter = PopDialogAdapter()
        mConversationPopList.setAdapter(mConversationPopAdapter)
        mConversationPopAdapter.setDataSource(mConversationPopActions)
        // Outside touches and focus let a tap elsewhere or the back key close the popup before the
        // timer fires.
        mConversationPopWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mConversationPopWindow.setOutsideTouchable(true)
        mConversationPopWindow.setFocusable(true)
        mConversationPopWindow.setBackgroundDrawable(ColorDrawable(-0x51111200))
        // The delayed dismiss below closes only the popup shown here; an earlier pending
        // dismiss is removed first.
        mConversationPopWindow.showAsDropDown(pView)
        // 5秒后自动关闭弹窗
        mPopDismissRunnable?.let { rootView.removeCallbacks(it) }
        // Capturing the window in a local keeps the runnable bound to this popup even after the
        // field is reassigned.
        val popup = mConversationPopWindow
        val dismissRunnable = Runnable { popup.dismiss() }
        mPopDismissRunnable = dismissRunnable
        // The delay is 5000 ms, posted on rootView's message queue.
        rootView.postDelayed(dismissRunnable, 5000)
    }

    /**
     * 长按会话列表弹出删除pop框
     * @param view
     * @param position
     * @param info
     */
    private fun startPopShow(view: View, position: Int, info: ConversationInfo) {
        // Only reorders the arguments for showItemPopMenu.
        showItemPopMenu(position, info, view)
    }

    override fun getServiceNoSuccess(no: String?) {
        // A null number opens nothing; otherwise a chat with a fixed service title is started.
        if (no != null) {
            val info = ChatInfo()
            info.type = 1
            info.id =no
            info.chatName = "在线客服"
            TxImActivity.start(mContext, info)
        }
    }

    /**
     * The three IM login callbacks do nothing in this fragment.
     */
    override fun getUserSigFail() {
    }

    override fun getUserSigSuccess(data: UserSigInfo) {
    }

    override fun getImUserInfoSuccess() {
    }

    override fun onDestroyView() {
        // Removing the pending dismiss here stops it from running on a popup after the fragment's
        // view is gone.
        mPopDismissRunnable?.let { rootView.removeCallbacks(it) }
        mPopDismissRunnable = null
        super.onDestroyView()
    }
}
