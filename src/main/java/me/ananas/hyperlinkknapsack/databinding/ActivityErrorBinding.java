/*
 * Binds the error screen layout: two text views and a copy button under a ScrollView root. inflate
 * always inflates detached and attaches by hand on request, then calls bind. bind resolves each
 * child by id and throws with the resource name of the first one missing.
 */
package me.ananas.hyperlinkknapsack.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ananas.hyperlinkknapsack.R;

@SuppressLint("VisibleForTests")
public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final MaterialButton errorCopyButton;

  @NonNull
  public final TextView errorResponse;

  /**
   * Reached only from bind, once every lookup has found its view.
   */
  private ActivityErrorBinding(@NonNull ScrollView rootView, @NonNull TextView errorContent,
      @NonNull MaterialButton errorCopyButton, @NonNull TextView errorResponse) {
    this.rootView = rootView;
    this.errorContent = errorContent;
    this.errorCopyButton = errorCopyButton;
    this.errorResponse = errorResponse;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order errorContent, errorCopyButton, errorResponse, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.errorContent;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.errorCopyButton;
      MaterialButton errorCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCopyButton == null) {
        break missingId;
      }

      id = R.id.errorResponse;
      TextView errorResponse = ViewBindings.findChildViewById(rootView, id);
      if (errorResponse == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the inflated layout has a different root.
      return new ActivityErrorBinding((ScrollView) rootView, errorContent, errorCopyButton,
          errorResponse);
    }
    // The full resource name, for example me.ananas.hyperlinkknapsack:id/errorResponse, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
