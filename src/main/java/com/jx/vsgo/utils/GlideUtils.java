/*
 * Static helpers that hand image loads to Glide, each building one request chain (source, optional
 * placeholder or error drawable, scaling, transform, disk cache mode) and sending it into the
 * given ImageView. loadCircleImageView is the one entry point that routes to others: it checks the
 * context, then picks loadCircleBorder or loadCircle by its isBorder flag. No state is kept
 * between calls; each call starts a fresh request on whichever context is passed to Glide.with().
 */
package com.jx.vsgo.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.app.longguan.baselibrary.BaseAppliction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jx.vsgo.R;
import com.jx.vsgo.utils.glide.GlideCircleTransform;
import com.jx.vsgo.utils.glide.GlideCircleTransformWithBorder;
import com.jx.vsgo.utils.glide.GlideRoundTransform;

public class GlideUtils {


    /**
     * 默认图片显示加载
     *
     * @param mContext  上下文
     * @param url       图片地址
     * @param imageView 显示图片View
     */
    public static void loadGlide(Context mContext, String url, ImageView imageView) {
        // A null context or view skips the load silently; url is not checked here and is passed to
        // Glide as is.
        if (mContext != null && imageView != null) {
            // fitCenter scales the whole image to fit inside the view while keeping its aspect
            // ratio, so nothing is cropped.
            Glide.with(mContext).load(url).placeholder(R.mipmap.icon_bannner_bg).fitCenter().into(imageView);
        }
    }

    /**
     * 加载本地图片
     *
     * @param mContext
     * @param rid
     * @param imageView
     */
    public static void loadGlideResId(Context mContext, int rid, ImageView imageView) {
        // There is no null guard here, unlike loadGlide, so callers must pass a non-null context
        // and view.
        Glide.with(mContext).load(rid).into(imageView);
    }

    /**
     * 圆角图片加载
     *
     * @param mContext  上下文
     * @param url       图片地址
     * @param imageView 显示图片View
     */
    public static void loadGlidepLaceHolder(final Context mContext, String url, ImageView imageView) {
        // The request is bound to the application context, not to mContext, which only reaches the
        // round transform; RESOURCE caches the decoded, transformed result, so a repeat load of
        // the same url can reuse the rounded image.
        Glide.with(BaseAppliction.getAppConext()).load(url).dontAnimate().transform(new GlideRoundTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);//圆角
    }

    //指定图片大小
    public static void loadGlideRaduis78(final Context mContext, String url, ImageView imageView) {
        // override asks Glide for a 78 by 78 pixel result, so the size is fixed whatever the view
        // measures; the cross-fade runs when the image replaces the view's current drawable.
        Glide.with(BaseAppliction.getAppConext())
                .load(url)
                .override(78, 78)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideRoundTransform(mContext))
                .into(imageView);
    }

    /**
     * @param mContext
     * @param uri
     * @param UrlAvatarView
     */
    public static void loadGlideUri(final Context mContext, Uri uri, ImageView UrlAvatarView) {
        Glide.with(mContext).load(uri).centerCrop().into(UrlAvatarView);
    }

    public static void loadCircleImageView(Context context, String portraitUrl, ImageView imageView, boolean isBorder, int borderColor) {
        if (context != null) {
            // For an Activity on API 17 and above, the load is skipped once the Activity is
            // destroyed, because isDestroyed exists only from that level. For example, a destroyed
            // Activity on API 28 gets no load, while non-Activity contexts and older versions
            // always load.
            if (context instanceof Activity) {
                //判断Android版本是否大于等于4.2
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    //大于等于4.2
                    if (!(((Activity) context).isDestroyed())) {
                        if (isBorder) {
                            loadCircleBorder(context, portraitUrl, imageView, borderColor);
                        } else {
                            loadCircle(context, portraitUrl, imageView);
                        }
                    }
                } else {
                    //小于4.2
                    if (isBorder) {
                        loadCircleBorder(context, portraitUrl, imageView, borderColor);
                    } else {
                        loadCircle(context, portraitUrl, imageView);
                    }
                }
            } else {
                if (isBorder) {
                    loadCircleBorder(context, portraitUrl, imageView, borderColor);
                } else {
                    loadCircle(context, portraitUrl, imageView);
                }
            }
        }
    }


    /**
     * 圆形加载
     *
     * @param mContext
     * @param url
     * @param UrlAvatarView
     */
    public static void loadCircle(Context mContext, String url, ImageView UrlAvatarView) {
        // A null url also skips the load and leaves the view as it was; icon_user_head serves as
        // both the placeholder and the error image.
        if (mContext != null && url != null && UrlAvatarView != null) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_user_head)
                    .error(R.mipmap.icon_user_head)
                    .transform(new GlideCircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(UrlAvatarView);
        }
    }

    /**
     * Private, so it is reached only through loadCircleImageView, which has already checked the
     * context for null. It passes 1 and borderColor to the border transform and sets no
     * placeholder.
     */
    private static void loadCircleBorder(Context context, String url, ImageView imageView, int borderColor) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideCircleTransformWithBorder(context, 1, borderColor))
                .into(imageView);
    }

}
