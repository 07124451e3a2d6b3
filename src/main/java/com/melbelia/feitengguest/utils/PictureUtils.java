/*
 * Each open method builds a picker request on the activity and returns at once. The chosen media
 * come back in that activity's onActivityResult under the given request code and are read with
 * PictureSelector.obtainMultipleResult. All requests share GlideEngine for thumbnails and
 * previews. clearCache removes the compressed and cropped files, so it belongs after those paths
 * have been used, as WithdrawActivity does after its upload.
 */
package com.melbelia.feitengguest.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens PictureSelector. Multi-select compresses (results read with getCompressPath); the single
 * pick and the camera crop to a rectangle (results read with getCutPath).
 */
public class PictureUtils {

    /** Gallery, images only, up to maxSelectNum, compressed. */
    public static void openAluamMore(Activity activity, int requestCode, int maxSelectNum) {
        // isCamera(false) removes the camera tile from the grid, so only existing images can be
        // picked. With maxSelectNum 1 this still runs in multiple mode, and the caller loops over
        // the list.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isCamera(false)
                .isCompress(true)
                .forResult(requestCode);
    }

    /** Camera, cropped to a rectangle (an ID card's 16:10). */
    public static void openCameraRectangle(Activity activity, int requestCode) {
        // Goes straight to the camera; the crop screen follows the shot before the result is
        // returned.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isEnableCrop(true)
                .withAspectRatio(16, 10)
                .forResult(requestCode);
    }

    /** Gallery, one image, cropped to a rectangle. */
    public static void openAluamOneRectangle(Activity activity, int requestCode) {
        // Single mode returns one image, and cropping means the caller reads getCutPath, not the
        // compressed path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(16, 10)
                .forResult(requestCode);
    }

    /** Deletes the picker's compressed and cropped images. */
    public static void clearCache(Context context) {
        // After this, paths taken from getCompressPath or getCutPath may point to deleted files.
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
    }

    /**
     * Holds no state, so one shared instance serves every request.
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped so they fill their cells without
            // distortion.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
