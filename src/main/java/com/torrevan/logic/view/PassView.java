/*
 * Numeric entry box for a verification code. The constructor limits input to digits and to
 * CODE_LENGTH characters, and a text watcher calls onInputFinish once the text reaches that
 * length. Focus changes are passed on as keyboard show and hide events. A listener set through
 * setOnFinishInput receives all three events, and with no listener set nothing is reported.
 */
package com.torrevan.logic.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input box for an SMS or email code of {@link #CODE_LENGTH} digits. It tells its listener when the
 * box takes focus (the keyboard comes up), loses it, and when the last digit is typed.
 */
public class PassView extends EditText {

    public static final int CODE_LENGTH = 6;

    public InputListener inputListener;

    public interface InputListener {
        void onKeyboardShow();

        void onKeyboardHide();

        void onInputFinish();
    }

    public PassView(Context context) {
        this(context, null);
    }

    public PassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH, so a longer paste keeps only the
        // characters that fit and the watcher's equality check can still match.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit that leaves exactly six characters, so typing over one
                // digit in a full box reports finish again.
                if (s.length() == CODE_LENGTH && inputListener != null) {
                    inputListener.onInputFinish();
                }
            }
        });
    }

    public void setOnFinishInput(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The super call comes first, so the view's own focus handling runs before the listener
        // hears of the change.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (inputListener == null) {
            return;
        }
        if (focused) {
            inputListener.onKeyboardShow();
        } else {
            inputListener.onKeyboardHide();
        }
    }

    public String getStrPassword() {
        return getText().toString();
    }

    public void clearPassword() {
        // Clearing the text also runs the watcher, but at length zero it does not report finish.
        setText("");
    }
}
