// Stand-in for a support-library view callback: only what FenreriaUtils names.
package ui;

import android.view.View;

public interface ViewEventListener {
    void onViewShown(View view);
}
