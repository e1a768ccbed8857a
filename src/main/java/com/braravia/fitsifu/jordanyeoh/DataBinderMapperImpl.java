/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for 56 layouts
 * of the app. Each layout appears in four places that must agree. There is a local int constant,
 * and an entry in INTERNAL_LAYOUT_ID_LOOKUP that turns the R.layout id into that constant. A case
 * in getDataBinder checks the root view's tag string and builds the matching BindingImpl, and an
 * entry in InnerLayoutIdLookup turns the same tag string back into the R.layout id. getDataBinder
 * returns null for layouts it does not know, and getLayoutId returns 0 for tags it does not know.
 * collectDependencies supplies one further mapper from the androidx base adapters library.
 */
package com.braravia.fitsifu.jordanyeoh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.databinding.ActivityAboutBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityChangePasswordBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityDeleteAccountBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityDisclaimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityEditProfileBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeDynamicTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeIntervalTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeMuscleTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomePresetTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMainHomeBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMuscleGuideBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMyPlanBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingAgeBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingCustomTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingFitnessLevelBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingGenderBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingWelcomeBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPremiumPaywallBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPrivacyPolicyBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignInPasswordBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpEmailBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpNameBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpPasswordBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityUserDetailsBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityVoiceSelectionBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityWebViewBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogConfigureDynamicTimerItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectDurationBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectRoundBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumOnboardingBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowsePresetsBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowseSavedBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentEditRemoveTimerBottomSheetBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainBrowseBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainHomeTimerBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainSettingsBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentSetTimerBottomSheetBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBottomButtonsLayoutBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerHeaderBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewCurrentPlanItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogOneButtonBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogTwoButtonsBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewGuideExpandItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanExtraItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanPremiumInfoItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPresetTimerItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsHeaderBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSubTimerSettingsItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBindingImpl;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewVoiceSelectionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances behave the same. The five
 * overridden methods are lookups over the same tables, differing in direction: layout id to
 * binding, layout id plus several roots to binding, tag to layout id, and binding-variable id to
 * name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * No constant is 0, and this matters: SparseIntArray.get returns 0 for a key it lacks, and
     * getDataBinder reads that 0 as "not one of these layouts", so a layout given the value 0
     * could never be bound.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    /**
     * Values must be distinct as well as positive, because two equal values would not compile as
     * case labels in getDataBinder's switch; their order has no effect on lookup, since the switch
     * matches by value.
     */
    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

    private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

    private static final int LAYOUT_ACTIVITYDISCLAIMER = 4;

    private static final int LAYOUT_ACTIVITYEDITPROFILE = 5;

    private static final int LAYOUT_ACTIVITYHOMEDYNAMICTIMER = 6;

    private static final int LAYOUT_ACTIVITYHOMEINTERVALTIMER = 7;

    private static final int LAYOUT_ACTIVITYHOMEMUSCLETIMER = 8;

    private static final int LAYOUT_ACTIVITYHOMEPRESETTIMER = 9;

    private static final int LAYOUT_ACTIVITYMAINHOME = 10;

    private static final int LAYOUT_ACTIVITYMUSCLEGUIDE = 11;

    private static final int LAYOUT_ACTIVITYMYPLAN = 12;

    private static final int LAYOUT_ACTIVITYONBOARDINGAGE = 13;

    private static final int LAYOUT_ACTIVITYONBOARDINGCUSTOMTIMER = 14;

    private static final int LAYOUT_ACTIVITYONBOARDINGFITNESSLEVEL = 15;

    private static final int LAYOUT_ACTIVITYONBOARDINGGENDER = 16;

    private static final int LAYOUT_ACTIVITYONBOARDINGWELCOME = 17;

    private static final int LAYOUT_ACTIVITYPREMIUMPAYWALL = 18;

    private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 19;

    private static final int LAYOUT_ACTIVITYSIGNINPASSWORD = 20;

    private static final int LAYOUT_ACTIVITYSIGNUPEMAIL = 21;

    private static final int LAYOUT_ACTIVITYSIGNUPNAME = 22;

    private static final int LAYOUT_ACTIVITYSIGNUPPASSWORD = 23;

    private static final int LAYOUT_ACTIVITYUSERDETAILS = 24;

    private static final int LAYOUT_ACTIVITYVOICESELECTION = 25;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 26;

    /**
     * The constants pass here from activity layouts (1 to 26) to dialog layouts (27 to 31); the
     * grouping follows layout-name prefixes only and changes nothing at run time.
     */
    private static final int LAYOUT_DIALOGCONFIGUREDYNAMICTIMERITEM = 27;

    private static final int LAYOUT_DIALOGSELECTDURATION = 28;

    private static final int LAYOUT_DIALOGSELECTROUND = 29;

    private static final int LAYOUT_DIALOGWELCOMEPREMIUM = 30;

    private static final int LAYOUT_DIALOGWELCOMEPREMIUMONBOARDING = 31;

    /**
     * Fragment layouts take 32 to 38. Adding a layout means an unused positive value, a put in the
     * static block, a case in getDataBinder and a tag entry in InnerLayoutIdLookup; without the
     * put, getDataBinder returns null for that layout without any error.
     */
    private static final int LAYOUT_FRAGMENTBROWSEPRESETS = 32;

    private static final int LAYOUT_FRAGMENTBROWSESAVED = 33;

    private static final int LAYOUT_FRAGMENTEDITREMOVETIMERBOTTOMSHEET = 34;

    private static final int LAYOUT_FRAGMENTMAINBROWSE = 35;

    private static final int LAYOUT_FRAGMENTMAINHOMETIMER = 36;

    private static final int LAYOUT_FRAGMENTMAINSETTINGS = 37;

    private static final int LAYOUT_FRAGMENTSETTIMERBOTTOMSHEET = 38;

    /**
     * toolbar_common is the one layout without an activity, dialog, fragment or view prefix; with
     * value 39 it is handled exactly like the rest.
     */
    private static final int LAYOUT_TOOLBARCOMMON = 39;

    /**
     * View layouts take 40 to 56, the last block of constants.
     */
    private static final int LAYOUT_VIEWBOTTOMBUTTONSLAYOUT = 40;

    private static final int LAYOUT_VIEWBROWSETIMERHEADER = 41;

    private static final int LAYOUT_VIEWBROWSETIMERITEM = 42;

    private static final int LAYOUT_VIEWCURRENTPLANITEM = 43;

    private static final int LAYOUT_VIEWDIALOGONEBUTTON = 44;

    private static final int LAYOUT_VIEWDIALOGTWOBUTTONS = 45;

    private static final int LAYOUT_VIEWGUIDEEXPANDITEM = 46;

    private static final int LAYOUT_VIEWMYPLANEXTRAITEM = 47;

    private static final int LAYOUT_VIEWMYPLANPREMIUMINFOITEM = 48;

    private static final int LAYOUT_VIEWPREMIUMPAYWALLDETAILSITEM = 49;

    private static final int LAYOUT_VIEWPRESETTIMERITEM = 50;

    private static final int LAYOUT_VIEWSETTINGSHEADER = 51;

    private static final int LAYOUT_VIEWSETTINGSITEM = 52;

    private static final int LAYOUT_VIEWSUBTIMERSETTINGSITEM = 53;

    private static final int LAYOUT_VIEWTIMERSETTINGSITEM = 54;

    private static final int LAYOUT_VIEWTIMERSETTINGSNAMESECTION = 55;

    /**
     * 56 is the highest local id and equals the number of layouts, which is also the initial
     * capacity passed to both lookup maps; those capacities are sizing hints only and do not limit
     * how many entries the maps can take.
     */
    private static final int LAYOUT_VIEWVOICESELECTIONITEM = 56;

    /**
     * Keyed by R.layout resource id, valued by the local constants above. SparseIntArray keeps its
     * keys sorted and finds them by binary search, so a lookup among 56 keys takes at most about
     * six comparisons.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

    static {
        // Runs once when the class is initialized, before any method here can read the table. A
        // second put with the same key would overwrite the first; every line names a different
        // layout, so each R.layout id appears once and each constant from 1 to 56 ends up
        // reachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disclaimer, LAYOUT_ACTIVITYDISCLAIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_dynamic_timer, LAYOUT_ACTIVITYHOMEDYNAMICTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_interval_timer, LAYOUT_ACTIVITYHOMEINTERVALTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_muscle_timer, LAYOUT_ACTIVITYHOMEMUSCLETIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_preset_timer, LAYOUT_ACTIVITYHOMEPRESETTIMER);
        // Trace: R.layout.activity_main_home is stored as the key with 10 as its value, so
        // getDataBinder called with that id selects the LAYOUT_ACTIVITYMAINHOME branch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_home, LAYOUT_ACTIVITYMAINHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_muscle_guide, LAYOUT_ACTIVITYMUSCLEGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_plan, LAYOUT_ACTIVITYMYPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_age, LAYOUT_ACTIVITYONBOARDINGAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_custom_timer, LAYOUT_ACTIVITYONBOARDINGCUSTOMTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_fitness_level, LAYOUT_ACTIVITYONBOARDINGFITNESSLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_gender, LAYOUT_ACTIVITYONBOARDINGGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_welcome, LAYOUT_ACTIVITYONBOARDINGWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_paywall, LAYOUT_ACTIVITYPREMIUMPAYWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_password, LAYOUT_ACTIVITYSIGNINPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_email, LAYOUT_ACTIVITYSIGNUPEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_name, LAYOUT_ACTIVITYSIGNUPNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_password, LAYOUT_ACTIVITYSIGNUPPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_details, LAYOUT_ACTIVITYUSERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_selection, LAYOUT_ACTIVITYVOICESELECTION);
        // Last activity entry, value 26; the next put starts the dialog entries at 27.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_configure_dynamic_timer_item, LAYOUT_DIALOGCONFIGUREDYNAMICTIMERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_duration, LAYOUT_DIALOGSELECTDURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_round, LAYOUT_DIALOGSELECTROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome_premium, LAYOUT_DIALOGWELCOMEPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome_premium_onboarding, LAYOUT_DIALOGWELCOMEPREMIUMONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_presets, LAYOUT_FRAGMENTBROWSEPRESETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_saved, LAYOUT_FRAGMENTBROWSESAVED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_remove_timer_bottom_sheet, LAYOUT_FRAGMENTEDITREMOVETIMERBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_browse, LAYOUT_FRAGMENTMAINBROWSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_timer, LAYOUT_FRAGMENTMAINHOMETIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings, LAYOUT_FRAGMENTMAINSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_timer_bottom_sheet, LAYOUT_FRAGMENTSETTIMERBOTTOMSHEET);
        // Trace: toolbar_common's R id goes in as the key and 39 comes out, which selects the
        // LAYOUT_TOOLBARCOMMON branch of getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_common, LAYOUT_TOOLBARCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_buttons_layout, LAYOUT_VIEWBOTTOMBUTTONSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_browse_timer_header, LAYOUT_VIEWBROWSETIMERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_browse_timer_item, LAYOUT_VIEWBROWSETIMERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_current_plan_item, LAYOUT_VIEWCURRENTPLANITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_one_button, LAYOUT_VIEWDIALOGONEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_two_buttons, LAYOUT_VIEWDIALOGTWOBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_guide_expand_item, LAYOUT_VIEWGUIDEEXPANDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_plan_extra_item, LAYOUT_VIEWMYPLANEXTRAITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_plan_premium_info_item, LAYOUT_VIEWMYPLANPREMIUMINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_paywall_details_item, LAYOUT_VIEWPREMIUMPAYWALLDETAILSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_preset_timer_item, LAYOUT_VIEWPRESETTIMERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_header, LAYOUT_VIEWSETTINGSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_item, LAYOUT_VIEWSETTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_timer_settings_item, LAYOUT_VIEWSUBTIMERSETTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_timer_settings_item, LAYOUT_VIEWTIMERSETTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_timer_settings_name_section, LAYOUT_VIEWTIMERSETTINGSNAMESECTION);
        // Last of 56 puts; after it the table holds one entry for each local constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_selection_item, LAYOUT_VIEWVOICESELECTIONITEM);
    }

    /**
     * Builds the binding for one root view inflated from layoutId. The R id is first mapped to a
     * local constant. An id outside the table yields 0, and the method returns null without
     * reading the view. For a known id, the root's tag must be non-null and must equal the one
     * string its branch expects; anything else throws. A caller can therefore tell "not this
     * mapper's layout" (null) from "right layout, wrong view" (exception).
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.dialog_select_round gives 29, while an R id of a layout not listed in
        // the static block gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The > 0 test relies on every local constant being positive, with 0 being
        // SparseIntArray's default for absent keys.
        if(localizedLayoutId > 0) {
            // Only known ids reach this line, so a null view with an unknown id returns null,
            // while a null view with a known id throws NullPointerException here.
            final Object tag = view.getTag();
            // Checked before the switch so every branch can call equals and build its error
            // message on a non-null tag.
            if(tag == null) {
                // A plain RuntimeException, unlike the IllegalArgumentException the branches throw
                // for a non-null wrong tag; a caller catching only IllegalArgumentException will
                // not catch this one.
                throw new RuntimeException("view must have a tag");
            }
            // Has no default branch: the table yields only 0 or the values 1 to 56, each value has
            // a case, and each case ends in return or throw, so a known id never reaches the final
            // return null.
            switch(localizedLayoutId) {
                // Every branch has one shape: compare the tag, construct on a match, throw
                // otherwise; none falls through to the next case.
                case  LAYOUT_ACTIVITYABOUT: {
                    // The literal is the receiver of equals, so a tag of any type is accepted as
                    // input and a non-String tag simply fails the match instead of throwing
                    // ClassCastException.
                    if ("layout/activity_about_0".equals(tag)) {
                        // A new binding object is created on each call; nothing here caches it, so
                        // two calls for the same view yield two bindings.
                        return new ActivityAboutBindingImpl(component, view);
                    }
                    // The received tag is concatenated into the message, so a tag from another
                    // layout, such as "layout/activity_web_view_0", appears verbatim in the
                    // exception.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                // Trace: R.layout.activity_change_password maps to 2; a root tagged
                // "layout/activity_change_password_0" gets an ActivityChangePasswordBindingImpl,
                // while the same id with the about layout's tag throws.
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    if ("layout/activity_change_password_0".equals(tag)) {
                        return new ActivityChangePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDELETEACCOUNT: {
                    if ("layout/activity_delete_account_0".equals(tag)) {
                        return new ActivityDeleteAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDISCLAIMER: {
                    if ("layout/activity_disclaimer_0".equals(tag)) {
                        return new ActivityDisclaimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_disclaimer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPROFILE: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new ActivityEditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                // Ids 6 to 9 each check their own tag: a view tagged for
                // activity_home_interval_timer but passed with id 6 fails here rather than
                // reaching case 7, because the branch is chosen by id and the tag only confirms
                // it.
                case  LAYOUT_ACTIVITYHOMEDYNAMICTIMER: {
                    if ("layout/activity_home_dynamic_timer_0".equals(tag)) {
                        return new ActivityHomeDynamicTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_dynamic_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEINTERVALTIMER: {
                    if ("layout/activity_home_interval_timer_0".equals(tag)) {
                        return new ActivityHomeIntervalTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_interval_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEMUSCLETIMER: {
                    if ("layout/activity_home_muscle_timer_0".equals(tag)) {
                        return new ActivityHomeMuscleTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_muscle_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEPRESETTIMER: {
                    if ("layout/activity_home_preset_timer_0".equals(tag)) {
                        return new ActivityHomePresetTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_preset_timer is invalid. Received: " + tag);
                }
                // Choosing the branch by id first means each call compares the tag against one
                // string only, not against all 56.
                case  LAYOUT_ACTIVITYMAINHOME: {
                    if ("layout/activity_main_home_0".equals(tag)) {
                        return new ActivityMainHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMUSCLEGUIDE: {
                    if ("layout/activity_muscle_guide_0".equals(tag)) {
                        return new ActivityMuscleGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_muscle_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYPLAN: {
                    if ("layout/activity_my_plan_0".equals(tag)) {
                        return new ActivityMyPlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_plan is invalid. Received: " + tag);
                }
                // Ids 13 to 17 form the onboarding group; equals is case-sensitive, so a tag
                // differing only in letter case is rejected.
                case  LAYOUT_ACTIVITYONBOARDINGAGE: {
                    if ("layout/activity_onboarding_age_0".equals(tag)) {
                        return new ActivityOnboardingAgeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding_age is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDINGCUSTOMTIMER: {
                    if ("layout/activity_onboarding_custom_timer_0".equals(tag)) {
                        return new ActivityOnboardingCustomTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding_custom_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDINGFITNESSLEVEL: {
                    if ("layout/activity_onboarding_fitness_level_0".equals(tag)) {
                        return new ActivityOnboardingFitnessLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding_fitness_level is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDINGGENDER: {
                    if ("layout/activity_onboarding_gender_0".equals(tag)) {
                        return new ActivityOnboardingGenderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding_gender is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDINGWELCOME: {
                    if ("layout/activity_onboarding_welcome_0".equals(tag)) {
                        return new ActivityOnboardingWelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding_welcome is invalid. Received: " + tag);
                }
                // The constructor runs only after the tag matches, so no binding object is created
                // on a mismatch.
                case  LAYOUT_ACTIVITYPREMIUMPAYWALL: {
                    if ("layout/activity_premium_paywall_0".equals(tag)) {
                        return new ActivityPremiumPaywallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_premium_paywall is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
                    if ("layout/activity_privacy_policy_0".equals(tag)) {
                        return new ActivityPrivacyPolicyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
                }
                // Trace: R.layout.activity_sign_in_password maps to 20 and lands here; the tag
                // "layout/activity_sign_in_password_0" yields an
                // ActivitySignInPasswordBindingImpl.
                case  LAYOUT_ACTIVITYSIGNINPASSWORD: {
                    if ("layout/activity_sign_in_password_0".equals(tag)) {
                        return new ActivitySignInPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUPEMAIL: {
                    if ("layout/activity_sign_up_email_0".equals(tag)) {
                        return new ActivitySignUpEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up_email is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUPNAME: {
                    if ("layout/activity_sign_up_name_0".equals(tag)) {
                        return new ActivitySignUpNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up_name is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUPPASSWORD: {
                    if ("layout/activity_sign_up_password_0".equals(tag)) {
                        return new ActivitySignUpPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERDETAILS: {
                    if ("layout/activity_user_details_0".equals(tag)) {
                        return new ActivityUserDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVOICESELECTION: {
                    if ("layout/activity_voice_selection_0".equals(tag)) {
                        return new ActivityVoiceSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voice_selection is invalid. Received: " + tag);
                }
                // Last activity branch, id 26; the dialog branches that follow work the same way.
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                // Dialog layouts, ids 27 to 31, go through the same tag check as activities; the
                // mapper makes no distinction by the kind of layout.
                case  LAYOUT_DIALOGCONFIGUREDYNAMICTIMERITEM: {
                    if ("layout/dialog_configure_dynamic_timer_item_0".equals(tag)) {
                        return new DialogConfigureDynamicTimerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_configure_dynamic_timer_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSELECTDURATION: {
                    if ("layout/dialog_select_duration_0".equals(tag)) {
                        return new DialogSelectDurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_duration is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSELECTROUND: {
                    if ("layout/dialog_select_round_0".equals(tag)) {
                        return new DialogSelectRoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_round is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWELCOMEPREMIUM: {
                    if ("layout/dialog_welcome_premium_0".equals(tag)) {
                        return new DialogWelcomePremiumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_welcome_premium is invalid. Received: " + tag);
                }
                // The tags for this layout and for dialog_welcome_premium (id 30) share a long
                // prefix, but equals compares whole strings, so neither branch accepts the other's
                // tag.
                case  LAYOUT_DIALOGWELCOMEPREMIUMONBOARDING: {
                    if ("layout/dialog_welcome_premium_onboarding_0".equals(tag)) {
                        return new DialogWelcomePremiumOnboardingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_welcome_premium_onboarding is invalid. Received: " + tag);
                }
                // Fragment branches, ids 32 to 38.
                case  LAYOUT_FRAGMENTBROWSEPRESETS: {
                    if ("layout/fragment_browse_presets_0".equals(tag)) {
                        return new FragmentBrowsePresetsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browse_presets is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBROWSESAVED: {
                    if ("layout/fragment_browse_saved_0".equals(tag)) {
                        return new FragmentBrowseSavedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browse_saved is invalid. Received: " + tag);
                }
                // Trace: R.layout.fragment_edit_remove_timer_bottom_sheet maps to 34 and yields
                // FragmentEditRemoveTimerBottomSheetBindingImpl on an exact tag match; the error
                // message names the layout without the "layout/" prefix.
                case  LAYOUT_FRAGMENTEDITREMOVETIMERBOTTOMSHEET: {
                    if ("layout/fragment_edit_remove_timer_bottom_sheet_0".equals(tag)) {
                        return new FragmentEditRemoveTimerBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_remove_timer_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINBROWSE: {
                    if ("layout/fragment_main_browse_0".equals(tag)) {
                        return new FragmentMainBrowseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_browse is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINHOMETIMER: {
                    if ("layout/fragment_main_home_timer_0".equals(tag)) {
                        return new FragmentMainHomeTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_home_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINSETTINGS: {
                    if ("layout/fragment_main_settings_0".equals(tag)) {
                        return new FragmentMainSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTIMERBOTTOMSHEET: {
                    if ("layout/fragment_set_timer_bottom_sheet_0".equals(tag)) {
                        return new FragmentSetTimerBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_set_timer_bottom_sheet is invalid. Received: " + tag);
                }
                // toolbar_common, id 39, sits between the fragment and view groups but is checked
                // the same way.
                case  LAYOUT_TOOLBARCOMMON: {
                    if ("layout/toolbar_common_0".equals(tag)) {
                        return new ToolbarCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_common is invalid. Received: " + tag);
                }
                // View layouts, ids 40 to 56, make up the rest of the switch.
                case  LAYOUT_VIEWBOTTOMBUTTONSLAYOUT: {
                    if ("layout/view_bottom_buttons_layout_0".equals(tag)) {
                        return new ViewBottomButtonsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bottom_buttons_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBROWSETIMERHEADER: {
                    if ("layout/view_browse_timer_header_0".equals(tag)) {
                        return new ViewBrowseTimerHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_browse_timer_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBROWSETIMERITEM: {
                    if ("layout/view_browse_timer_item_0".equals(tag)) {
                        return new ViewBrowseTimerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_browse_timer_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCURRENTPLANITEM: {
                    if ("layout/view_current_plan_item_0".equals(tag)) {
                        return new ViewCurrentPlanItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_current_plan_item is invalid. Received: " + tag);
                }
                // view_dialog_one_button (44) and view_dialog_two_buttons (45) are separate
                // layouts with separate binding classes; passing one's tag with the other's id
                // throws instead of building the wrong class.
                case  LAYOUT_VIEWDIALOGONEBUTTON: {
                    if ("layout/view_dialog_one_button_0".equals(tag)) {
                        return new ViewDialogOneButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_dialog_one_button is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWDIALOGTWOBUTTONS: {
                    if ("layout/view_dialog_two_buttons_0".equals(tag)) {
                        return new ViewDialogTwoButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_dialog_two_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWGUIDEEXPANDITEM: {
                    if ("layout/view_guide_expand_item_0".equals(tag)) {
                        return new ViewGuideExpandItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_guide_expand_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMYPLANEXTRAITEM: {
                    if ("layout/view_my_plan_extra_item_0".equals(tag)) {
                        return new ViewMyPlanExtraItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_my_plan_extra_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMYPLANPREMIUMINFOITEM: {
                    if ("layout/view_my_plan_premium_info_item_0".equals(tag)) {
                        return new ViewMyPlanPremiumInfoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_my_plan_premium_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPREMIUMPAYWALLDETAILSITEM: {
                    if ("layout/view_premium_paywall_details_item_0".equals(tag)) {
                        return new ViewPremiumPaywallDetailsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_premium_paywall_details_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPRESETTIMERITEM: {
                    if ("layout/view_preset_timer_item_0".equals(tag)) {
                        return new ViewPresetTimerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_preset_timer_item is invalid. Received: " + tag);
                }
                // view_settings_header (51) and view_settings_item (52) share a prefix;
                // whole-string equals keeps their tags apart.
                case  LAYOUT_VIEWSETTINGSHEADER: {
                    if ("layout/view_settings_header_0".equals(tag)) {
                        return new ViewSettingsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_settings_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSETTINGSITEM: {
                    if ("layout/view_settings_item_0".equals(tag)) {
                        return new ViewSettingsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_settings_item is invalid. Received: " + tag);
                }
                // Ids 53, 54 and 55 have closely similar layout names, and each branch still
                // accepts only its own full tag string.
                case  LAYOUT_VIEWSUBTIMERSETTINGSITEM: {
                    if ("layout/view_sub_timer_settings_item_0".equals(tag)) {
                        return new ViewSubTimerSettingsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sub_timer_settings_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTIMERSETTINGSITEM: {
                    if ("layout/view_timer_settings_item_0".equals(tag)) {
                        return new ViewTimerSettingsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timer_settings_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTIMERSETTINGSNAMESECTION: {
                    if ("layout/view_timer_settings_name_section_0".equals(tag)) {
                        return new ViewTimerSettingsNameSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timer_settings_name_section is invalid. Received: " + tag);
                }
                // Last branch, id 56, the highest local id.
                case  LAYOUT_VIEWVOICESELECTIONITEM: {
                    if ("layout/view_voice_selection_item_0".equals(tag)) {
                        return new ViewVoiceSelectionItemBindingImpl(component, view);
                    }
                    // Without this throw, a wrong tag would leave the switch and hit return null,
                    // and a caller would read that as an unknown layout.
                    throw new IllegalArgumentException("The tag for view_voice_selection_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every branch
        // for a known id returns or throws.
        return null;
    }

    /**
     * Variant for a layout whose binding spans several root views. It rejects a null or empty
     * array first, then, for an id this mapper knows, requires views[0] to carry a tag. No branch
     * here builds a binding from several roots, so every path that does not throw ends in null,
     * whether the id is known or not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array gives null rather than
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table and same rule that 0 means absent as in the single-view method.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read; the other elements are not examined, and a
            // null first element throws NullPointerException here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same exception type and message as the single-view method, so the null-tag rule
                // holds at both entry points.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown ids and, once the tag check passes, for known ids too.
        return null;
    }

    /**
     * Turns a root view's tag string back into its R.layout id, the reverse of the tag checks in
     * getDataBinder. Example: "layout/toolbar_common_0" gives R.layout.toolbar_common, which
     * INTERNAL_LAYOUT_ID_LOOKUP then maps to 39. A null or unrecognised tag gives 0, matching the
     * 0 that the SparseIntArray returns for an unknown layout.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here also skips InnerLayoutIdLookup, so a null tag does not trigger that
        // class's static initializer.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static block and builds the 56-entry
        // map once; later calls only read it.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so an absent tag is turned
        // into 0 before any unboxing happens.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 is stored, so 0
     * gives "_all" and any other id gives null, which is SparseArray's default for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call runs InnerBrLookup's static initializer.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // Returned as is, including null for unknown ids, so callers must handle null.
        return tmpVal;
    }

    /**
     * Returns the other mappers this one declares as dependencies. A new ArrayList and a new
     * base-adapters mapper are created on every call, so two calls never return the same objects.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Written fully qualified because its simple name, DataBinderMapperImpl, is the same as
        // this class's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from binding-variable id to name. As a static nested class it is initialized on first
     * access, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Sized 1 for the single entry its static block adds.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Key 0 is the only id this table can name; convertBrIdToString depends on this entry
            // for its one non-null result.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse table from tag string to R.layout id, read only by getLayoutId and built on first
     * access. Each of its 56 keys must match, character for character, the string the
     * corresponding getDataBinder branch compares against; otherwise a tag accepted there would
     * map to 0 here.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A HashMap because the keys are strings; 56 is an initial-capacity hint, not a limit.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

        static {
            // The values name R fully qualified, but it is the same R class in this package that
            // the outer static block reaches by its short name, so both tables use identical
            // layout ids.
            sKeys.put("layout/activity_about_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_about);
            sKeys.put("layout/activity_change_password_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_change_password);
            sKeys.put("layout/activity_delete_account_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_delete_account);
            sKeys.put("layout/activity_disclaimer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_disclaimer);
            sKeys.put("layout/activity_edit_profile_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_edit_profile);
            sKeys.put("layout/activity_home_dynamic_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_home_dynamic_timer);
            sKeys.put("layout/activity_home_interval_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_home_interval_timer);
            sKeys.put("layout/activity_home_muscle_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_home_muscle_timer);
            sKeys.put("layout/activity_home_preset_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_home_preset_timer);
            sKeys.put("layout/activity_main_home_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_main_home);
            sKeys.put("layout/activity_muscle_guide_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_muscle_guide);
            sKeys.put("layout/activity_my_plan_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_my_plan);
            sKeys.put("layout/activity_onboarding_age_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_onboarding_age);
            sKeys.put("layout/activity_onboarding_custom_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_onboarding_custom_timer);
            sKeys.put("layout/activity_onboarding_fitness_level_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_onboarding_fitness_level);
            sKeys.put("layout/activity_onboarding_gender_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_onboarding_gender);
            sKeys.put("layout/activity_onboarding_welcome_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_onboarding_welcome);
            sKeys.put("layout/activity_premium_paywall_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_premium_paywall);
            sKeys.put("layout/activity_privacy_policy_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_privacy_policy);
            sKeys.put("layout/activity_sign_in_password_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_sign_in_password);
            sKeys.put("layout/activity_sign_up_email_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_sign_up_email);
            sKeys.put("layout/activity_sign_up_name_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_sign_up_name);
            sKeys.put("layout/activity_sign_up_password_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_sign_up_password);
            sKeys.put("layout/activity_user_details_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_user_details);
            sKeys.put("layout/activity_voice_selection_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_voice_selection);
            // Trace: this tag maps to R.layout.activity_web_view, and INTERNAL_LAYOUT_ID_LOOKUP
            // maps that id to 26, so getLayoutId followed by getDataBinder lands in the
            // LAYOUT_ACTIVITYWEBVIEW branch.
            sKeys.put("layout/activity_web_view_0", com.braravia.fitsifu.jordanyeoh.R.layout.activity_web_view);
            sKeys.put("layout/dialog_configure_dynamic_timer_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.dialog_configure_dynamic_timer_item);
            sKeys.put("layout/dialog_select_duration_0", com.braravia.fitsifu.jordanyeoh.R.layout.dialog_select_duration);
            sKeys.put("layout/dialog_select_round_0", com.braravia.fitsifu.jordanyeoh.R.layout.dialog_select_round);
            sKeys.put("layout/dialog_welcome_premium_0", com.braravia.fitsifu.jordanyeoh.R.layout.dialog_welcome_premium);
            sKeys.put("layout/dialog_welcome_premium_onboarding_0", com.braravia.fitsifu.jordanyeoh.R.layout.dialog_welcome_premium_onboarding);
            sKeys.put("layout/fragment_browse_presets_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_browse_presets);
            sKeys.put("layout/fragment_browse_saved_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_browse_saved);
            sKeys.put("layout/fragment_edit_remove_timer_bottom_sheet_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_edit_remove_timer_bottom_sheet);
            sKeys.put("layout/fragment_main_browse_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_main_browse);
            sKeys.put("layout/fragment_main_home_timer_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_main_home_timer);
            sKeys.put("layout/fragment_main_settings_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_main_settings);
            sKeys.put("layout/fragment_set_timer_bottom_sheet_0", com.braravia.fitsifu.jordanyeoh.R.layout.fragment_set_timer_bottom_sheet);
            // The round trip "layout/toolbar_common_0" to R.layout.toolbar_common to 39 works only
            // while this key and the literal in the LAYOUT_TOOLBARCOMMON branch stay identical.
            sKeys.put("layout/toolbar_common_0", com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common);
            sKeys.put("layout/view_bottom_buttons_layout_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_bottom_buttons_layout);
            sKeys.put("layout/view_browse_timer_header_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_browse_timer_header);
            sKeys.put("layout/view_browse_timer_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_browse_timer_item);
            sKeys.put("layout/view_current_plan_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_current_plan_item);
            sKeys.put("layout/view_dialog_one_button_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_dialog_one_button);
            sKeys.put("layout/view_dialog_two_buttons_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_dialog_two_buttons);
            sKeys.put("layout/view_guide_expand_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_guide_expand_item);
            sKeys.put("layout/view_my_plan_extra_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_my_plan_extra_item);
            sKeys.put("layout/view_my_plan_premium_info_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_my_plan_premium_info_item);
            sKeys.put("layout/view_premium_paywall_details_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_premium_paywall_details_item);
            sKeys.put("layout/view_preset_timer_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_preset_timer_item);
            sKeys.put("layout/view_settings_header_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_settings_header);
            sKeys.put("layout/view_settings_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_settings_item);
            sKeys.put("layout/view_sub_timer_settings_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_sub_timer_settings_item);
            sKeys.put("layout/view_timer_settings_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item);
            sKeys.put("layout/view_timer_settings_name_section_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_name_section);
            // Last of 56 entries; together with the constants, the first table and the switch,
            // every layout here appears once in each of the four places.
            sKeys.put("layout/view_voice_selection_item_0", com.braravia.fitsifu.jordanyeoh.R.layout.view_voice_selection_item);
        }
    }
}
