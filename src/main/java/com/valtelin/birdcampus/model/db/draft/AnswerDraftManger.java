/*
 * Stores answer drafts through DraftDao. The table row holds a plain-text summary, while
 * CacheUtils holds each draft's full content under the draft id. saveOrUpdate inserts or updates
 * by id. delete removes both the cached content and the row. The get methods load a draft by an id
 * built with Draft.createId.
 */
package com.valtelin.birdcampus.model.db.draft;

import android.text.TextUtils;
import android.widget.Toast;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.greendao.DraftDao;
import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.db.Draft;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.List;

public class AnswerDraftManger implements DragManger {
    private DraftDao mDraftDao;
    public static final int MAX = 40;

    public AnswerDraftManger() {
        mDraftDao = DbManger.getInstance(App.getContext()).getDaoSession().getDraftDao();
    }


    @Override
    public void saveOrUpdate(Draft draft) {
        if (draft == null) {
            return;
        }
        // HTML tags are stripped, and the summary is cut to 80 characters. A 200-character text
        // keeps its first 80; text shorter than 80 stays whole.
        String summary = HtmlUtils.deleteHTMLTag(draft.getContent());
        String id;
        if (summary != null && summary.length() >= 80) {
            summary = summary.substring(0, 80);
        }
        // The lookup by the draft's id decides between inserting and updating.
        Draft draft1 = mDraftDao.load(draft.getId());
        if (draft1 == null) {
            // A new draft is refused with a toast once the table holds MAX rows.
            // Updating an existing draft is never blocked.
            if (mDraftDao.queryBuilder().count() >= MAX) {
                Toast.makeText(App.getContext(), "草稿数量已经超过了" + MAX + "条，本次记录将不会保存", Toast.LENGTH_SHORT).show();
                return;
            }
            id = draft.getId();
            draft.setType(1);
            draft.setSummary(summary);
            draft.setUpdateDate(System.currentTimeMillis());
            mDraftDao.insert(draft);
        } else {
            // The summary and updateDate of the stored row change. Its type stays as it
            // was.
            id = draft1.getId();
            draft1.setSummary(summary);
            draft1.setUpdateDate(System.currentTimeMillis());
            mDraftDao.update(draft1);
        }
        // The cached content always comes from the passed draft, even in the update branch where
        // the stored row is draft1.
        CacheUtils.removeValue(id);
        CacheUtils.putValue(id, draft.getContent());

    }

    @Override
    public void delete(Draft draft) {
        // Drafts without an id are ignored, so nothing is removed from the cache or the table.
        if (draft == null || draft.getId() == null) {
            return;
        }
        CacheUtils.removeValue(draft.getId());
        mDraftDao.delete(draft);
    }

    @Override
    public List<Draft> getAll() {
        return mDraftDao.loadAll();
    }

    @Override
    public Draft get(String draftId) {
        // A null user part builds the id used for drafts not tied to a user.
        return mDraftDao.load(Draft.createId(draftId, null));
    }

    public Draft get(String questionId, String userId) {
        // A null or empty user id falls back to the single-argument lookup.
        if (userId == null || TextUtils.isEmpty(userId)) {
            return get(questionId);
        } else {
            return mDraftDao.load(Draft.createId(questionId, userId));
        }
    }
}
