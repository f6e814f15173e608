/*
 * Runs search-suggestion queries through Android's Filter. performFiltering fetches a cursor for
 * the typed text, and publishResults hands a new cursor to the adapter. Both methods reach the
 * adapter's query and cursor-change methods through casts to concrete adapter types.
 */
package app.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.m3_2;

public final class SuggestionsFilter extends Filter {
    public final CursorAdapter adapter;

    public SuggestionsFilter(CursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((m3_2) adapter).c(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        m3_2 adapter = (m3_2) this.adapter;
        // A null constraint is queried as the empty string.
        String string = charSequence == null ? "" : charSequence.toString();
        View view = adapter.x;
        Cursor cursor = null;
        // Zero is View.VISIBLE, so no query runs while the view or its window is hidden; in that
        // case the result is empty with a count of 0.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = adapter.g(adapter.y, string);
                if (cursor != null) {
                    // Reading the count here makes the cursor do its work on the filtering thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter adapter = this.adapter;
        Cursor oldCursor = ((CursorLoader) adapter).cursor;
        Object values = filterResults.values;
        // A null result, or the cursor already held, is ignored, so an empty or repeated result
        // never replaces the current cursor.
        if (values == null || values == oldCursor) {
            return;
        }
        Cursor cursor = (Cursor) values;
        ((m3_2) adapter).b(cursor);
    }
}
