/*
 * Stand-in written for this project: replaces GalleryPick's picking screen. It hands the picking
 * to the device's own gallery (and camera), copies the pictures into the app's folder, crops one
 * picture when asked, and reports the file paths to the config's callback.
 */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private GalleryConfig config;
    private IHandlerCallBack callBack;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        callBack = config == null ? null : config.getIHandlerCallBack();
        if (config == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        if (callBack != null) {
            callBack.onStart();
        }
        Intent camera = cameraIntent();
        Intent intent;
        if (config.isOpenCamera() && camera != null) {
            intent = camera;
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
            intent = Intent.createChooser(pick, null);
            if (config.isShowCamera() && camera != null) {
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
            }
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (RuntimeException e) {
            end(null, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    private Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            return null;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            end(null, false);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
        } else if (cameraUri != null) {
            uris.add(cameraUri);
        }
        int maxSize = config.getMaxSize();
        boolean multi = config.isMultiSelect();
        int limit = multi ? Math.max(1, maxSize) : 1;
        List<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size() && paths.size() < limit; i++) {
                File file = copy(uris.get(i));
                // Only a single picture is cropped, and the crop is always its middle with no crop
                // screen, unlike GalleryPick, which opens an interactive crop screen where the
                // user frames the part to keep.
                if (config.isCrop() && !multi) {
                    file = crop(file);
                }
                paths.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            end(null, true);
            return;
        }
        end(paths, false);
    }

    private File folder() {
        File base = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        File dir = new File(base, config.getFilePath());
        if (!dir.exists() && !dir.mkdirs()) {
            dir = getCacheDir();
        }
        return dir;
    }

    private File copy(Uri uri) throws IOException {
        File file = new File(folder(), "IMG_" + System.nanoTime() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * The middle of the picture in the asked proportions, scaled down to at most the asked size.
     */
    private File crop(File source) throws IOException {
        float ax = config.getAspectRatioX();
        float ay = config.getAspectRatioY();
        int maxW = config.getMaxWidth();
        int maxH = config.getMaxHeight();
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        float ratio = ax > 0 && ay > 0 ? ax / ay : 1f;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect src;
        if (w / (float) h > ratio) {
            int cw = (int) (h * ratio);
            src = new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
        } else {
            int ch = (int) (w / ratio);
            src = new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
        }
        float scale = Math.min(1f, Math.min(maxW / (float) src.width(), maxH / (float) src.height()));
        int outW = Math.max(1, (int) (src.width() * scale));
        int outH = Math.max(1, (int) (src.height() * scale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.RGB_565);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, outW, outH), new Paint(Paint.FILTER_BITMAP_FLAG));
        File file = new File(folder(), "CROP_" + System.nanoTime() + ".jpg");
        OutputStream stream = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
        return file;
    }

    private void end(List<String> paths, boolean error) {
        if (callBack != null) {
            if (error) {
                callBack.onError();
            } else if (paths == null) {
                callBack.onCancel();
            } else {
                callBack.onSuccess(paths);
            }
            callBack.onFinish();
        }
        finish();
    }
}
