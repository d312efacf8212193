/*
 * Receives WeChat payment results and shows them on a simple status screen. onCreate inflates the
 * layout, binds the views, creates the WeChat API object and hands it the launching intent.
 * onNewIntent does the same for any later intent. The API object then calls back into onResp,
 * which writes a status text for a pay response. The close icon and the back button both just
 * finish the screen.
 */
package com.melterio.dcsysapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melterio.dcsysapp.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay);
        ButterKnife.bind(this);

        // This must run before either handleIntent call, because onNewIntent reuses this same
        // field.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

        // handleIntent reads the intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat need no handling on this screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error codes other than these three leave the status text as the layout set it.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                tvPayStatus.setText("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                tvPayStatus.setText("支付失败");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                tvPayStatus.setText("您取消了支付");
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
