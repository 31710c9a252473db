/*
 * Feeds a grid of Book items. setData swaps in a new list and refreshes the grid. getView reuses
 * recycled cells and keeps their three child views in a ViewHolder tag. Each bind clears any
 * pending Glide request on the cover before it starts a new one.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

/**
 * Grid of textbooks: cover, name and publisher.
 */
public class BooksAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, and null until setData runs; getCount reports that state as
     * zero items.
     */
    private List<Book> mBooks;

    public BooksAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Book> books) {
        mBooks = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Being null-safe lets the grid attach before data arrives; getItem relies on being asked
        // only for positions below this count.
        return mBooks == null ? 0 : mBooks.size();
    }

    @Override
    public Book getItem(int position) {
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow a book across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.grid_item_book2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Book book = getItem(position);
        // Cancels the request left on a recycled ImageView, so a slow earlier load cannot finish
        // later and overwrite this book's cover.
        GlideApp.with(holder.ivBook).clear(holder.ivBook);
        GlideApp.with(holder.ivBook)
                .load(book.getIcon())
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .placeholder(R.drawable.image_placeholder)
                .apply(ValteLinImageLoader.getRequestOptionsAllCache())
                .into(holder.ivBook);
        holder.tvBookNam.setText(book.getName());
        // A book without a publisher gets an empty label rather than the recycled cell's old text.
        holder.tvPublisher.setText(book.getPublisher() == null ? "" : book.getPublisher().getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivBook;
        TextView tvBookNam;
        TextView tvPublisher;

        ViewHolder(View itemView) {
            ivBook = itemView.findViewById(R.id.iv_book);
            tvBookNam = itemView.findViewById(R.id.tv_book_nam);
            tvPublisher = itemView.findViewById(R.id.tv_publisher);
        }
    }
}
