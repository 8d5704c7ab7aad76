/*
 * Rounds the corners of a bitmap at full size, drawing it through a shader into a pooled bitmap of
 * the same width and height. The construction step turns the 4 dp radius into pixels. The radius
 * then takes part in equals, hashCode and the disk-cache key, so transforms with different pixel
 * radii are cached apart.
 */
package com.jx.vsgo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片，圆角半径 4dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.jx.vsgo.utils.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int RADIUS_DP = 4;

    private final float mRadius;

    public GlideRoundTransform(Context context) {
        super();
        // On a density 3.0 screen this gives a 12 px radius.
        mRadius = context.getResources().getDisplayMetrics().density * RADIUS_DP;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle covers the whole result, so the shader maps pixels one to one and only the
        // four corners are cut away. outWidth and outHeight are not used.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && mRadius == ((GlideRoundTransform) o).mRadius;
    }

    @Override
    public int hashCode() {
        return 31 * ID.hashCode() + Float.floatToIntBits(mRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes holding the radius float follow the id bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
    }
}
