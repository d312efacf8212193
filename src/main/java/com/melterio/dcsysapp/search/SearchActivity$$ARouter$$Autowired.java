/*
 * Fills SearchActivity's WORD field from the launching intent's "WORD" string extra when the
 * router injects into that activity, after first looking up a serialization service from the
 * router.
 */
package com.melterio.dcsysapp.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // WORD stays null when the intent has no such extra, and SearchActivity then picks a preset
    // keyword.
    substitute.WORD = substitute.getIntent().getStringExtra("WORD");
  }
}
