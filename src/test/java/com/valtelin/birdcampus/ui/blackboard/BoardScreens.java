package com.valtelin.birdcampus.ui.blackboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetWorkConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * What the blackboard and public screen tests share: the backend stand-in, a logged-in user and
 * waiting on the main looper for the screens' requests.
 */
public final class BoardScreens {

    private BoardScreens() {
    }

    /** Starts the backend stand-in on its seed, with `more` extra recommended blackboard subjects. */
    public static void startBackend(int more) throws IOException {
        startBackend(seed -> {
            JsonArray subjects = seed.getAsJsonArray("bbSubjects");
            for (int i = 0; i < more; i++) {
                JsonObject subject = new JsonObject();
                subject.addProperty("id", String.valueOf(100 + i));
                subject.addProperty("guid", String.valueOf(100 + i));
                subject.addProperty("name", "专栏" + i);
                subject.addProperty("info", "");
                subject.addProperty("thumbnail", "");
                subject.addProperty("recommend", true);
                subjects.add(subject);
            }
        });
    }

    /** Starts the backend stand-in on a copy of its seed that `edit` changes. */
    public static void startBackend(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(
                Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File copy = File.createTempFile("bb-seed", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        NetWorkConstants.BASE_URL = BackendServer.start(0, copy.getPath());
    }

    public static void logIn(String userId, String token) {
        UserInfo user = new UserInfo();
        user.setGuid(userId);
        user.setToken(token);
        UserInfoStoreUtils.save(App.getContext(), user);
    }

    /** Stops the stand-in and forgets the user (the store keeps it in static fields). */
    public static void stop() {
        UserInfoStoreUtils.save(App.getContext(), new UserInfo());
        BackendServer.stop();
    }

    /**
     * Runs the main looper, its clock 10 ms a turn (layout passes wait for a frame), until the
     * condition holds: the screens get their results there.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The item view at the adapter position, laid out in a tall list (the screens' placeholder
     * layouts leave the lists little room).
     */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /**
     * Taps the middle of target as a finger does: the touch goes to root (an ancestor), which
     * hands it to whichever view under the finger takes it.
     */
    public static void tap(View root, View target) {
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != root; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // A list clicks its row once the row has shown itself pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
