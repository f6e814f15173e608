/*
 * Maps Android layout resource ids and view tags to the binding classes that wrap inflated views,
 * under the androidx data binding DataBinderMapper contract. A layout id is first turned into a
 * small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag then picks the binding
 * class, choosing between the default-folder and the layout-land class when a layout has both.
 * InnerLayoutIdLookup runs the other way, from a tag string back to the layout id, and
 * InnerBrLookup turns the integer ids 0 to 20 into variable names. All three tables are static,
 * filled during class initialization and only read afterwards, and collectDependencies adds the
 * library's base-adapters mapper beside this one.
 */
package com.valsaro.visualvoicemail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.databinding.ButtonAppSettingsVoicemailTranscriptionsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAboutBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAccountCancelPremiumDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAccountSubscriptionUpdatedDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAccountSubscriptionUpdatingDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAccountSuccessDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAccountVerifyDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentAppLanguageBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentBannerBasicUpgradeBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentBannerUpgradeStandaloneBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentBasicLearnMoreNpahBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentChangeVmPinBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentChangeVmPinBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentConfirmBuyPremiumDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentConfirmBuyPremiumDialogBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentEmailSettingsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentGreetingsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentImportBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentImportBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentInboxDetailPagerBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentInboxDetailPagerBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentInboxMainBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentInboxMainBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentLanguageBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentLanguageSettingsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentMainAccountBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentMainAccountBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentMvnoLearnMoreBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentOnOffVvmSuccessDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentOnOffVvmVerifyDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPersonalGreetingsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPinchangeFailDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPinchangeFailDialogBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPremiumLearnMoreBundleBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPremiumLearnMoreStandaloneBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentPrepaidUpgradeDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentRecordNewGreetingBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentRecordNewGreetingBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentSettingsBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentSetupMainBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentSetupMainBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinDialogBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentTranscriptLanguageBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentTranslateBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentTrialExpiredBuyPremDialogBindingImpl;
import com.valsaro.visualvoicemail.databinding.FragmentTrialExpiredBuyPremDialogBindingLandImpl;
import com.valsaro.visualvoicemail.databinding.FragmentVmTranscriptionsBindingImpl;
import com.valsaro.visualvoicemail.databinding.LayoutVoicemailFullBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table is static, so all instances of this mapper answer each query in the same way. To add
 * a layout, four things must change together: a new constant, its INTERNAL_LAYOUT_ID_LOOKUP entry,
 * a switch case in the single-view getDataBinder, and each of its tags in InnerLayoutIdLookup. If
 * only some are added, inflating that layout returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 38 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_BUTTONAPPSETTINGSVOICEMAILTRANSCRIPTIONS = 1;

  /**
   * Each constant is used only twice: as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a switch
   * label in getDataBinder. Its numeric size carries no meaning beyond being unique and above
   * zero.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTCANCELPREMIUMDIALOG = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATEDDIALOG = 4;

  private static final int LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATINGDIALOG = 5;

  private static final int LAYOUT_FRAGMENTACCOUNTSUCCESSDIALOG = 6;

  private static final int LAYOUT_FRAGMENTACCOUNTVERIFYDIALOG = 7;

  private static final int LAYOUT_FRAGMENTAPPLANGUAGE = 8;

  private static final int LAYOUT_FRAGMENTBANNERUPGRADESTANDALONE = 9;

  private static final int LAYOUT_FRAGMENTBASICLEARNMORENPAH = 10;

  private static final int LAYOUT_FRAGMENTCHANGEVMPIN = 11;

  private static final int LAYOUT_FRAGMENTEMAILSETTINGS = 12;

  private static final int LAYOUT_FRAGMENTGREETINGS = 13;

  private static final int LAYOUT_FRAGMENTIMPORT = 14;

  private static final int LAYOUT_FRAGMENTINBOXDETAILPAGER = 15;

  private static final int LAYOUT_FRAGMENTINBOXMAIN = 16;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 17;

  private static final int LAYOUT_FRAGMENTMAINACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTMVNOLEARNMORE = 19;

  private static final int LAYOUT_FRAGMENTONOFFVVMSUCCESSDIALOG = 20;

  private static final int LAYOUT_FRAGMENTONOFFVVMVERIFYDIALOG = 21;

  private static final int LAYOUT_FRAGMENTPERSONALGREETINGS = 22;

  private static final int LAYOUT_FRAGMENTPINCHANGEFAILDIALOG = 23;

  private static final int LAYOUT_FRAGMENTPREMIUMLEARNMOREBUNDLE = 24;

  private static final int LAYOUT_FRAGMENTPREMIUMLEARNMORESTANDALONE = 25;

  private static final int LAYOUT_FRAGMENTPREPAIDUPGRADEDIALOG = 26;

  private static final int LAYOUT_FRAGMENTRECORDNEWGREETING = 27;

  private static final int LAYOUT_FRAGMENTSETTINGS = 28;

  private static final int LAYOUT_FRAGMENTSETUPMAIN = 29;

  private static final int LAYOUT_FRAGMENTSETUPVMPINDIALOG = 30;

  private static final int LAYOUT_FRAGMENTTRANSCRIPTLANGUAGE = 31;

  private static final int LAYOUT_FRAGMENTTRANSLATE = 32;

  private static final int LAYOUT_FRAGMENTTRIALEXPIREDBUYPREMDIALOG = 33;

  private static final int LAYOUT_FRAGMENTVMTRANSCRIPTIONS = 34;

  private static final int LAYOUT_LAYOUTVOICEMAILFULL = 35;

  /**
   * Values 36 to 38 come after 35 although their names would sort earlier. Nothing depends on the
   * order, so the next layout can take 39 without renumbering the others.
   */
  private static final int LAYOUT_FRAGMENTBANNERBASICUPGRADE = 36;

  private static final int LAYOUT_FRAGMENTCONFIRMBUYPREMIUMDIALOG = 37;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 38;

  /**
   * Sized for the 38 entries put in below. SparseIntArray grows if more are added, so the size
   * only avoids early resizing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Keys are the app's R.layout resource ids and values are the local constants above. Each
    // layout is put once, even when a landscape variant exists, because both resource folders
    // share one R.layout id. The variant is told apart later by the view tag. A repeated key would
    // silently overwrite the earlier value, since SparseIntArray.put replaces existing entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_app_settings_voicemail_transcriptions, LAYOUT_BUTTONAPPSETTINGSVOICEMAILTRANSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_cancel_premium_dialog, LAYOUT_FRAGMENTACCOUNTCANCELPREMIUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_subscription_updated_dialog, LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_subscription_updating_dialog, LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_success_dialog, LAYOUT_FRAGMENTACCOUNTSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_verify_dialog, LAYOUT_FRAGMENTACCOUNTVERIFYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_language, LAYOUT_FRAGMENTAPPLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner_upgrade_standalone, LAYOUT_FRAGMENTBANNERUPGRADESTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_learn_more_npah, LAYOUT_FRAGMENTBASICLEARNMORENPAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_vm_pin, LAYOUT_FRAGMENTCHANGEVMPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_settings, LAYOUT_FRAGMENTEMAILSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_greetings, LAYOUT_FRAGMENTGREETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import, LAYOUT_FRAGMENTIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_detail_pager, LAYOUT_FRAGMENTINBOXDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_main, LAYOUT_FRAGMENTINBOXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_account, LAYOUT_FRAGMENTMAINACCOUNT);
    // The resource name itself ends in an underscore. Its tag strings in getDataBinder and
    // InnerLayoutIdLookup therefore carry two underscores before the 0 suffix, and dropping one
    // would make the tag check throw for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mvno_learn_more_, LAYOUT_FRAGMENTMVNOLEARNMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_off_vvm_success_dialog, LAYOUT_FRAGMENTONOFFVVMSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_off_vvm_verify_dialog, LAYOUT_FRAGMENTONOFFVVMVERIFYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_greetings, LAYOUT_FRAGMENTPERSONALGREETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pinchange_fail_dialog, LAYOUT_FRAGMENTPINCHANGEFAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_learn_more_bundle, LAYOUT_FRAGMENTPREMIUMLEARNMOREBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_learn_more_standalone, LAYOUT_FRAGMENTPREMIUMLEARNMORESTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepaid_upgrade_dialog, LAYOUT_FRAGMENTPREPAIDUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_new_greeting, LAYOUT_FRAGMENTRECORDNEWGREETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_main, LAYOUT_FRAGMENTSETUPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_vm_pin_dialog, LAYOUT_FRAGMENTSETUPVMPINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transcript_language, LAYOUT_FRAGMENTTRANSCRIPTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translate, LAYOUT_FRAGMENTTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trial_expired_buy_prem_dialog, LAYOUT_FRAGMENTTRIALEXPIREDBUYPREMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vm_transcriptions, LAYOUT_FRAGMENTVMTRANSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voicemail_full, LAYOUT_LAYOUTVOICEMAILFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner_basic_upgrade, LAYOUT_FRAGMENTBANNERBASICUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_buy_premium_dialog, LAYOUT_FRAGMENTCONFIRMBUYPREMIUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of the 38 layouts put in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view
   * has no tag, and IllegalArgumentException when the tag matches no variant of a known layout.
   * Example: R.layout.fragment_import with tag "layout-land/fragment_import_0" resolves to local
   * id 14 and yields FragmentImportBindingLandImpl. The same id with tag
   * "layout/fragment_import_0" yields FragmentImportBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. The test below turns that into
    // the null return at the end, so unknown layout ids never reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this table. An untagged view
      // passed with a foreign layout id therefore gives null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag no variant can be matched, so the method fails here before the switch
        // instead of falling back to the default-folder class.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with literal strings through String.equals called on the
      // literal. This never throws for an odd tag: a non-String object, or a tag differing in case
      // or folder, simply falls through to the IllegalArgumentException. There is no default
      // branch, so a positive local id without a case would leave the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_BUTTONAPPSETTINGSVOICEMAILTRANSCRIPTIONS: {
          // Layouts with only a default-folder file have one accepted tag. A view carrying the
          // layout-land tag for such a layout is rejected, not mapped to the plain class.
          if ("layout/button_app_settings_voicemail_transcriptions_0".equals(tag)) {
            return new ButtonAppSettingsVoicemailTranscriptionsBindingImpl(component, view);
          }
          // String concatenation passes the tag through String.valueOf, so any tag object is shown
          // through its toString in the message.
          throw new IllegalArgumentException("The tag for button_app_settings_voicemail_transcriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTCANCELPREMIUMDIALOG: {
          if ("layout/fragment_account_cancel_premium_dialog_0".equals(tag)) {
            return new FragmentAccountCancelPremiumDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_cancel_premium_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATEDDIALOG: {
          if ("layout/fragment_account_subscription_updated_dialog_0".equals(tag)) {
            return new FragmentAccountSubscriptionUpdatedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_subscription_updated_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSUBSCRIPTIONUPDATINGDIALOG: {
          if ("layout/fragment_account_subscription_updating_dialog_0".equals(tag)) {
            return new FragmentAccountSubscriptionUpdatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_subscription_updating_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSUCCESSDIALOG: {
          if ("layout/fragment_account_success_dialog_0".equals(tag)) {
            return new FragmentAccountSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTVERIFYDIALOG: {
          if ("layout/fragment_account_verify_dialog_0".equals(tag)) {
            return new FragmentAccountVerifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_verify_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLANGUAGE: {
          if ("layout/fragment_app_language_0".equals(tag)) {
            return new FragmentAppLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANNERUPGRADESTANDALONE: {
          if ("layout/fragment_banner_upgrade_standalone_0".equals(tag)) {
            return new FragmentBannerUpgradeStandaloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner_upgrade_standalone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASICLEARNMORENPAH: {
          if ("layout/fragment_basic_learn_more_npah_0".equals(tag)) {
            return new FragmentBasicLearnMoreNpahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_learn_more_npah is invalid. Received: " + tag);
        }
        // This is the first of the eleven layouts with two binding classes. The layout-land tag
        // selects the Land class and the default-folder tag selects the plain one. Both tags map
        // back to R.layout.fragment_change_vm_pin in InnerLayoutIdLookup, which is why one local
        // id covers both.
        case  LAYOUT_FRAGMENTCHANGEVMPIN: {
          if ("layout-land/fragment_change_vm_pin_0".equals(tag)) {
            return new FragmentChangeVmPinBindingLandImpl(component, view);
          }
          if ("layout/fragment_change_vm_pin_0".equals(tag)) {
            return new FragmentChangeVmPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_vm_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILSETTINGS: {
          if ("layout/fragment_email_settings_0".equals(tag)) {
            return new FragmentEmailSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGREETINGS: {
          if ("layout/fragment_greetings_0".equals(tag)) {
            return new FragmentGreetingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_greetings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORT: {
          if ("layout-land/fragment_import_0".equals(tag)) {
            return new FragmentImportBindingLandImpl(component, view);
          }
          if ("layout/fragment_import_0".equals(tag)) {
            return new FragmentImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOXDETAILPAGER: {
          if ("layout-land/fragment_inbox_detail_pager_0".equals(tag)) {
            return new FragmentInboxDetailPagerBindingLandImpl(component, view);
          }
          if ("layout/fragment_inbox_detail_pager_0".equals(tag)) {
            return new FragmentInboxDetailPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_detail_pager is invalid. Received: " + tag);
        }
        // Here the default-folder tag is tested first, unlike fragment_change_vm_pin. Either order
        // gives the same result because a tag can equal only one of the two distinct strings.
        case  LAYOUT_FRAGMENTINBOXMAIN: {
          if ("layout/fragment_inbox_main_0".equals(tag)) {
            return new FragmentInboxMainBindingImpl(component, view);
          }
          if ("layout-land/fragment_inbox_main_0".equals(tag)) {
            return new FragmentInboxMainBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
          if ("layout/fragment_language_settings_0".equals(tag)) {
            return new FragmentLanguageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINACCOUNT: {
          if ("layout/fragment_main_account_0".equals(tag)) {
            return new FragmentMainAccountBindingImpl(component, view);
          }
          if ("layout-land/fragment_main_account_0".equals(tag)) {
            return new FragmentMainAccountBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMVNOLEARNMORE: {
          if ("layout/fragment_mvno_learn_more__0".equals(tag)) {
            return new FragmentMvnoLearnMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mvno_learn_more_ is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONOFFVVMSUCCESSDIALOG: {
          if ("layout/fragment_on_off_vvm_success_dialog_0".equals(tag)) {
            return new FragmentOnOffVvmSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_off_vvm_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONOFFVVMVERIFYDIALOG: {
          if ("layout/fragment_on_off_vvm_verify_dialog_0".equals(tag)) {
            return new FragmentOnOffVvmVerifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_off_vvm_verify_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALGREETINGS: {
          if ("layout/fragment_personal_greetings_0".equals(tag)) {
            return new FragmentPersonalGreetingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_greetings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINCHANGEFAILDIALOG: {
          if ("layout-land/fragment_pinchange_fail_dialog_0".equals(tag)) {
            return new FragmentPinchangeFailDialogBindingLandImpl(component, view);
          }
          if ("layout/fragment_pinchange_fail_dialog_0".equals(tag)) {
            return new FragmentPinchangeFailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pinchange_fail_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMLEARNMOREBUNDLE: {
          if ("layout/fragment_premium_learn_more_bundle_0".equals(tag)) {
            return new FragmentPremiumLearnMoreBundleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_learn_more_bundle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMLEARNMORESTANDALONE: {
          if ("layout/fragment_premium_learn_more_standalone_0".equals(tag)) {
            return new FragmentPremiumLearnMoreStandaloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_learn_more_standalone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREPAIDUPGRADEDIALOG: {
          if ("layout/fragment_prepaid_upgrade_dialog_0".equals(tag)) {
            return new FragmentPrepaidUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepaid_upgrade_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDNEWGREETING: {
          if ("layout/fragment_record_new_greeting_0".equals(tag)) {
            return new FragmentRecordNewGreetingBindingImpl(component, view);
          }
          if ("layout-land/fragment_record_new_greeting_0".equals(tag)) {
            return new FragmentRecordNewGreetingBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_new_greeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPMAIN: {
          if ("layout-land/fragment_setup_main_0".equals(tag)) {
            return new FragmentSetupMainBindingLandImpl(component, view);
          }
          if ("layout/fragment_setup_main_0".equals(tag)) {
            return new FragmentSetupMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPVMPINDIALOG: {
          if ("layout/fragment_setup_vm_pin_dialog_0".equals(tag)) {
            return new FragmentSetupVmPinDialogBindingImpl(component, view);
          }
          if ("layout-land/fragment_setup_vm_pin_dialog_0".equals(tag)) {
            return new FragmentSetupVmPinDialogBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_vm_pin_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSCRIPTLANGUAGE: {
          if ("layout/fragment_transcript_language_0".equals(tag)) {
            return new FragmentTranscriptLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transcript_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATE: {
          if ("layout/fragment_translate_0".equals(tag)) {
            return new FragmentTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIALEXPIREDBUYPREMDIALOG: {
          if ("layout-land/fragment_trial_expired_buy_prem_dialog_0".equals(tag)) {
            return new FragmentTrialExpiredBuyPremDialogBindingLandImpl(component, view);
          }
          if ("layout/fragment_trial_expired_buy_prem_dialog_0".equals(tag)) {
            return new FragmentTrialExpiredBuyPremDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trial_expired_buy_prem_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVMTRANSCRIPTIONS: {
          if ("layout/fragment_vm_transcriptions_0".equals(tag)) {
            return new FragmentVmTranscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vm_transcriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICEMAILFULL: {
          if ("layout/layout_voicemail_full_0".equals(tag)) {
            return new LayoutVoicemailFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_voicemail_full is invalid. Received: " + tag);
        }
        // The last three cases use constants 36 to 38. Each case must stay in step with the tags
        // listed in InnerLayoutIdLookup, since getLayoutId hands out exactly those strings' layout
        // ids.
        case  LAYOUT_FRAGMENTBANNERBASICUPGRADE: {
          if ("layout/fragment_banner_basic_upgrade_0".equals(tag)) {
            return new FragmentBannerBasicUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner_basic_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMBUYPREMIUMDIALOG: {
          if ("layout-land/fragment_confirm_buy_premium_dialog_0".equals(tag)) {
            return new FragmentConfirmBuyPremiumDialogBindingLandImpl(component, view);
          }
          if ("layout/fragment_confirm_buy_premium_dialog_0".equals(tag)) {
            return new FragmentConfirmBuyPremiumDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_buy_premium_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
      }
    }
    // This is reached when layoutId maps to 0, and it would also be reached by a positive local id
    // with no case in the switch.
    return null;
  }

  /**
   * Variant that takes several views for one layout; only views[0] supplies the tag. A null or
   * empty array returns null before the lookup, so reading views[0] cannot throw
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an id missing from INTERNAL_LAYOUT_ID_LOOKUP gives 0
    // and leads straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, the tag check still runs. An untagged first view therefore throws
      // RuntimeException even though nothing below could build a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every call that gets past the tag check returns null. None of
      // the 38 layouts in this table is bound through the array path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: it maps a tag string to its R.layout id. Both
   * "layout/fragment_import_0" and "layout-land/fragment_import_0" give R.layout.fragment_import,
   * which getDataBinder then turns into local id 14 and splits again by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here, the same value an unknown tag gets below, so callers see a single
    // "not found" result.
    if (tag == null) {
      return 0;
    }
    // This touches InnerLayoutIdLookup.sKeys, so the first call to getLayoutId is what runs that
    // nested class's static block and fills the 49-entry map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test keeps a missing key from causing a NullPointerException when the Integer is
    // unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for an id, or null for any id outside 0 to 20, since SparseArray.get yields
   * null on a miss. Example: 9 gives "inboxViewModel", 0 gives "_all", and 21 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding a new instance of the library's base-adapters
   * mapper, for callers that combine several mappers. The capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class is also called DataBinderMapperImpl;
    // it differs from this one only by package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class it is initialized
   * separately from the outer class, only when sKeys is first accessed.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 21 matches the keys 0 to 20, put in rising order. SparseArray keeps its keys sorted
     * and finds them by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Unlike the layout constants, this table uses key 0, for "_all". A key missing from 0 to 20
      // would make convertBrIdToString return null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountViewModel");
      sKeys.put(2, "changeVmPinInputText");
      sKeys.put(3, "changeVmPinViewModel");
      sKeys.put(4, "changepinViewModel");
      sKeys.put(5, "emailSettingsViewModel");
      sKeys.put(6, "greetingViewModel");
      sKeys.put(7, "greetingsViewModel");
      sKeys.put(8, "importViewModel");
      sKeys.put(9, "inboxViewModel");
      sKeys.put(10, "languageViewModel");
      sKeys.put(11, "loading");
      sKeys.put(12, "loadingGreeting");
      sKeys.put(13, "mediaPlayerViewModel");
      sKeys.put(14, "recordNewGreetingViewModel");
      sKeys.put(15, "settingsViewModel");
      sKeys.put(16, "setupViewModel");
      sKeys.put(17, "setupVmPinInput");
      sKeys.put(18, "transcriptViewModel");
      sKeys.put(19, "translateViewModel");
      sKeys.put(20, "vmTranscriptionsViewModel");
    }

    /**
     * The private constructor keeps code outside this file from creating instances; only the
     * static table is used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId, built on first access in the same way as
   * InnerBrLookup.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 49 is the initial capacity for the 49 keys below. HashMap rounds it up to a 64-slot table
     * with a resize threshold of 48 (64 x 0.75), so the 49th key triggers one resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Every tag string accepted by the single-view getDataBinder appears here exactly once, 49
      // in all. That is one tag for each of the 38 layouts, plus a layout-land tag for each of the
      // 11 layouts that have a Land class. Each layout-land tag shares its R.layout id with the
      // default tag. The qualified R is the same resource class the outer class uses unqualified.
      sKeys.put("layout/button_app_settings_voicemail_transcriptions_0", com.valsaro.visualvoicemail.R.layout.button_app_settings_voicemail_transcriptions);
      sKeys.put("layout/fragment_about_0", com.valsaro.visualvoicemail.R.layout.fragment_about);
      sKeys.put("layout/fragment_account_cancel_premium_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_account_cancel_premium_dialog);
      sKeys.put("layout/fragment_account_subscription_updated_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_account_subscription_updated_dialog);
      sKeys.put("layout/fragment_account_subscription_updating_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_account_subscription_updating_dialog);
      sKeys.put("layout/fragment_account_success_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_account_success_dialog);
      sKeys.put("layout/fragment_account_verify_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_account_verify_dialog);
      sKeys.put("layout/fragment_app_language_0", com.valsaro.visualvoicemail.R.layout.fragment_app_language);
      sKeys.put("layout/fragment_banner_upgrade_standalone_0", com.valsaro.visualvoicemail.R.layout.fragment_banner_upgrade_standalone);
      sKeys.put("layout/fragment_basic_learn_more_npah_0", com.valsaro.visualvoicemail.R.layout.fragment_basic_learn_more_npah);
      sKeys.put("layout-land/fragment_change_vm_pin_0", com.valsaro.visualvoicemail.R.layout.fragment_change_vm_pin);
      sKeys.put("layout/fragment_change_vm_pin_0", com.valsaro.visualvoicemail.R.layout.fragment_change_vm_pin);
      sKeys.put("layout/fragment_email_settings_0", com.valsaro.visualvoicemail.R.layout.fragment_email_settings);
      sKeys.put("layout/fragment_greetings_0", com.valsaro.visualvoicemail.R.layout.fragment_greetings);
      sKeys.put("layout-land/fragment_import_0", com.valsaro.visualvoicemail.R.layout.fragment_import);
      sKeys.put("layout/fragment_import_0", com.valsaro.visualvoicemail.R.layout.fragment_import);
      sKeys.put("layout-land/fragment_inbox_detail_pager_0", com.valsaro.visualvoicemail.R.layout.fragment_inbox_detail_pager);
      sKeys.put("layout/fragment_inbox_detail_pager_0", com.valsaro.visualvoicemail.R.layout.fragment_inbox_detail_pager);
      sKeys.put("layout/fragment_inbox_main_0", com.valsaro.visualvoicemail.R.layout.fragment_inbox_main);
      sKeys.put("layout-land/fragment_inbox_main_0", com.valsaro.visualvoicemail.R.layout.fragment_inbox_main);
      sKeys.put("layout/fragment_language_settings_0", com.valsaro.visualvoicemail.R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_main_account_0", com.valsaro.visualvoicemail.R.layout.fragment_main_account);
      sKeys.put("layout-land/fragment_main_account_0", com.valsaro.visualvoicemail.R.layout.fragment_main_account);
      sKeys.put("layout/fragment_mvno_learn_more__0", com.valsaro.visualvoicemail.R.layout.fragment_mvno_learn_more_);
      sKeys.put("layout/fragment_on_off_vvm_success_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_on_off_vvm_success_dialog);
      sKeys.put("layout/fragment_on_off_vvm_verify_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_on_off_vvm_verify_dialog);
      sKeys.put("layout/fragment_personal_greetings_0", com.valsaro.visualvoicemail.R.layout.fragment_personal_greetings);
      sKeys.put("layout-land/fragment_pinchange_fail_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_pinchange_fail_dialog);
      sKeys.put("layout/fragment_pinchange_fail_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_pinchange_fail_dialog);
      sKeys.put("layout/fragment_premium_learn_more_bundle_0", com.valsaro.visualvoicemail.R.layout.fragment_premium_learn_more_bundle);
      sKeys.put("layout/fragment_premium_learn_more_standalone_0", com.valsaro.visualvoicemail.R.layout.fragment_premium_learn_more_standalone);
      sKeys.put("layout/fragment_prepaid_upgrade_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_prepaid_upgrade_dialog);
      sKeys.put("layout/fragment_record_new_greeting_0", com.valsaro.visualvoicemail.R.layout.fragment_record_new_greeting);
      sKeys.put("layout-land/fragment_record_new_greeting_0", com.valsaro.visualvoicemail.R.layout.fragment_record_new_greeting);
      sKeys.put("layout/fragment_settings_0", com.valsaro.visualvoicemail.R.layout.fragment_settings);
      sKeys.put("layout-land/fragment_setup_main_0", com.valsaro.visualvoicemail.R.layout.fragment_setup_main);
      sKeys.put("layout/fragment_setup_main_0", com.valsaro.visualvoicemail.R.layout.fragment_setup_main);
      sKeys.put("layout/fragment_setup_vm_pin_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_setup_vm_pin_dialog);
      sKeys.put("layout-land/fragment_setup_vm_pin_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_setup_vm_pin_dialog);
      sKeys.put("layout/fragment_transcript_language_0", com.valsaro.visualvoicemail.R.layout.fragment_transcript_language);
      sKeys.put("layout/fragment_translate_0", com.valsaro.visualvoicemail.R.layout.fragment_translate);
      sKeys.put("layout-land/fragment_trial_expired_buy_prem_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_trial_expired_buy_prem_dialog);
      sKeys.put("layout/fragment_trial_expired_buy_prem_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_trial_expired_buy_prem_dialog);
      sKeys.put("layout/fragment_vm_transcriptions_0", com.valsaro.visualvoicemail.R.layout.fragment_vm_transcriptions);
      sKeys.put("layout/layout_voicemail_full_0", com.valsaro.visualvoicemail.R.layout.layout_voicemail_full);
      sKeys.put("layout/fragment_banner_basic_upgrade_0", com.valsaro.visualvoicemail.R.layout.fragment_banner_basic_upgrade);
      sKeys.put("layout-land/fragment_confirm_buy_premium_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_confirm_buy_premium_dialog);
      sKeys.put("layout/fragment_confirm_buy_premium_dialog_0", com.valsaro.visualvoicemail.R.layout.fragment_confirm_buy_premium_dialog);
      sKeys.put("layout/fragment_language_0", com.valsaro.visualvoicemail.R.layout.fragment_language);
    }

    /**
     * Like the InnerBrLookup constructor, this keeps other files from instantiating a class that
     * only carries a static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
