/*
 * Drives the position screens under Robolectric against the backend store. The tests cover the
 * list and details for taking down, putting up, deleting and navigating to a position. They cover
 * the release form for new and edited positions, with its draft, and the map screen that picks a
 * workplace. They also check the list adapters and a position's parcel. Map tests start
 * PlaceSearch and grant location permissions before building the map screen, give it a location
 * fix through onLocationChanged, and wait on its private longitude field. Map screens are ended
 * through pause, stop and destroy, and tearDown clears the JVM proxy properties.
 */
package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.awaitStarted;
import static com.gb.meltetia.modules.workbench.positions.Ui.confirm;
import static com.gb.meltetia.modules.workbench.positions.Ui.open;
import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.tap;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.TabsUi;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.AddressMapActivity;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.NotifyPostJobSuccessEvent;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.positionList.PositionListFragment;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ChooseAddressLocActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.PositionKeywordFragment;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionDescFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gb.meltetia.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.threshold.rxbus2.RxBus;

import java.util.List;

import stub.amap.PlaceSearch;
import stub.backend.Backend;

/** Position list and details: take a position down and put it up again; release a position. */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {
    /**
     * Set by setUp before each test; tests seed jobs in its store, copy them, or read back what
     * the forms sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Most tests act as this account; two tests sign in a second, personal account instead.
        Ui.signedIn("13800000001");
    }

    @After
    public void tearDown() {
        // the place search is reached through a proxy setting of the JVM: leave none to later tests
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /**
     * A position's status is a one-letter string: "Y" after putting up or releasing, and "S" after
     * taking down.
     */
    private String status(String jobId) {
        return backend.store().get("jobs", jobId).get("status").getAsString();
    }

    /**
     * Takes job1 down and puts it up again from its details. Each press needs a confirm, and the
     * label, the toast and the stored status switch together.
     */
    @Test
    public void positionIsTakenDownAndPutUpFromItsDetails() {
        PositionManagementActivity list = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        waitFor(() -> shows(list, "仓库分拣员"));
        Ui.tapRow(list, "仓库分拣员");

        PositionDetailActivityV2 detail = open(PositionDetailActivityV2.class, awaitStarted(PositionDetailActivityV2.class));
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "职位下架".contentEquals(right.getText()));
        assertEquals("仓库分拣员", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        Ui.press(right);
        confirm();
        waitFor(() -> "职位上架".contentEquals(right.getText()));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("S", status("job1"));

        Ui.press(right);
        confirm();
        waitFor(() -> "职位下架".contentEquals(right.getText()));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", status("job1"));
    }

    /**
     * job3 opens with 职位删除 as its action. Deleting it finishes the details and removes it from the
     * store.
     */
    @Test
    public void withdrawnPositionIsDeletedFromItsDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivityV2.class).putExtra("id", "job3");
        PositionDetailActivityV2 detail = open(PositionDetailActivityV2.class, intent);
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "职位删除".contentEquals(right.getText()));
        Ui.press(right);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The store returns null for a removed id.
        assertNull(backend.store().get("jobs", "job3"));
    }

    @Test
    public void workplaceIsNavigatedToInTheChosenMapApp() {
        // Registering the package with Robolectric's package manager makes the app see that map
        // app as installed, so the chooser can offer it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivityV2.class).putExtra("id", "job1");
        PositionDetailActivityV2 detail = open(PositionDetailActivityV2.class, intent);
        waitFor(() -> "仓库分拣员".contentEquals(((TextView) detail.findViewById(R.id.tvTitle)).getText()));
        detail.findViewById(R.id.tvLoc).performClick();
        // The map screen is built through its own controller so that it can be ended at the end of
        // the test.
        ActivityController<AddressMapActivity> mapScreen = Robolectric.buildActivity(AddressMapActivity.class, awaitStarted(AddressMapActivity.class)).setup();
        AddressMapActivity map = mapScreen.get();
        map.findViewById(R.id.csbChoose).performClick();
        // One wheel step and tv_finish choose the app whose package the route intent then carries.
        TabsUi.turnWheel(map, 1);
        Ui.tapById(map, R.id.tv_finish);

        // getNextStartedActivity takes the next started intent off Robolectric's queue, which here
        // is the route.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        String uri = route.getDataString();
        // The route's destination carries job1's coordinates, 22.67 and 113.82, and its place name
        // 福永物流园3栋.
        assertTrue(uri, uri.startsWith("androidamap://route?") && uri.contains("dlat=22.67&dlon=113.82&dname=福永物流园3栋"));
        mapScreen.pause().stop().destroy(); // the left map screen ends, as in the release case below
    }

    /**
     * Releases 叉车司机 through the whole form. It then checks how the store keeps the description,
     * the keywords, the category and the workplace found by the map screen.
     */
    @Test
    public void positionIsReleasedWithDescriptionAndKeywords() throws Exception {
        PositionManagementActivity list = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        list.findViewById(R.id.tv_release).performClick();
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, awaitStarted(ReleasePositionActivityV2.class));

        // An empty form is refused on the job title.
        form.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());

        Ui.type(form.getWindow().getDecorView(), R.id.etJobTitle, "叉车司机");
        // an enterprise's position has a category, chosen from the job types
        form.findViewById(R.id.tvJobType).performClick();
        waitFor(() -> Ui.dialogShows("仓储物流"));
        ((android.view.View) Ui.text(form, "仓储物流").getParent()).performClick();
        confirm();
        assertEquals("仓储物流", ((TextView) form.findViewById(R.id.tvJobType)).getText().toString());
        Ui.type(form.getWindow().getDecorView(), R.id.etJobPeople, "3");
        form.findViewById(R.id.vJobMoney).performClick();
        tap(form, "确定");
        // Accepting the salary picker's defaults gives 2000 ~ 3000元.
        assertEquals("2000 ~ 3000元", ((TextView) form.findViewById(R.id.tvJobMoney)).getText().toString());

        form.findViewById(R.id.tvJobDesc).performClick();
        ReleasePositionDescFragment desc = Ui.fragment(form, ReleasePositionDescFragment.class);
        // The three fields are typed in this order, and the assertion below shows they are stored
        // joined by "@gwy&".
        Ui.type(desc.requireView(), R.id.etZpyq, "持叉车证");
        Ui.type(desc.requireView(), R.id.etXzfl, "包吃住");
        Ui.type(desc.requireView(), R.id.etGznr, "仓库装卸");
        Ui.titleAction(desc.requireView(), "保存");

        form.findViewById(R.id.tvKeyWord).performClick();
        PositionKeywordFragment keywords = Ui.fragment(form, PositionKeywordFragment.class);
        waitFor(() -> shows(form, "流水线") && shows(form, "包吃住"));
        // Three keywords are tapped; the store splits them, with 流水线 and 坐班 in jobWorkGw and 包吃住
        // in benefits.
        Ui.tapRow(form, "流水线");
        Ui.tapRow(form, "包吃住");
        Ui.tapRow(form, "坐班");
        Ui.titleAction(keywords.requireView(), "保存");

        // the workplace: picked on the map screen from the place search, near where the phone is
        PlaceSearch.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        form.findViewById(R.id.tvJobAddress_qy).performClick();
        Intent pick = awaitStarted(ChooseAddressLocActivity.class);
        ActivityController<ChooseAddressLocActivity> mapScreen = Robolectric.buildActivity(ChooseAddressLocActivity.class, pick).setup();
        ChooseAddressLocActivity map = mapScreen.get();
        // A fix with no district; the district the form later shows comes from the reverse geocode
        // of the chosen place.
        fix(map, null);
        pickFromSearch(map, "福永", "福永物流园");
        // the map looks up the address of the chosen point (the place search's reverse geocode)
        awaitLongitude(map, lon -> Math.abs(lon - 113.820671) < 1e-6);
        assertEquals("深圳市", ((TextView) map.findViewById(R.id.tvChooseCity)).getText().toString());
        Ui.titleAction(map.getWindow().getDecorView(), "确定");
        // receiveResult hands the map screen's result code and intent to the form's
        // onActivityResult for the pick request.
        shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // the left map screen ends as the system ends it: else its map keeps redrawing into the next test,
        // whose main looper then holds the old window's drawing barrier before every answer
        mapScreen.pause().stop().destroy();
        // The form joins the province, city, district and street from the reverse geocode with no
        // separators.
        assertEquals("广东省深圳市宝安区福永街道福海路88号", ((TextView) form.findViewById(R.id.tvJobAddress_qy)).getText().toString());

        form.findViewById(R.id.tv_release).performClick();
        awaitStarted(com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionSuccessActivity.class);
        JsonObject job = backend.store().first("jobs", j -> "叉车司机".equals(j.get("jobTitle").getAsString()));
        assertEquals("Y", job.get("status").getAsString());
        assertEquals(3, job.get("vacancy").getAsInt());
        // The three description fields are joined in the order they were typed, with "@gwy&"
        // between them.
        assertEquals("持叉车证@gwy&包吃住@gwy&仓库装卸", job.get("description").getAsString());
        assertEquals("[\"流水线\",\"坐班\"]", job.get("jobWorkGw").toString());
        assertEquals("[\"包吃住\"]", job.get("benefits").toString());
        assertEquals("B0FFG1", job.get("companyAddressCode").getAsString());
        // jobType "03" is the code stored for the 仓储物流 category chosen in the dialog.
        assertEquals("03", job.get("jobType").getAsString());
        assertEquals("广东省", job.get("provinceName").getAsString());
        assertEquals("深圳市", job.get("cityName").getAsString());
        // address keeps only the street part, while the province and the city are stored in fields
        // of their own.
        assertEquals("福永街道福海路88号", job.get("address").getAsString());
        // the coordinates of the street number the reverse geocode found, not of the phone
        assertEquals(113.820671, job.get("longitude").getAsDouble(), 1e-6);
        assertEquals(22.673441, job.get("latitude").getAsDouble(), 1e-6);
    }

    /**
     * After a fix in 宝安区, picking 东莞市 from the city dialog returns that city with an empty
     * districtName, so the fix's district does not go out with the new city.
     */
    @Test
    public void anotherCityPickedOnTheMapDropsTheDistrictOfTheFix() throws Exception {
        PlaceSearch.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ChooseAddressLocActivity> mapScreen = Robolectric.buildActivity(ChooseAddressLocActivity.class).setup();
        // Built without an intent, since only the result intent is checked here.
        ChooseAddressLocActivity map = mapScreen.get();
        fix(map, "宝安区");
        // the map first looks up the address of the fix (the place search's reverse geocode)
        awaitLongitude(map, lon -> lon != 0.0);
        map.findViewById(R.id.tvChooseCity).performClick();
        waitFor(() -> Ui.dialogShows("广东省"));
        Ui.tapDialogRow("广东省");
        waitFor(() -> Ui.dialogShows("东莞市"));
        Ui.tapDialogRow("东莞市");
        Ui.titleAction(map.getWindow().getDecorView(), "确定");
        Intent result = shadowOf(map).getResultIntent();
        mapScreen.pause().stop().destroy(); // the left map screen ends, as in the release case above
        // The result intent carries the picked city in cityName.
        assertEquals("东莞市", result.getStringExtra("cityName"));
        assertEquals("", result.getStringExtra("districtName"));
    }

    /**
     * Searching 科技园 picks a place in a district other than the fix's 宝安区. The result carries 南山区
     * and the place's address, found by the reverse geocode of the chosen point.
     */
    @Test
    public void aPlaceSearchedInAnotherDistrictIsReturnedWithItsDistrict() throws Exception {
        PlaceSearch.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ChooseAddressLocActivity> mapScreen = Robolectric.buildActivity(ChooseAddressLocActivity.class).setup();
        ChooseAddressLocActivity map = mapScreen.get();
        fix(map, "宝安区");
        pickFromSearch(map, "科技园", "科技园一路1号");
        // the map looks up the address of the chosen point (the place search's reverse geocode)
        awaitLongitude(map, lon -> Math.abs(lon - 113.946113) < 1e-6);
        Ui.titleAction(map.getWindow().getDecorView(), "确定");
        Intent result = shadowOf(map).getResultIntent();
        mapScreen.pause().stop().destroy(); // the left map screen ends, as in the release case above
        assertEquals("南山区", result.getStringExtra("districtName"));
        assertEquals("科技园一路1号", result.getStringExtra("address"));
    }

    /**
     * Picks 时薪 on the salary type wheel so that the salary field takes a typed unit price, then
     * checks that a lone "." is refused with the salary toast.
     */
    @Test
    public void aUnitPriceOfOnlyAPointIsRefused() {
        Ui.signedIn("13800000002"); // a personal account types the unit price of hourly pay
        Robolectric.buildActivity(PositionManagementActivity.class).setup().get().findViewById(R.id.tv_release).performClick();
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, awaitStarted(ReleasePositionActivityV2.class));
        Ui.type(form.getWindow().getDecorView(), R.id.etJobTitle, "叉车司机");
        Ui.type(form.getWindow().getDecorView(), R.id.etJobPeople, "3");
        form.findViewById(R.id.tvChooseJobMoney).performClick();
        TabsUi.turnWheel(form, 1);
        Ui.tapById(form, R.id.tv_finish);
        assertEquals("时薪", ((TextView) form.findViewById(R.id.tvChooseJobMoney)).getText().toString());
        // In this mode tvJobMoney is typed into directly, as the next test also does with it as an
        // EditText.
        Ui.type(form.getWindow().getDecorView(), R.id.tvJobMoney, ".");
        form.findViewById(R.id.tv_release).performClick();
        assertEquals("请选择薪资范围", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTopMinimumAgeIsPickedWithAnAgeAboveIt() {
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class));
        form.findViewById(R.id.tvAge).performClick();
        TabsUi.turnWheel(form, 44); // the top minimum age: the wheel stops at its last row
        tap(form, "确定");
        // The picker shows the minimum 59 with the maximum one above it, 60.
        assertEquals("59 ~ 60岁", ((TextView) form.findViewById(R.id.tvAge)).getText().toString());
    }

    /**
     * Inserts a copy of job1 titled 叉车司机, so the recruiting tab holds two rows. It checks that a
     * take-down of job1 removes just one of them.
     */
    @Test
    public void aPositionTakenDownTakesOnlyItsRowFromTheRecruitingTab() {
        // deepCopy leaves job1 in the store unchanged, and the copy drops its id so that insert
        // gives it a new one.
        JsonObject other = backend.store().get("jobs", "job1").deepCopy();
        other.remove("id");
        other.addProperty("jobTitle", "叉车司机");
        backend.store().insert("jobs", other);
        PositionManagementActivity list = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        PositionListFragment recruiting = (PositionListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PositionListFragment && "recruiting".equals(f.requireArguments().getString("status"))).findFirst().get();
        waitFor(() -> Ui.findText(recruiting.requireView(), "叉车司机") != null && Ui.findText(recruiting.requireView(), "仓库分拣员") != null);
        RecyclerView.Adapter<?> rows = ((RecyclerView) recruiting.requireView().findViewById(R.id.recyclerView)).getAdapter();
        int[] removed = TabsUi.removedRows(rows);
        // what the details' take-down tells the list
        recruiting.onDismissalPositionSuccess("job1");
        // removed[0] counts the rows removed after the callback; exactly one must go.
        assertEquals(1, removed[0]);
    }

    /**
     * Inserts a copy of job1 with an empty ageRange and a createDate of its own, refreshes the
     * list, and checks that its row shows an empty tv_number_of_recruits.
     */
    @Test
    public void aPositionWithoutAnAgeRangeShowsNoneOnAReusedRow() {
        PositionManagementActivity list = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        waitFor(() -> shows(list, "仓库分拣员"));
        JsonObject noAge = backend.store().get("jobs", "job1").deepCopy();
        noAge.remove("id");
        noAge.addProperty("jobTitle", "叉车司机");
        noAge.addProperty("ageRange", ""); // what the form sends when no age range was picked
        noAge.addProperty("createDate", "2024-06-01 09:00:00");
        backend.store().insert("jobs", noAge);
        RxBus.getDefault().post(new NotifyPostJobSuccessEvent()); // a release refreshes the list
        waitFor(() -> shows(list, "叉车司机"));
        View row = Ui.text(list, "叉车司机");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("", ((TextView) row.findViewById(R.id.tv_number_of_recruits)).getText().toString());
    }

    /**
     * Writes a PositionEntity to a Parcel and reads it back through CREATOR; setDataPosition(0)
     * rewinds the parcel so the read starts at the first field.
     */
    @Test
    public void aPositionRebuiltFromAParcelKeepsItsIntroductionAndCommissionType() {
        PositionEntity job = new PositionEntity();
        job.setCompanyIntroduce("专注物流仓储十年");
        job.setCommissionTypeDesc("按人头");
        Parcel parcel = Parcel.obtain();
        job.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PositionEntity rebuilt = PositionEntity.CREATOR.createFromParcel(parcel);
        // recycle hands the parcel back once the copy is read.
        parcel.recycle();
        assertEquals("专注物流仓储十年", rebuilt.getCompanyIntroduce());
        assertEquals("按人头", rebuilt.getCommissionTypeDesc());
    }

    /**
     * Edits an hourly job owned by u2. The salary field shows the unit price 22, takes a touch as
     * a text field, and the new price 30 is saved as salaryFrom.
     */
    @Test
    public void anHourlyPositionIsEditedWithATypedUnitPrice() {
        Ui.signedIn("13800000002"); // a personal account's job of hourly pay
        JsonObject hourly = backend.store().get("jobs", "job1").deepCopy();
        hourly.remove("id");
        hourly.addProperty("owner", "u2");
        // insert returns the stored row, whose new id the form is opened with.
        String id = backend.store().insert("jobs", hourly).get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class).putExtra("id", id);
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, intent);
        EditText money = form.findViewById(R.id.tvJobMoney);
        waitFor(() -> "22".contentEquals(money.getText()));
        // a finger on the salary row reaches the unit price's field, not the range picker
        android.graphics.Rect r = new android.graphics.Rect();
        assertTrue(money.getGlobalVisibleRect(r));
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0);
            money.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        Ui.idle();
        // Focus on the field shows that the text field took the touch, not the range picker.
        assertTrue(money.isFocused());
        Ui.type(form.getWindow().getDecorView(), R.id.tvJobMoney, "30");
        form.findViewById(R.id.tv_release).performClick();
        // The store is polled until salaryFrom reads 30.0, the typed 30.
        waitFor(() -> backend.store().get("jobs", id).get("salaryFrom").getAsDouble() == 30.0);
    }

    @Test
    public void anEditedPositionIsSentWithItsStreetAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class).putExtra("id", "job1");
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, intent);
        waitFor(() -> "广东省深圳市宝安区福永物流园3栋".contentEquals(((TextView) form.findViewById(R.id.tvJobAddress_qy)).getText()));
        form.findViewById(R.id.tv_release).performClick();
        awaitStarted(com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionSuccessActivity.class);
        // the job as the form sent it (the app logs each body): the stand-in keeps a field that a request leaves out
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RequestBodyUtils");
        String body = sent.get(sent.size() - 1).msg;
        // The last logged body is the one the release just sent, and it must carry job1's street
        // as address.
        assertTrue(body, body.contains("\"address\":\"福永物流园3栋\""));
    }

    /**
     * Adds the custom keyword 夜班补贴 to job1 and checks that the form lists it after the job's
     * stored keywords, joined by commas.
     */
    @Test
    public void anEditedPositionShowsItsCustomKeywords() {
        JsonObject change = new JsonObject();
        JsonArray custom = new JsonArray();
        custom.add("夜班补贴");
        change.add("jobWorkZdy", custom);
        backend.store().update("jobs", "job1", change);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class).putExtra("id", "job1");
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, intent);
        waitFor(() -> "仓库分拣员".contentEquals(((TextView) form.findViewById(R.id.etJobTitle)).getText()));
        assertEquals("流水线,包吃住,夜班补贴", ((TextView) form.findViewById(R.id.tvKeyWord)).getText().toString());
    }

    /**
     * Sends job1 unchanged and checks that ageRange and sexWhere are stored as 18~45 and 男女不限
     * afterwards.
     */
    @Test
    public void anEditedPositionKeepsItsAgeRangeAndSex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class).putExtra("id", "job1");
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, intent);
        waitFor(() -> "仓库分拣员".contentEquals(((TextView) form.findViewById(R.id.etJobTitle)).getText()));
        form.findViewById(R.id.tv_release).performClick();
        awaitStarted(com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionSuccessActivity.class);
        assertEquals("18~45", backend.store().get("jobs", "job1").get("ageRange").getAsString());
        assertEquals("男女不限", backend.store().get("jobs", "job1").get("sexWhere").getAsString());
    }

    /**
     * The intent carries no id, so both opens are a new form. The second open gets its title and
     * sex from the draft the first left when it was destroyed.
     */
    @Test
    public void aDraftKeepsItsSex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePositionActivityV2.class);
        ActivityController<ReleasePositionActivityV2> first = Robolectric.buildActivity(ReleasePositionActivityV2.class, intent).setup();
        Ui.type(first.get().getWindow().getDecorView(), R.id.etJobTitle, "叉车司机");
        first.get().findViewById(R.id.tvSex).performClick();
        // One wheel step and tv_finish give 限女生.
        TabsUi.turnWheel(first.get(), 1);
        Ui.tapById(first.get(), R.id.tv_finish);
        first.pause().stop().destroy(); // leaving the form keeps it as a draft
        ReleasePositionActivityV2 again = open(ReleasePositionActivityV2.class, intent);
        assertEquals("叉车司机", ((TextView) again.findViewById(R.id.etJobTitle)).getText().toString());
        assertEquals("限女生", ((TextView) again.findViewById(R.id.tvSex)).getText().toString());
    }

    /** The phone's location fix reaches the map screen: in 深圳市, and in the given district unless it is null. */
    private static void fix(ChooseAddressLocActivity map, String district) {
        // Coordinates 22.67 and 113.82 in 广东省, 深圳市, the province and city the fix always carries.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(22.67);
        here.setLongitude(113.82);
        here.setProvince("广东省");
        here.setCity("深圳市");
        // With null the district is never set, as the release test wants; the city tests pass 宝安区.
        if (district != null) here.setDistrict(district);
        // Hands the fix to the screen through its location callback directly.
        map.onLocationChanged(here);
    }

    /** Searches the map screen's place search for a word and taps the place in its list. */
    private static void pickFromSearch(ChooseAddressLocActivity map, String word, String place) {
        EditText keyword = map.findViewById(R.id.etKeyword);
        keyword.setText(word);
        // onEditorAction with the search action runs the screen's keyword search as the keyboard's
        // search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(map, place));
        Ui.tapRow(map, place);
    }

    /** Waits until the map screen holds a longitude that passes, as set by its reverse geocode's answer. */
    private static void awaitLongitude(ChooseAddressLocActivity map, java.util.function.DoublePredicate at) throws Exception {
        // longitude is a private field, so reflection reads it; setAccessible lets getDouble reach
        // it.
        java.lang.reflect.Field lon = ChooseAddressLocActivity.class.getDeclaredField("longitude");
        lon.setAccessible(true);
        waitFor(() -> {
            try {
                return at.test(lon.getDouble(map));
            } catch (IllegalAccessException e) {
                // The checked IllegalAccessException is rethrown as an AssertionError, since the
                // lambda cannot throw a checked exception.
                throw new AssertionError(e);
            }
        });
    }
}
