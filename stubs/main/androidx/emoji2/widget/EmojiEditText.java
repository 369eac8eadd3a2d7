/*
 * Stand-in for androidx.emoji2.widget.EmojiEditText of androidx.emoji2:emoji2-views, which the
 * registry does not serve. AppCompatEditText already draws emoji through emoji2, so the stand-in
 * is that view under the library's name.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Lacks the library's one- and three-argument constructors.
 */
public class EmojiEditText extends AppCompatEditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
