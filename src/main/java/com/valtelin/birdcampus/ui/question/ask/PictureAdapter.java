/*
 * Backs a grid of picked pictures whose list always ends with an extra entry that renders as an
 * "add" tile, so list size is picture count plus one. Binding shows either that tile, which
 * forwards taps to OnPictureListener, or a picture with delete, drag and full-screen viewing.
 * Dragging is driven by MyCallBack through the ItemTouchHelper made here and reorders mPictures in
 * place. Once three pictures are held, getItemCount hides the trailing entry, and addPicture
 * refuses more.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.activity.ImageScanPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Caps both the visible item count and the number of pictures addPicture accepts.
     */
    public static final int MAX_PICTURE = 3;
    /**
     * Picture sources first, then the trailing add entry seeded in the constructor; every
     * index-based method here relies on that entry being last.
     */
    private List<String> mPictures = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new MyCallBack());
    private LayoutInflater mLayoutInflater;
    private OnPictureListener mPictureListener;
    private RequestOptions options;

    /**
     * The RecyclerView is needed for its Context and to attach the drag helper; the add entry is
     * added first so getPictures and isAdd have a last element to skip.
     */
    public PictureAdapter(RecyclerView recyclerView) {
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mPictures.add("添加图片");
        mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        // Shared Glide options: fit inside the view, load ahead of normal-priority requests, and
        // let Glide choose what to keep on disk.
        options = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    }

    public void setOnPictureListener(OnPictureListener pictureListener) {
        mPictureListener = pictureListener;
    }

    /**
     * True when only the add entry remains, i.e. no picture has been added.
     */
    public boolean isEmpty() {
        return mPictures.size() <= 1;
    }

    /**
     * Inserts just before the add entry. With two pictures (size 3) a third goes in at index 2,
     * making size 4; any later call sees size 4 > 3 and returns.
     */
    public void addPicture(String tag) {
        if (mPictures.size() > MAX_PICTURE) {
            return;
        }
        mPictures.add(mPictures.size() - 1, tag);
        notifyDataSetChanged();
    }

    /**
     * Returns a live subList view of mPictures without its last entry, so changes to the adapter
     * show through it.
     */
    public List<String> getPictures() {
        return mPictures.subList(0, mPictures.size() - 1);
    }

    /**
     * The add tile is shown at the last list index only while the list holds at most three
     * entries; at four entries (three pictures) no position is the add tile.
     */
    private boolean isAdd(int position) {
        if (mPictures.isEmpty()) {
            return true;
        }
        if (mPictures.size() > MAX_PICTURE) {
            return false;
        }
        return position == mPictures.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recycle_item_picture_show, parent, false);
        return new PictureItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every cell uses the same layout and PictureItem, so the cast always holds.
        PictureItem pictureItem = (PictureItem) holder;
        if (isAdd(position)) {
            pictureItem.ivDelete.setVisibility(View.GONE);
            pictureItem.ivPicture.setImageResource(R.drawable.image_add);
            pictureItem.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPictureListener != null)
                        mPictureListener.onAdd();
                }
            });
            // Clears any drag listener left on a recycled holder, so the add tile cannot be
            // dragged.
            pictureItem.ivPicture.setOnLongClickListener(null);
        } else {
            pictureItem.ivDelete.setVisibility(View.VISIBLE);
            // Drops a listener a recycled holder may carry; a new one is set further down.
            pictureItem.ivPicture.setOnClickListener(null);
            // Cancels any load still targeting this recycled view so an earlier picture cannot
            // land in it after the new one.
            GlideApp.with(pictureItem.ivPicture)
                    .clear(pictureItem.ivPicture);
            GlideApp.with(pictureItem.ivPicture)
                    .load(mPictures.get(position))
                    .apply(options)
                    .into(pictureItem.ivPicture);
            pictureItem.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; the range-changed call rebinds
                    // later cells so their handlers capture their shifted positions.
                    mPictures.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,getItemCount());
                }
            });
            pictureItem.ivPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Drag only starts here because long-press dragging is disabled in MyCallBack;
                    // returning false leaves the long click unconsumed.
                    mItemTouchHelper.startDrag(holder);
                    return false;
                }
            });
            pictureItem.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    List<String> pictures = getPictures();

                    // Copies the subList view into its own ArrayList, detached from mPictures,
                    // before handing it to the viewer along with the tapped position.
                    ArrayList<String> strings = new ArrayList<>(pictures.size());
                    for (int i = 0; i < pictures.size(); i++) {
                        strings.add(pictures.get(i));
                    }
                    ImageScanPagerActivity.quickStart(view.getContext(), strings, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Shows min(size, 3): two pictures plus add entry give 3 cells, while three pictures plus
        // add entry also give 3, hiding the add tile.
        if (mPictures.size() < MAX_PICTURE) {
            return mPictures.size();
        } else {
            return MAX_PICTURE;
        }
    }

    static class PictureItem extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivDelete;

        public PictureItem(View itemView) {
            super(itemView);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);

        }
    }

    class MyCallBack extends ItemTouchHelper.Callback {
        private int dragFlags;
        private int swipeFlags;

        /**
         * Grids get drag in all four directions and no swipe; with other layout managers the
         * fields keep earlier values, starting at 0.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                        ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Moves that touch the last list index, where the add entry sits, are accepted but
            // change nothing, so that entry stays last.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (toPosition == mPictures.size() - 1 || mPictures.size() - 1 == fromPosition) {
                return true;
            }
            // Shifts by adjacent swaps: moving 0 to 2 swaps (0,1) then (1,2), so the dragged
            // picture lands at 2 and the ones between move back one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mPictures, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mPictures, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * After a drag ends, rebinding every cell refreshes the positions captured by the click,
         * delete and view handlers.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            notifyDataSetChanged();
        }
    }

    public interface OnPictureListener {
        void onAdd();
    }
}
