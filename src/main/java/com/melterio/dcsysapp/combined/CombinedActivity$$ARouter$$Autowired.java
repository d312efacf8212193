/*
 * When ARouter injects CombinedActivity, fills its combinedId from the launching intent's string
 * extra of the same name; a missing extra leaves it null.
 */
package com.melterio.dcsysapp.combined;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CombinedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CombinedActivity substitute = (CombinedActivity)target;
    substitute.combinedId = substitute.getIntent().getStringExtra("combinedId");
  }
}
