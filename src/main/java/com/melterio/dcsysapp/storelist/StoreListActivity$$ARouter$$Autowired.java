/*
 * Copies the launching intent's "SID" and "TID" string extras into StoreListActivity's fields when
 * ARouter calls inject. Either field stays null when its extra is absent, and that decides which
 * list the activity loads.
 */
package com.melterio.dcsysapp.storelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreListActivity substitute = (StoreListActivity)target;
    substitute.SID = substitute.getIntent().getStringExtra("SID");
    substitute.TID = substitute.getIntent().getStringExtra("TID");
  }
}
