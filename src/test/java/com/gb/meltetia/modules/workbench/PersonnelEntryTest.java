/*
 * Drives the people-entry screens in Robolectric against the backend started in setUp, then reads
 * that backend's store to check what the screens sent. Every test signs in with the same phone
 * number and opens screens through WorkbenchUi helpers. It taps and types into views found by id
 * or by text, and waits on screen text, toasts or store counts, because loading and submitting
 * finish later than the tap. Two helper paths reach the entry screens: entryForTheFirstEmployer
 * goes through the employer chooser to PeopleInputActivityV2, and dayEndEntry goes through the
 * day-end task list to DayEndPeopleInputActivity. pickSupplier, addByHand and entered are steps
 * that several tests reuse in the order a user would follow.
 */
package com.gb.meltetia.modules.workbench;

import static com.gb.meltetia.modules.workbench.WorkbenchUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.open;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.screenContains;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.tap;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.text;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.toast;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.type;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitFor;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForText;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity;
import com.gb.meltetia.modules.peopleinput.v2.PeopleInputActivityV2;
import com.gb.meltetia.modules.workbench.dayEndInputPeople.DayEndPeopleInputActivity;
import com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob.DayEndTaskActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import com.zhihu.matisse.ui.MatisseActivity;

import stub.backend.Backend;
import stub.backend.Store;

