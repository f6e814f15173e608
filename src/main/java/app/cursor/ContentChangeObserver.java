/*
 * Routes ContentObserver callbacks to a target object, and the int kind chosen at construction
 * decides how each callback is handled. Kind 0 requeries the cursor of a CursorLoader. Kind 1
 * forwards URI-aware changes to the target's c method. Kinds 2 and 3 act on their targets from
 * onChange(boolean).
 */
package app.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import androidx.emoji2.text.v_2;

import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.n4_2;

import format.FieldFormatter;

import java.util.Iterator;

public final class ContentChangeObserver extends ContentObserver {
    // Selects how the target is notified on a change
    public final int kind;
    public final Object target;

    public ContentChangeObserver(CursorLoader cursorLoader) {
        // The no-argument Handler binds delivery to the Looper of the constructing thread, so kind
        // 0 callbacks run on that thread.
        super(new Handler());
        this.kind = 0;
        this.target = cursorLoader;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
                // Kind 0 also reacts to changes the app itself triggers.
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override  // android.database.ContentObserver
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                CursorLoader cursorLoader = (CursorLoader) this.target;
                // Requery happens only when the loader has flagged a content change and its cursor
                // is still open; the boolean returned by requery is stored in result.
                if (cursorLoader.contentChanged) {
                    Cursor cursor = cursorLoader.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        cursorLoader.result = cursorLoader.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            case 1:
            default:
                super.onChange(z);
                return;
            case 2:
                ((l4_2) this.target).a.set(true);
                return;
            case 3:
                n4_2 source = (n4_2) this.target;
                synchronized (source.f) {
                    source.g = null;
                    source.d.run();
                }
                synchronized (source) {
                    Iterator it = source.p.iterator();
                    if (it.hasNext()) {
                        FieldFormatter.checkValue(it.next());
                        throw null;
                    }
                }
                return;
        }
    }

    @Override  // android.database.ContentObserver
    public final void onChange(boolean z, Uri uri) {
        // Kinds other than 1 go to the base method, which forwards to onChange(boolean), where
        // they are dispatched by kind.
        switch (this.kind) {
            case 1:
                ((v_2) this.target).c();
                return;
            default:
                super.onChange(z, uri);
                return;
        }
    }

    public ContentChangeObserver(Object obj, int i) {
        // With a null handler, onChange is called directly on the thread that delivers the
        // notification.
        super(null);
        this.kind = i;
        this.target = obj;
    }
}
