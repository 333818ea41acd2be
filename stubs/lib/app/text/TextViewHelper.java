// Stand-in for AndroidX appcompat's AppCompatTextHelper: only the constructor MultiRoleHandler calls.
package app.text;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
