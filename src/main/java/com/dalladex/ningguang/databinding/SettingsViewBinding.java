/*
 * Binds the settings_view layout to typed fields so callers can reach its child views without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up 37
 * child views by resource ID in a fixed order. It builds the binding only when every one is found;
 * otherwise it throws, naming the first missing view. The result holds the root LinearLayout and
 * those children in final fields, so its references never change after bind returns.
 */
package com.dalladex.ningguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.ningguang.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout; with a
 * private constructor, bind is the only way to create an instance.
 */
public final class SettingsViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as LinearLayout, which is why bind casts
   * the passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that bind has already
   * null-checked, so callers can use it without their own null check.
   */
  @NonNull
  public final ConstraintLayout accountManager;

  @NonNull
  public final ConstraintLayout cloudDiskBackup;

  @NonNull
  public final ConstraintLayout dataLinear;

  /**
   * ImageView fields come from lookups stored in ImageView locals; a view found under the ID but
   * of another class makes that assignment throw ClassCastException instead of yielding null.
   */
  @NonNull
  public final ImageView icloudPro;

  @NonNull
  public final ImageView iconAccountArrow;

  @NonNull
  public final ImageView iconBackupArrow;

  @NonNull
  public final ImageView iconStylePickerArrow;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivAgreementIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivDataIcon;

  @NonNull
  public final ImageView ivMainStyle;

  @NonNull
  public final ImageView ivPreferenceIcon;

  @NonNull
  public final ImageView ivPrivacyIcon;

  @NonNull
  public final ImageView ivXhsIcon;

  @NonNull
  public final ImageView ivYueZhanIcon;

  @NonNull
  public final ImageView ivZhiJiIcon;

  @NonNull
  public final ConstraintLayout mainStyle;

  @NonNull
  public final ConstraintLayout monthlyCalendar;

  @NonNull
  public final ConstraintLayout navigationPrivacy;

  @NonNull
  public final ConstraintLayout navigationUserAgreement;

  @NonNull
  public final ConstraintLayout navigationXhs;

  @NonNull
  public final ConstraintLayout preferenceView;

  /**
   * TextView fields follow; their order here matches the constructor parameters, which bind must
   * supply argument by argument.
   */
  @NonNull
  public final TextView stylePicker;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMainStyle;

  @NonNull
  public final TextView tvPreference;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvXhs;

  @NonNull
  public final TextView tvYueZhan;

  @NonNull
  public final TextView tvZhiJi;

  @NonNull
  public final TextView userState;

  @NonNull
  public final ConstraintLayout zhiji;

  /**
   * Parameters are positional and many share a type, so swapping two same-typed arguments in bind
   * would still compile but bind the wrong views.
   */
  private SettingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout accountManager, @NonNull ConstraintLayout cloudDiskBackup,
      @NonNull ConstraintLayout dataLinear, @NonNull ImageView icloudPro,
      @NonNull ImageView iconAccountArrow, @NonNull ImageView iconBackupArrow,
      @NonNull ImageView iconStylePickerArrow, @NonNull ImageView ivAccount,
      @NonNull ImageView ivAgreementIcon, @NonNull ImageView ivArrow, @NonNull ImageView ivBackup,
      @NonNull ImageView ivDataIcon, @NonNull ImageView ivMainStyle,
      @NonNull ImageView ivPreferenceIcon, @NonNull ImageView ivPrivacyIcon,
      @NonNull ImageView ivXhsIcon, @NonNull ImageView ivYueZhanIcon,
      @NonNull ImageView ivZhiJiIcon, @NonNull ConstraintLayout mainStyle,
      @NonNull ConstraintLayout monthlyCalendar, @NonNull ConstraintLayout navigationPrivacy,
      @NonNull ConstraintLayout navigationUserAgreement, @NonNull ConstraintLayout navigationXhs,
      @NonNull ConstraintLayout preferenceView, @NonNull TextView stylePicker,
      @NonNull TextView tvAccount, @NonNull TextView tvAgreement, @NonNull TextView tvBackup,
      @NonNull TextView tvData, @NonNull TextView tvMainStyle, @NonNull TextView tvPreference,
      @NonNull TextView tvPrivacy, @NonNull TextView tvXhs, @NonNull TextView tvYueZhan,
      @NonNull TextView tvZhiJi, @NonNull TextView userState, @NonNull ConstraintLayout zhiji) {
    // Stores each argument unchanged with no null checks of its own; the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.accountManager = accountManager;
    this.cloudDiskBackup = cloudDiskBackup;
    this.dataLinear = dataLinear;
    this.icloudPro = icloudPro;
    this.iconAccountArrow = iconAccountArrow;
    this.iconBackupArrow = iconBackupArrow;
    this.iconStylePickerArrow = iconStylePickerArrow;
    this.ivAccount = ivAccount;
    this.ivAgreementIcon = ivAgreementIcon;
    this.ivArrow = ivArrow;
    this.ivBackup = ivBackup;
    this.ivDataIcon = ivDataIcon;
    this.ivMainStyle = ivMainStyle;
    this.ivPreferenceIcon = ivPreferenceIcon;
    this.ivPrivacyIcon = ivPrivacyIcon;
    this.ivXhsIcon = ivXhsIcon;
    this.ivYueZhanIcon = ivYueZhanIcon;
    this.ivZhiJiIcon = ivZhiJiIcon;
    this.mainStyle = mainStyle;
    this.monthlyCalendar = monthlyCalendar;
    this.navigationPrivacy = navigationPrivacy;
    this.navigationUserAgreement = navigationUserAgreement;
    this.navigationXhs = navigationXhs;
    this.preferenceView = preferenceView;
    this.stylePicker = stylePicker;
    this.tvAccount = tvAccount;
    this.tvAgreement = tvAgreement;
    this.tvBackup = tvBackup;
    this.tvData = tvData;
    this.tvMainStyle = tvMainStyle;
    this.tvPreference = tvPreference;
    this.tvPrivacy = tvPrivacy;
    this.tvXhs = tvXhs;
    this.tvYueZhan = tvYueZhan;
    this.tvZhiJi = tvZhiJi;
    this.userState = userState;
    this.zhiji = zhiji;
  }

  /**
   * Returns the same root instance on every call; after inflate with attachToParent false, that
   * root has no parent until the caller adds it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent reaches parent.addView on null and throws
   * NullPointerException.
   */
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    // Attaching happens before bind, so if a child view is missing, the exception is thrown after
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere; rootView must be a LinearLayout and must contain a
   * view for each of the 37 IDs.
   */
  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block sends every failed lookup to one shared error path, and each found view
    // stays a local visible to the final constructor call.
    missingId: {
      // id is set before each lookup so that at any break it holds the ID that just failed.
      id = R.id.account_manager;
      ConstraintLayout accountManager = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order, so if iv_arrow and tv_data were both absent, only
      // iv_arrow would be reported.
      if (accountManager == null) {
        break missingId;
      }

      id = R.id.cloud_disk_backup;
      ConstraintLayout cloudDiskBackup = ViewBindings.findChildViewById(rootView, id);
      if (cloudDiskBackup == null) {
        break missingId;
      }

      id = R.id.data_linear;
      ConstraintLayout dataLinear = ViewBindings.findChildViewById(rootView, id);
      if (dataLinear == null) {
        break missingId;
      }

      id = R.id.icloud_pro;
      ImageView icloudPro = ViewBindings.findChildViewById(rootView, id);
      if (icloudPro == null) {
        break missingId;
      }

      id = R.id.icon_account_arrow;
      ImageView iconAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconAccountArrow == null) {
        break missingId;
      }

      id = R.id.icon_backup_arrow;
      ImageView iconBackupArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconBackupArrow == null) {
        break missingId;
      }

      id = R.id.icon_style_picker_arrow;
      ImageView iconStylePickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconStylePickerArrow == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_agreement_icon;
      ImageView ivAgreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_data_icon;
      ImageView ivDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDataIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_style;
      ImageView ivMainStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMainStyle == null) {
        break missingId;
      }

      id = R.id.iv_preference_icon;
      ImageView ivPreferenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferenceIcon == null) {
        break missingId;
      }

      id = R.id.iv_privacy_icon;
      ImageView ivPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.iv_xhs_icon;
      ImageView ivXhsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivXhsIcon == null) {
        break missingId;
      }

      id = R.id.iv_yue_zhan_icon;
      ImageView ivYueZhanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYueZhanIcon == null) {
        break missingId;
      }

      id = R.id.iv_zhi_ji_icon;
      ImageView ivZhiJiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZhiJiIcon == null) {
        break missingId;
      }

      // ConstraintLayout lookups resume here; the local's declared type decides the cast applied
      // to whatever view is found.
      id = R.id.main_style;
      ConstraintLayout mainStyle = ViewBindings.findChildViewById(rootView, id);
      if (mainStyle == null) {
        break missingId;
      }

      id = R.id.monthly_calendar;
      ConstraintLayout monthlyCalendar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCalendar == null) {
        break missingId;
      }

      id = R.id.navigation_privacy;
      ConstraintLayout navigationPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (navigationPrivacy == null) {
        break missingId;
      }

      id = R.id.navigation_user_agreement;
      ConstraintLayout navigationUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserAgreement == null) {
        break missingId;
      }

      id = R.id.navigation_xhs;
      ConstraintLayout navigationXhs = ViewBindings.findChildViewById(rootView, id);
      if (navigationXhs == null) {
        break missingId;
      }

      id = R.id.preference_view;
      ConstraintLayout preferenceView = ViewBindings.findChildViewById(rootView, id);
      if (preferenceView == null) {
        break missingId;
      }

      id = R.id.style_picker;
      TextView stylePicker = ViewBindings.findChildViewById(rootView, id);
      if (stylePicker == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_main_style;
      TextView tvMainStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainStyle == null) {
        break missingId;
      }

      id = R.id.tv_preference;
      TextView tvPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvPreference == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_xhs;
      TextView tvXhs = ViewBindings.findChildViewById(rootView, id);
      if (tvXhs == null) {
        break missingId;
      }

      id = R.id.tv_yue_zhan;
      TextView tvYueZhan = ViewBindings.findChildViewById(rootView, id);
      if (tvYueZhan == null) {
        break missingId;
      }

      id = R.id.tv_zhi_ji;
      TextView tvZhiJi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiJi == null) {
        break missingId;
      }

      id = R.id.user_state;
      TextView userState = ViewBindings.findChildViewById(rootView, id);
      if (userState == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 37 views were found.
      id = R.id.zhiji;
      ConstraintLayout zhiji = ViewBindings.findChildViewById(rootView, id);
      if (zhiji == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even though all
      // child lookups succeeded.
      return new SettingsViewBinding((LinearLayout) rootView, accountManager, cloudDiskBackup,
          dataLinear, icloudPro, iconAccountArrow, iconBackupArrow, iconStylePickerArrow, ivAccount,
          ivAgreementIcon, ivArrow, ivBackup, ivDataIcon, ivMainStyle, ivPreferenceIcon,
          ivPrivacyIcon, ivXhsIcon, ivYueZhanIcon, ivZhiJiIcon, mainStyle, monthlyCalendar,
          navigationPrivacy, navigationUserAgreement, navigationXhs, preferenceView, stylePicker,
          tvAccount, tvAgreement, tvBackup, tvData, tvMainStyle, tvPreference, tvPrivacy, tvXhs,
          tvYueZhan, tvZhiJi, userState, zhiji);
    }
    // Reached only through break, so id names the missing view. The full name has the form
    // "com.dalladex.ningguang:id/account_manager".
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_data were the first absent view, the message would end in that view's full resource
    // name, e.g. ending in id/tv_data.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
