/*
 * Reformats an EditText's text into space-separated groups of four digits after each edit, and it
 * is attached only through bind because the constructor is private. afterTextChanged strips the
 * spaces, regroups the characters, and writes back only when the result differs.
 */
package com.gb.meltetia.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits, e.g. "6222 0212 3456".
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires afterTextChanged again, and this flag turns that nested call into a
        // no-op.
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(grouped);
            // After a rewrite the caret goes to the end; e.g. typing a fifth digit into "6222"
            // gives "6222 2".
            editText.setSelection(grouped.length());
            formatting = false;
        }
    }
}
