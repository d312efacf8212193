/* Stand-in for XUI's MaterialDialog (not served on Maven Central): an android.app.AlertDialog with an
   optional single-choice list or text input. On the positive button the single-choice and input
   callbacks receive the current choice / text; every button dismisses the dialog. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

public class MaterialDialog extends AlertDialog {
    private final Builder b;
    private ListView listView;
    private EditText input;

    protected MaterialDialog(Builder b) {
        super(b.context);
        this.b = b;
        if (b.iconRes != 0) setIcon(b.iconRes);
        if (b.title != null) setTitle(b.title);
        if (b.content != null) setMessage(b.content);
        if (b.items != null) {
            listView = new ListView(b.context);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<>(b.context, android.R.layout.simple_list_item_single_choice, b.items));
            if (b.selectedIndex >= 0 && b.selectedIndex < b.items.length) listView.setItemChecked(b.selectedIndex, true);
            setView(listView);
        } else if (b.inputCallback != null) {
            input = new EditText(b.context);
            input.setSingleLine();
            input.setHint(b.inputHint);
            input.setText(b.inputPrefill);
            input.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
                public void onTextChanged(CharSequence s, int st, int bf, int c) {}
                public void afterTextChanged(Editable s) { checkInput(); }
            });
            setView(input);
        }
        setCancelable(b.cancelable);
        if (b.positiveText != null) setButton(BUTTON_POSITIVE, b.positiveText, (d, w) -> click(DialogAction.POSITIVE));
        if (b.negativeText != null) setButton(BUTTON_NEGATIVE, b.negativeText, (d, w) -> click(DialogAction.NEGATIVE));
        if (b.neutralText != null) setButton(BUTTON_NEUTRAL, b.neutralText, (d, w) -> click(DialogAction.NEUTRAL));
    }

    private void click(DialogAction action) {
        SingleButtonCallback cb = action == DialogAction.POSITIVE ? b.onPositive
                : action == DialogAction.NEGATIVE ? b.onNegative : b.onNeutral;
        if (cb != null) cb.onClick(this, action);
        if (action != DialogAction.POSITIVE) return;
        int i = getSelectedIndex();
        if (b.singleChoiceCallback != null && i >= 0) {
            View itemView = listView.getChildAt(i - listView.getFirstVisiblePosition());
            b.singleChoiceCallback.onSelection(this, itemView, i, b.items[i]);
        }
        if (input != null) b.inputCallback.onInput(this, input.getText());
    }

    /* Positive button enabled only while the input length fits allowEmpty / inputRange. */
    private void checkInput() {
        Button p = getButton(BUTTON_POSITIVE);
        if (p == null || input == null) return;
        int len = input.length();
        // Only the positive button's state follows the length range in this stub, while XUI's
        // dialog also shows a count of typed characters against the maximum beside the input.
        p.setEnabled(len >= Math.max(b.inputMin, b.allowEmpty ? 0 : 1) && (b.inputMax <= 0 || len <= b.inputMax));
    }

    @Override
    public void show() {
        super.show();
        checkInput();
    }

    public int getSelectedIndex() {
        return listView == null ? -1 : listView.getCheckedItemPosition();
    }

    public EditText getInputEditText() {
        return input;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        final Context context;
        int iconRes, selectedIndex = -1, inputMin, inputMax;
        CharSequence title, content, positiveText, negativeText, neutralText, inputHint, inputPrefill;
        CharSequence[] items;
        boolean cancelable = true, allowEmpty = true;
        ListCallbackSingleChoice singleChoiceCallback;
        SingleButtonCallback onPositive, onNegative, onNeutral;
        InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int res) { iconRes = res; return this; }
        public Builder title(int res) { title = context.getText(res); return this; }
        public Builder content(int res) { content = context.getText(res); return this; }
        public Builder content(CharSequence text) { content = text; return this; }
        public Builder items(int arrayRes) { items = context.getResources().getTextArray(arrayRes); return this; }
        public Builder items(CharSequence... list) { items = list; return this; }
        public Builder positiveText(int res) { positiveText = context.getText(res); return this; }
        public Builder negativeText(int res) { negativeText = context.getText(res); return this; }
        public Builder neutralText(int res) { neutralText = context.getText(res); return this; }
        public Builder onPositive(SingleButtonCallback cb) { onPositive = cb; return this; }
        public Builder onNegative(SingleButtonCallback cb) { onNegative = cb; return this; }
        public Builder onNeutral(SingleButtonCallback cb) { onNeutral = cb; return this; }
        public Builder cancelable(boolean c) { cancelable = c; return this; }
        public Builder inputRange(int min, int max) { inputMin = min; inputMax = max; return this; }

        public Builder itemsCallbackSingleChoice(int selected, ListCallbackSingleChoice cb) {
            selectedIndex = selected;
            singleChoiceCallback = cb;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback cb) {
            inputHint = hint;
            inputPrefill = prefill;
            allowEmpty = allowEmptyInput;
            inputCallback = cb;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog d = new MaterialDialog(this);
            d.show();
            return d;
        }
    }
}
