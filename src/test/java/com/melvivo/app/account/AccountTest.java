package com.melvivo.app.account;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Profile;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.fail;

/** Helpers of the account screens' tests. */
abstract class AccountTest extends AppTest {

    DashboardActivity dashboard;

    /** Signs in, opens the dashboard and taps the drawer entry. */
    void open(int drawerId) throws Exception {
        dashboard = startDashboard();
        dashboard.findViewById(drawerId).performClick();
        settle();
    }

    /** Opens the drawer entry's list screen, does the tap there and returns the form screen shown then. */
    <L extends Fragment, T extends Fragment> T openForm(int drawerId, Class<L> list, Consumer<L> tap, Class<T> form) throws Exception {
        open(drawerId);
        tap.accept(shown(dashboard, list));
        return shown(dashboard, form);
    }

    /** The page of the Profile screen's pager that is a cls with its view. */
    <T extends Fragment> T page(Class<T> cls) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : shown(dashboard, Profile.class).getChildFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static void type(Fragment f, int id, String s) {
        ((TextView) view(f, id)).setText(s);
    }

    static void click(Fragment f, int id) {
        view(f, id).performClick();
        settle();
    }

    /** Taps Save; the latest toast. */
    static String save(Fragment form) {
        click(form, R.id.btnSave);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view id in the row at pos of a list. */
    static void tapRow(Fragment f, int listId, int pos, int id) {
        row(view(f, listId), pos).findViewById(id).performClick();
        settle();
    }

    /** Opens the drop-down sheet with a tap on the view and taps its item. */
    static void pick(Fragment f, int id, String item) {
        click(f, id);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.dropDownRV);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i), R.id.txt_drop_down_item).equals(item)) {
                rv.getChildAt(i).findViewById(R.id.txt_drop_down_item).performClick();
                settle();
                return;
            }
        fail("no " + item + " in the sheet");
    }

    /** Taps the positive button of the app's confirm dialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        settle();
    }

    /** Fields of a stand-in object as text, joined by "|". */
    static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) b.append(b.length() > 0 ? "|" : "").append(o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k));
        return b.toString();
    }
}
