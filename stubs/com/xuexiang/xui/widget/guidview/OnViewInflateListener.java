/* Stand-in for XUI's guide-view OnViewInflateListener (not served on Maven Central). */
package com.xuexiang.xui.widget.guidview;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
