/*
 * Callback for a tapped row, given the tapped view and its adapter position.
 */
package com.norsarix.library.adapter.recyclerview;

import android.view.View;

/**
 * Click on a list row, with the row's adapter position.
 */
public interface OnItemListener {
    void onItem(View view, int position);
}
