// Stand-in for Phoenix's PreviewActivity (com.guoxiaoxing.phoenix.picker.ui.picker), written from the app's
// calls: the app only names the class in an Intent that nothing sends; there is no preview screen here.
package com.guoxiaoxing.phoenix.picker.ui.picker;

import android.app.Activity;

public class PreviewActivity extends Activity {
}
