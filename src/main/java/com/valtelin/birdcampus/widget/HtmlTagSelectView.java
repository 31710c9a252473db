/*
 * Formatting toolbar for a RichEditor: every constructor inflates R.layout.layout_html_tag into
 * this FrameLayout, and init wires nine icon buttons to editor commands. The editor is not created
 * here; it has to be handed in through setRichEditor before any formatting button is clicked,
 * because the click handlers call it without a null check. Image insertion does not touch the
 * editor and is instead forwarded to an OnImageInsertListener supplied by the caller.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valtelin.birdcampus.R;

import jp.wasabeef.richeditor.RichEditor;

public class HtmlTagSelectView extends FrameLayout {
    private ImageView mBtnHead;
    private ImageView mBtnBold;

    private ImageView mBtnUnderline;
    private ImageView mBtnRigt;
    private ImageView mBtnLeft;
    private ImageView mBtnInsertImage;
    private ImageView mBtnOrderlist;
    private ImageView mBtnUnorderlist;
    private ImageView mBtnInsertLine;
    private RichEditor mRichEditor;
    /**
     * Optional; while it is null, clicks on the insert-image button do nothing.
     */
    private OnImageInsertListener mOnImageInsertListener;

    /**
     * 点击时，图片插入监听
     * @param listener
     */
    public void setImageInsertListener (OnImageInsertListener listener) {
        mOnImageInsertListener = listener;

    }

    /**
     * 初始化
     * @param context
     */
    public HtmlTagSelectView (Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls in init can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_html_tag,this,true);
        init();
    }

    /**
     * 初始化
     * @param context
     * @param attrs
     */
    public HtmlTagSelectView (Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_html_tag, this, true);
        init();
    }

    public HtmlTagSelectView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_html_tag, this, true);
        init();
    }

    /**
     * 把标签编辑器作为属性传进来
     * @param editor
     */
    public void setRichEditor(RichEditor editor) {
        // Only the reference is stored; it is read at click time, so it may be set or replaced at
        // any point before the first formatting click.
        mRichEditor = editor;
    }

    /**
     * 初始化数据
     */
    private void init ( ) {
        mBtnHead = (ImageView) findViewById(R.id.iv_head);
        mBtnBold = (ImageView) findViewById(R.id.iv_bold);
        mBtnUnderline = (ImageView) findViewById(R.id.iv_underLin);
        mBtnRigt = (ImageView) findViewById(R.id.iv_right);
        mBtnLeft = (ImageView) findViewById(R.id.iv_left);
        mBtnInsertImage = (ImageView) findViewById(R.id.iv_insertImage);
        mBtnOrderlist = (ImageView) findViewById(R.id.iv_orderList);
        mBtnUnorderlist = (ImageView) findViewById(R.id.iv_unorderList);
        mBtnInsertLine = (ImageView) findViewById(R.id.iv_insert_line);
        mBtnHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always applies heading level 1; the toolbar offers no other heading level.
                mRichEditor.setHeading(1);
            }
        });
        mBtnBold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditor.setBold();
            }
        });
        mBtnUnderline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditor.setUnderline();

            }
        });
        mBtnRigt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button indents and the left button outdents.
                mRichEditor.setIndent();

            }
        });
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditor.setOutdent();

            }
        });

        mBtnInsertImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the listener is the only action taken here; the editor itself is
                // not touched.
                if (mOnImageInsertListener != null) {
                    mOnImageInsertListener.insert();

                }

            }
        });

        mBtnOrderlist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ordered-list button uses setNumbers, while the unordered-list button below
                // uses setBullets on the same editor.
                mRichEditor.setNumbers();

            }
        });

        mBtnUnorderlist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditor.setBullets();

            }
        });
        mBtnInsertLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRichEditor.insertHorizontalRule();
            }
        });

    }

    /**
     * 图片插入监听
     */
    public interface OnImageInsertListener {
        /**
         * Called with no arguments on each insert-image click; the implementer decides how to
         * obtain and place the image.
         */
        void insert();
    }
}
