/*
 * Stores answer drafts: metadata rows go to the draft table through DraftDao, and the full draft
 * content goes to CacheUtils under the same draft id. saveOrUpdate looks up an existing draft by
 * question guid and a second key, then updates it if found or inserts a new row while fewer than
 * MAX drafts exist. delete clears the cached content before removing the row, so the two stores
 * stay keyed together.
 */
package com.valtelin.birdcampus.model.db.manger;

import android.widget.Toast;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.dao.DraftDao;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.List;

public class AnswerDraftManger {
    private DraftDao mDraftDao;
    /**
     * Cap on draft rows across the whole table; it only blocks new inserts, and existing drafts
     * can still be updated.
     */
    public static final int MAX = 40;

    public AnswerDraftManger() {
        mDraftDao = AppDatabase.getInstance(App.getContext()).draftDao();

    }

    public void saveOrUpdate(Draft draft) {
        String summary = HtmlUtils.deleteHTMLTag(draft.getContent());
        // The summary is the tag-stripped content cut to 80 characters, so 120 characters of text
        // keep the first 80, while shorter text is kept whole.
        if (summary != null && summary.length() >= 80) {
            summary = summary.substring(0, 80);
        }
        // The draft of this question and answer (the answer id is empty for a new answer).
        Draft oldDraft = get(draft.getGuid(), draft.getAnswerId());
        String draftId = null;
        if (oldDraft == null) {
            long count = mDraftDao.getCount();
            if (count >= MAX) {
                Toast.makeText(App.getContext(), "草稿数量已经超过了40条，本次记录将不会保存", Toast.LENGTH_SHORT).show();
                return;
            }
            draftId = draft.getId();
            draft.setType(1);
            draft.setSummary(summary);
            draft.setUpdateDate(System.currentTimeMillis());
            mDraftDao.insert(draft);
        } else {
            // On update, the existing row keeps its id and type; the summary and update date are
            // replaced.
            draftId = oldDraft.getId();
            oldDraft.setSummary(summary);
            oldDraft.setUpdateDate(System.currentTimeMillis());
            mDraftDao.update(oldDraft);
        }

        // Removing and then putting under the row's id leaves the cache with only the latest
        // content; on update that content comes from the incoming draft, not from the stored row.
        CacheUtils.removeValue(draftId);
        CacheUtils.putValue(draftId, draft.getContent());
    }

    public void delete(Draft draft) {
        if (draft == null || draft.getId() == null) return;
        CacheUtils.removeValue(draft.getId());//删除磁盘文件
        mDraftDao.delete(draft);//删除数据库条目
    }

    public List<Draft> getAll() {
        return mDraftDao.getAll();
    }

    public Draft get(String guid) {
        List<Draft> drafts = mDraftDao.getById(Draft.createId(guid, null));
        if (drafts != null && !drafts.isEmpty()) {
            return drafts.get(0);
        }
        return null;
    }

    public Draft get(String guid, String userId) {
        List<Draft> drafts = mDraftDao.getById(Draft.createId(guid, userId));
        if (drafts != null && !drafts.isEmpty()) {
            return drafts.get(0);
        }
        return null;
    }
}
