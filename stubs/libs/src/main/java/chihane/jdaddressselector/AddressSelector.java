/* Stand-in for JDAddressSelector (chihane.jdaddressselector), written from the app's calls: a view with one tab per
 * chosen level (province, city, county, street) over the list of the current level. Picking an item asks the
 * AddressProvider for the next level; a street, or a level that comes back empty, ends the choice. */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Builds a vertical view of four level tabs above one list. setAddressProvider clears the choice
 * and asks for provinces, and each pick clears the deeper levels and asks for the next level by
 * the picked item's id. Each request raises requestId, so an answer to an older request is
 * dropped, and answers from other threads are moved to the main thread first. A street pick, or a
 * null or empty list, hands the levels chosen so far to the listener. Tapping a tab shows that
 * level's list again if it has been loaded.
 */
public class AddressSelector {
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3, LEVELS = 4;
    private static final String CHOOSE = "请选择";
    private static final int SELECTED_COLOR = 0xFFE53935;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final ArrayAdapter<String> listAdapter;
    private final List<?>[] items = new List<?>[LEVELS];
    private final int[][] ids = new int[LEVELS][];
    private final List<List<String>> names = new ArrayList<>();
    private final Object[] selected = new Object[LEVELS];
    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;
    private int shownLevel;
    private int requestId;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(v -> show(level));
            tabRow.addView(tabs[i]);
            names.add(new ArrayList<>());
        }
        view.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onItemChosen(position));
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        updateTabs();
    }

    public View getView() {
        return view;
    }

    /** Starts the choice over with the provider's provinces. */
    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        for (int i = 0; i < LEVELS; i++) {
            selected[i] = null;
            items[i] = null;
        }
        shownLevel = PROVINCE;
        updateTabs();
        request(PROVINCE, 0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void request(int level, int parentId) {
        int request = ++requestId;
        switch (level) {
            case PROVINCE:
                addressProvider.provideProvinces(receiver(level, request, (Province p) -> p.id, p -> p.name));
                break;
            case CITY:
                addressProvider.provideCitiesWith(parentId, receiver(level, request, (City c) -> c.id, c -> c.name));
                break;
            case COUNTY:
                addressProvider.provideCountiesWith(parentId, receiver(level, request, (County c) -> c.id, c -> c.name));
                break;
            default:
                addressProvider.provideStreetsWith(parentId, receiver(level, request, (Street s) -> s.id, s -> s.name));
                break;
        }
    }

    /** The list may arrive on any thread: it is shown on the main thread, and only if no newer request was made. */
    private <T> AddressProvider.AddressReceiver<T> receiver(int level, int request, ToIntFunction<T> idOf, Function<T, String> nameOf) {
        return data -> {
            Runnable deliver = () -> {
                if (request == requestId) {
                    onReceived(level, data, idOf, nameOf);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                mainHandler.post(deliver);
            }
        };
    }

    private <T> void onReceived(int level, List<T> data, ToIntFunction<T> idOf, Function<T, String> nameOf) {
        if (data == null || data.isEmpty()) {
            finish();
            return;
        }
        items[level] = new ArrayList<>(data);
        ids[level] = new int[data.size()];
        names.get(level).clear();
        for (int i = 0; i < data.size(); i++) {
            ids[level][i] = idOf.applyAsInt(data.get(i));
            names.get(level).add(nameOf.apply(data.get(i)));
        }
        show(level);
    }

    private void onItemChosen(int position) {
        int level = shownLevel;
        selected[level] = items[level].get(position);
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
            items[i] = null;
        }
        if (level == STREET) {
            updateTabs();
            finish();
        } else {
            shownLevel = level + 1;
            listAdapter.clear();
            updateTabs();
            request(level + 1, ids[level][position]);
        }
    }

    private void show(int level) {
        if (items[level] == null) {
            return;
        }
        shownLevel = level;
        listAdapter.clear();
        listAdapter.addAll(names.get(level));
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            boolean reached = i == 0 || selected[i - 1] != null;
            tabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            tabs[i].setText(selected[i] != null ? names.get(i).get(items[i].indexOf(selected[i])) : CHOOSE);
            tabs[i].setTextColor(i == shownLevel ? SELECTED_COLOR : Color.DKGRAY);
        }
    }

    private void finish() {
        if (listener != null) {
            listener.onAddressSelected((Province) selected[PROVINCE], (City) selected[CITY],
                    (County) selected[COUNTY], (Street) selected[STREET]);
        }
    }
}
