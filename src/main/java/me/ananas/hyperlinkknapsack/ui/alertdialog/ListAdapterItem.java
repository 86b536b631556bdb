package me.ananas.hyperlinkknapsack.ui.alertdialog;

import androidx.annotation.DrawableRes;

/**
 * One row of a {@link ListAdapter}: its text and the icon shown beside it.
 */
public class ListAdapterItem {
    private final String text;
    @DrawableRes
    private final int iconResourceId;

    public ListAdapterItem(String text, @DrawableRes int iconResourceId) {
        this.text = text;
        this.iconResourceId = iconResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * The ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return text;
    }
}
