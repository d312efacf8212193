/* Stand-in for XUI's MaterialEditText (not served on Maven Central): an EditText with regex validators. */
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.widget.edittext.materialedittext.validation.RegexpValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditText extends AppCompatEditText {
    private final List<RegexpValidator> validators = new ArrayList<>();

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText addValidator(RegexpValidator validator) {
        validators.add(validator);
        return this;
    }

    public void clearValidators() {
        validators.clear();
    }

    public void clear() {
        setText(null);
    }

    /* Shows the first failing validator's message as the error; true when all pass. */
    public boolean validate() {
        CharSequence text = getText() == null ? "" : getText();
        for (RegexpValidator v : validators) {
            if (!v.isValid(text, text.length() == 0)) {
                setError(v.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }
}
