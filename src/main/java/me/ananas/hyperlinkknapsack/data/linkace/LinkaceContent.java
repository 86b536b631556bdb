/*
 * Backend that answers provider queries with tag records, shaped into a cursor whose columns are
 * exactly the requested projection. onCreate stores the context and tries to build a client. query
 * creates a TagsSource from the stored context, blocks until its stream of tags completes and adds
 * one row per tag. The cursor therefore holds every fetched tag before it is returned.
 */
package me.ananas.hyperlinkknapsack.data.linkace;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import me.ananas.hyperlinkknapsack.data.ContentInterface;
import me.ananas.hyperlinkknapsack.data.linkace.source.TagsSource;
import me.ananas.hyperlinkknapsack.data.record.Etiquette;

public class LinkaceContent implements ContentInterface {

    private LinkaceClientInstance linkaceClient;
    private Context context;
    /**
     * Path segment the provider registers this backend under and reports in its services listing.
     */
    private final String name;

    public LinkaceContent(String name) {
        this.name = name;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
        try {
            linkaceClient = new LinkaceClientInstance(context);
        } catch (MalformedURLException e) {
            // No server is set yet; each query builds its client from the settings of that time.
            Log.w("LinkaceContent", e.getMessage());
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) throws RemoteException {
        // With no projection there are no columns to build, so the query returns null rather than
        // defaulting to all columns.
        if (projection == null || projection.length == 0) {
            return null;
        }

        MatrixCursor cursor = new MatrixCursor(projection);

        TagsSource tagsClient = new TagsSource(context);
        // blockingSubscribe returns only after the stream ends, so the thread calling query waits
        // for the whole fetch.
        tagsClient.fetchItems().blockingSubscribe(
                (Etiquette tag) -> {
                    List<Object> row = new ArrayList<>();
                    for (String field : projection) {
                        // _id, name and created_at are filled and any other column is null, in
                        // projection order, so the values line up with the cursor's columns.
                        switch (field) {
                            case "_id":
                                row.add(tag.getId());
                                break;
                            case "name":
                                row.add(tag.getName());
                                break;
                            case "created_at":
                                row.add(tag.getCreatedAt());
                                break;
                            default:
                                row.add(null);
                                break;
                        }

                    }
                    // For projection {"name", "url"}, a tag becomes the row [its name, null].
                    cursor.addRow(row.toArray());
                }
        );

        return cursor;
    }

    @Override
    public String getName() {
        return name;
    }
}
