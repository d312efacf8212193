/*
 * Runs when WebActivity passes itself to ARouter's inject in onCreate, filling its fields from the
 * starting intent before initView reads them.
 */
package com.melterio.dcsysapp.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "TITLE" and "URL" string extras into the activity.
 */
public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    // getStringExtra returns null for an absent extra, so a route opened without TITLE or URL
    // leaves that field null.
    substitute.TITLE = substitute.getIntent().getStringExtra("TITLE");
    substitute.URL = substitute.getIntent().getStringExtra("URL");
  }
}
