/*
 * Fits one line of text into the view's width by shrinking the text size one pixel at a time after
 * each layout. It stops at 8sp.
 */
package custom_font;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line text view in the app font that shrinks its text size until the text fits its width.
 */
public class AutofitTextView extends MyTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    public AutofitTextView(Context context) {
        super(context);
        setMaxLines(1);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width is 0 before the first measure, so nothing is resized then.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) return;
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = getTextSize();
        // The size only ever shrinks. For example, at density 2 the floor is 16px, so a 42px size
        // stops there even if the text is still too wide.
        while (size > minSize && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
