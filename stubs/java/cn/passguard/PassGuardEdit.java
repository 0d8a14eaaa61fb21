// Stand-in for cn.passguard.PassGuardEdit (bank security-keyboard EditText, vendor AAR, not served here): a plain
// password EditText with the called settings. There is no cipher here: getRSAAESCiphertext() hands on the typed text
// as it is, getMD5() its MD5 in hex.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PassGuardEdit extends AppCompatEditText {
    private static String license;
    private int maxLength = 20;
    private String inputRegex;

    public PassGuardEdit(Context context) {
        this(context, null);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public static void setLicense(String value) {
        license = value;
    }

    public void setCipherKey(String key) {}

    public void setPublicKey(String key) {}

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setClip(boolean clip) {}

    public void setButtonPress(boolean press) {}

    public void setButtonPressAnim(boolean anim) {}

    public void setWatchOutside(boolean watch) {}

    public void useNumberPad(boolean numberPad) {
        if (numberPad) setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** Characters allowed, as a one-character regex. */
    public void setInputRegex(String regex) {
        inputRegex = regex;
    }

    public void needScrollView(boolean need) {}

    public void setScrollView(View scrollView) {}

    /** Applies the length and character limits set before. */
    public void initPassGuardKeyBoard() {
        InputFilter chars = (source, start, end, dest, dstart, dend) -> {
            if (inputRegex == null) return null;
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(inputRegex)) kept.append(c);
            }
            return kept.length() == end - start ? null : kept;
        };
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), chars});
    }

    /**
     * Hides the system soft keyboard, since this plain EditText is typed through it; the vendor
     * control closes its own security keyboard instead.
     */
    public void StopPassGuardKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void clear() {
        setText("");
    }

    public String getRSAAESCiphertext() {
        return text();
    }

    public String getMD5() {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void destory() {}

    private String text() {
        return getText() == null ? "" : getText().toString();
    }
}
