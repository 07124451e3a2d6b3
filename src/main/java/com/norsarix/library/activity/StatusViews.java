/*
 * Puts a screen's content at index 0 of the inflated layout_status_view root, beside the status
 * views that layout holds. It switches between them by making exactly one direct child of that
 * root visible and every other one gone.
 */
package com.norsarix.library.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norsarix.library.R;

/**
 * Wraps a screen's content with its empty, data-error and network-error views; one of them shows.
 */
final class StatusViews {
    final ViewGroup root;
    private final View content;

    StatusViews(LayoutInflater inflater, View content) {
        this.root = (ViewGroup) inflater.inflate(R.layout.layout_status_view, null);
        this.content = content;
        root.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showContent() {
        show(content);
    }

    void showEmpty() {
        show(root.findViewById(R.id.status_empty));
    }

    void showDataError() {
        show(root.findViewById(R.id.status_data_error));
    }

    void showNetworkError() {
        show(root.findViewById(R.id.status_network_error));
    }

    private void show(View shown) {
        // Only direct children are compared, so a status view nested deeper, or a missing id that
        // gives null, leaves every child hidden, content included.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
