/*
 * The SDK parses each incoming intent and calls onResp, which forwards a payment response's raw
 * result code and closes; unreadable intents and requests close at once.
 */
package com.dalladex.ningguang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalladex.ningguang.event.WeChatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat Pay calls back after the payment request of ProActivity: the result code (0 paid,
 * -2 cancelled, -1 failed) goes to ProActivity through the WeChatPay event; then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument asks the SDK to check the calling app's signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when this running activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failures and cancellations are posted too, so the listener must branch on the code;
        // responses of other types are dropped without an event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeChatPay(resp.errCode));
        }
        finish();
    }
}
