/*
 * Static shortcuts for XUI toasts in five styles: normal, error, success, info and warning. Each
 * style takes either text or a string resource id, with or without a duration. Every call uses
 * XUI.getContext(), so XUI must be initialized first. The static block runs once, before the first
 * toast is shown.
 */
package base.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 简单的吐司工具类
 */
public final class XToastUtils {

    static {
        // 不排队显示吐司
        XToast.Config.get().allowQueue(false);
    }

    /**
     * Throws even when reached through reflection, so the class can only be used through its
     * static methods.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void toast(CharSequence text) {
        // Shown on XUI's context rather than on a caller's activity, so no view or activity needs
        // to be passed in.
        XToast.normal(XUI.getContext(), text).show();
    }

    public static void toast(int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    public static void toast(CharSequence text, int duration) {
        // The duration goes straight to XToast; the overloads without it use XToast's own default.
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    public static void toast(int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    public static void error(CharSequence text) {
        XToast.error(XUI.getContext(), text).show();
    }

    public static void error(Exception e) {
        // Shows only the exception's message text, without its type.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    public static void error(int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    public static void error(CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    public static void error(int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    public static void success(CharSequence text) {
        XToast.success(XUI.getContext(), text).show();
    }

    public static void success(int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    public static void success(CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    public static void success(int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    public static void info(CharSequence text) {
        XToast.info(XUI.getContext(), text).show();
    }

    public static void info(int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }

    public static void info(CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    public static void info(int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }


    public static void warning(CharSequence text) {
        XToast.warning(XUI.getContext(), text).show();
    }

    public static void warning(int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }

    public static void warning(CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    public static void warning(int resId, int duration) {
        XToast.warning(XUI.getContext(), resId, duration).show();
    }
}
