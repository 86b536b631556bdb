package me.ananas.hyperlinkknapsack.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import me.ananas.hyperlinkknapsack.data.linkace.LinkaceContent;

public class HyperlinkContentProvider extends ContentProvider {

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String urlBase = "me.ananas.hyperlinkknapsack.provider";

    /**
     * Backend codes must differ from 10, the services code, and from UriMatcher.NO_MATCH (-1);
     * otherwise the matcher and the dispatch in query would mix them up.
     */
    private static final Map<Integer, ContentInterface> services = Map.of(
            100, new LinkaceContent("linkace")
    );

    static {
        uriMatcher.addURI(urlBase, "services", 10);
        for (Map.Entry<Integer, ContentInterface> service : services.entrySet()) {
            uriMatcher.addURI(urlBase, service.getValue().getName() + "/*", service.getKey());
        }
    }

    @Override
    public boolean onCreate() {
        for (ContentInterface service : services.values()) {
            service.onCreate(getContext());
        }

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int match = uriMatcher.match(uri);

        for (Map.Entry<Integer, ContentInterface> service : services.entrySet()) {
            if (match == service.getKey()) {
                try {
                    return service.getValue().query(uri, projection, selection, selectionArgs, sortOrder);
                } catch (RemoteException e) {
                    // A RemoteException from the backend reaches the caller as a null cursor, not
                    // as an error.
                    return null;
                }
            }
        }
        // Each row lists one backend, with _id counted from 0 and provider_code holding the match
        // code its URIs resolve to.
        if (match == 10) {
            MatrixCursor serviceList = new MatrixCursor(new String[]{"_id", "provider_name", "provider_code"});
            int counter = 0;
            for (Map.Entry<Integer, ContentInterface> service : services.entrySet()) {
                serviceList.addRow(new Object[]{counter++, service.getValue().getName(), service.getKey()});
            }

            return serviceList;
        }

        // Reached for NO_MATCH and for any code that is neither a backend's nor 10.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "";
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
