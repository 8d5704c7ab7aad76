/*
 * A span for agreement links in text. The id given at construction picks a page path appended to
 * ApiService.BASE_H5_API and a title, and a click opens AgentWebViewActivity with them as the
 * extras "url" and "title". The link is drawn in the theme color with no underline.
 */
package com.jx.vsgo.base.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jx.vsgo.R;
import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;

/**
 * 协议链接：id 1 用户服务协议，2 隐私协议，3 购买服务协议，点击后在网页中打开
 */
public class MyClickableSpan extends ClickableSpan {
    /**
     * Only 1, 2 and 3 lead anywhere.
     */
    private final int mId;
    private final Context mContext;

    public MyClickableSpan(int id, Context context) {
        this.mId = id;
        this.mContext = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(mContext, AgentWebViewActivity.class);
        switch (mId) {
            case 1:
                intent.putExtra("url", ApiService.BASE_H5_API + "userAgreement");
                intent.putExtra("title", "用户服务协议");
                break;
            case 2:
                intent.putExtra("url", ApiService.BASE_H5_API + "privacyPolicy");
                intent.putExtra("title", "隐私协议");
                break;
            case 3:
                intent.putExtra("url", ApiService.BASE_H5_API + "purchaseAgreement");
                intent.putExtra("title", "购买服务协议");
                break;
            default:
                // Any other id returns before startActivity, so the click does nothing.
                return;
        }
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // updateDrawState runs whenever the span is drawn; this replaces ClickableSpan's default
        // link color and underline.
        ds.setColor(mContext.getResources().getColor(R.color.color_theme));
        ds.setUnderlineText(false);
    }
}
