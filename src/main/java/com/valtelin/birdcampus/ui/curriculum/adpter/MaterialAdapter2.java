/*
 * Binds course materials into quick-adapter rows that show the name, an optional summary and the
 * type text. The holder's three views are injected by ButterKnife when the holder is built.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.Material;

public class MaterialAdapter2 extends BaseQuickAdapter<Material, MaterialAdapter2.ViewHolder> {

    public MaterialAdapter2() {
        super(R.layout.list_item_course_material);
    }

    @Override
    protected void convert(ViewHolder helper, Material item) {
        helper.tvName.setText(item.getName());
        // An empty or null summary hides the description; VISIBLE is restored for recycled rows.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.tvDes.setVisibility(View.GONE);
        } else {
            helper.tvDes.setVisibility(View.VISIBLE);
            helper.tvDes.setText(item.getSummary());
        }
        // Calls toString on the type directly, so every material bound here must carry a non-null
        // type.
        helper.tvType.setText(item.getType().toString());
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the annotated fields before convert first reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
