/*
 * Exercises collecting idle people and placing them into an order under way. The first test
 * follows the hand-off from the order details screen: it captures the intent that screen starts,
 * launches it by hand, filters the idle list (the fragment whose type argument is N) with the
 * keyboard's search key, and checks a placement in the store. The other two fill the add-person
 * form field by field and check the validation toasts, the stored record, and that an ID number
 * already in the store is refused without adding a record.
 */
package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.workbench.orders.OrdersUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.items;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.row;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.tap;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitFor;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo.ListCollectionInfoActivity;
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;
import com.meltetia.commomodle.view.InfoInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The 供人方 places collected idle people into an order under way, and collects a new one. */
@RunWith(RobolectricTestRunner.class)
public class ListCollectionJobsTest {
    private Backend backend;

    /** Answers still on their way belong to this test, not to the next one's session. */
    @After
    public void tearDown() {
        OrdersUi.settle();
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    /**
     * The given intent keeps its extras and is pointed at the screen class. setup() runs the full
     * lifecycle.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Picks the fragment whose type argument is N. Fragments without arguments or without a view
     * are skipped, and no match fails the test.
     */
    private static RecyclerView idleList(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "N".equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no idle people list");
    }

    @Test
    public void placeAnIdlePersonIntoTheOrderShown() {
        OrderManagementDetailsActivity details = launch(OrderManagementDetailsActivity.class,
                new Intent().putExtra("id", "po6").putExtra("orderType", 1));
        TextView apply = details.findViewById(R.id.tvApply);
        // The label changes to 去报名 only once the order has loaded, and tapping before that would
        // act on an empty screen.
        waitFor(() -> "去报名".contentEquals(apply.getText()));
        tap(apply);
        // Robolectric records started activities without running them, so the captured intent is
        // launched below with its extras.
        Intent next = awaitStarted(ListCollectionActivityV2.class);

        ListCollectionActivityV2 people = launch(ListCollectionActivityV2.class, next);
        // The list fragments are attached after setup, so at least two must be present before the
        // idle one is looked up.
        waitFor(() -> people.getSupportFragmentManager().getFragments().size() >= 2);
        RecyclerView idle = idleList(people);
        waitFor(() -> items(idle) == 2);
        // the keyboard's search key filters the list that is shown
        EditText search = people.findViewById(R.id.etSearch);
        search.setText("何军");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The two idle people narrow to the one whose name was searched.
        waitFor(() -> items(idle) == 1);

        // Placing with nobody checked only shows a toast.
        tap(people.findViewById(R.id.allStaffing));
        assertEquals("请选择需要安置的人员", ShadowToast.getTextOfLatestToast());

        tap(row(idle, "何军").findViewById(R.id.cbCheck));
        tap(people.findViewById(R.id.allStaffing));
        waitForToast("安置成功");
        // Placement turns iu1's status from N to Y and writes an enrollment for order po6 that
        // carries the person's native place. iu2, left unchecked, stays N.
        assertEquals("Y", backend.store().get("idleUsers", "iu1").get("status").getAsString());
        // Enrollments without idleUserId compare as null, so get is never called on a missing
        // property.
        JsonObject signedUp = backend.store().first("enrolls", e -> "iu1".equals(e.has("idleUserId") ? e.get("idleUserId").getAsString() : null));
        assertEquals("po6", signedUp.get("orderId").getAsString());
        assertEquals("河南省周口市", signedUp.get("nativePlace").getAsString());
        assertEquals("N", backend.store().get("idleUsers", "iu2").get("status").getAsString());
    }

    @Test
    public void collectAPersonByHand() {
        ListCollectionInfoActivity add = launch(ListCollectionInfoActivity.class, new Intent());
        ((InfoInputView) add.findViewById(R.id.iiv_name)).setText("唐亮");
        ((InfoInputView) add.findViewById(R.id.iiv_id_no)).setText("430104199212121230");
        ((InfoInputView) add.findViewById(R.id.iiv_phone)).setText("1330000");
        // A seven-digit phone number is refused on the spot, before any request is sent.
        tap(add.findViewById(R.id.csb_submit));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        ((InfoInputView) add.findViewById(R.id.iiv_phone)).setText("13300000001");
        ((InfoInputView) add.findViewById(R.id.iiv_nation)).setText("汉族");
        // Pending background work from filling the form is let finish before submitting.
        OrdersUi.settle();
        tap(add.findViewById(R.id.csb_submit));
        // The screen closing itself is the sign that the backend accepted and stored the person.
        waitFor(add::isFinishing);
        JsonObject stored = backend.store().first("idleUsers", u -> "430104199212121230".equals(u.get("idCard").getAsString()));
        assertEquals("唐亮", stored.get("userName").getAsString());
        // Sex and native place were never typed on the form, yet the stored record carries them.
        // Status N marks someone collected but not yet placed.
        assertEquals("男", stored.get("sex").getAsString());
        assertEquals("N", stored.get("status").getAsString());
        assertEquals("湖南省", stored.get("nativePlace").getAsString());
    }

    @Test
    public void anIdNumberIsCollectedOnce() {
        ListCollectionInfoActivity add = launch(ListCollectionInfoActivity.class, new Intent());
        ((InfoInputView) add.findViewById(R.id.iiv_name)).setText("何军");
        ((InfoInputView) add.findViewById(R.id.iiv_id_no)).setText("411621199005051234");
        ((InfoInputView) add.findViewById(R.id.iiv_phone)).setText("13400000001");
        OrdersUi.settle();
        tap(add.findViewById(R.id.csb_submit));
        // The store already holds this ID number, so the backend refuses with a toast, the screen
        // stays open, and the store still has exactly three idle people.
        waitForToast("该身份证号已登记");
        assertTrue(!add.isFinishing());
        assertEquals(3, backend.store().all("idleUsers").size());
    }
}
