// Stand-in for timeselector (org.feezu.liuli.timeselector.view.PickerView): a wheel of strings.
package org.feezu.liuli.timeselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, wrapping list of strings with the selected one large in the middle and its
 * neighbours smaller and fainter above and below. Dragging moves the selection; on release the
 * listener gets the selected string.
 */
public class PickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private List<String> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private onSelectListener listener;

    /** Told the selected string when a drag ends. */
    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    /** Selects the string if the list holds it. */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return textSize * 1.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        float centre = getHeight() / 2f;
        int rows = (int) (centre / rowHeight()) + 1;
        for (int i = -rows; i <= rows; i++) {
            float y = centre + i * rowHeight() + offset;
            float scale = Math.max(0f, 1f - Math.abs(y - centre) / (centre + rowHeight()));
            paint.setTextSize(textSize * (0.6f + 0.4f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            String text = data.get(((selected + i) % size + size) % size);
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int size = data.size();
                while (offset > rowHeight() / 2) {
                    offset -= rowHeight();
                    selected = (selected - 1 + size) % size;
                }
                while (offset < -rowHeight() / 2) {
                    offset += rowHeight();
                    selected = (selected + 1) % size;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps to the middle at once; the library's PickerView slides it back
                // with an animation and reports the choice after that.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        return true;
    }
}
