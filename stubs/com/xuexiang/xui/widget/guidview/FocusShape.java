/* Stand-in for XUI's guide-view FocusShape (not served on Maven Central). */
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
