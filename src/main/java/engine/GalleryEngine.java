/*
 * Image loader that PictureSelector calls for album covers, grid thumbnails and previews, each
 * sent through Glide bound to the given context. One shared instance is created lazily, and
 * createEngine returns that same instance. Plain loads keep the source size unless a maximum is
 * given. Covers are decoded as bitmaps, shrunk and rounded, and grid cells are center-cropped
 * squares.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loading (album covers, the grid, the preview) done with Glide.
 */
public class GalleryEngine implements ImageEngine {

    private static GalleryEngine instance;

    private GalleryEngine() {
    }

    public static GalleryEngine getInstance() {
        if (instance == null) {
            instance = new GalleryEngine();
        }
        return instance;
    }

    public static GalleryEngine createEngine() {
        return getInstance();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Requests 180 by 180, which sizeMultiplier 0.5 halves to 90 by 90. The image is
        // center-cropped first and then given an 8-pixel corner radius, so the rounding lands on
        // the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses only the requests tied to this context's Glide request manager, until
        // resumeRequests is called with the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
