package me.ananas.hyperlinkknapsack.ui.alertdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import me.ananas.hyperlinkknapsack.R;

/**
 * List adapter showing an icon beside the text of each item
 */
public class ListAdapter extends ArrayAdapter<ListAdapterItem> {
    /**
     * The same list passed to super, so a position indexes both.
     */
    List<ListAdapterItem> items;

    public ListAdapter(@NonNull Context context, int resource, @NonNull List<ListAdapterItem> items) {
        super(context, resource, items);
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // super inflates the resource and sets the item's text. The layout must contain
        // android.R.id.text1, which gets the icon.
        View view = super.getView(position, convertView, parent);

        TextView textView = view.findViewById(android.R.id.text1);
        /*put the image on the TextView*/
        textView.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIconResourceId(), 0, 0, 0);

        /*add some padding between the image and the text*/
        textView.setCompoundDrawablePadding(
                parent.getResources().getDimensionPixelSize(R.dimen.padding_m));

        return view;
    }
}
