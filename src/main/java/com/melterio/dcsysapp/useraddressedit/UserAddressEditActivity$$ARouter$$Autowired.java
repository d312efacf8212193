/*
 * Sets the edit screen's three string fields from intent extras when the activity calls
 * ARouter.inject in onCreate, which it does before initView reads them.
 */
package com.melterio.dcsysapp.useraddressedit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills USER_NAME, USER_PHONE and AID from the intent's string extras; a missing extra leaves null.
 */
public class UserAddressEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up ARouter's SerializationService on each inject call, before the extras are copied.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAddressEditActivity substitute = (UserAddressEditActivity)target;
    substitute.USER_NAME = substitute.getIntent().getStringExtra("USER_NAME");
    substitute.USER_PHONE = substitute.getIntent().getStringExtra("USER_PHONE");
    substitute.AID = substitute.getIntent().getStringExtra("AID");
  }
}
