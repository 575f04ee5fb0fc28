package com.melvivo.app.more;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.Constants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of this area's tests: the screen on show, its texts and rows, plain calls of the stand-in. */
abstract class MoreTest extends AppTest {

    /** The screen in the dashboard's container. */
    static Fragment screen(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Clicks the view (tab, drawer entry, button) and waits until the screen of that class shows. */
    static <T extends Fragment> T open(DashboardActivity dashboard, View view, Class<T> type) {
        view.performClick();
        waitFor(() -> type.isInstance(screen(dashboard)) && screen(dashboard).getView() != null);
        return type.cast(screen(dashboard));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The laid-out row at the position. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The body of a GET of the stand-in path with the stored token, or of a POST of the form. */
    String call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + Singleton.getSharedPrefs().getString(Constants.API_TOKEN, ""));
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
