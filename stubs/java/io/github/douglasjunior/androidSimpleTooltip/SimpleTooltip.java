// Stand-in for android-simple-tooltip (the library is not served): show() opens a PopupWindow with the text
// beside the anchor view, on the side the gravity names, margin away from it; a tap on it or outside it, or
// dismiss(), closes it. It draws no arrow, no animation and no overlay, so those settings are only accepted.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final View anchor;
    private final int gravity;
    private final int margin;
    private final TextView content;
    private final PopupWindow popup;

    private SimpleTooltip(Builder b) {
        anchor = b.anchorView;
        gravity = b.gravity;
        margin = b.marginRes == 0 ? 0 : b.context.getResources().getDimensionPixelSize(b.marginRes);
        float density = b.context.getResources().getDisplayMetrics().density;
        content = new TextView(b.context);
        content.setText(b.text);
        content.setTextColor(b.textColor);
        int pad = (int) (8 * density);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE424242);
        background.setCornerRadius(4 * density);
        content.setBackground(background);
        content.setOnClickListener(v -> dismiss());
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
    }

    public void show() {
        if (popup.isShowing()) return;
        DisplayMetrics screen = anchor.getResources().getDisplayMetrics();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int left = at[0], top = at[1], right = left + anchor.getWidth(), bottom = top + anchor.getHeight();
        int side = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        int room = side == Gravity.LEFT ? left - margin
                : side == Gravity.RIGHT ? screen.widthPixels - right - margin : screen.widthPixels;
        content.setMaxWidth(Math.max(room, 1));
        content.measure(View.MeasureSpec.makeMeasureSpec(Math.max(room, 1), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x, y;
        if (side == Gravity.LEFT || side == Gravity.RIGHT) {
            x = side == Gravity.LEFT ? left - margin - w : right + margin;
            y = (top + bottom - h) / 2;
        } else {
            x = Math.max(0, Math.min((left + right - w) / 2, screen.widthPixels - w));
            y = side == Gravity.TOP ? top - margin - h : bottom + margin;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int textColor = Color.WHITE;
        private int marginRes;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** The gap between the anchor and the tooltip, as a dimension resource. */
        public Builder margin(int marginRes) {
            this.marginRes = marginRes;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            return this;
        }

        /** The side of the anchor the tooltip opens on: Gravity.START, END, LEFT, RIGHT, TOP or BOTTOM. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        /**
         * The library's build() throws IllegalArgumentException when no anchor view was given, but
         * this stub builds without one and fails only when show() reads the anchor.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
