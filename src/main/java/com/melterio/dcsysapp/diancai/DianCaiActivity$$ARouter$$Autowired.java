/*
 * Copies the "RID" and "TID" string extras of a DianCaiActivity's launching intent into its
 * same-named public fields, first storing ARouter's SerializationService; a missing extra yields
 * null.
 */
package com.melterio.dcsysapp.diancai;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DianCaiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DianCaiActivity substitute = (DianCaiActivity)target;
    substitute.RID = substitute.getIntent().getStringExtra("RID");
    substitute.TID = substitute.getIntent().getStringExtra("TID");
  }
}