/** Entering new personnel for an employer and day-end workers for a task. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelEntryTest {
    /**
     * Set again before each test; tests seed rows through its store and read the rows the screens
     * wrote.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        WorkbenchUi.signIn("13800000001");
    }

    /** From the workbench's "人员录入": pick the employer, which opens the entry screen for it. */
    private PeopleInputActivityV2 entryForTheFirstEmployer() {
        // The chooser is opened with the TYPE_DW_ON_JOB type and a req of -1. Robolectric only
        // records the activity that tapping the employer starts, so awaitStarted takes that intent
        // and open launches PeopleInputActivityV2 with it.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ChooseRoleTypeActivity.class)
                .putExtra("type", ChooseRoleTypeActivity.TYPE_DW_ON_JOB).putExtra("req", -1);
        ChooseRoleTypeActivity chooser = open(ChooseRoleTypeActivity.class, choose);
        // The employer list arrives after the screen opens, so the tap has to wait for the name.
        waitForText(chooser, "深圳精密电子厂");
        tap(chooser, "深圳精密电子厂");
        Intent entry = awaitStarted(PeopleInputActivityV2.class);
        return open(PeopleInputActivityV2.class, entry);
    }

    @Test
    public void enterAPersonByHandThenConfirmTheEntry() {
        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        assertTrue(screenContains(a, "深圳精密电子厂"));
        // llSd raises the by-hand sheet as a dialog, which WorkbenchUi.dialog returns so its
        // fields can be filled.
        tap(a.findViewById(R.id.llSd));
        Dialog sheet = WorkbenchUi.dialog();
        type(sheet.findViewById(R.id.etName), "何平");
        // This ID card has 17 digits, one fewer than the 18 typed below. Tapping csbCancel with it
        // is refused with the toast, and the sheet stays open for the corrected number.
        type(sheet.findViewById(R.id.inid), "44030019980707123");
        tap(sheet.findViewById(R.id.csbCancel));
        assertEquals("请填写正确身份证", toast());
        type(sheet.findViewById(R.id.inid), "440300199807071234");
        type(sheet.findViewById(R.id.inphone), "13911112222");
        tap(sheet.findViewById(R.id.csbCancel));
        // waits for entry, then all waiting people are entered at once
        waitForText(a, "何平");
        // The count in the button label is the number of people waiting, so 1 after the single
        // person added by hand.
        waitForText(a, "确认录入（1）");
        // The supplier picked here is the one the 在职人员 list is expected to show at the end.
        pickSupplier(a);
        tap(a.findViewById(R.id.llLuru));
        // Entry finishes later than the tap, so the test waits on the store until exactly one
        // employee has this ID card.
        waitFor(() -> backend.store().count("employees", e -> "440300199807071234".equals(Store.s(e, "idCard"))) == 1);
        waitForToast("录入成功");
        JsonObject staff = backend.store().first("employees", e -> "440300199807071234".equals(Store.s(e, "idCard")));
        assertEquals("f1", Store.s(staff, "enterpriseId"));
        assertEquals("1", Store.s(staff, "status"));
        // Entering the waiting people leaves no rows in preEntries.
        assertEquals(0, backend.store().count("preEntries", p -> true));
        // 人员录入's employer chooser counts the person entered today
        ChooseRoleTypeActivity chooser = open(ChooseRoleTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseRoleTypeActivity.class).putExtra("type", ChooseRoleTypeActivity.TYPE_DW_ON_JOB).putExtra("req", -1));
        // The per-employer count loads after the chooser opens, so the test polls until it reads
        // one person.
        waitFor(() -> screenContains(chooser, "今日录入1人"));
        // 在职人员 of the employer shows the supplier picked for the entry
        StaffManagementActivity onJob = open(StaffManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StaffManagementActivity.class).putExtra("eid", "f1").putExtra("isOnJob", true).putExtra("eName", "深圳精密电子厂"));
        waitForText(onJob, "老王劳务队");
    }

    @Test
    public void workersRegisterThemselvesWithTheEmployersCode() throws Exception {
        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        // the user lets the app use the storage for the code image
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // llScan shows the employer's code in its own window. The ImageView is therefore reached
        // through the root view of the text shown with it, not through the activity.
        tap(a.findViewById(R.id.llScan));
        waitFor(() -> screenContains(a, "用工单位：深圳精密电子厂"));
        ImageView code = (ImageView) text(a, "用工单位：深圳精密电子厂").getRootView().findViewById(R.id.ivQr);
        // The code image is set later than the text, so the test waits for a drawable.
        waitFor(() -> code.getDrawable() != null);

        // a worker opens the link behind the code and registers
        String url = backend.hostUrl() + "/register/pre?enterprise=f1&owner=e1";
        // The form body is URL-encoded, with the name percent-encoded as UTF-8. The query names
        // employer f1 and owner e1, and only a 200 reply is checked.
        post(url, "realName=%E5%91%A8%E6%B6%9B&idCard=440300200001011235&mobile=13922223333");

        // After the code window is closed, the worker who registered is expected in the waiting
        // list.
        tap(a.findViewById(R.id.ivClose));
        waitForText(a, "周涛");
    }

    @Test
    public void idCardPhotosFromTheAlbumGoToTheRecognition() throws Exception {
        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        // the user lets the app use the camera and the storage, then picks a photo of a card
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // llPicture starts the Matisse picker. Its intent is kept so the result can be delivered
        // back against it.
        tap(a.findViewById(R.id.llPicture));
        Intent album = awaitStarted(MatisseActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a blank 86 by 54 PNG to the cache so the selection path points at a real
            // file; the image holds no card.
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK with the photo's path, as the picker would on a
        // selection.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // the recognition (a plain stand-in) reads no card from it
        waitForToast("识别失败");
    }

    @Test
    public void aWaitingPersonIsRemovedBeforeTheEntry() {
        // Seeds one waiting person for owner e1 and employer f1 straight into the store.
        JsonObject pre = new JsonObject();
        pre.addProperty("owner", "e1");
        pre.addProperty("userName", "何平");
        pre.addProperty("idCard", "440300199807071234");
        pre.addProperty("wageEnterpriseId", "f1");
        String id = Store.s(backend.store().insert("preEntries", pre), "id");
        // The store's id is only known once insert returns, so preId is written to the same row by
        // a second update.
        JsonObject preId = new JsonObject();
        preId.addProperty("preId", id);
        backend.store().update("preEntries", id, preId);

        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        waitForText(a, "何平");
        // Lets layout finish so that row() finds the list item for the name.
        WorkbenchUi.settle();
        // The row's ivDel removes this person; the test expects the row to leave the screen and
        // preEntries to end up empty.
        tap(WorkbenchUi.row(a, "何平").findViewById(R.id.ivDel));
        waitFor(() -> WorkbenchUi.shown(a, "何平") == null);
        assertEquals(0, backend.store().count("preEntries", p -> true));
    }

    @Test
    public void typingASupplierListsTheMatchingSuppliers() {
        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        pickSupplier(a);
        // Typing only "老王" and picking from the drop-down leaves the supplier's full name in the
        // field.
        assertEquals("老王劳务队", ((EditText) a.findViewById(R.id.tvGys)).getText().toString());
    }

    /** A supplier picked from the supplier list brings its business follower as the recruiter; a cleared field sends none. */
    @Test
    public void aPickedSupplierBringsItsRecruiterAndAClearedOneIsNotSent() {
        PeopleInputActivityV2 a = entryForTheFirstEmployer();
        addByHand(a, "何平", "440300199807071234", "13911112222");
        // ivChooseGys opens a supplier list inside the same activity, where the supplier is tapped
        // by name.
        tap(a.findViewById(R.id.ivChooseGys));
        waitForText(a, "老王劳务队");
        WorkbenchUi.settle();
        tap(a, "老王劳务队");
        tap(a.findViewById(R.id.llLuru));
        JsonObject first = entered("440300199807071234");
        assertEquals("s1", Store.s(first, "supplierId"));
        // The recruitId U10001 comes with supplier s1 from the list, not from anything typed.
        assertEquals("U10001", Store.s(first, "recruitId"));

        // the next person has no supplier: the user empties the field
        addByHand(a, "马林", "440300199001011250", "13911113333");
        // Emptying the field before the second entry must not resend s1, so that person is stored
        // without a supplierId.
        type(a.findViewById(R.id.tvGys), "");
        tap(a.findViewById(R.id.llLuru));
        assertNull(Store.s(entered("440300199001011250"), "supplierId"));
    }

    /**
     * Adds one person through the by-hand sheet with valid values and waits for the name in the
     * list. Settling before and after keeps the next tap from hitting views that are not laid out.
     */
    private static void addByHand(PeopleInputActivityV2 a, String name, String idCard, String phone) {
        WorkbenchUi.settle();
        tap(a.findViewById(R.id.llSd));
        Dialog sheet = WorkbenchUi.dialog();
        type(sheet.findViewById(R.id.etName), name);
        type(sheet.findViewById(R.id.inid), idCard);
        type(sheet.findViewById(R.id.inphone), phone);
        tap(sheet.findViewById(R.id.csbCancel));
        waitForText(a, name);
        WorkbenchUi.settle();
    }

    /**
     * Blocks until exactly one employee with this ID card is stored, then returns that row, so its
     * fields can be asserted right after the entry tap.
     */
    private JsonObject entered(String idCard) {
        waitFor(() -> backend.store().count("employees", e -> idCard.equals(Store.s(e, "idCard"))) == 1);
        WorkbenchUi.settle();
        return backend.store().first("employees", e -> idCard.equals(Store.s(e, "idCard")));
    }

    /** Types part of a supplier's name in the supplier field and taps the supplier in the drop-down that opens. */
    private static void pickSupplier(Activity a) {
        // The drop-down only opens on a field that is shown, which the assertion below checks
        // before typing.
        WorkbenchUi.settle();
        EditText supplier = a.findViewById(R.id.tvGys);
        assertTrue(supplier.isShown());
        type(supplier, "老王");
        // The drop-down is a PopupWindow outside the activity's views, so it is taken from
        // Robolectric's record of the latest popup.
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        waitFor(() -> WorkbenchUi.findText(drop.getContentView(), "老王劳务队") != null);
        // The parent of the matched text is tapped, since that row is the view that takes the
        // click.
        tap((View) WorkbenchUi.findText(drop.getContentView(), "老王劳务队").getParent());
        // Picking a supplier closes the drop-down.
        assertTrue(!drop.isShowing());
    }

    /**
     * Sends one URL-encoded form as a POST and fails the test on any status other than 200; the
     * reply body is not read.
     */
    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** From the day-end tasks: tap the task of 深圳精密电子厂, which opens its entry screen, and open the entry form. */
    private static DayEndPeopleInputActivity dayEndEntry() {
        DayEndTaskActivity tasks = open(DayEndTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayEndTaskActivity.class));
        waitForText(tasks, "深圳精密电子厂日结装卸");
        tap(tasks, "深圳精密电子厂日结装卸");
        DayEndPeopleInputActivity a = open(DayEndPeopleInputActivity.class, awaitStarted(DayEndPeopleInputActivity.class));
        // tvInput opens the entry form on the task's screen.
        tap(a.findViewById(R.id.tvInput));
        return a;
    }

    /** Types the day worker 马林: name, ID card and phone. */
    private static void typeMaLin(DayEndPeopleInputActivity a) {
        type((EditText) a.findViewById(R.id.inName), "马林");
        type((EditText) a.findViewById(R.id.inid), "440300199001011250");
        type((EditText) a.findViewById(R.id.inphone), "13911113333");
    }

    @Test
    public void enterADayWorkerForATask() {
        DayEndPeopleInputActivity a = dayEndEntry();
        // Submitting the empty form is refused with the name toast first.
        tap(a.findViewById(R.id.csbSubmit));
        assertEquals("请输入真实名称", toast());
        typeMaLin(a);
        pickSupplier(a);
        tap(a.findViewById(R.id.csbSubmit));
        waitForText(a, "今日已录入1人");
        // first returns no row when no worker has this name, which assertNotNull catches before
        // the field checks.
        JsonObject worker = backend.store().first("dailyEmployees", d -> "马林".equals(Store.s(d, "userName")));
        assertNotNull(worker);
        assertEquals("t1", Store.s(worker, "taskId"));
        assertEquals("s1", Store.s(worker, "supplierId"));
        assertEquals("13911113333", Store.s(worker, "mobile"));
    }

    @Test
    public void aDraftLeftWhenTheSystemEndedTheEntryScreenFillsTheFormAgain() {
        DayEndTaskActivity tasks = open(DayEndTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayEndTaskActivity.class));
        waitForText(tasks, "深圳精密电子厂日结装卸");
        tap(tasks, "深圳精密电子厂日结装卸");
        // The screen is built through an ActivityController so that its lifecycle can be ended by
        // hand; setup creates, starts and resumes it.
        ActivityController<DayEndPeopleInputActivity> first =
                Robolectric.buildActivity(DayEndPeopleInputActivity.class, awaitStarted(DayEndPeopleInputActivity.class)).setup();
        tap(first.get().findViewById(R.id.tvInput));
        // After typing, the controller pauses, stops and destroys the screen without a submit.
        // Opening the task again through dayEndEntry should then fill the form with the draft;
        // name and phone are checked.
        typeMaLin(first.get());
        // the user leaves the app, the system ends the screen, and later the user opens the task again
        first.pause().stop().destroy();
        DayEndPeopleInputActivity a = dayEndEntry();
        assertEquals("马林", ((EditText) a.findViewById(R.id.inName)).getText().toString());
        assertEquals("13911113333", ((EditText) a.findViewById(R.id.inphone)).getText().toString());
    }

    @Test
    public void aSupplierPickedFromTheChooserBringsItsRecruiter() {
        DayEndPeopleInputActivity a = dayEndEntry();
        typeMaLin(a);
        // ivChooseGys opens the supplier chooser on the day-end screen itself.
        tap(a.findViewById(R.id.ivChooseGys));
        waitForText(a, "老王劳务队");
        tap(a, "老王劳务队");
        WorkbenchUi.settle();
        tap(a.findViewById(R.id.csbSubmit));
        waitForText(a, "今日已录入1人");
        // the supplier's follower (张敏, U10001) is the recruiter, not the supplier itself
        JsonObject worker = backend.store().first("dailyEmployees", d -> "马林".equals(Store.s(d, "userName")));
        // The recruit's name and id are the follower's, while no supplier name is checked on this
        // row.
        assertEquals("张敏", Store.s(worker, "recruit"));
        assertEquals("U10001", Store.s(worker, "recruitId"));
    }

    @Test
    public void theCardCameraStaysClosedWhenTheCameraIsDenied() {
        DayEndPeopleInputActivity a = dayEndEntry();
        // the user lets the app use the storage, then taps the card camera and refuses it the camera (asked twice)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // what was started before (the entry screen itself) is not looked at below
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
        // The loop above empties Robolectric's queue of activities started for a result, so the
        // first one read below is the request raised by ivCammer.
        tap(a.findViewById(R.id.ivCammer));
        // The app asks for the camera twice; each ask is read as the permission-request intent. A
        // result of -1 (PackageManager.PERMISSION_DENIED) is sent back for the camera each time.
        for (int i = 0; i < 2; i++) {
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            assertEquals(Manifest.permission.CAMERA, String.join(",", names));
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1}));
            // Runs pending main-thread work so the app handles each denial before the next request
            // is read.
            WorkbenchUi.idle();
        }
        assertEquals("权限请求失败", toast());
        // After both denials the app starts nothing else for a result.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
    }
}
