package base.utils;

import base.eventbus.LoginEvent;
import base.eventbus.StoreLoginEvent;
import base.http.HttpRequest;

import com.melterio.dcsysapp.MyApplication;
import com.melterio.dcsysapp.R;

import org.greenrobot.eventbus.EventBus;

public class ShowFailToast {

    /**
     * Code 103 logs out both user and store; 1162 logs out only the store. The message toast is
     * shown in every case.
     */
    public static void init(int code,String message){

        if (code == 103) {
            // The logout event goes first, so the logout call it triggers carries the old token.
            EventBus.getDefault().post(new LoginEvent(2));
            MMKVUtils.delAllUserInfo();
            // Called after the user info is cleared, so later requests run without the old token.
            HttpRequest.httpRequestData();
            EventBus.getDefault().post(new StoreLoginEvent(2));
        } else if (code == 1162) {
            MMKVUtils.deleteStoreInfo();
            EventBus.getDefault().post(new StoreLoginEvent(2));
        }

        // A 500 shows a localized generic error instead of the server message.
        if (code == 500) {
            XToastUtils.error(MyApplication.getContext().getResources().getString(R.string.errortip_500));
        } else {
            XToastUtils.info(message);
        }
    }
}
