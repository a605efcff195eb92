/*
 * An AppCompat autocomplete field with no added behavior; its only constructor is the one that
 * layout inflation uses.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
