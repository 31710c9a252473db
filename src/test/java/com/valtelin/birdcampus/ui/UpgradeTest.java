/*
 * Checks that UpgradeActivity shows UpdateService's download and then hands the finished file to
 * the installer. A MockWebServer serves a 20 000-byte body slowly; an UpdateService built from a
 * bind intent carrying its URL is registered as the binder that Robolectric returns for
 * bindService. The activity is started with the same URL, and the test waits until the install
 * button is visible and clickable, taps it, and compares the installer intent's file with the
 * bytes that were served.
 */
package com.valtelin.birdcampus.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.service.UpdateService;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2 (upgrade): UpgradeActivity shows UpdateService's download and hands the apk to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadsTheApkAndInstallsItOnTap() throws Exception {
        // Each byte is its index cast to a byte, so the values repeat from 0 to 255 (index 256
        // holds 0 again), and a truncated or shifted file would fail the comparison at the end.
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Throttling to 4 000 bytes every 50 ms sends the 20 000 bytes in five steps, about 250 ms
        // in all, rather than in one read.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(4000, 50, TimeUnit.MILLISECONDS));
        String url = server.url("/app.apk").toString();

        // Robolectric hands bindService the binder registered here; the service starts its download
        // from the bind intent.
        Intent bind = new Intent(App.getContext(), UpdateService.class).putExtra("URL", url);
        // The service takes the URL from the extra named "URL"; the activity below reads "url" in
        // lower case.
        UpdateService service = Robolectric.buildService(UpdateService.class, bind).create().get();
        // Without this registration, the activity's bindService would not be connected to this
        // service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getContext(), UpdateService.class), service.onBind(bind));

        Intent start = new Intent(App.getContext(), UpgradeActivity.class).putExtra("url", url);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, start).setup().get();
        View install = activity.findViewById(R.id.btn_install);
        // Both conditions are needed, because the button can be visible before a click listener is
        // attached.
        BoardScreens.await(() -> install.getVisibility() == View.VISIBLE
                && install.hasOnClickListeners());

        install.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer's data URI points at the downloaded file, which must match the served body
        // byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }
}
