/* Stand-in for XUI's PasswordEditText (not served on Maven Central): an EditText that hides its text. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No visibility toggle, unlike XUI's.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
