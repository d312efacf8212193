/* Stand-in for XUI's MaterialSpinner (not served on Maven Central): only bound as a view type, so a plain TextView. */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialSpinner extends AppCompatTextView {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
