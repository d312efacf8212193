/* Stand-in for XUI's MaterialDialog DialogAction (not served on Maven Central). */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
