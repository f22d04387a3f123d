/*
 * Shows the user's recent searches in a list inside the given view and keeps a map from each
 * address to its coordinates. The constructor wires the list to an ArrayAdapter and to a click
 * listener that receives this panel. loadRecentSearches reads a JSON array from private shared
 * preferences, refills the adapter with the addresses, shows the list, and records each address's
 * LatLng.
 */
package app.oblatec.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.renterel.oblatec.SearchHandler;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class RecentSearchPanel {
  public final View view;
  public MenuItem searchItem;
  public final Context context;
  public final ListView listView;
  public final SearchCallback callback;
  public boolean loaded;
  public final ArrayAdapter adapter;
  public boolean expanded;
  /**
   * Keyed by address, so a repeated address keeps its first position but takes the latest
   * coordinates. The map is not cleared between loads.
   */
  public final LinkedHashMap<String, LatLng> recentLocations;

  public RecentSearchPanel(Context context, View view, SearchCallback callback) {
    Intrinsics.checkNotNullParameter(view, "view");
    this.context = context;
    this.view = view;
    this.callback = callback;
    this.adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, new ArrayList());
    this.recentLocations = new LinkedHashMap();
    View findViewById = view.findViewById(2131362306);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    ListView listView = (ListView) findViewById;
    this.listView = listView;
    this.loaded = true;
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new SearchItemClickListener(this));
  }

  public final void loadRecentSearches() {
    this.loaded = true;
    Context context = this.context;
    SharedPreferences sharedPreferences = context.getSharedPreferences("SearchPreferences", Context.MODE_PRIVATE);
    Gson gson = new Gson();
    Type type = new SearchHandler.RecentSearchesType().getType();
    // A missing key falls back to an empty JSON array, which gives an empty adapter.
    Object obj = gson.fromJson(sharedPreferences.getString("recent_searches", "[]"), type);
    Intrinsics.checkNotNullExpressionValue(obj, "fromJson(...)");
    List paramList = (List) obj;
    ArrayAdapter myAdapter = this.adapter;
    // The adapter is cleared before the addresses are added, so each load replaces the list rather
    // than appending to it.
    myAdapter.clear();
    Iterable rc = paramList;
    // The list is presized to the source collection's size, or to 10 when that size is unknown.
    ArrayList addresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(rc, 10));
    Iterator rcIterator = rc.iterator();
    while (rcIterator.hasNext()) {
      SearchHandler.RecentSearch search = (SearchHandler.RecentSearch) rcIterator.next();
      addresses.add(search.getAddress());
    }
    myAdapter.addAll(addresses);
    myAdapter.notifyDataSetChanged();
    // The list is made visible even when it has no entries.
    this.listView.setVisibility(View.VISIBLE);
    for (Object item : rc) {
      SearchHandler.RecentSearch search = (SearchHandler.RecentSearch) item;
      this.recentLocations.put(search.getAddress(), new LatLng(search.getLatitude(), search.getLongitude()));
    }
  }

}
