/*
 * A FrameLayout that always takes a 2:1 shape: it keeps the width offered by its parent and sets
 * its height to half of that.
 */
package com.norbevan.pddkazakhstan.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RectangleFrameLayoutContainer extends FrameLayout {

    public RectangleFrameLayoutContainer(Context context) {
        super(context);
    }

    public RectangleFrameLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleFrameLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, so a width of 1081 px gives a height of 540. Both specs
        // are EXACTLY, so the parent's height limit is ignored.
        int height = widthSize / 2;
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
