/*
 * Fluent wrapper around SpannableStringBuilder for mixing normal text with text of a relative
 * size.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 拼接带相对字号的文字
 */
public class CPSpannableStrBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public CPSpannableStrBuilder appendText(String text) {
        builder.append(text);
        return this;
    }

    public CPSpannableStrBuilder appendText(String text, float relativeSize) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps later appends out of this span; after appendText("12") and
        // then appendText("%", 0.6f), the span covers index 2 to 3 only.
        builder.setSpan(new RelativeSizeSpan(relativeSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
