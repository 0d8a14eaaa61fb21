/*
 * Drives the workbench's organisation screens through WorkbenchUi helpers against a test backend,
 * signed in as 13800000001. Each outcome is checked both on screen and in the backend's store
 * collections: employers, suppliers, factories, factoryLinks, invitations and memberships. Screens
 * are opened from a plain intent or from the intent a tap started, and each form is first sent
 * with a value that is too short or missing before the valid one. record finds a stored object by
 * one field, so a test can read back what a save wrote and see a deletion as null. The last test
 * changes an invitation in the store behind an open list, so the server turns away the stale
 * refusal.
 */
package com.gb.meltetia.modules.workbench;

import static com.gb.meltetia.modules.workbench.WorkbenchUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.open;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.row;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.screenContains;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.shown;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.tap;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.toast;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.type;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitFor;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForText;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerActivity;
import com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer.AddEmployerActivity;
import com.gb.meltetia.modules.workbench.employeeManagement.v2.search.EmployerSearchActivity;
import com.gb.meltetia.modules.workbench.factoryManagement.CooperationFactoryFragment;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryManagementActivity;
import com.gb.meltetia.modules.workbench.factoryManagement.v2.CreateFactoryActivityV2;
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.CompanyMediaFragment;
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierManagementActivityV2;
import com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier.AddSupplierActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Employers, suppliers, recruiting enterprises and member approvals. */
@RunWith(RobolectricTestRunner.class)
public class OrgJobsTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Every test starts from a running backend and a signed-in account.
        backend = TestBackend.start();
        WorkbenchUi.signIn("13800000001");
    }

    private static Intent intent(Class<?> screen) {
        // A bare intent with no extras; with an id extra the add screens open in edit mode.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Returns the first record whose field, read as a string by Store.s, equals the value, or null
     * when none matches.
     */
    private JsonObject record(String coll, String field, String value) {
        return backend.store().first(coll, o -> value.equals(Store.s(o, field)));
    }

    /** Picks 广东省 / 深圳市 / 南山区 in the address picker the field opens. */
    private static void pickAddress(android.app.Activity a) {
        // Tapping the address field opens the picker.
        tap(a.findViewById(R.id.tvAddress));
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
            // Each level's list must show before its place is tapped, since each pick brings up
            // the next level.
            waitForText(a, place);
            tap(a, place);
        }
    }

    @Test
    public void addAnEmployerThenFindAndEditIt() {
        EmployerActivity list = open(EmployerActivity.class, intent(EmployerActivity.class));
        waitForText(list, "东莞华星电器");
        tap(list.findViewById(R.id.csbAdd));
        AddEmployerActivity add = open(AddEmployerActivity.class, awaitStarted(AddEmployerActivity.class));
        // One character fails the 2–16 length rule, and the toast is read at once.
        type(add.findViewById(R.id.inName), "惠");
        tap(add.findViewById(R.id.csbAdd));
        assertEquals("用工单位名称长度必须为2~16", toast());
        type(add.findViewById(R.id.inName), "惠州新能电池厂");
        type(add.findViewById(R.id.inContacts), "林工");
        pickAddress(add);
        tap(add.findViewById(R.id.csbAdd));
        waitForToast("操作成功");
        JsonObject created = record("employers", "enterpriseName", "惠州新能电池厂");
        assertEquals("林工", Store.s(created, "contacts"));
        // The city stored is the one chosen in the picker.
        assertEquals("深圳市", Store.s(created, "cityName"));

        EmployerSearchActivity search = open(EmployerSearchActivity.class, intent(EmployerSearchActivity.class));
        // the user types once the first list shows: answers to both loads may else cross
        waitForText(search, "东莞华星电器");
        type(search.findViewById(R.id.etKeyword), "新能");
        // Waits until the filter both shows the new employer and hides the one that does not
        // match.
        waitFor(() -> shown(search, "惠州新能电池厂") != null && shown(search, "东莞华星电器") == null);
        tap(search, "惠州新能电池厂");
        AddEmployerActivity edit = open(AddEmployerActivity.class, awaitStarted(AddEmployerActivity.class));
        // Waits for the stored contact to fill the form so the edit starts from the loaded record.
        waitFor(() -> "林工".contentEquals(((EditText) edit.findViewById(R.id.inContacts)).getText()));
        type(edit.findViewById(R.id.inContacts), "林海");
        tap(edit.findViewById(R.id.csbAdd));
        // The edit is confirmed in the store, not just on screen.
        waitFor(() -> "林海".equals(Store.s(record("employers", "enterpriseName", "惠州新能电池厂"), "contacts")));
        waitFor(edit::isFinishing);
    }

    @Test
    public void anEmployerIsFoundWhileABracketIsTyped() {
        JsonObject name = new JsonObject();
        name.addProperty("enterpriseName", "东莞华星电器(二厂)");
        // Record f2 gets a name containing a bracket.
        backend.store().update("employers", "f2", name);
        EmployerSearchActivity search = open(EmployerSearchActivity.class, intent(EmployerSearchActivity.class));
        waitForText(search, "东莞华星电器(二厂)");
        // The keyword ends in an open bracket; after settling, the row must still be shown.
        type(search.findViewById(R.id.etKeyword), "电器(");
        WorkbenchUi.settle();
        assertNotNull(shown(search, "东莞华星电器(二厂)"));
    }

    @Test
    public void addEditAndDeleteASupplier() {
        SupplierManagementActivityV2 list = open(SupplierManagementActivityV2.class, intent(SupplierManagementActivityV2.class));
        waitForText(list, "老王劳务队");
        tap(list.findViewById(R.id.csbAdd));
        AddSupplierActivity add = open(AddSupplierActivity.class, awaitStarted(AddSupplierActivity.class));
        type(add.findViewById(R.id.inName), "李");
        tap(add.findViewById(R.id.csbAdd));
        // A one-character supplier name is refused the same way as an employer name.
        assertEquals("供应商名称长度必须为2~16", toast());
        type(add.findViewById(R.id.inName), "李师傅工队");
        type(add.findViewById(R.id.inPhone), "13655556666");
        tap(add.findViewById(R.id.csbAdd));
        waitForToast("操作成功");
        JsonObject created = record("suppliers", "supplierIName", "李师傅工队");
        // A supplier created here is stored with type "2".
        assertEquals("2", Store.s(created, "type"));

        // Passing the stored id opens the same screen in edit mode.
        Intent edit = intent(AddSupplierActivity.class).putExtra("id", Store.s(created, "id"));
        AddSupplierActivity editing = open(AddSupplierActivity.class, edit);
        waitFor(() -> "13655556666".contentEquals(((EditText) editing.findViewById(R.id.inPhone)).getText()));
        tap(editing, "删除");
        // Delete asks for confirmation; the record is gone from the store only after 确定.
        tap(editing, "确定");
        waitFor(() -> record("suppliers", "supplierIName", "李师傅工队") == null);
        waitFor(editing::isFinishing);
    }

    @Test
    public void createEditAndDeleteARecruitingEnterprise() {
        FactoryManagementActivity list = open(FactoryManagementActivity.class, intent(FactoryManagementActivity.class));
        tap(list.findViewById(R.id.tvAdd));
        CreateFactoryActivityV2 add = open(CreateFactoryActivityV2.class, awaitStarted(CreateFactoryActivityV2.class));
        type(add.findViewById(R.id.inName), "深圳远航物流");
        tap(add.findViewById(R.id.csbAdd));
        // A name alone is refused because the location is required.
        assertEquals("企业所在地不能为空", toast());
        pickAddress(add);
        type(add.findViewById(R.id.tvAllAddress), "前海路2号");
        // a photo of the premises from the album, once the user allowed camera and storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(add.findViewById(R.id.llPictureVideo));
        CompanyMediaFragment media = WorkbenchUi.fragment(add, CompanyMediaFragment.class);
        // The first tile of the picture list opens the album.
        tap(((RecyclerView) media.requireView().findViewById(R.id.rvImg)).getChildAt(0));
        Intent album = awaitStarted(MatisseActivity.class);
        // Delivers the album's result with one picked path, as the album screen would return it.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(TestBackend.photo("premises.png")))));
        // The counter shows 1 of at most 15 pictures.
        waitForText(add, "(1/15)");
        TextView save = media.requireView().findViewById(R.id.titleBar).findViewById(R.id.tv_right);
        assertTrue(save.isShown() && "保存".contentEquals(save.getText()));
        tap(save);
        assertTrue(screenContains(add, "已上传1张图片，0个视频"));
        tap(add.findViewById(R.id.csbAdd));
        waitForToast("创建成功");
        JsonObject created = record("factories", "enterpriseName", "深圳远航物流");
        assertEquals("前海路2号", Store.s(created, "address"));
        // The saved file reference is a path under upload/, not the local path that was picked.
        assertTrue(created.getAsJsonArray("enterpriseFiles").get(0).getAsString().startsWith("upload/"));

        CreateFactoryActivityV2 edit = open(CreateFactoryActivityV2.class,
                intent(CreateFactoryActivityV2.class).putExtra("id", Store.s(created, "id")));
        waitFor(() -> "深圳远航物流".contentEquals(((EditText) edit.findViewById(R.id.inName)).getText()));
        type(edit.findViewById(R.id.inName), "深圳远航物流园");
        tap(edit.findViewById(R.id.csbAdd));
        waitForToast("修改成功");
        assertNotNull(record("factories", "enterpriseName", "深圳远航物流园"));

        // Reopened by id, this time to delete.
        CreateFactoryActivityV2 delete = open(CreateFactoryActivityV2.class,
                intent(CreateFactoryActivityV2.class).putExtra("id", Store.s(created, "id")));
        tap(delete, "删除");
        tap(delete, "确定");
        waitForToast("删除成功");
        assertNull(backend.store().get("factories", Store.s(created, "id")));
    }

    @Test
    public void anEnterpriseWithFifteenPicturesOffersNoMoreTile() {
        JsonArray files = new JsonArray();
        // Fifteen stored files, which is the maximum the counter allows.
        for (int i = 1; i <= 15; i++) files.add("upload/premises" + i + ".png");
        JsonObject full = new JsonObject();
        full.add("enterpriseFiles", files);
        backend.store().update("factories", "fa10", full);
        CreateFactoryActivityV2 edit = open(CreateFactoryActivityV2.class, intent(CreateFactoryActivityV2.class).putExtra("id", "fa10"));
        waitFor(() -> "深圳精密电子厂".contentEquals(((EditText) edit.findViewById(R.id.inName)).getText()));
        tap(edit.findViewById(R.id.llPictureVideo));
        CompanyMediaFragment media = WorkbenchUi.fragment(edit, CompanyMediaFragment.class);
        waitForText(edit, "(15/15)");
        // The count stays at 15, so there is no extra add tile once the list is full.
        assertEquals(15, ((RecyclerView) media.requireView().findViewById(R.id.rvImg)).getAdapter().getItemCount());
    }

    /** 添加合作企业 lists the enterprises of other companies; one is added as a partner. */
    @Test
    public void addACooperatingEnterprise() {
        FactoryManagementActivity list = open(FactoryManagementActivity.class, intent(FactoryManagementActivity.class));
        tap(list.findViewById(R.id.tvAddCooperation));
        waitForText(list, "东莞恒达电子科技");
        tap(row(list, "东莞恒达电子科技").findViewById(R.id.ivAdd));
        tap(list, "确定");
        // Waits for one stored link for fa1, the enterprise the test adds as a partner.
        waitFor(() -> backend.store().count("factoryLinks", l -> "fa1".equals(Store.s(l, "factoryId"))) == 1);
        // the back arrow leaves 添加合作企业; 招聘企业 lists the added enterprise with its badge
        tap(WorkbenchUi.fragment(list, CooperationFactoryFragment.class).requireView().findViewById(R.id.ivBack));
        // The back arrow pops the cooperation fragment, leaving the back stack empty.
        waitFor(() -> list.getSupportFragmentManager().getBackStackEntryCount() == 0);
        FactoryManagementActivity again = open(FactoryManagementActivity.class, intent(FactoryManagementActivity.class));
        waitForText(again, "东莞恒达电子科技");
        // A freshly opened list marks the partner with its ivHzqy badge.
        assertTrue(row(again, "东莞恒达电子科技").findViewById(R.id.ivHzqy).isShown());
    }

    @Test
    public void approveAMemberWithARoleAndPosition() {
        InvitationAndApprovalActivity a = open(InvitationAndApprovalActivity.class, intent(InvitationAndApprovalActivity.class));
        waitForText(a, "孙悦");
        // Pass opens the role choice for the applicant.
        tap(row(a, "孙悦").findViewById(R.id.csbPass));
        waitForText(a, "招聘专员");
        android.view.View role = WorkbenchUi.text(a, "招聘专员");
        // near finds the position field and the confirm button belonging to that role's entry.
        type(WorkbenchUi.near(role, R.id.etZhiWu), "招聘主管");
        tap(WorkbenchUi.near(role, R.id.csbEnter));
        // A position without a chosen role is refused.
        assertEquals("请选择权限角色", toast());
        // Tapping the role selects it.
        tap(role);
        tap(WorkbenchUi.near(role, R.id.csbEnter));
        waitFor(() -> shown(a, "孙悦") == null);
        // Approval sets the invitation's status to "1" and creates a membership with the chosen
        // role.
        assertEquals("1", Store.s(backend.store().get("invitations", "i1"), "status"));
        JsonObject member = backend.store().first("memberships", m -> "孙悦".equals(Store.s(m, "memberName")));
        assertEquals("招聘专员", Store.s(member, "roleName"));
        assertFalse(screenContains(a, "孙悦"));
    }

    @Test
    public void refuseAJoinRequestAndOneHandledMeanwhileIsTurnedAway() {
        // A second pending request, i2, with status "0", so the list shows two people.
        JsonObject other = com.google.gson.JsonParser.parseString("{\"Id\":\"i2\",\"id\":\"i2\",\"owner\":\"e1\","
                + "\"Name\":\"周敏\",\"Mobile\":\"13500000022\",\"status\":\"0\",\"CreateTime\":\"2024-05-11 09:30:00\"}").getAsJsonObject();
        backend.store().insert("invitations", other);
        InvitationAndApprovalActivity a = open(InvitationAndApprovalActivity.class, intent(InvitationAndApprovalActivity.class));
        waitFor(() -> shown(a, "孙悦") != null && shown(a, "周敏") != null);
        WorkbenchUi.settle();
        // Refuse asks for confirmation, naming the applicant.
        tap(row(a, "孙悦").findViewById(R.id.csbOut));
        assertTrue(screenContains(a, "确认拒绝孙悦加入公司？"));
        tap(a, "确认");
        // A refusal sets status "2" and creates no membership.
        waitFor(() -> "2".equals(Store.s(backend.store().get("invitations", "i1"), "status")));
        waitFor(() -> shown(a, "孙悦") == null);
        assertNull(backend.store().first("memberships", m -> "孙悦".equals(Store.s(m, "memberName"))));

        // another admin approved 周敏 while this list still shows the request
        JsonObject approved = new JsonObject();
        approved.addProperty("status", "1");
        // Marks i2 as approved in the store while the list still shows it as pending.
        backend.store().update("invitations", "i2", approved);
        tap(row(a, "周敏").findViewById(R.id.csbOut));
        tap(a, "确认");
        // The refusal of the already approved request is answered with 该申请已处理.
        waitForToast("该申请已处理");
    }
}
