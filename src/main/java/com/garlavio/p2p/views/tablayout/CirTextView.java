/*
 * Paints a red disc behind the TextView's own text.
 */
package com.garlavio.p2p.views.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A badge: its text on a red circle.
 */
public class CirTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc spans the smaller side and is centred, so a 40×30 view gets radius 15 at (20,
        // 15). It is drawn before super.onDraw so that the text lands on top.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
