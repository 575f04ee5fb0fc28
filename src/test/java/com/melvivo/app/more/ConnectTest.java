/*
 * Tests the Connect help screen: the category list and its search, a category's FAQ with fold-out
 * answers and its own search, and the call button's dial intent. openCamerasFound empties the
 * static Connect.faqList, opens Connect, waits for three categories and filters with "CAM" down to
 * one, then opens it. Each test therefore starts in the Cameras FAQ with two questions. The tests
 * check that a search only narrows what is shown: clearing it brings the full lists back, and a
 * search shows the remaining rows folded.
 */
package com.melvivo.app.more;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Connect;
import com.melvivo.app.fragments.FAQ;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConnectTest extends MoreTest {

    @Test
    public void faqSearchAnswersAndCallingTheControlRoom() throws Exception {
        DashboardActivity dashboard = startDashboard();
        FAQ faq = openCamerasFound(dashboard);
        assertEquals("Cameras", ((TextView) dashboard.findViewById(R.id.activityHeader)).getText().toString());
        RecyclerView questions = faq.getView().findViewById(R.id.faqRV);
        // Cameras holds two questions, and row 1 is the one about recordings.
        assertEquals(2, count(questions));
        View question = row(questions, 1);
        assertEquals("How do I find old recordings?", text(question, R.id.txtques));
        // Tapping the question row unfolds its answer.
        question.findViewById(R.id.faqRL).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.txtAns).getVisibility());
        assertEquals("Open Monitor, tap Playback and choose a start and end time.", text(question, R.id.txtAns));

        // Back returns to Connect; its call button must start a dial intent, which opens the
        // dialer without placing the call.
        dashboard.onBackPressed();
        shown(dashboard, Connect.class).getView().findViewById(R.id.btnCallNox).performClick();
        Intent dial = nextStarted(dashboard);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18001234567", dial.getDataString());
    }

    @Test
    public void searchesLeaveTheCategoriesAndQuestionsWhole() throws Exception {
        DashboardActivity dashboard = startDashboard();
        FAQ faq = openCamerasFound(dashboard);
        ((EditText) faq.getView().findViewById(R.id.searchET)).setText("old");
        // Only one of the two questions contains "old".
        assertEquals(1, count(faq.getView().findViewById(R.id.faqRV)));

        dashboard.onBackPressed();
        Connect connect = shown(dashboard, Connect.class);
        ((EditText) connect.getView().findViewById(R.id.searchET)).setText("");
        RecyclerView all = connect.getView().findViewById(R.id.connectListRV);
        assertEquals(3, count(all));
        // Unfiltered, Cameras is row 1. Its FAQ still has both questions, so the earlier "old"
        // search removed nothing from the data.
        faq = open(dashboard, row(all, 1).findViewById(R.id.llFAQItem), FAQ.class);
        assertEquals(2, count(faq.getView().findViewById(R.id.faqRV)));
    }

    @Test
    public void aSearchShowsTheQuestionsLeftFolded() throws Exception {
        FAQ faq = openCamerasFound(startDashboard());
        RecyclerView questions = faq.getView().findViewById(R.id.faqRV);
        // Both questions are unfolded before searching.
        row(questions, 0).findViewById(R.id.faqRL).performClick();
        row(questions, 1).findViewById(R.id.faqRL).performClick();
        ((EditText) faq.getView().findViewById(R.id.searchET)).setText("old");
        View left = row(questions, 0);
        assertEquals(View.GONE, left.findViewById(R.id.txtAns).getVisibility());
        // The row left after the search shows folded: the answer is hidden and the arrow carries
        // the "imgDropDown" tag.
        assertEquals("imgDropDown", left.findViewById(R.id.imgDropDown).getTag());
    }

    /** Opens Connect, searches "CAM" and opens the one category left, Cameras (the second of three). */
    private static FAQ openCamerasFound(DashboardActivity dashboard) {
        // The list is static; without clearing it, each test would find categories left from the
        // one before, and the wait for three would not hold.
        Connect.faqList.clear();
        Connect connect = open(dashboard, dashboard.findViewById(R.id.llConnect), Connect.class);
        RecyclerView categories = connect.getView().findViewById(R.id.connectListRV);
        waitFor(() -> count(categories) == 3);
        ((EditText) connect.getView().findViewById(R.id.searchET)).setText("CAM");
        // Upper-case "CAM" leaves exactly one category, the one whose header reads Cameras.
        assertEquals(1, count(categories));
        return open(dashboard, row(categories, 0).findViewById(R.id.llFAQItem), FAQ.class);
    }
}
