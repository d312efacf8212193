/*
 * Copies intent extras into VerificationCodeActivity's EMAIL and USER_NAME fields when the
 * activity calls ARouter's inject on itself.
 */
package com.melterio.dcsysapp.verificationcode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerificationCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationCodeActivity substitute = (VerificationCodeActivity)target;
    // Using the field's current value as the default leaves EMAIL unchanged when the extra is
    // absent, while USER_NAME becomes null.
    substitute.EMAIL = substitute.getIntent().getBooleanExtra("EMAIL", substitute.EMAIL);
    substitute.USER_NAME = substitute.getIntent().getStringExtra("USER_NAME");
  }
}
