/*
 * Builds a static two-section help screen. onCreateView inflates the layout and wires the toolbar
 * back arrow to close the host activity. onViewCreated then assembles the section titles and their
 * string-resource entries and hands them to an expandable list. The inner adapter finds each
 * section's rows by looking up that section's title in a map, so the titles also act as map keys.
 * ListItem carries up to five texts, and which of them are null decides which parts of a row are
 * shown.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideFragment extends Fragment {
    /**
     * Rebuilt on every onViewCreated; the field only keeps the latest instance reachable.
     */
    private ExpandableListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.guide_fragment, container, false);

        final Toolbar mToolbar = (Toolbar) v.findViewById(R.id.tool_bar);
        // The navigation icon must be set before the click listener can have anything to tap.
        mToolbar.setNavigationIcon(R.mipmap.icon_return);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() comes first and overridePendingTransition right after it, so the
                // fade-in/slide-out pair applies to this exit instead of the default animation.
                getActivity().finish();
                getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These literal titles are what the headers show and are also the keys of childList below,
        // so both uses always read from groupList to stay in step.
        final ArrayList<String> groupList = new ArrayList<String>();
        groupList.add("Intensity Rep Range");
        groupList.add("Rounds/Sets");

        ArrayList<ListItem> intensityChildList = new ArrayList<>();

        // The two-argument constructor leaves content2, extra1 and extra2 null, so each intensity
        // row shows only a title and one paragraph, with no extra panel and no divider.
        intensityChildList.add(new ListItem(getString(R.string.guide_intensity_light_title), getString(R.string.guide_intensity_light_content)));

        intensityChildList.add(new ListItem(getString(R.string.guide_intensity_moderate_title), getString(R.string.guide_intensity_moderate_content)));

        intensityChildList.add(new ListItem(getString(R.string.guide_intensity_heavy_title), getString(R.string.guide_intensity_heavy_content)));

        intensityChildList.add(new ListItem(getString(R.string.guide_intensity_very_heavy_title), getString(R.string.guide_intensity_very_heavy_content)));

        ArrayList<ListItem>roundsSetChildList = new ArrayList<>();

        // content2 is passed as null, so the second paragraph is hidden while the extras panel
        // still appears. Only the advance entry fills all five fields.
        roundsSetChildList.add(new ListItem(getString(R.string.guide_roundsset_beginner_title), getString(R.string.guide_roundsset_beginner_content), null, getString(R.string.guide_roundsset_beginner_content_extra_1), getString(R.string.guide_roundsset_beginner_content_extra_2)));

        roundsSetChildList.add(new ListItem(getString(R.string.guide_roundsset_intermediate_title), getString(R.string.guide_roundsset_intermediate_content), null, getString(R.string.guide_roundsset_intermediate_content_extra_1), getString(R.string.guide_roundsset_intermediate_content_extra_2)));

        roundsSetChildList.add(new ListItem(getString(R.string.guide_roundsset_advance_title), getString(R.string.guide_roundsset_advance_content1), getString(R.string.guide_roundsset_advance_content2), getString(R.string.guide_roundsset_advance_content_extra_1), getString(R.string.guide_roundsset_advance_content_extra_2)));

        // HashMap order does not matter here because the group order comes only from groupList.
        HashMap<String, ArrayList<ListItem>> childList = new HashMap<>();
        childList.put(groupList.get(0), intensityChildList);
        childList.put(groupList.get(1), roundsSetChildList);

        // The activity is kept by the adapter only to get a LayoutInflater for its rows.
        adapter = new ExpandableListAdapter(getActivity(), groupList, childList);

        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.list_view);

        listView.setAdapter(adapter);
    }

    /**
     * Serves the two-level list from a header list plus a title-keyed map. Group positions index
     * _listDataHeader, and child positions index the list stored under that header.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        private Context _context;
        private ArrayList<String> _listDataHeader; // header titles
        // child items keyed by header title
        private HashMap<String, ArrayList<ListItem>> _listDataChild;

        public ExpandableListAdapter(Context context, ArrayList<String> listDataHeader,
                                     HashMap<String, ArrayList<ListItem>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        public ArrayList<String> getGroupList() {
            return _listDataHeader;
        }

        public HashMap<String, ArrayList<ListItem>> getChildList() {
            return _listDataChild;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions. With hasStableIds false, the list does not treat them as
            // identities across data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // The cast holds because every list in _listDataChild holds only ListItem.
            ListItem obj = (ListItem) getChild(groupPosition, childPosition);
            // Row views are recycled between entries, so every visibility below is set in both
            // branches. A row reused from the advance entry would otherwise keep its extras panel
            // when it shows an intensity entry.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.guide_child_item, parent, false);
            }

            TextView title = (TextView) convertView.findViewById(R.id.list_item_title);
            TextView content1 = (TextView) convertView.findViewById(R.id.list_item_content1);
            TextView content2 = (TextView) convertView.findViewById(R.id.list_item_content2);

            RelativeLayout panelExtra = (RelativeLayout) convertView.findViewById(R.id.list_item_content_extra);
            View divider = convertView.findViewById(R.id.view_divider);

            // Only extra1 decides whether the extras panel is shown; extra2 is written without a
            // check of its own.
            if(obj.extra1 != null){
                panelExtra.setVisibility(View.VISIBLE);
                TextView content1Extra = (TextView) convertView.findViewById(R.id.list_item_content_extra_content);
                TextView content2Extra = (TextView) convertView.findViewById(R.id.list_item_content_extra_content_2);
                content1Extra.setText(obj.extra1);
                content2Extra.setText(obj.extra2);

                // The last row of a group drops its divider. In Rounds/Sets, the third (advance)
                // row gets isLastChild true, so it has no trailing line.
                divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            } else {
                panelExtra.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            title.setText(obj.title);
            content1.setText(obj.content1);
            if(obj.content2 != null) {
                content2.setVisibility(View.VISIBLE);
                content2.setText(obj.content2);
            } else {
                content2.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ArrayList<ListItem> childrenList = this._listDataChild.get(this._listDataHeader
                    .get(groupPosition));

            // A header with no entry in the map counts as an empty group instead of failing.
            if(childrenList == null)
                return 0;

            return childrenList.size();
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The header layout reuses the id list_item_title, but it is looked up inside this
                // inflated header view, not in the child layout.
                convertView = infalInflater.inflate(R.layout.guide_header_item, parent, false);
            }

            TextView title = (TextView) convertView.findViewById(R.id.list_item_title);

            title.setText(headerTitle);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child can be selected.
            return true;
        }
    }

    /**
     * Plain holder where a null field means the matching part of the row is hidden: content2 hides
     * the second paragraph, and extra1 hides the extras panel and divider.
     */
    private class ListItem {
        public String title;
        public String content1;
        public String content2;
        public String extra1;
        public String extra2;

        /**
         * Leaves content2, extra1 and extra2 null, which gives the compact row form.
         */
        public ListItem(String title, String content1){
            this.title = title;
            this.content1 = content1;
        }

        public ListItem(String title, String content1, String content2, String extra1, String extra2) {
            this.title = title;
            this.content1 = content1;
            this.content2 = content2;
            this.extra1 = extra1;
            this.extra2 = extra2;
        }
    }
}
