package com.gb.meltetia.modules.main.message;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.tapTab;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.txim.TxImActivity;
import com.gb.meltetia.testing.TestBackend;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The messages tab: online customer service chat (T9, T8's chat screen) and enterprise messages (T11). */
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
