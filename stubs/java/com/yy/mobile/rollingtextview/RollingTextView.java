// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.RollingTextView): a TextView that shows the new text without rolling.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {
    private long animationDuration;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Ignored; the library uses it for the characters a roll passes.
     */
    public void addCharOrder(CharSequence order) {
    }
}
