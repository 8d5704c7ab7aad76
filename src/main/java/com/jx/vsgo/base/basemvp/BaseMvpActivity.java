/*
 * Base activity for MVP screens that implement BaseView. initBaseData builds or reuses a
 * ProxyActivity, binds presenters through it, runs the subclass initData, then observes the
 * "loginToken" channel on LiveDataBus with this activity as lifecycle owner. onDestroy unbinds
 * through the same proxy. The class also holds helpers for a version-update dialog, a token check,
 * camera-capture intent setup and error display.
 */
package com.jx.vsgo.base.basemvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;

import java.io.File;

public abstract class BaseMvpActivity extends BaseActivity implements BaseView {

    protected boolean hasGotToken = false;

    String okButton;
    protected AlertDialog.Builder alertDialog;
    protected File mTempPhotoPath;
    private ProxyActivity proxyActivity;

    @Override
    public void initBaseData(Bundle savedInstanceState) {
        // bindPresenter runs before initData, so subclass setup in initData happens after binding.
        proxyActivity = createProxyCreate();
        proxyActivity.bindPresenter();
        initData(savedInstanceState);
        LiveDataBus.get().with("loginToken", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });
    }

    private ProxyActivity createProxyCreate() {
        if (proxyActivity == null) {
            return new ProxyActivity(this);
        } else {
            return proxyActivity;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        proxyActivity.unBindPresenter();
        // The check compares getSimpleName, so only a class whose simple name is exactly
        // MainActivity skips AppManager.finishActivity. Every other activity, including a
        // differently named subclass of MainActivity, is passed to it.
        if (!"MainActivity".equals(getClass().getSimpleName())) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Returns hasGotToken and, when it is false, also shows a long toast, so a caller can guard an
     * action with a single if.
     */
    protected boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    public abstract void initData(Bundle savedInstanceState);


    /**
     * 版本更新信息提示
     */
    protected void alertText(Activity activity, String title, String message, String uType, String btnText) {
        alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title).setMessage(message);
        /*版本更新有取消按钮：*/
        switch (uType) {
            case "0":
                this.okButton = "立即更新";
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;

            case "1":
                this.okButton = "强制更新";
                break;

            default:

                break;
        }

        // setCancelable(false) stops the back key or an outside touch from closing the dialog, so
        // in case "1" the positive button is the only way out.
        alertDialog.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(false).show();
    }

    protected void selectPicture(int type) {

    }

    protected void takePhoto(Context mContext) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus .jpg in the external storage
        // root, for example 12345.jpg. The path is stored in mTempPhotoPath.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.app.longguan.property.my.provider", mTempPhotoPath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempPhotoPath));
        }
    }


    @Override
    public void onErrorView(String msg) {
        // The error is reported three ways: loadingFail, the state layout if it exists, and a long
        // toast when msg is non-empty and mContext is set.
        loadingFail(msg);
        if (stateLay != null) {
            stateLay.showError(msg);
        }
        if (!TextUtils.isEmpty(msg) && this.mContext != null) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    protected void initAccessTokenLicenseFile() {
    }

    protected void setSwipeBackHelper() {
    }

    protected void openBleConnection() {
    }
}
