package com.melterio.dcsysapp.orderdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills OrderDetailActivity's order number (OID), check-out flag (COT) and store-side flag (STORE)
 * from the intent extras; absent ones keep the field's value.
 */
public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrderDetailActivity, or the cast throws.
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // getStringExtra takes no default, so orderNo becomes null when OID is absent.
    substitute.orderNo = substitute.getIntent().getStringExtra("OID");
    // The field's current value is the default, so an initializer survives a missing extra.
    substitute.checkOut = substitute.getIntent().getBooleanExtra("COT", substitute.checkOut);
    substitute.store = substitute.getIntent().getIntExtra("STORE", substitute.store);
  }
}
