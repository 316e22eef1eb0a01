/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from the app's calls (CategoryTabAdapter). */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** One tab: its title, in the title's selected or normal colour. */
public class TabView extends AppCompatTextView implements ITabView {
    /**
     * The library's tabs take their background from the adapter's getBackground; this stub ignores
     * that and paints two fixed colours, white when selected and light grey otherwise.
     */
    private static final int SELECTED_BACKGROUND = 0xFFFFFFFF;
    private static final int NORMAL_BACKGROUND = 0xFFF2F2F2;
    private final ITabView.TabTitle title;

    public TabView(Context context, ITabView.TabTitle title) {
        super(context);
        this.title = title;
        setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(pad / 2, pad, pad / 2, pad);
        setText(title.content);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        setSelectedTab(false);
    }

    public void setSelectedTab(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? title.colorSelected : title.colorNormal);
        setBackgroundColor(checked ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
    }
}
