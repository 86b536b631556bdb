/*
 * A backend the provider serves from: once given a Context, it answers cursor queries and names
 * the URI path segment it answers under.
 */
package me.ananas.hyperlinkknapsack.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

public interface ContentInterface {
    public void onCreate(Context context);
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;
    public String getName();
}
