package com.melterio.dcsysapp.reviewlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "RID" and "FID" string extras from the launching intent into the activity; an absent
 * extra leaves the field null.
 */
public class ReviewListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewListActivity substitute = (ReviewListActivity)target;
    // An absent "RID" makes the screen load food comments by FID.
    substitute.RID = substitute.getIntent().getStringExtra("RID");
    substitute.FID = substitute.getIntent().getStringExtra("FID");
  }
}
