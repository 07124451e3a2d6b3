// Stand-in for QPopuWindow (cn.andy.qpopuwindow): a popup row of the given items at the given pointer that reports the chosen index.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow {
    public final Builder builder;

    private QPopuWindow(Context context) {
        builder = new Builder(context);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public interface OnPopuListItemClickListener {
        /** view and listItemId are those given to bindView; position is the chosen item's index. */
        void onPopuListItemClick(View view, int listItemId, int position);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int listItemId;
        private String[] items = new String[0];
        private int rawX;
        private int rawY;
        private OnPopuListItemClickListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder bindView(View anchor, int listItemId) {
            this.anchor = anchor;
            this.listItemId = listItemId;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items;
            return this;
        }

        /** The screen position of the touch; the popup shows just above it. */
        public Builder setPointers(int rawX, int rawY) {
            this.rawX = rawX;
            this.rawY = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindow show() {
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(Color.parseColor("#CC000000"));
            final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.length; i++) {
                final int index = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(pad * 2, pad, pad * 2, pad);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        if (listener != null) listener.onPopuListItemClick(anchor, listItemId, index);
                    }
                });
                row.addView(item);
            }
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.setOutsideTouchable(true);
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.START,
                    Math.max(0, rawX - row.getMeasuredWidth() / 2), Math.max(0, rawY - row.getMeasuredHeight()));
            return popup;
        }
    }
}
