/*
 * Filters through a client. performFiltering asks the client for a cursor matching the constraint,
 * and publishResults hands any new cursor to the client's changeCursor.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

public class CursorFilter extends Filter {

    public CursorFilter(CursorFilterClient client) {
        mClient = client;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Result values are Cursor objects, so the client turns a row into its display string.
        return mClient.convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = mClient.runQuery(constraint);

        FilterResults results = new FilterResults();
        // A null cursor from runQuery gives zero results and null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = mClient.getCursor();

        // A null result, or the cursor the client already holds, leaves the client's cursor
        // untouched.
        if (results.values != null && results.values != oldCursor) {
            mClient.changeCursor((Cursor) results.values);
        }
    }

    public CursorFilterClient mClient;

    public interface CursorFilterClient {
        CharSequence convertToString(Cursor cursor);
        Cursor runQuery(CharSequence constraint);
        Cursor getCursor();
        void changeCursor(Cursor cursor);
    }
}
