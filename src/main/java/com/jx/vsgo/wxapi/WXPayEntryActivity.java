/*
 * Receives WeChat OpenSDK callbacks for payment results. onCreate and onNewIntent both pass their
 * intent to IWXAPI.handleIntent, which calls back into onReq or onResp on this Activity. onResp
 * logs the result code, shows a toast for known pay outcomes and closes the screen.
 */
package com.jx.vsgo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	/**
	 * It is created in onCreate; onNewIntent uses it and relies on onCreate having run first.
	 */
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new intent instead
        // of the one that first started the Activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	/**
	 * Incoming requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every response is logged here, before its type is checked.
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled and close the activity. Any other type leaves it
		// open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Codes other than these three show no toast but still finish.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK://支付成功
				{
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					Log.d(TAG, "onResp: resp.errCode = 0   " + "支付成功");
					break;
				}
				case BaseResp.ErrCode.ERR_COMM: {// 支付错误
					// The numeric code is appended to the toast text so the user sees which error
					// was returned.
					Toast.makeText(this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
					Log.d(TAG, "onResp: resp.errCode = -1  " + "支付错误");
					break;
				}
				case BaseResp.ErrCode.ERR_USER_CANCEL: {// 用户取消
					Log.d(TAG, "onResp: resp.errCode = -2  " + "用户取消");
					Toast.makeText(this, "用户取消" + resp.errCode, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// It runs after any pay result, whichever case matched, so the payment screen always
			// closes once the result is handled.
			finish();
		}
	}
}
