/*
 * Runs phone-number login. A code request comes first, then a form check, then a register call;
 * the token it returns is saved before member info is loaded and MainActivity is opened. Button
 * clicks go to LoginPresenter, which reports back through the successView, successLoginInfo and
 * successMemberInfo callbacks of LoginContract.LoginView. The countdown timer is created in
 * initData, started only after a code is sent, and cancelled in onDestroy. On entry a
 * non-cancelable consent dialog appears until the user has agreed once, and both its text and the
 * checkbox label carry clickable agreement links.
 */
package com.jx.vsgo.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.basemvp.InjectPresenter;
import com.jx.vsgo.base.view.CurrentCountDownTimer;
import com.jx.vsgo.base.view.MyClickableSpan;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.manage.contract.LoginContract;
import com.jx.vsgo.manage.presenter.LoginPresenter;
import com.jx.vsgo.ui.dialog.FirstIntoDialog;
import com.jx.vsgo.utils.LoginInfoUtils;

public class LoginActivity extends BaseMvpActivity implements View.OnClickListener, LoginContract.LoginView {

    private TextView tvSubmit, tvCode;
    private EditText edtCode, edtPhone;
    /**
     * Created in initData with tvCode as its target and started by successView; onDestroy cancels
     * it, so initData must have run before the activity is destroyed.
     */
    private CurrentCountDownTimer countDownTimer;
    private CheckBox cbAgree;
    /**
     * Body of the consent dialog; the link spans in firstIntoApp use fixed character offsets into
     * this text, so editing anything before 《隐私政策》 shifts what they cover.
     */
    String tips = "欢迎使用Vsgo!我们将通过 《用户服务协议》和《隐私政策》，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式。\n" +
            "点击“同意”按钮代表你已同意前述协议及以下约定。\n" +
            "1.在仅浏览时，我们可能会申请系统设备权限收集移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息，用于识别设备，进行信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
            "2.上述权限以及摄像头、麦克风、相册、存储空间等敏感权限均不会默认或强制开启收集信息。\n" +
            "3.为实现信息分享、综合统计分析等目的所必需我们可能会调用剪切板并使用与功能相关的最小必要信息 (链接、统计参数等)。\n" +
            "如您已阅读并同意政策，请点击“同意”，开始使用我们的产品及服务!欢迎查阅隐私政策 (隐私政策摘要)、权限列表了解更多详细信息。";


    @InjectPresenter
    LoginPresenter loginPresenter;

    @Override
    protected void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        tvCode = findViewById(R.id.tv_code);
        edtCode = findViewById(R.id.et_code);
        edtPhone = findViewById(R.id.et_phone);
        cbAgree = findViewById(R.id.cb_chose);
        tvCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // 我已阅读并同意 takes indices 0–6, 《用户服务协议》 takes 7–14 and 《隐私协议》 takes 15–20 of 21 chars, so
        // the ranges [7,15) and [15,21) each cover one bracketed title; type 1 goes with the
        // service agreement, type 2 with privacy.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户服务协议》《隐私协议》");
        spannableString.setSpan(new MyClickableSpan(1, this), 7, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new MyClickableSpan(2, this), 15, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the clickable spans in the CheckBox label would not receive
        // taps.
        cbAgree.setMovementMethod(LinkMovementMethod.getInstance());
        cbAgree.setText(spannableString);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 60 000 ms in total with a 1 000 ms tick, bound to the send-code button tvCode.
        countDownTimer = new CurrentCountDownTimer(60000, 1000, tvCode);
        // Asks AppManager to finish MainActivity before the consent check runs.
        AppManager.getInstance().finishActivity(MainActivity.class);
        checkIfAgreePrivacy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                //判断是否输入手机号
                String phone = edtPhone.getText().toString().trim();
                // Only emptiness after trim is checked; no format check on the number happens
                // here.
                if (TextUtils.isEmpty(phone)) {
                    showBaseToast("请输入手机号码");
                    return;
                }
                //发送验证码
                loginPresenter.getAuthCode(phone);
                break;
            case R.id.tv_submit:
                String strPhone = edtPhone.getText().toString().trim();
                String strCode = edtCode.getText().toString().trim();
                // Checks run in the order consent, phone, code; the first failure shows its toast
                // and returns without calling the presenter.
                if (!cbAgree.isChecked()) {
                    showBaseToast("请阅读并同意《用户服务协议》《隐私协议》");
                    return;
                }
                //判断是否输入手机号
                if (TextUtils.isEmpty(strPhone)) {
                    showBaseToast("请输入手机号码");
                    return;
                }
                //判断是否输入验证码
                if (TextUtils.isEmpty(strCode)) {
                    showBaseToast("请输入验证码");
                    return;
                }
                // The middle argument is passed as null; on success the presenter answers through
                // successLoginInfo.
                loginPresenter.register(strCode, null, strPhone);
                break;
        }
    }


    @Override
    public void successView(String message) {
        showBaseToast(message);
        // The countdown starts only once the presenter reports the code request succeeded, not on
        // the tap itself.
        countDownTimer.start();
    }

    @Override
    public void successLoginInfo(RespLoginInfoEntity respLoginInfoEntity) {
        showBaseToast("登录成功");
        // The access token is saved before loginMemberInfo is requested, and successMemberInfo
        // then opens MainActivity.
        LoginInfoUtils.saveToken(respLoginInfoEntity.getData().getAccess_token());
        loginPresenter.loginMemberInfo();
    }

    @Override
    public void successMemberInfo(RespLoginMemberInfoEntity respLoginMemberInfoEntity) {
        startActivity(new Intent(mContext, MainActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer ticks on tvCode after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void checkIfAgreePrivacy() {
        // The dialog shows while isFirstInto() is false; agreeing stores true, so it keeps
        // appearing on each entry until the user agrees once.
        if (!LoginInfoUtils.isFirstInto()) {
            firstIntoApp();
        }
    }

    private void firstIntoApp() {
        FirstIntoDialog firstIntoDialog = FirstIntoDialog.newInstance();
        firstIntoDialog.setCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView textView = view.findViewById(R.id.tv_dia_content);
                TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                SpannableString spannableString = new SpannableString(tips);
                // In tips, index 14 is the space before 《用户服务协议》 (15–22) and 《隐私政策》 occupies
                // 24–29. The ranges [14,23) and [24,30) therefore mark the two titles, with types
                // 1 and 2 paired as in the checkbox label.
                spannableString.setSpan(new MyClickableSpan(2, LoginActivity.this), 24, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new MyClickableSpan(1, LoginActivity.this), 14, 23, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //同意
                        firstIntoDialog.dismiss();
                        LoginInfoUtils.saveFirstInto(true);
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拒绝
                        firstIntoDialog.dismiss();
                        // After refusing, the no-argument finishActivity on AppManager is called.
                        AppManager.getInstance().finishActivity();
                    }
                });
            }
        });
        // Made non-cancelable so the dialog closes through its agree or refuse button.
        firstIntoDialog.setCancelable(false);
        // The cast requires mContext to be a FragmentActivity.
        firstIntoDialog.show(((FragmentActivity) mContext));
    }


}
