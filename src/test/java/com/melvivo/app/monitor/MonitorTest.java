/*
 * Covers the Monitor camera list from end to end. It lists two cameras and renames the first with
 * the edit icon, checking the name in DataClass, the row and the server's summary. It then opens
 * live view and saves a screenshot. The player activity comes from startedVideo, and its private
 * url field is read by reflection to check the stream address taken from the server.
 */
package com.melvivo.app.monitor;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.VXGVideoActivity;
import com.melvivo.app.fragments.Monitor;
import com.melvivo.app.settings.ScreenTest;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import veg.mediaplayer.sdk.MediaPlayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MonitorTest extends ScreenTest {

    @Test
    public void cameraListRenameAndLiveView() throws Exception {
        DashboardActivity dashboard = startDashboard();
        dashboard.findViewById(R.id.llMonitor).performClick();
        RecyclerView cameras = shown(dashboard, Monitor.class).getView().findViewById(R.id.monitorRV);
        // The first row is the camera with id "11", which every later check looks up.
        assertEquals(2, cameras.getAdapter().getItemCount());

        // Rename: edit icon, new name, edit icon again.
        row(cameras, 0).findViewById(R.id.editIcon).performClick();
        ((EditText) row(cameras, 0).findViewById(R.id.roomNameTV)).setText("Porch");
        // The name is saved only on this second click. The wait checks DataClass rather than the
        // field, which already holds the typed text.
        row(cameras, 0).findViewById(R.id.editIcon).performClick();
        waitFor(() -> DataClass.returnCamerasData().get(0).getName().equals("Porch"));
        assertEquals("Porch", text(row(cameras, 0), R.id.roomNameTV));
        assertEquals("Porch", entry(nextSummarySite(0), "cameras", "id", "11").get("name").getAsString());

        // Live view: the stream address the server gives goes to the player.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(cameras, 0).findViewById(R.id.video).performClick();
        VXGVideoActivity video = startedVideo(dashboard);
        // The player view's first child must be the SDK's MediaPlayer.
        assertTrue(((ViewGroup) video.findViewById(R.id.playerView)).getChildAt(0) instanceof MediaPlayer);
        assertEquals("rtsp://127.0.0.1:8554/cam11", ReflectionHelpers.getField(video, "url"));

        // The screenshot button saves a frame.
        video.findViewById(R.id.screenShotBtn).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Screenshot saved to"));
        // Everything after the fixed prefix is taken as the path, so the toast must end with the
        // bare file path.
        File frame = new File(toast.substring("Screenshot saved to".length()));
        // File.length gives 0 for a missing file, so this checks both that the file exists and
        // that it is not empty.
        assertTrue(frame.getPath(), frame.length() > 0);
    }
}
