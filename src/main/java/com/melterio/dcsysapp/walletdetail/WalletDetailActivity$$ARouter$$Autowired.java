/*
 * Copies the SID extra into WalletDetailActivity when that activity calls ARouter.inject in
 * onCreate. This happens after ButterKnife.bind and before initView starts the first load, which
 * sends SID as shop_id.
 */
package com.melterio.dcsysapp.walletdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "SID" string extra into the activity.
 */
public class WalletDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletDetailActivity substitute = (WalletDetailActivity)target;
    substitute.SID = substitute.getIntent().getStringExtra("SID");
  }
}
