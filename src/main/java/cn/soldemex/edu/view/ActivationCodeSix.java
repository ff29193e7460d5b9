/*
 * Reuses ActivationCode with six boxes. Both public constructors reach the protected base
 * constructor with count 6, so the length filter and the completion check both use six.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 6 位验证码输入框（短信验证码），其余同 ActivationCode。
 */
public class ActivationCodeSix extends ActivationCode {

    public ActivationCodeSix(Context context) {
        this(context, null);
    }

    public ActivationCodeSix(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
