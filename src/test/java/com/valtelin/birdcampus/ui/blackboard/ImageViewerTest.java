/*
 * Checks that tapping a picture in an article opens the image viewer at that picture. The test
 * writes two small PNG files, rewrites the first seed article so its content holds both as img
 * tags, and opens ar1. Instead of tapping inside the page, it calls the JavascriptImgInterface
 * registered under "mobile" with the second picture's path, then builds the viewer from the intent
 * this starts. It checks the pager's position and counter and waits until the image view has
 * loaded a TileDrawable.
 */
package com.valtelin.birdcampus.ui.blackboard;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.mylibrary.R;
import com.valtelin.mylibrary.activity.ImageScanPagerActivity;
import com.valtelin.mylibrary.html.JavascriptImgInterface;
import com.valtelin.mylibrary.imagescan.PinchImageView;
import com.valtelin.mylibrary.imagescan.TileDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 28, the image viewer: a tap on a picture of an article opens it at that picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * Writes a 40 by 30 PNG to a temporary file and returns its path, which the article content
     * uses as an img src.
     */
    private static String picture() throws IOException {
        File file = File.createTempFile("bb-picture", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void articlePictureOpensTheViewerAtIt() throws Exception {
        String first = picture();
        String second = picture();
        // Only the first article's content is changed; everything else in the seed data stays as
        // it is.
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("articles").get(0).getAsJsonObject()
                .addProperty("content", "<p>图</p><img src=\"" + first + "\"><img src=\"" + second + "\">"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra(ArticleActivity.ARTICLE_ID, "ar1");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        CommentAdapter2 comments = (CommentAdapter2) ((RecyclerView) article.findViewById(
                com.valtelin.birdcampus.R.id.listView)).getAdapter();
        await(() -> !comments.getData().isEmpty());

        // What the page's script calls on a tap of the second picture.
        WebView page = find(comments.getHeaderLayout(), WebView.class);
        ((JavascriptImgInterface) shadowOf(page).getJavascriptInterface("mobile")).showImg(second);
        Intent open = shadowOf(article).getNextStartedActivity();
        assertEquals(ImageScanPagerActivity.class.getName(), open.getComponent().getClassName());

        ImageScanPagerActivity viewer = Robolectric.buildActivity(ImageScanPagerActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        // Index 1 is the second of the two pictures, the one passed to showImg.
        assertEquals(1, pager.getCurrentItem());
        // The counter shows the position plus one over the picture count: 1 + 1 = 2 of 2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_num)).getText().toString());
        // The picture loads asynchronously, so the wait polls until the page's PinchImageView
        // exists and holds a TileDrawable.
        await(() -> {
            PinchImageView picture = find(pager, PinchImageView.class);
            return picture != null && picture.getDrawable() instanceof TileDrawable;
        });
    }
}
