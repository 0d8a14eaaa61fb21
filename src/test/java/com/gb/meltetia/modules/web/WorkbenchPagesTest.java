/*
 * Adds a server-configured menu group and a to-do rule to the test backend, signs in, then opens
 * the main screen and presses three entries. Each press must start X5WebActivity with the full url
 * the app builds from a stored relative path. Menu links are joined to one host and to-do links to
 * another. The new menu item is a deep copy of the first item of group g1, so it keeps g1's other
 * fields and changes only the ones set here. The group object read from the store is then renamed
 * g90, given the one-item list and inserted as a new record.
 */
package com.gb.meltetia.modules.web;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOutText;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.TabsUi;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** Workbench functions the server configures as web pages, its to-dos on pages, the report button. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchPagesTest {

    @Test
    public void serverConfiguredFunctionsToDosAndReportOpenTheirPages() {
        Backend backend = TestBackend.start();
        // the organisation's admin adds a salary report group whose function is a page of the portal
        JsonObject group = backend.store().get("menus", "g1");
        // deepCopy keeps the edits below off the list element the copy came from.
        JsonObject item = group.getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
        item.addProperty("id", "m90");
        item.addProperty("name", "薪资报表");
        item.addProperty("FunctionNo", "salaryreport");
        item.addProperty("LinkType", "1");
        item.addProperty("AppLinkUrl", "Content/gwyh5/salary/report.html");
        JsonArray items = new JsonArray();
        items.add(item);
        group.addProperty("id", "g90");
        group.addProperty("name", "报表中心");
        group.addProperty("sort", 90);
        group.add("list", items);
        backend.store().insert("menus", group);
        // contracts of the staff wait to be signed on a page of the other host
        JsonObject todo = new JsonObject();
        todo.addProperty("FunctionNo", "contract");
        todo.addProperty("WorkName", "份合同待签署");
        todo.addProperty("WorkType", "2");
        todo.addProperty("WorkUrl", "h5/contract/sign.html");
        todo.addProperty("WorkTitle", "去签署");
        todo.addProperty("collection", "employees");
        // An empty where object sets no condition on the employees collection.
        todo.add("where", new JsonObject());
        backend.store().insert("todoRules", todo);
        TabsUi.signIn("13800000001");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the menu entry and the to-do label must be laid out before either is pressed.
        waitFor(() -> laidOutText(main, "薪资报表") != null && laidOutText(main, "去签署") != null);
        press(laidOutText(main, "薪资报表"));
        // The stored relative path is appended to the portal host.
        assertEquals("https://org.portal.example/Content/gwyh5/salary/report.html",
                awaitStarted(X5WebActivity.class).getStringExtra("url"));

        View todoRow = laidOutText(main, "去签署");
        while (todoRow.getId() != R.id.llFk) todoRow = (View) todoRow.getParent();
        press(todoRow);
        // To-do paths are joined to the API host, not the portal host.
        assertEquals("https://api.portal.example/h5/contract/sign.html",
                awaitStarted(X5WebActivity.class).getStringExtra("url"));

        press(laidOutText(main, "报表"));
        assertEquals("https://org.portal.example/Content/gwyh5/personnel/personnel.html",
                awaitStarted(X5WebActivity.class).getStringExtra("url"));
    }
}
