/*
 * Builds a dialog with a given theme and content layout, sized to the screen's full width and a
 * caller-chosen height. It is placed by the given gravity and animated with the given window
 * animation style.
 */
package com.melterio.dcsysapp.coupon;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.melterio.dcsysapp.R;

public class CouponDialog extends Dialog {


    public CouponDialog(Context context, int width, int height, int layout, int style, int gravity,int animStyle) {
        super(context,style);

        /**对话框布局*/
        setContentView(layout);
        /**调整dialog背景大小*/
        Window dialogWindow = getWindow();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置对话框宽度为屏幕宽度
        p.height = height;      //设置对话框高度
        p.gravity = gravity;
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(animStyle);

    }

    public CouponDialog(Context context, int width, int height, int layout, int style, int gravity) {
        // Defaults the window animation to R.style.pop_anim_style.
        this(context, width, height, layout, style, gravity, R.style.pop_anim_style);
    }

    public CouponDialog(Context context, int layout, int style) {
        // Height wraps the content and the dialog is centred, on top of the default animation
        // above.
        this(context, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, layout,style,Gravity.CENTER);
    }
}
