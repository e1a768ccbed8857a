/*
 * Shows a short text in a PopupWindow placed above an anchor view. The Builder only gathers the
 * anchor, layout id, text and typeface; make inflates the layout into a TooltipView, whose show
 * measures the content and positions it, while hide dismisses it.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: a small popup with a text, shown over an anchor view. The custom layout holds the
 * text in a TextView with id android:id/text1. It is drawn without an arrow or overlay.
 */
public class CustomToolTip {

    public enum Gravity {
        TOP
    }

    public static class Builder {
        private View anchor;
        private int layoutId;
        private CharSequence text;
        private Typeface typeface;

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        public Builder withCustomView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class TooltipView {
        private final View anchor;
        private final TextView textView;
        private final PopupWindow popup;

        /**
         * The layout id must be set, and its layout must contain a TextView with id
         * android:id/text1, or findViewById returns null and setText fails.
         */
        TooltipView(Context context, Builder builder) {
            anchor = builder.anchor;
            // Inflated without a parent, so the layout root's own layout params are dropped and
            // the popup's WRAP_CONTENT size applies.
            View content = LayoutInflater.from(context).inflate(builder.layoutId, null);
            textView = content.findViewById(android.R.id.text1);
            textView.setText(builder.text);
            // Without a typeface the one from the layout stays.
            if (builder.typeface != null) textView.setTypeface(builder.typeface);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /** Shows the tooltip just above its anchor. */
        public void show() {
            View content = popup.getContentView();
            // The content is not laid out before its first show, so it is measured here to learn
            // its height.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown puts the popup's top at the anchor's bottom; moving it up by the
            // anchor's height plus its own puts its bottom on the anchor's top. With a 48 px
            // anchor and a 30 px tooltip the offset is -78.
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        }

        public void hide() {
            popup.dismiss();
        }

        public boolean isShown() {
            return popup.isShowing();
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }
    }
}
