/*
 * Backs an expandable settings list whose groups are title/content ListItem pairs and whose
 * children are strings, looked up in a map by the group's title. Children of the group titled
 * "Exercise" use a richer row with a tooltip shown while the row is pressed and a button that
 * opens a video in WebViewActivity. All other children use a plain text row. For exercise rows,
 * the MuscleType is built from the content of the group at musclePosition and passed to
 * RestFactory together with the row text to fetch the Exercise. The getters return the adapter's
 * own list and map, not copies.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.others.WebViewActivity;
import com.braravia.fitsifu.jordanyeoh.data.Exercise;
import com.braravia.fitsifu.jordanyeoh.data.RestFactory;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;
import com.braravia.fitsifu.jordanyeoh.widget.CustomToolTip;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Customized list adapter with group and 2 types child items.
 */
public class RestSettingsAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group rows in display order; each title is also the key into _listDataChild.
     */
    private ArrayList<ListItem> _listDataHeader;
    /**
     * Child strings for each group title; a title with no entry counts as zero children.
     */
    private HashMap<String, ArrayList<String>> _listDataChild;
    /**
     * Index of the group whose content names the muscle type, with spaces in place of the
     * underscores in the MuscleType constant name (content "A B" maps to "A_B").
     */
    private int musclePosition;
    /**
     * Loaded from assets once here and reused for every tooltip this adapter builds.
     */
    private Typeface tooltipTypeface;

    public RestSettingsAdapter(Context context, ArrayList<ListItem> listDataHeader, HashMap<String, ArrayList<String>> listDataChild, int musclePosition) {
        this.context = context;
        _listDataHeader = listDataHeader;
        _listDataChild = listDataChild;
        this.musclePosition = musclePosition;
        tooltipTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/WorkSans/WorkSans-Regular.ttf");
    }

    public ArrayList<ListItem> getGroupList() {
        return _listDataHeader;
    }

    public HashMap<String, ArrayList<String>> getChildList() {
        return _listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns null instead of throwing when childPosititon is past the end of that group's
        // list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).title).size() > childPosititon ?
                this._listDataChild.get(this._listDataHeader.get(groupPosition).title).get(childPosititon) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 (exercise row) applies only to children of the group titled exactly "Exercise";
        // every other group's children are type 1.
        return _listDataHeader.get(groupPosition).title.equals("Exercise") ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns, because the list keeps
        // one pool of recycled views per type.
        return 2;
    }

    /**
     * A row is inflated only when no recycled view is passed in; the ChildViewHolder stored as its
     * tag avoids repeated findViewById calls. Because there are two view types, a recycled
     * convertView always comes from the same type, so its cached holder has the fields that type
     * needs.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final int childType = getChildType(groupPosition, childPosition);
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childViewHolder = new ChildViewHolder();

            // Exercise rows also cache the tooltip and play buttons; plain rows cache only the
            // text view, so toolTip and playButton stay null for type 1.
            if (childType == 0) {
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.rest_settings_exer_child_list_item, parent, false);
                    childViewHolder.listItemContent = (TextView) convertView
                            .findViewById(R.id.list_item_content);
                    childViewHolder.toolTip = (ImageView)
                            convertView.findViewById(R.id.tooltip_button);
                    childViewHolder.playButton = (ImageView)
                            convertView.findViewById(R.id.play_tutorial_button);
                }
            } else {
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.rest_settings_child_list_item, parent, false);

                    childViewHolder.listItemContent = (TextView) convertView
                            .findViewById(R.id.list_item_content);
                }
            }

            if (convertView != null) {
                convertView.setTag(childViewHolder);
            }
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        String text = (String) getChild(groupPosition, childPosition);
        childViewHolder.listItemContent.setText(text);

        if (childType == 0) {
            // Replacing spaces with underscores turns the muscle group's content into a MuscleType
            // constant name; Enum.valueOf throws IllegalArgumentException when the result names no
            // constant.
            Exercise exercise = RestFactory.getExercise(
                    RestTimerSettingsListFragment.MuscleType.valueOf(((ListItem)getGroup(musclePosition)).content.replace(' ', '_')), text, context);

            if (exercise != null) {
                final String tooltipText = exercise.getTooltip();
                // A tooltip text of "-" means none. The button is then hidden with INVISIBLE, so
                // it keeps its space in the row layout.
                if (!tooltipText.equals("-")) {
                    childViewHolder.toolTip.setVisibility(View.VISIBLE);
                    childViewHolder.toolTip.setOnTouchListener(new View.OnTouchListener() {
                        // Built on the first touch and cleared after it is hidden, so each press
                        // creates a fresh tooltip anchored above the button.
                        CustomToolTip.TooltipView view;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (view == null) {
                                view = CustomToolTip.make(context, new CustomToolTip.Builder()
                                        .anchor(v, CustomToolTip.Gravity.TOP).withCustomView(R.layout.tooltip_layout).text(tooltipText)
                                        .withArrow(false).withOverlay(true).typeface(tooltipTypeface).build());
                            }
                            // Returning true on ACTION_DOWN claims the gesture, so the UP or
                            // CANCEL that ends it reaches this listener. The press shows the
                            // tooltip, and release or cancel hides it.
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    view.show();
                                    // Context.getColor exists only from API 23 (M); older versions
                                    // use Resources.getColor instead.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        view.setTextColor(context.getColor(R.color.colorWhite));
                                    } else {
                                        view.setTextColor(context.getResources().getColor(R.color.colorWhite));
                                    }
                                    return true;
                                case MotionEvent.ACTION_CANCEL:
                                    if (view.isShown()) {
                                        view.hide();
                                        view = null;
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (view.isShown()) {
                                        view.hide();
                                        view = null;
                                    }
                            }
                            return false;
                        }
                    });
                } else {
                    childViewHolder.toolTip.setVisibility(View.INVISIBLE);
                }

                final String videoUrl = exercise.getVideoUrl();
                // A null URL hides the play button with INVISIBLE; otherwise a click opens
                // WebViewActivity with the URL plus an autoplay parameter.
                if (videoUrl != null) {
                    childViewHolder.playButton.setVisibility(View.VISIBLE);
                    childViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(context, WebViewActivity.class);
                            i.putExtra("web_view_url_data_params", videoUrl + "&amp;autoplay=1");
                            i.putExtra("title_data", context.getString(R.string.purchase_pitch_video_title));
                            // The context is then cast to Activity to set the slide-up enter
                            // animation, so this adapter needs an Activity context.
                            context.startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                        }
                    });
                } else {
                    childViewHolder.playButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the map has no entry for the group's title, so a header can show without
        // any children.
        ArrayList<String> childList = this._listDataChild.get(this._listDataHeader.get(groupPosition).title);
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListItem headerTitle = (ListItem) getGroup(groupPosition);

        // All group rows use one layout, so any recycled view can be reused as it is.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                convertView = inflater.inflate(R.layout.timer_settings_list_item, parent, false);
            }
        }

        if (convertView != null) {
            TextView lblTextView = convertView.findViewById(R.id.list_item_title);
            lblTextView.setText(headerTitle.title);
            TextView lblListHeader = convertView.findViewById(R.id.list_item_content);
            // A set "Training Type" value must have the form "name - detail": the text before " -
            // " is shown in white and the text after it in grey. For example, "A - B" splits into
            // [A, B].
            if(headerTitle.title.equals("Training Type") && !headerTitle.content.equals("Not Set")) {
                String[] s = headerTitle.content.split(" - ");
                lblListHeader.setText(Html.fromHtml("<font color=#FFFFFF>" + s[0] + "</font>" + " - " + "<font color=#727272>" + s[1] + "</font>"));
            } else {
                lblListHeader.setText(headerTitle.content);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay tied to an item when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * ListItem is an inner, non-static class, so outside code needs an adapter instance to create
     * one; this method builds it.
     */
    public ListItem instantiateNewListItem(String title, String content) {
        return new ListItem(title, content);
    }

    /**
     * One group row: title is the label and also the key into the child map, and content is the
     * value shown beside it.
     */
    public class ListItem {

        public String title;
        public String content;

        ListItem(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * Row views cached as the row's tag; toolTip and playButton are set only for exercise rows.
     */
    public static class ChildViewHolder {
        TextView listItemContent;
        ImageView toolTip;
        ImageView playButton;
    }
}
