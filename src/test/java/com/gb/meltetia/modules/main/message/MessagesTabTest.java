package com.gb.meltetia.modules.main.message;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.tapTab;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.txim.TxImActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.testing.TestBackend;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;

/** The messages tab: chats with others and online customer service, enterprise messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    @Test
    public void customerServiceChatOpensWithTheServiceAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "消息");
        // opening the tab sets the user's IM profile from the account
        waitFor(() -> backend.store().count("imProfiles", p -> "U10001".equals(p.get("userNo").getAsString())) == 1);

        tap(main, "在线客服");
        Intent chat = awaitStarted(TxImActivity.class);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("KF0001", info.getId());
        assertEquals("在线客服", info.getChatName());

        TxImActivity screen = Robolectric.buildActivity(TxImActivity.class, chat).setup().get();
        assertTrue(shows(screen, "在线客服"));
        // no IM cloud here: the chat offers to reconnect, which asks for a new signature
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llReset).getVisibility());
        tap(screen, "聊天已断开，点击重新连接");
        // the new signature signs in to IM again and the chat comes back
        assertEquals(View.GONE, screen.findViewById(R.id.llReset).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_layout).getVisibility());
    }

    /** The first message of the chat: the card the chat was opened with (drawn even while the IM cloud is away). */
    private static View card(Intent chat) {
        TxImActivity screen = Robolectric.buildActivity(TxImActivity.class, chat).setup().get();
        return ((ChatLayout) screen.findViewById(com.gb.gongwuyuanqiyeduan.R.id.chat_layout)).getMessageLayout().getChildAt(0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** "online" on an HR offer or a recruit demand opens a chat with its publisher, sending its card, which opens it again. */
    @Test
    public void chatWithAPublisherCarriesTheirOfferOrDemand() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyHumanResourceDetailsActivityV2.class)
                .putExtra("id", "h2").putExtra("jumpType", 2);
        MyHumanResourceDetailsActivityV2 offer = Robolectric.buildActivity(MyHumanResourceDetailsActivityV2.class, i).setup().get();
        waitFor(() -> shows(offer, "暑期学生工30人"));
        press(offer.findViewById(R.id.tvOnline));
        Intent chat = awaitStarted(TxImActivity.class);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("U30001", info.getId());
        assertEquals("东莞恒达人力资源有限公司", info.getChatName());
        View card = card(chat);
        assertEquals("暑期学生工30人", text(card, R.id.tvTitle));
        assertEquals("30人", text(card, R.id.tvPrice));
        press(card.findViewById(R.id.tvTitle));
        Intent again = awaitStarted(MyHumanResourceDetailsActivityV2.class);
        assertEquals("h2", again.getStringExtra("id"));
        assertEquals(2, again.getIntExtra("jumpType", -1));

        PostManagerDetailsActivityV3 demand = Robolectric.buildActivity(PostManagerDetailsActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostManagerDetailsActivityV3.class).putExtra("id", "d2").putExtra("isSearch", true)).setup().get();
        waitFor(() -> shows(demand, "深圳物流仓储分拣员"));
        press(demand.findViewById(R.id.tvOnline));
        chat = awaitStarted(TxImActivity.class);
        assertEquals("孙伟", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getChatName());
        card = card(chat);
        assertEquals("深圳物流仓储分拣员", text(card, R.id.tvTitle));
        press(card.findViewById(R.id.tvTitle));
        Intent demandAgain = awaitStarted(PostManagerDetailsActivityV3.class);
        assertEquals("d2", demandAgain.getStringExtra("id"));
        assertTrue(demandAgain.getBooleanExtra("isSearch", false));
    }

    /** A chat made again from its intent (e.g. on rotation) does not send the card it was opened with a second time. */
    @Test
    public void recreatedChatDoesNotSendItsCardAgain() {
        ChatInfo info = new ChatInfo();
        info.setId("U30001");
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), TxImActivity.class)
                .putExtra("chatInfo", info).putExtra("jumpData", "{\"type\":2,\"title\":\"暑期学生工30人\"}");
        ActivityController<TxImActivity> screen = Robolectric.buildActivity(TxImActivity.class, chat).setup();
        screen.recreate();
        // the stand-in keeps no chat history: the new screen shows only what it sent itself
        assertEquals(0, ((ChatLayout) screen.get().findViewById(com.gb.gongwuyuanqiyeduan.R.id.chat_layout)).getMessageLayout().getChildCount());
    }

    @Test
    public void enterpriseMessagesPageOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "消息");
        tap(main, "企业消息");
        Intent page = awaitStarted(NoticeMessageActivity.class);
        NoticeMessageActivity screen = Robolectric.buildActivity(NoticeMessageActivity.class, page).setup().get();
        assertTrue(shows(screen, "暂无企业消息"));
    }
}
