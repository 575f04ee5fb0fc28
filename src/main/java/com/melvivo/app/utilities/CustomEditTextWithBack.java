/*
 * An EditText that keeps the caret pinned to the end of its text and passes a released back key to
 * a handleDismissingKeyboard listener instead of handling it itself. onKeyPreIme receives the key
 * before the input method does, so the listener runs while the keyboard is still up.
 */
package com.melvivo.app.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditTextWithBack extends EditText {
    private handleDismissingKeyboard handleDismissingKeyboard;

    public void setHandleDismissingKeyboard(CustomEditTextWithBack.handleDismissingKeyboard handleDismissingKeyboard) {
        this.handleDismissingKeyboard = handleDismissingKeyboard;
    }

    public interface handleDismissingKeyboard {
        public void dismissKeyboard();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back on release is consumed and handed to the listener, which must be set or this
        // throws. Every other key gets the default pre-IME handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Back key released: the listener dismisses the keyboard
            handleDismissingKeyboard.dismissKeyboard();
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public CustomEditTextWithBack(Context context) {
        super(context);
    }

    public CustomEditTextWithBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextWithBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any selection other than a caret at the end is replaced by one. setSelection calls back
        // into this method with both ends at the text length, and that call reaches super. Taps in
        // the middle of the text and range selections are therefore undone, and typing always
        // appends.
        CharSequence text = getText();
        if (text != null) {
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }
}
