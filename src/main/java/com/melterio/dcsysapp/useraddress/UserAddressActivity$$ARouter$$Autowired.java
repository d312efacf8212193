package com.melterio.dcsysapp.useraddress;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills IS_SELECT from the intent's boolean extra; a missing extra keeps the field's value.
 */
public class UserAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAddressActivity substitute = (UserAddressActivity)target;
    // The current field value is the fallback, so a missing extra leaves IS_SELECT as it was,
    // which is false unless already set.
    substitute.IS_SELECT = substitute.getIntent().getBooleanExtra("IS_SELECT", substitute.IS_SELECT);
  }
}
