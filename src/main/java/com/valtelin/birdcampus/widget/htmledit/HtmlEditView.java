/*
 * A horizontally scrolling row of word-faced buttons that formats text in a RichEditor and passes
 * picture and confirm taps to a listener. Each formatting button object sets its own click handler
 * and reaches the editor through this view as its RichEditorBridge, so every button acts on
 * whatever editor setRichEditor last stored. The two heading and two list buttons are linked so
 * turning one on can clear the others; the picture and confirm buttons do nothing while no
 * listener is set.
 */
package com.valtelin.birdcampus.widget.htmledit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.htmledit.font.BlodEditButton;
import com.valtelin.birdcampus.widget.htmledit.font.H1EditButton;
import com.valtelin.birdcampus.widget.htmledit.font.H3EditButton;
import com.valtelin.birdcampus.widget.htmledit.font.ItalicEditButton;
import com.valtelin.birdcampus.widget.htmledit.font.StrikeEditButton;
import com.valtelin.birdcampus.widget.htmledit.font.UnderlineEditButton;
import com.valtelin.birdcampus.widget.htmledit.more.OrderlistEditButton;
import com.valtelin.birdcampus.widget.htmledit.more.UnOrderlistEditButton;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The toolbar under a RichEditor: headings, bold, italic, underline, strike-through, lists, a
 * button that asks for a picture and one that confirms the text.
 */
public class HtmlEditView extends HorizontalScrollView implements RichEditorBridge {
    private RichEditor mRichEditor;
    private OnHtmlEditListener mListener;
    private final LinearLayout mBar;

    public interface OnHtmlEditListener {
        void insertImage();

        void confirm();
    }

    public HtmlEditView(Context context) {
        this(context, null);
    }

    public HtmlEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        // A HorizontalScrollView hosts a single direct child, so all buttons go into this one bar.
        addView(mBar);

        // Buttons appear left to right in the order they are added here; only the heading and list
        // instances are kept in variables, to link them below.
        EditButton h1 = new H1EditButton(addButton(R.string.w_edit_h1), this);
        EditButton h3 = new H3EditButton(addButton(R.string.w_edit_h3), this);
        new BlodEditButton(addButton(R.string.w_edit_bold), this);
        new ItalicEditButton(addButton(R.string.w_edit_italic), this);
        new UnderlineEditButton(addButton(R.string.w_edit_underline), this);
        new StrikeEditButton(addButton(R.string.w_edit_strike), this);
        EditButton numbers = new OrderlistEditButton(addButton(R.string.w_edit_numbers), this);
        EditButton bullets = new UnOrderlistEditButton(addButton(R.string.w_edit_bullets), this);
        // Links are set in both directions among the four, so whichever heading or list button is
        // turned on finds the other three in its relevance list.
        h1.addRelevance(h3, numbers, bullets);
        h3.addRelevance(h1, numbers, bullets);
        numbers.addRelevance(h1, h3, bullets);
        bullets.addRelevance(h1, h3, numbers);

        addButton(R.string.w_edit_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.insertImage();
                }
            }
        });
        addButton(R.string.w_edit_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.confirm();
                }
            }
        });
    }

    private ImageView addButton(int wordId) {
        ImageView button = new ImageView(getContext());
        // Each button is a 44dp square; on a screen of density 2 that is 88 pixels.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        // The word is sized at 14sp through scaledDensity, so it follows the user's font size
        // setting.
        button.setImageDrawable(new WordDrawable(getContext().getString(wordId),
                getResources().getColor(R.color.w_edit_button),
                14 * getResources().getDisplayMetrics().scaledDensity));
        // CENTER draws the face unscaled in the middle of the square.
        button.setScaleType(ImageView.ScaleType.CENTER);
        mBar.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public void setRichEditor(RichEditor editor) {
        mRichEditor = editor;
    }

    @Override
    public RichEditor getRichEditor() {
        return mRichEditor;
    }

    public void setOnHtmlEditListener(OnHtmlEditListener listener) {
        mListener = listener;
    }

    /**
     * A button face: the button's word.
     */
    private static class WordDrawable extends Drawable {
        private final String word;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();

        WordDrawable(String word, int color, float textSize) {
            this.word = word;
            paint.setColor(color);
            paint.setTextSize(textSize);
            paint.setFakeBoldText(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.getTextBounds(word, 0, word.length(), textBounds);
        }

        @Override
        public int getIntrinsicWidth() {
            // Measured text width plus 4 pixels; the height below adds the same 4 to the font's
            // full ascent-to-descent span.
            return (int) paint.measureText(word) + 4;
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (paint.descent() - paint.ascent()) + 4;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // drawText places the baseline, so it is shifted by the text's measured vertical
            // centre: if that centre lies 5 pixels above the baseline, the baseline goes 5 pixels
            // below the middle and the glyphs sit centred.
            canvas.drawText(word, b.exactCenterX(), b.exactCenterY() - textBounds.exactCenterY(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter act through the one paint that draws the word.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
