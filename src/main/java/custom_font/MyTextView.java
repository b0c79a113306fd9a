/*
 * Sets the shared G.getFont() typeface in each of its three constructors, whether the view is made
 * in code or inflated. AutofitTextView inherits this, and the call after super replaces any font
 * from XML or a style.
 */
package custom_font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvetix.barcodereader.lib.G;

/**
 * A TextView in the app font.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        setTypeface(G.getFont());
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(G.getFont());
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(G.getFont());
    }
}
