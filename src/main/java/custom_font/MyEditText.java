/*
 * Gives every edit text the app's shared font. Each constructor calls setTypeface with G.getFont()
 * after the parent has applied XML attributes and styles, so this font replaces any font set
 * there.
 */
package custom_font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvetix.barcodereader.lib.G;

/**
 * An EditText in the app font.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        setTypeface(G.getFont());
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(G.getFont());
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(G.getFont());
    }
}
