/*
 * Draws the circle of GlideCircleTransform first, then strokes a ring in mBorderColor along its
 * edge. Border width and color take part in equals, hashCode and the disk key, so images with
 * different borders are cached apart.
 */
package com.jx.vsgo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 带边框的圆形图片，边框宽度单位为 dp
 */
public class GlideCircleTransformWithBorder extends GlideCircleTransform {

    private static final String ID = "com.jx.vsgo.utils.glide.GlideCircleTransformWithBorder";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        super(context);
        // Converts dp to pixels: a width of 2 on a density 2.0 screen gives 4.0 px.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = super.transform(pool, toTransform, outWidth, outHeight);
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(mBorderWidth);
        borderPaint.setColor(mBorderColor);
        float r = result.getWidth() / 2f;
        // A stroke is centered on its path, so a radius of r minus half the width puts the ring's
        // outer edge on the bitmap edge. With r 100 and width 4, the ring covers radii 96 to 100.
        new Canvas(result).drawCircle(r, r, r - mBorderWidth / 2f, borderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCircleTransformWithBorder) {
            GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
            return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the id hash, the width's float bits and the color with the multiplier 31, using
        // the same fields that equals compares.
        return 31 * (31 * ID.hashCode() + Float.floatToIntBits(mBorderWidth)) + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the float width followed by the int color, which fills the buffer
        // exactly.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderColor).array());
    }
}
