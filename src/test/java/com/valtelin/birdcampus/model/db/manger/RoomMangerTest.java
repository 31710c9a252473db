/*
 * Checks AnswerDraftManger and the two search-history managers against the app's Room database,
 * whose tables are cleared before each test. In the draft test, each draft row keeps a plain-text
 * summary, while its full HTML is read back from CacheUtils under the draft's id. The history test
 * checks that each search type keeps its own list of at most ten texts, newest first, with no
 * doubles.
 */
package com.valtelin.birdcampus.model.db.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.db.manger.manger.GlodeSearchManger;
import com.valtelin.birdcampus.model.db.manger.manger.QuestionSearchManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the Room stores: answer drafts and search history.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMangerTest {

    @Before
    public void clearDatabase() {
        AppDatabase.getInstance(App.getContext()).clearAllTables();
    }

    /**
     * The question id goes in as guid; a null answerId marks a new answer, and a non-null one
     * marks an edit of that answer.
     */
    private static Draft draft(String questionId, String answerId, String html) {
        Draft draft = new Draft();
        draft.setTitle("question " + questionId);
        draft.setGuid(questionId);
        draft.setAnswerId(answerId);
        draft.setContent(html);
        return draft;
    }

    @Test
    public void draftsKeepSummaryBesideFullHtmlAndRefuseNewOnesPastMax() {
        AnswerDraftManger manger = new AnswerDraftManger();
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 30; i++) longText.append("word ");
        String html = "<p>" + longText + "<img src=\"file:///sdcard/a.png\"></p>";

        // A new answer and an edit of answer a1 to the same question are two drafts; saving the
        // edit again updates it.
        manger.saveOrUpdate(draft("q0", null, html));
        manger.saveOrUpdate(draft("q0", "a1", "<p>first</p>"));
        manger.saveOrUpdate(draft("q0", "a1", "<p>second <b>edit</b></p>"));
        Draft fresh = manger.get("q0", null);
        Draft edit = manger.get("q0", "a1");
        // The summary is the first 80 characters of the text. The second draft shows that tags are
        // stripped: "second <b>edit</b>" becomes "second edit".
        assertEquals(longText.substring(0, 80), fresh.getSummary());
        assertEquals(html, CacheUtils.getValue(fresh.getId()));
        assertEquals("second edit", edit.getSummary());
        assertEquals("<p>second <b>edit</b></p>", CacheUtils.getValue(edit.getId()));

        // Starts at 2 because q0 already holds two drafts, so MAX-2 more bring the store to
        // exactly MAX.
        for (int i = 2; i < AnswerDraftManger.MAX; i++) {
            manger.saveOrUpdate(draft("q" + i, null, "<p>answer " + i + "</p>"));
        }
        assertEquals(AnswerDraftManger.MAX, manger.getAll().size());

        // Past MAX a new draft is refused, while an existing one still updates.
        manger.saveOrUpdate(draft("q-new", null, "<p>one too many</p>"));
        assertNull(manger.get("q-new", null));
        // A refused draft also leaves no HTML in CacheUtils under the id that Draft.createId would
        // give it.
        assertNull(CacheUtils.getValue(Draft.createId("q-new", null)));
        manger.saveOrUpdate(draft("q2", null, "<p>changed</p>"));
        assertEquals("changed", manger.get("q2", null).getSummary());
        assertEquals(AnswerDraftManger.MAX, manger.getAll().size());

        // Deleting a draft removes both its row and its cached HTML.
        manger.delete(edit);
        assertNull(manger.get("q0", "a1"));
        assertNull(CacheUtils.getValue(edit.getId()));
    }

    private static List<String> texts(SearchManger manger) {
        List<String> texts = new ArrayList<>();
        for (SearchRecord record : manger.getAll()) texts.add(record.getSearch());
        return texts;
    }

    @Test
    public void searchHistoryKeepsTenPerTypeNewestFirstWithoutDoubles() throws InterruptedException {
        GlodeSearchManger global = new GlodeSearchManger();
        QuestionSearchManger questions = new QuestionSearchManger();
        List<String> expected = new ArrayList<>();
        // Saves k0 to k11, spaced 2 ms apart in time. Only the ten newest, k11 down to k2, are
        // expected, newest at the head.
        for (int i = 0; i < 12; i++) {
            global.save("k" + i);
            Thread.sleep(2);
            if (i >= 2) expected.add(0, "k" + i);
        }
        // The empty text must not be stored, and a question search must not show up in the global
        // history.
        global.save("");
        questions.save("k3");
        assertEquals(expected, texts(global));

        // Searching again moves the text to the front instead of adding it twice.
        global.save("k5");
        // k5 leaves its place and goes to the head, so the list stays at ten.
        expected.remove("k5");
        expected.add(0, "k5");
        assertEquals(expected, texts(global));

        // The question history keeps its single entry, unaffected by the global saves.
        assertEquals(1, questions.getAll().size());
        // Deleting one text leaves nine. deleteAll empties only the global history, and the
        // question search survives it.
        global.delete("k7");
        assertEquals(9, global.getAll().size());
        global.deleteAll();
        assertEquals(0, global.getAll().size());
        assertNotNull(questions.getAll().get(0));
    }
}
