/*
 * Copies the launching intent's "RID" string extra into StoreImageListActivity's RID field when
 * ARouter calls inject. The target must be that activity, since it is cast without a check.
 */
package com.melterio.dcsysapp.storeimagelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreImageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreImageListActivity substitute = (StoreImageListActivity)target;
    // Null when the intent carries no "RID" extra.
    substitute.RID = substitute.getIntent().getStringExtra("RID");
  }
}
