package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import d.e.a.a.y.o;
import d.e.a.a.y.p;

import java.util.ArrayList;

/**
 * Builds a Snackbar by hand and hands it straight to the shared p instance instead of calling
 * show() on it.
 */
public class SnackbarUtils {


    /**
     * The action is wired only when both actionText and listener are non-null, and callback is
     * added only when non-null.
     */
    public static void show(View view, String messageText, int duration, String actionText, View.OnClickListener listener, BaseTransientBottomBar.f_2<Snackbar> callback) {


        // First we find a suitable parent for our custom view
        ViewGroup parent = findSuitableParent(view);

        // We inflate our custom view
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(Snackbar.u);
        // A value of -1 means the attribute is not set; the mtrl layout is used only when both
        // indexes resolve.
        int snackbarLayoutResId = a.getResourceId(0, -1);
        int snackbarActionLayoutResId = a.getResourceId(1, -1);
        // The TypedArray must be recycled once both values are read.
        a.recycle();
        boolean hasSnackbarActionCustomLayout = snackbarLayoutResId != -1 && snackbarActionLayoutResId != -1;
        int layoutId = hasSnackbarActionCustomLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
        // attachToRoot is false, so parent only supplies layout params and the view is not added
        // to it here.
        final SnackbarContentLayout content = ((SnackbarContentLayout) inflater.inflate(layoutId, (ViewGroup) parent, false));


        final com.google.android.material.snackbar.Snackbar snackbar = new com.google.android.material.snackbar.Snackbar(context, parent, content, content);


        // Now we set the elements of the content view (text and action)
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(messageText);
        snackbar.e = duration;

        // If either value is null the action view keeps whatever state the inflated layout gave
        // it.
        if (actionText != null && listener != null) {
            TextView tv = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            // An empty string hides the action and clears its click listener rather than showing a
            // blank button.
            if (TextUtils.isEmpty(actionText)) {
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                snackbar.t = false;
            } else {
                snackbar.t = true;
                tv.setVisibility(View.VISIBLE);
                tv.setText(actionText);
                tv.setOnClickListener(new o(snackbar, listener));
            }
        }

        if (callback != null) {
            // The list is created lazily, so it stays null when no callback is ever passed.
            if (snackbar.m == null) {
                // Only create the list of callbacks if we really need to dispatch.
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(callback);
        }

        // And finally we show it through the snackbar manager
        p sSnackbarManager = p.b();
        int duration1 = snackbar.i();
        p.b_2 mManagerCallback = snackbar.o_2;
        // All checks and updates of the c and d records happen inside this one synchronized block.
        synchronized (sSnackbarManager.a) {
            if (sSnackbarManager.c(mManagerCallback)) {
                p.c_2 record = sSnackbarManager.c;
                // On this branch the existing record takes the new duration, its pending messages
                // on b are dropped, g is called, and no new record is made.
                record.b = duration1;
                sSnackbarManager.b.removeCallbacksAndMessages(record);
                sSnackbarManager.g(sSnackbarManager.c);
                return;
            } else {
                // Otherwise the d record is reused when it matches, or replaced by a new one.
                if (sSnackbarManager.d(mManagerCallback)) {
                    sSnackbarManager.d.b = duration1;
                } else {
                    sSnackbarManager.d = new p.c_2(duration1, mManagerCallback);
                }
                // h() runs only when c is null or a(c, 4) returns false, and c is cleared first.
                if (sSnackbarManager.c == null || !sSnackbarManager.a(sSnackbarManager.c, 4)) {
                    sSnackbarManager.c = null;
                    sSnackbarManager.h();

                }
            }
        }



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
