/*
 * View holder that caches child views by id. Title, summary, icon, icon frame and one more id are
 * looked up once in the constructor. findViewCached serves later lookups from that cache and falls
 * back to findViewById on a miss. The item's background and title text colours are kept as they
 * were at construction.
 */
package app.ui.prefs;

import androidx.recyclerview.widget.RecyclerView;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public final class PreferenceItemHolder extends RecyclerView.ViewHolder {
    public final SparseArray cachedViews = new SparseArray<>(4);
    public final Drawable background;
    public ColorStateList titleColors;
    public boolean checked;
    public boolean selected;

    public PreferenceItemHolder(View view) {
        super(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        // Ids absent from the layout store null. findViewCached treats a cached null as a miss and
        // searches again.
        this.cachedViews.put(android.R.id.title, title);
        this.cachedViews.put(android.R.id.summary, view.findViewById(android.R.id.summary));
        this.cachedViews.put(android.R.id.icon, view.findViewById(android.R.id.icon));
        this.cachedViews.put(2131362086, view.findViewById(2131362086));
        this.cachedViews.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
        this.background = view.getBackground();
        // titleColors stays null when the layout has no title view.
        if (title != null) {
            this.titleColors = title.getTextColors();
        }

    }

    public final View findViewCached(int id) {
        SparseArray views = this.cachedViews;
        View cached = (View) views.get(id);
        if (cached != null) {
            return cached;
        } else {
            View found = this.itemView.findViewById(id);
            // Failed lookups are not cached, so an absent id repeats the search on every call.
            if (found != null) {
                views.put(id, found);
            }

            return found;
        }
    }
}
