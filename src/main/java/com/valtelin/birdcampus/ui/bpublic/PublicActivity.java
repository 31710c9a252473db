/*
 * Generic container screen that shows one of three fragments, chosen by an int extra. Callers use
 * quickStart to put the type under the "type" key. onCreate maps it to the draft, bounty or
 * collections fragment and closes the screen when the value matches none.
 */
package com.valtelin.birdcampus.ui.bpublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.bpublic.draft.DraftFragment;
import com.valtelin.birdcampus.ui.bpublic.reward.BountyFragment;
import com.valtelin.birdcampus.ui.curriculum.topic.collect.CollectionsFragment;

public class PublicActivity extends BaseActivity {
    public static final String TYP = "type";

    public static final int F_DRAFT = 1;  //草稿

    public static final int F_BOUNTY = 2;  //赏金

    public static final int F_TOPCI = 3;  //话题

    /**
     * Starts this activity with fragmentType as the extra. The value should be one of the F_
     * constants, otherwise the screen finishes at once.
     */
    public static void quickStart(Context context,int fragmentType){
        Intent intent=new Intent();
        intent.setClass(context,PublicActivity.class);
        intent.putExtra(TYP,fragmentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);

        BaseFragment baseFragment = null;
        Intent intent = getIntent();
        // A missing extra reads as -1, which no case matches.
        int type = intent.getIntExtra(TYP, -1);
        switch (type) {
            case F_BOUNTY:
                baseFragment = BountyFragment.newInstance();
                break;
            case F_DRAFT:
                baseFragment = DraftFragment.newInstance();
                break;

            case F_TOPCI:
                baseFragment = CollectionsFragment.newInstance();
                break;

        }

        // For example, type 3 (F_TOPCI) yields CollectionsFragment. Type 0 leaves the fragment
        // null, so finish() is called and nothing is committed.
        if (baseFragment == null) {
            finish();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, baseFragment).commit();
        }

    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
