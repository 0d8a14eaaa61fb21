/*
 * Drives the staff-management and resignation screens in Robolectric against the backend started
 * in setUp, acting on staff in batches and checking the employee rows the store holds afterwards.
 * Most tests follow one order: open StaffManagementActivity with staffOf's extras, wait for a
 * name, and tick its row's ivItem until "已选 1" shows. They then open "批量操作" and tap an action.
 * Pickers that the screen starts for a result are caught with awaitStarted and answered with a
 * JSON body through WorkbenchUi.answer. Web forms are checked only through the extras of the
 * X5WebActivity intent that the screens start.
 */
package com.gb.meltetia.modules.workbench;

import static com.gb.meltetia.modules.workbench.WorkbenchUi.answer;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.open;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.row;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.screenContains;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.shown;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.tap;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.toast;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitFor;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForText;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.resignmanager.ResignManagerActivity;
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** On-job staff, resigned staff and resignation settlement forms. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {
    /**
     * Set again before each test; the assertions read employee rows from its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        WorkbenchUi.signIn("13800000001");
    }

    /**
     * Builds the extras for one employer's staff, on-job or resigned, with isToday false. eName is
     * always the same employer name, and the resigned-staff test passes a null employerId.
     */
    private static Intent staffOf(String employerId, boolean onJob) {
        return new Intent(RuntimeEnvironment.getApplication(), StaffManagementActivity.class)
                .putExtra("eid", employerId).putExtra("isToday", false)
                .putExtra("isOnJob", onJob).putExtra("eName", "深圳精密电子厂");
    }

    /**
     * Returns the first stored employee with this name, or no row once deleted, which the delete
     * tests rely on.
     */
    private JsonObject employee(String name) {
        return backend.store().first("employees", e -> name.equals(Store.s(e, "userName")));
    }

    @Test
    public void registerTheResignationOfAnOnJobEmployee() {
        StaffManagementActivity a = WorkbenchUi.fromWorkbench("在职人员", StaffManagementActivity.class);
        // the employers with people on the job; the employer's staff open from its row
        waitForText(a, "深圳精密电子厂");
        tap(a, "深圳精密电子厂");
        waitForText(a, "刘洋");
        WorkbenchUi.settle();
        // Ticking the row's ivItem selects the person; the "已选 1" count confirms the selection
        // before the batch menu is used.
        tap(row(a, "刘洋").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "办理离职");
        // Confirming with no leave type chosen is refused with a toast.
        tap(a, "确定");
        assertEquals("请选择离职类型", toast());
        // a type tapped again is no longer chosen
        tap(a, "自离");
        tap(a, "自离");
        // Clears the toast record so the assertion below can only see a toast from the next tap.
        ShadowToast.reset(); // the toast above is not taken for the answer to this 确定
        tap(a, "确定");
        assertEquals("请选择离职类型", toast());
        // The refused attempt leaves the status at "1"; the accepted one below sets it to "2" with
        // the chosen type.
        assertEquals("1", Store.s(employee("刘洋"), "status"));
        tap(a, "自离");
        tap(a, "确定");
        // the organisation fills in resignation forms, so the app offers the form
        waitForText(a, "员工已办理离职，是否填写离职单？");
        assertEquals("2", Store.s(employee("刘洋"), "status"));
        assertEquals("自离", Store.s(employee("刘洋"), "leaveTypeStr"));
        tap(a, "填写离职单");
        // The web page's address is checked as text within the extras; it must carry the
        // employee's store id and employer f1.
        String form = String.valueOf(awaitStarted(X5WebActivity.class).getExtras());
        assertTrue(form, form.contains("resignAdd.html?id=" + Store.s(employee("刘洋"), "id") + "&employerId=f1"));
        // The resigned person then leaves the on-job list.
        waitFor(() -> shown(a, "刘洋") == null);
    }

    @Test
    public void theEmployerStripOfOnJobStaffShowsTheEmployerOpened() {
        StaffManagementActivity a = open(StaffManagementActivity.class, staffOf("f1", true));
        waitForText(a, "陈刚");
        // facRecycle is a list of employers; the views for its items exist only after layout, so
        // each poll lays the screen out before searching.
        android.view.View strip = a.findViewById(R.id.facRecycle);
        waitFor(() -> {
            WorkbenchUi.layout(a);
            return WorkbenchUi.findText(strip, "深圳精密电子厂") != null;
        });
    }

    @Test
    public void transferAnEmployeeToAnotherEmployer() {
        StaffManagementActivity a = open(StaffManagementActivity.class, staffOf("f1", true));
        waitForText(a, "陈刚");
        WorkbenchUi.settle();
        tap(row(a, "陈刚").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "办理调厂");
        tap(a.findViewById(R.id.tvYgDW));
        Intent pick = awaitStarted(ChooseRoleTypeActivity.class);
        // The chooser is started with a type extra of 19 and is answered with request code 109 and
        // employer f2.
        assertEquals(19, pick.getIntExtra("type", 0));
        answer(a, pick, 109, "{\"id\":\"f2\",\"title\":\"东莞华星电器\"}");
        assertTrue(screenContains(a, "东莞华星电器"));
        // Both date fields are confirmed with the picker's preset date before tvEnter is tapped.
        tap(a.findViewById(R.id.tvLevelChooseDate));
        WorkbenchUi.confirmDate(a);
        tap(a.findViewById(R.id.tvChooseDate));
        WorkbenchUi.confirmDate(a);
        tap(a.findViewById(R.id.tvEnter));
        waitForToast("办理调厂成功");
        assertEquals("f2", Store.s(employee("陈刚"), "enterpriseId"));
        assertEquals("东莞华星电器", Store.s(employee("陈刚"), "enterpriseName"));
    }

    @Test
    public void batchEditTheChannelOfAnEmployee() {
        StaffManagementActivity a = open(StaffManagementActivity.class, staffOf("f1", true));
        waitForText(a, "陈刚");
        WorkbenchUi.settle();
        tap(row(a, "陈刚").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "批量修改");
        tap(a.findViewById(R.id.tvChannelSourceTxt));
        // The channel picker's preset choice is confirmed, which the store then records as source
        // "1".
        WorkbenchUi.confirmDate(a);
        tap(a.findViewById(R.id.tvEnter));
        waitForToast("修改成功");
        assertEquals("1", Store.s(employee("陈刚"), "source"));
    }

    @Test
    public void deleteEmployeesAfterConfirming() {
        StaffManagementActivity a = open(StaffManagementActivity.class, staffOf("f1", true));
        waitForText(a, "陈刚");
        WorkbenchUi.settle();
        tap(row(a, "陈刚").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "删除");
        tap(a, "确定");
        waitForToast("删除成功");
        assertNull(employee("陈刚"));
    }

    @Test
    public void reEnterOneResignedEmployeeAndDeleteAnother() {
        // Copies 黄丽 without her id, so insert gives a second resigned employee with its own id,
        // name and ID card.
        JsonObject left = employee("黄丽").deepCopy();
        left.remove("id");
        left.addProperty("userName", "赵强");
        left.addProperty("idCard", "440300199204041236");
        backend.store().insert("employees", left);
        // A null employer with onJob false lists resigned staff, so on-job 陈刚 is expected to be
        // missing.
        StaffManagementActivity a = open(StaffManagementActivity.class, staffOf(null, false));
        waitFor(() -> shown(a, "黄丽") != null && shown(a, "赵强") != null);
        WorkbenchUi.settle();
        assertFalse(screenContains(a, "陈刚"));
        tap(row(a, "赵强").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "人员删除");
        waitForText(a, "确认批量删除1名员工？");
        tap(a, "确定");
        // The row leaves the store first and the screen after it, so both are awaited before the
        // next selection.
        waitFor(() -> employee("赵强") == null);
        waitFor(() -> shown(a, "赵强") == null);
        WorkbenchUi.settle();
        tap(row(a, "黄丽").findViewById(R.id.ivItem));
        waitForText(a, "已选 1");
        tap(a, "批量操作");
        tap(a, "重新办理入职");
        tap(a.findViewById(R.id.tvYgDW));
        Intent pick = awaitStarted(ChooseRoleTypeActivity.class);
        answer(a, pick, 109, "{\"id\":\"f2\",\"title\":\"东莞华星电器\"}");
        tap(a.findViewById(R.id.tvEnter));
        waitForToast("办理入职成功");
        assertEquals("1", Store.s(employee("黄丽"), "status"));
        assertEquals("f2", Store.s(employee("黄丽"), "enterpriseId"));
        // Re-entered at f2 with status "1", 黄丽 drops out of the resigned list.
        waitFor(() -> shown(a, "黄丽") == null);
    }

    @Test
    public void settlementFormsOfAnEmployerOpenTheirWebPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResignManagerActivity.class)
                .putExtra("eid", "f1").putExtra("title", "深圳精密电子厂");
        ResignManagerActivity a = open(ResignManagerActivity.class, i);
        waitForText(a, "黄丽");
        assertTrue(screenContains(a, "老王劳务队"));
        tap(row(a, "黄丽"));
        // An existing form opens its edit page by bill id b1.
        assertTrue(String.valueOf(awaitStarted(X5WebActivity.class).getExtras()).contains("resignEdit.html?billId=b1"));

        // a new form: the people of the employer who left, one of them opens the form to fill in
        tap(a.findViewById(R.id.csbArrange));
        // Tapping csbArrange shows ChooseLeavePeopleFragment in the activity, whose view is
        // searched for the person.
        ChooseLeavePeopleFragment choose = WorkbenchUi.fragment(a, ChooseLeavePeopleFragment.class);
        waitFor(() -> WorkbenchUi.findText(choose.requireView(), "黄丽") != null);
        WorkbenchUi.settle();
        // The loop below climbs from the matched text to the item view whose parent is the
        // RecyclerView, so the leave date is read from that person's own row and the row itself is
        // tapped.
        android.view.View person = WorkbenchUi.findText(choose.requireView(), "黄丽");
        while (!(person.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) person = (android.view.View) person.getParent();
        // The row shows the stored leave date of the seeded resigned employee.
        assertEquals("2024-01-15", ((android.widget.TextView) person.findViewById(R.id.tvLeaveDate)).getText().toString());
        tap(person);
        String form = String.valueOf(awaitStarted(X5WebActivity.class).getExtras());
        assertTrue(form, form.contains("resignAdd.html?id=" + Store.s(employee("黄丽"), "id") + "&employerId=f1"));
    }
}
