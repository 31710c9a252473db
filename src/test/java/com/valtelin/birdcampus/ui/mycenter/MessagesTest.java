/*
 * Checks the message screen of logged-in users against a local backend: the list, read all as seen
 * on screen, in the stored unread count and on the server, and where a tapped exercise message
 * leads. Setup starts the backend, logs u1 in and stores an unread count of 2 for read all to
 * clear. The list loads asynchronously, so every check first waits with BoardScreens.await, and
 * adapter unwraps the header wrapper ListView may add.
 */
package com.valtelin.birdcampus.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;
import com.valtelin.birdcampus.ui.mycenter.msg.MessageActivity;
import com.valtelin.birdcampus.ui.mycenter.msg.message.MessageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 34: the message list of u1 (two unread in the seed) and "read all"; a tapped message acts by
 * its type.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
        // Matches the two unread messages of the seed; the first test waits for this count to fall
        // to 0.
        UserInfoStoreUtils.updateUnreadMsgNum(App.getContext(), 2);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void readAllClearsTheCountAndTheMarks() {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // The adapter stays null until the first load, so it is checked before its count.
        BoardScreens.await(() -> adapter(list) != null && adapter(list).getCount() == 2);
        View readAll = activity.findViewById(R.id.btn_readAll);
        assertEquals(View.VISIBLE, readAll.getVisibility());

        readAll.performClick();
        // The stored count reaching 0 shows that the answer to read all was handled; the button
        // and the items are checked after this.
        BoardScreens.await(() -> UserInfoStoreUtils.getUnreadMsgNum(App.getContext()) == 0);

        assertEquals(View.INVISIBLE, readAll.getVisibility());
        assertAllRead(list);

        // The server keeps them read: a new list comes back read.
        ListView again = Robolectric.setupActivity(MessageActivity.class).findViewById(R.id.listView);
        // A second screen loads the list afresh from the server, so items read here prove the
        // server stored the change.
        BoardScreens.await(() -> adapter(again) != null && adapter(again).getCount() == 2);
        assertAllRead(again);
    }

    @Test
    public void exerciseMessageOpensTheCoachOnItsExercise() {
        // This login replaces u1 from setUp; u3's list holds a single exercise message.
        BoardScreens.logIn("u3", "token-u3");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        BoardScreens.await(() -> adapter(list) != null && adapter(list).getCount() == 1);

        list.performItemClick(null, 0, 0);
        // The coach may be started after the tap returns, so the test waits before taking the
        // intent.
        BoardScreens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent coach = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseCoachActivity.class.getName(), coach.getComponent().getClassName());
        assertEquals("e1", coach.getStringExtra(ExerciseCoachActivity.EXERCISE_ID));
    }

    private static void assertAllRead(ListView list) {
        for (int i = 0; i < adapter(list).getCount(); i++) {
            assertTrue(adapter(list).getItem(i).isRead());
        }
    }

    /**
     * ListView wraps its adapter in HeaderViewListAdapter when it has headers or footers;
     * unwrapping gives MessageAdapter either way, and null passes through while no adapter is set.
     */
    private static MessageAdapter adapter(ListView list) {
        Object adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (MessageAdapter) adapter;
    }
}
