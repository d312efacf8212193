package com.melterio.dcsysapp.storeentrancelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "TYPE" int extra into the activity; a missing extra keeps the field's value.
 */
public class StoreEntranceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreEntranceListActivity substitute = (StoreEntranceListActivity)target;
    // The field's current value is the default, so a missing extra leaves TYPE at 0, the first
    // page.
    substitute.TYPE = substitute.getIntent().getIntExtra("TYPE", substitute.TYPE);
  }
}
