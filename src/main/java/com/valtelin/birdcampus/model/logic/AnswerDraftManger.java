/*
 * Keeps answer drafts in two places: a database row holding the id, type, summary and update time,
 * and the full content in a cache keyed by the draft id. saveOrUpdate loads the row by id to
 * choose between insert and update, refuses new rows once MAX are stored, then replaces the cached
 * content. delete clears both the cache entry and the row. get builds the row key from an id plus
 * an optional second id through Draft.createId.
 */
package com.valtelin.birdcampus.model.logic;

import android.text.TextUtils;
import android.widget.Toast;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.greendao.DraftDao;
import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.entity.draft.Draft;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.List;

public class AnswerDraftManger implements DragManger {
    public static final int MAX = 40;
    //最多保存数量为40
    private DraftDao mDraftDao;

    public AnswerDraftManger() {
        mDraftDao = DbManger.getInstance(App.getContext()).getDaoSession().getDraftDao();
    }

    @Override
    public void saveOrUpdate(Draft draft) {
        if (draft == null) {
            return;
        }
        String id = null;
        String summary = HtmlUtils.deleteHTMLTag(draft.getContent());
        // The summary is the content with HTML tags removed, cut to its first 80 characters; a
        // 120-character text keeps characters 0 to 79, and null stays null.
        if (summary != null && summary.length() >= 80) {
            summary = summary.substring(0, 80);
        }
        Draft data = mDraftDao.load(draft.getId());
        if (data == null) {
            //判断是否超过最大值了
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
            // Only the stored row's summary and time are written here; other fields of the passed
            // draft are not copied, though its content still goes to the cache below.
            id = data.getId();
            data.setSummary(summary);
            data.setUpdateDate(System.currentTimeMillis());
            mDraftDao.update(data);
        }
        //删除旧数据
        CacheUtils.removeValue(id);
        // The old entry is removed first, then the current content is stored under the same id,
        // for both new and updated drafts.
        CacheUtils.putValue(id, draft.getContent());
    }

    @Override
    public void delete(Draft draft) {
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
    public Draft get(String id) {
        return mDraftDao.load(Draft.createId(id, null));
    }

    public Draft get(String id, String scanVoiceId) {
        // A null or empty second id falls back to the single-id lookup, which passes null to
        // createId.
        if (scanVoiceId == null || TextUtils.isEmpty(scanVoiceId)) {
            return get(id);
        }
        return mDraftDao.load(Draft.createId(id, scanVoiceId));
    }
}
