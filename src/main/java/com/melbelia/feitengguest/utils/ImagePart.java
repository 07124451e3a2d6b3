/*
 * Turns picked images into OkHttp request bodies, one per item in input order; an empty list gives
 * an empty result.
 */
package com.melbelia.feitengguest.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One upload body per picked image: the compressed file when there is one, else the original.
 */
public class ImagePart {
    public static List<RequestBody> getPart(List<LocalMedia> list) {
        List<RequestBody> parts = new ArrayList<>();
        for (LocalMedia media : list) {
            String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
            // Every body is labelled image/jpeg whatever the file really holds; OkHttp reads the
            // file when the body is written, not here.
            parts.add(RequestBody.create(new File(path), MediaType.parse("image/jpeg")));
        }
        return parts;
    }
}
