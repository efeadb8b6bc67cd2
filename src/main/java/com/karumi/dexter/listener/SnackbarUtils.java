package com.karumi.dexter.listener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a Snackbar on the parent found from the given view and shows it.
 */
public class SnackbarUtils {


    /**
     * The action is wired only when both actionText and listener are non-null, and callback is
     * added only when non-null.
     */
    public static void show(View view, String messageText, int duration, String actionText, View.OnClickListener listener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {


        // First we find a suitable parent for our custom view
        ViewGroup parent = findSuitableParent(view);

        // Snackbar.make inflates the content layout the theme asks for and sets the text and
        // duration.
        final Snackbar snackbar = Snackbar.make(parent, messageText, duration);

        // If either value is null the action view keeps whatever state the inflated layout gave
        // it.
        if (actionText != null && listener != null) {
            // An empty string hides the action and clears its click listener rather than showing a
            // blank button.
            if (TextUtils.isEmpty(actionText)) {
                snackbar.setAction(null, null);
            } else {
                snackbar.setAction(actionText, listener);
            }
        }

        if (callback != null) {
            snackbar.addCallback(callback);
        }

        // And finally we show it through the snackbar manager
        snackbar.show();
    }

    /**
     * Walks up from view and returns the first CoordinatorLayout or content FrameLayout; failing
     * those, the outermost other FrameLayout seen, since fallback is overwritten on each.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                // The walk ends once a parent is not a View.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        if(fallback == null){
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        return fallback;
    }
}
