/*
 * Shows a list of books as grid cells, each with a cover image, the book name and the publisher
 * name. Tapping a cell opens ChapterActivity for that book. setData swaps in a new list and
 * redraws. Until then the grid is empty, because getItemCount reports 0 while the list is null.
 * onBindViewHolder stores each cell's position as its view tag, and the single shared click
 * listener reads that tag back to find the book.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.exercise.chapter.ChapterActivity;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

public class BookAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<Book> mBooks;
    private Context mContext;

    /**
     * One listener instance serves every cell. It looks up the book by the position that
     * onBindViewHolder stored as the view tag, so a cell must be bound before its click can
     * resolve a book.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Book book = mBooks.get(position);
            Intent intent = new Intent();
            intent.setClass(mContext, ChapterActivity.class);
            // The book travels as an intent extra under ChapterActivity.BOOK, so Book has to be a
            // type that Intent.putExtra accepts.
            intent.putExtra(ChapterActivity.BOOK, book);
            mContext.startActivity(intent);
        }
    };

    public BookAdapter2(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as is, and notifyDataSetChanged rebinds every visible
     * cell. Passing null empties the grid, because getItemCount then returns 0.
     */
    public void setData(List<Book> books) {
        mBooks = books;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.grid_item_book2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Setting the tag on each bind keeps it in step when a cell view is recycled for another
        // position.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(mOnClickListener);

        Book book = mBooks.get(position);
        // Clearing first cancels any Glide load still pending for this recycled view, so a
        // previous book's cover cannot arrive late and overwrite this one.
        GlideApp.with(viewHolder.ivBook).clear(viewHolder.ivBook);
        // Glide shows the fallback drawable when the icon is null, the error drawable when loading
        // fails, and the placeholder while the load is in progress.
        GlideApp.with(viewHolder.ivBook)
                .load(book.getIcon())
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .placeholder(R.drawable.image_placeholder)
                .apply(ValteLinImageLoader.getRequestOptionsAllCache())
                .into(viewHolder.ivBook);

        viewHolder.tvBookNam.setText(book.getName());

        // Publisher can be null. Setting null text clears a publisher name left behind by the
        // cell's previous book.
        if(book.getPublisher() != null) {
            viewHolder.tvPublisher.setText(book.getPublisher().getName());
        } else {
            viewHolder.tvPublisher.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mBooks == null ? 0 : mBooks.size();
    }

    /**
     * Looks up the three child views once per inflated cell so that binding only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AspectRatioImageView ivBook;
        TextView tvBookNam;
        TextView tvPublisher;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvBookNam = itemView.findViewById(R.id.tv_book_nam);
            tvPublisher = itemView.findViewById(R.id.tv_publisher);
        }
    }
}
