/*
 * Renders each Draft as a row in the draft box, showing its title, its summary (or a fixed
 * placeholder label when the summary is empty) and its last-update time relative to now.
 */
package com.valtelin.birdcampus.ui.bpublic.draft;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.Draft;

public class DraftAdapter extends BaseQuickAdapter<Draft, BaseViewHolder> {

    public DraftAdapter() {
        super(R.layout.list_item_draft);
    }

    @Override
    protected void convert(BaseViewHolder helper, Draft item) {
        final TextView textViewTitle = helper.getView(R.id.tv_title);
        final TextView textViewSummary = helper.getView(R.id.tv_summary);
        final TextView textViewDate = helper.getView(R.id.tv_data);

        // Sends taps on the row's delete button to the adapter's OnItemChildClickListener, which
        // DraftFragment uses to confirm and perform the deletion.
        helper.addOnClickListener(R.id.btn_delete);

        textViewTitle.setText(item.getTitle());

        if (TextUtils.isEmpty(item.getSummary())) {
            textViewSummary.setText("[图片]");
        } else {
            textViewSummary.setText(item.getSummary());
        }

        // getRelativeTimeSpanString takes the update time as a millisecond timestamp and compares
        // it with the current time, giving text such as "3 minutes ago" that is then put into the
        // text_draft_update_date format string.
        String date = helper.itemView.getResources().getString(R.string.text_draft_update_date, DateUtils.getRelativeTimeSpanString(item.getUpdateDate()));
        textViewDate.setText(date);
    }
}
