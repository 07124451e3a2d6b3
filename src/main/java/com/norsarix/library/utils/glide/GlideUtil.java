/*
 * Loads a url into an ImageView through Glide, with one drawable as both placeholder and error
 * image, and optionally with centre crop and 6dp rounded corners; init stores the application
 * context that every request uses.
 */
package com.norsarix.library.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norsarix.library.R;
import com.norsarix.library.utils.Dp2PxUtil;

/**
 * Image loading through Glide with the application context; an empty url shows the placeholder.
 */
public class GlideUtil {
    /**
     * Set by init; while it is still null, load falls back to the ImageView's application context.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void loadPicture(String url, ImageView iv) {
        loadPicture(url, iv, R.drawable.default_image);
    }

    public static void loadPicture(String url, ImageView iv, int resId) {
        load(url, iv, resId, new RequestOptions());
    }

    public static void loadRoundPicture(String url, ImageView iv, int resId) {
        // The corner radius is converted to pixels with the view's own context, so 6dp gives 12px
        // at density 2.
        load(url, iv, resId, new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(Dp2PxUtil.dip2px(iv.getContext(), 6))));
    }

    private static void load(String url, ImageView iv, int resId, RequestOptions options) {
        // Glide.with on an application context ties requests to the application's lifetime, not to
        // an activity's, so they are not paused or cleared when a screen stops.
        Context context = mContext != null ? mContext : iv.getContext().getApplicationContext();
        if (url == null || url.length() == 0) {
            // A recycled row may still have a load running for its previous url.
            Glide.with(context).clear(iv);
            iv.setImageResource(resId);
            return;
        }
        // The same resId serves as placeholder and error image, so a failed load looks like an
        // empty url.
        Glide.with(context).load(url).apply(options.placeholder(resId).error(resId)).into(iv);
    }
}
