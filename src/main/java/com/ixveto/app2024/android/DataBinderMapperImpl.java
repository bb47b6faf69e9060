/*
 * Turns a layout resource id and its root view into the matching data binding object for the
 * androidx data binding runtime, and answers the runtime's reverse lookups. getDataBinder converts
 * the resource id to a local code through layoutCodes, reads the root's tag, and sends both to one
 * of two group methods chosen by integer division by 50. Each group method compares the tag with
 * one exact string and constructs that code's binding class. getLayoutId goes from a tag string
 * back to a resource id through LayoutTags, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. All three tables are static, filled once in static initializers, and must
 * be kept in step by hand whenever a layout is added.
 */
package com.ixveto.app2024.android;

import app.res.BindingIds;
import app.res.Layouts;

import app.databinding.BottomNavBarBinding;
import app.databinding.DialogCancelProcessBinding;
import app.databinding.DialogCropperBinding;
import app.databinding.DialogFontStylesBinding;
import app.databinding.DialogHistoryDeleteBinding;
import app.databinding.DialogImageGenerationAllStylesBinding;
import app.databinding.DialogInspireBinding;
import app.databinding.DialogLimitedCreditsBinding;
import app.databinding.DialogLlmmBinding;
import app.databinding.DialogLoginBinding;
import app.databinding.DialogLogoMakerMoreBinding;
import app.databinding.DialogLogoMakerProcessBinding;
import app.databinding.DialogMediaSelectBinding;
import app.databinding.DialogOtherLanguageBinding;
import app.databinding.DialogOtpBinding;
import app.databinding.FragmentAiAssistantsBinding;
import app.databinding.FragmentAssistantPortalBinding;
import app.databinding.FragmentBookPortalBinding;
import app.databinding.FragmentChatBinding;
import app.databinding.FragmentDiscoveryBinding;
import app.databinding.FragmentHistoryBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.FragmentImageGenerationBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.ExtendedDetailBinding;
import app.databinding.FragmentLogoMakerBinding;
import app.databinding.FragmentLogoMakerResultBinding;
import app.databinding.FragmentLogoPromptBinding;
import app.databinding.FragmentMostSearchChatBinding;
import app.databinding.FragmentPopularPromptsBinding;
import app.databinding.FragmentPotentialBinding;
import app.databinding.FragmentReviewBinding;
import app.databinding.FragmentSettingsBinding;
import app.databinding.FragmentSettingsSubMenuBinding;
import app.databinding.FragmentSignatureBinding;
import app.databinding.FragmentSpeakPortalBinding;
import app.databinding.FragmentStylePickBinding;
import app.databinding.FragmentSubMenuDetailsBinding;
import app.databinding.FragmentTattooBinding;
import app.databinding.FragmentToolsBinding;
import app.databinding.FragmentTranslationBinding;
import app.databinding.FragmentUseCaseBinding;
import app.databinding.FragmentVoiceTranslateBinding;
import app.databinding.ItemAiBinding;
import app.databinding.ItemAiAssistantBinding;
import app.databinding.ItemAiAssistantAllBinding;
import app.databinding.ItemChatReadyPromptBinding;
import app.databinding.ItemChatSuggestionBinding;
import app.databinding.ItemDefaultChatReadyPromptBinding;
import app.databinding.DiscoveryToggleBinding;
import app.databinding.DiscoveryTextBinding;
import app.databinding.ItemHistoryBinding;
import app.databinding.ItemIgStyleBinding;
import app.databinding.ItemIncomingMessageBinding;
import app.databinding.ItemIncomingPremiumBinding;
import app.databinding.ItemIncomingTypingBinding;
import app.databinding.ItemLlmHomeChatSpinnerBinding;
import app.databinding.ItemLlmHomeSpinnerBinding;
import app.databinding.ItemLlmModelBinding;
import app.databinding.ItemLlmModelMoreOptionBinding;
import app.databinding.ItemLlmMostSearchBinding;
import app.databinding.ItemLogoStyleBinding;
import app.databinding.ItemMostSearchChatIncomingBinding;
import app.databinding.ItemOnbSecondaryReviewBinding;
import app.databinding.ItemOnboardingAllInOneBinding;
import app.databinding.ItemOnboardingPotentialBinding;
import app.databinding.ItemOutgoingImageBinding;
import app.databinding.ItemOutgoingMessageBinding;
import app.databinding.ItemPersonalAiBinding;
import app.databinding.ItemPopularPromptBinding;
import app.databinding.ItemPortalSubmenuBinding;
import app.databinding.ItemPortalSuggestionBinding;
import app.databinding.ItemPromptBinding;
import app.databinding.ItemReadyPromptBinding;
import app.databinding.ItemSearchedPeopleBinding;
import app.databinding.IconTextRowBinding;
import app.databinding.SwitchItemImplBinding;
import app.databinding.ItemSettingsHeaderBinding;
import app.databinding.ItemSignatureSampleBinding;
import app.databinding.ItemSignatureSampleAllBinding;
import app.databinding.ItemSubMenuDetailsBinding;
import app.databinding.ItemSubMenuDetailsParentBinding;
import app.databinding.ItemSubMenuDetailsSecondBinding;
import app.databinding.ItemTattooStyleBinding;
import app.databinding.ItemTopMenuDefaultChatBinding;
import app.databinding.ItemUseCaseIncomingBinding;
import app.databinding.ItemUseCaseOutgoingBinding;
import app.databinding.ItemWebSearchInfoBinding;
import app.databinding.LayoutCustomIntroBinding;
import app.databinding.LayoutSettingsPremiumCardBinding;
import app.databinding.PopupLlmSelectorBinding;
import app.databinding.TopBarBinding;
import app.databinding.RecyclerScreenImplBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Apart from the static tables this class holds no state, so any instance gives the same answers.
 * Its methods override the DataBinderMapper signatures that the runtime calls, so their parameters
 * and return types cannot change.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local code from 1 to 96, which the group methods switch on.
   * The initial capacity of 96 equals the number of entries put below. A layout's code must equal
   * its case number in createFirstGroupBinding or createSecondGroupBinding. Changing one without
   * the other builds the wrong binding class or fails the tag check.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(96);

  static {
    // Each resource id must appear once. A second put for the same id would replace its code and
    // leave the earlier case unreachable. Codes must also stay contiguous so each one falls into
    // the group method that holds its case: 1 to 50 in the first, 51 to 96 in the second.
    layoutCodes.put(Layouts.bottom_chat, 1);
    // Codes rise in the same order as the cases in the group methods and the entries in
    // LayoutTags. The three tables can therefore be read side by side, and a gap or a swap shows
    // up as a mismatch in that order.
    layoutCodes.put(Layouts.bottom_nav_bar, 2);
    layoutCodes.put(Layouts.dialog_cancel_process, 3);
    layoutCodes.put(Layouts.dialog_cropper, 4);
    layoutCodes.put(Layouts.dialog_font_styles, 5);
    layoutCodes.put(Layouts.dialog_history_delete, 6);
    layoutCodes.put(Layouts.dialog_image_generation_all_styles, 7);
    layoutCodes.put(Layouts.dialog_inspire, 8);
    layoutCodes.put(Layouts.dialog_limited_credits, 9);
    layoutCodes.put(Layouts.dialog_llmm, 10);
    layoutCodes.put(Layouts.dialog_login, 11);
    layoutCodes.put(Layouts.dialog_logo_maker_more, 12);
    layoutCodes.put(Layouts.dialog_logo_maker_process, 13);
    layoutCodes.put(Layouts.dialog_media_select, 14);
    layoutCodes.put(Layouts.dialog_other_language, 15);
    layoutCodes.put(Layouts.dialog_otp, 16);
    // A code may belong to one resource id only. If two ids shared a code, both would reach the
    // same case, and the second layout would then fail that case's tag check and throw.
    layoutCodes.put(Layouts.fragment_ai_assistants, 17);
    layoutCodes.put(Layouts.fragment_assistant_portal, 18);
    layoutCodes.put(Layouts.fragment_book_portal, 19);
    layoutCodes.put(Layouts.fragment_chat, 20);
    layoutCodes.put(Layouts.fragment_discovery, 21);
    layoutCodes.put(Layouts.fragment_history, 22);
    layoutCodes.put(Layouts.fragment_home, 23);
    layoutCodes.put(Layouts.fragment_image_generation, 24);
    layoutCodes.put(Layouts.fragment_image_generation_result, 25);
    layoutCodes.put(Layouts.fragment_intro, 26);
    layoutCodes.put(Layouts.fragment_logo_maker, 27);
    layoutCodes.put(Layouts.fragment_logo_maker_result, 28);
    layoutCodes.put(Layouts.fragment_logo_prompt, 29);
    layoutCodes.put(Layouts.fragment_most_search_chat, 30);
    layoutCodes.put(Layouts.fragment_popular_prompts, 31);
    layoutCodes.put(Layouts.fragment_potential, 32);
    layoutCodes.put(Layouts.fragment_review, 33);
    layoutCodes.put(Layouts.fragment_settings, 34);
    layoutCodes.put(Layouts.fragment_settings_sub_menu, 35);
    layoutCodes.put(Layouts.fragment_signature, 36);
    layoutCodes.put(Layouts.fragment_speak_portal, 37);
    layoutCodes.put(Layouts.fragment_style_pick, 38);
    layoutCodes.put(Layouts.fragment_sub_menu_details, 39);
    layoutCodes.put(Layouts.fragment_tattoo, 40);
    layoutCodes.put(Layouts.fragment_tools, 41);
    // Code 42 is keyed by Layouts.layoutTranslation, while its case checks the
    // fragment_translation tag. LayoutTags maps that tag back to this same id, so the two tables
    // agree on the layout.
    layoutCodes.put(Layouts.layoutTranslation, 42);
    layoutCodes.put(Layouts.fragment_use_case, 43);
    layoutCodes.put(Layouts.fragment_voice_translate, 44);
    layoutCodes.put(Layouts.item_ai, 45);
    layoutCodes.put(Layouts.item_ai_assistant, 46);
    layoutCodes.put(Layouts.item_ai_assistant_all, 47);
    layoutCodes.put(Layouts.item_chat_ready_prompt, 48);
    layoutCodes.put(Layouts.item_chat_suggestion, 49);
    // Code 50 is the last code in the first group, because (50 - 1) / 50 = 0.
    layoutCodes.put(Layouts.item_default_chat_ready_prompt, 50);
    // Code 51 is the first code that getDataBinder sends to createSecondGroupBinding, because (51
    // - 1) / 50 = 1.
    layoutCodes.put(Layouts.item_discovery, 51);
    layoutCodes.put(Layouts.item_discovery_assistant, 52);
    layoutCodes.put(Layouts.item_history, 53);
    layoutCodes.put(Layouts.item_ig_style, 54);
    layoutCodes.put(Layouts.item_incoming_message, 55);
    layoutCodes.put(Layouts.item_incoming_premium, 56);
    layoutCodes.put(Layouts.item_incoming_typing, 57);
    layoutCodes.put(Layouts.item_llm_home_chat_spinner, 58);
    layoutCodes.put(Layouts.item_llm_home_spinner, 59);
    layoutCodes.put(Layouts.item_llm_model, 60);
    layoutCodes.put(Layouts.item_llm_model_more_option, 61);
    layoutCodes.put(Layouts.item_llm_most_search, 62);
    layoutCodes.put(Layouts.item_logo_style, 63);
    layoutCodes.put(Layouts.item_most_search_chat_incoming, 64);
    layoutCodes.put(Layouts.item_onb_secondary_review, 65);
    layoutCodes.put(Layouts.item_onboarding_all_in_one, 66);
    layoutCodes.put(Layouts.item_onboarding_potential, 67);
    layoutCodes.put(Layouts.item_outgoing_image, 68);
    layoutCodes.put(Layouts.item_outgoing_message, 69);
    layoutCodes.put(Layouts.item_personal_ai, 70);
    layoutCodes.put(Layouts.item_popular_prompt, 71);
    layoutCodes.put(Layouts.item_portal_submenu, 72);
    layoutCodes.put(Layouts.item_portal_suggestion, 73);
    layoutCodes.put(Layouts.item_prompt, 74);
    layoutCodes.put(Layouts.item_ready_prompt, 75);
    layoutCodes.put(Layouts.item_searched_people, 76);
    layoutCodes.put(Layouts.item_secondary_all_in_one, 77);
    layoutCodes.put(Layouts.item_settings, 78);
    layoutCodes.put(Layouts.item_settings_header, 79);
    layoutCodes.put(Layouts.item_signature_sample, 80);
    layoutCodes.put(Layouts.item_signature_sample_all, 81);
    layoutCodes.put(Layouts.item_sub_menu_details, 82);
    layoutCodes.put(Layouts.item_sub_menu_details_parent, 83);
    layoutCodes.put(Layouts.item_sub_menu_details_second, 84);
    layoutCodes.put(Layouts.item_tattoo_style, 85);
    layoutCodes.put(Layouts.item_top_menu_default_chat, 86);
    layoutCodes.put(Layouts.item_use_case_incoming, 87);
    layoutCodes.put(Layouts.item_use_case_outgoing, 88);
    layoutCodes.put(Layouts.item_web_search_info, 89);
    layoutCodes.put(Layouts.layout_custom_intro, 90);
    layoutCodes.put(Layouts.layout_settings_premium_card, 91);
    layoutCodes.put(Layouts.popup_llm_selector, 92);
    layoutCodes.put(Layouts.top_bar, 93);
    layoutCodes.put(R.layout.image_creation_dialog, 94);
    layoutCodes.put(Layouts.item_feature, 95);
    // 96 is the highest code. A 97th layout needs a put here with code 97, a case 97 in
    // createSecondGroupBinding and a matching tag entry in LayoutTags. Code 97 still gives (97 -
    // 1) / 50 = 1, so it lands in the second group without any change to the dispatch in
    // getDataBinder.
    layoutCodes.put(R.layout.dialog_keyboard, 96);
  }

  /**
   * Builds the binding for codes 1 to 50. internalDataBindingId is the local code from
   * layoutCodes, not a resource id. Each case accepts only its one exact tag string and passes the
   * same component and root to that binding's constructor. Any other tag throws
   * IllegalArgumentException, including a tag that belongs to another layout or one with a
   * different numeric suffix. For example, code 20 with a root tagged "layout/fragment_chat_0"
   * gives a FragmentChatBinding, while the same code with "layout/fragment_chat_1" throws.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View root,
      int internalDataBindingId, Object tag) {
    // The switch matches the exact code and does not check its range. It relies on getDataBinder
    // routing only codes 1 to 50 here.
    switch (internalDataBindingId) {
      case  1: {
        // equals is called on the string literal, not on the tag. A tag that is not a String
        // therefore just fails the comparison instead of causing a ClassCastException. The tag
        // cannot be null here, because getDataBinder throws on a null tag before dispatching.
        if ("layout/bottom_chat_0".equals(tag)) {
          // The binding class for a code is the one its case constructs. Here code 1 with the
          // bottom_chat tag builds RecyclerScreenImplBinding.
          return new RecyclerScreenImplBinding(component, root);
        }
        // The message names the layout and repeats the tag that was received, so a wrong or stale
        // tag can be read straight from the stack trace.
        throw new IllegalArgumentException("The tag for bottom_chat is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/bottom_nav_bar_0".equals(tag)) {
          return new BottomNavBarBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_bar is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/dialog_cancel_process_0".equals(tag)) {
          return new DialogCancelProcessBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_process is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/dialog_cropper_0".equals(tag)) {
          return new DialogCropperBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_cropper is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/dialog_font_styles_0".equals(tag)) {
          return new DialogFontStylesBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_font_styles is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/dialog_history_delete_0".equals(tag)) {
          return new DialogHistoryDeleteBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_history_delete is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/dialog_image_generation_all_styles_0".equals(tag)) {
          return new DialogImageGenerationAllStylesBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_image_generation_all_styles is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_inspire_0".equals(tag)) {
          return new DialogInspireBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_inspire is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_limited_credits_0".equals(tag)) {
          return new DialogLimitedCreditsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_credits is invalid. Received: " + tag);
      }
      // Every case from here down to 50 follows the same rule: one literal comparison, one
      // constructor call, and a throw when the tag does not match.
      case  10: {
        if ("layout/dialog_llmm_0".equals(tag)) {
          return new DialogLlmmBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_llmm is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_logo_maker_more_0".equals(tag)) {
          return new DialogLogoMakerMoreBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_logo_maker_more is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_logo_maker_process_0".equals(tag)) {
          return new DialogLogoMakerProcessBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_logo_maker_process is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dialog_media_select_0".equals(tag)) {
          return new DialogMediaSelectBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_media_select is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_other_language_0".equals(tag)) {
          return new DialogOtherLanguageBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_other_language is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_otp_0".equals(tag)) {
          return new DialogOtpBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_otp is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_ai_assistants_0".equals(tag)) {
          return new FragmentAiAssistantsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_assistants is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_assistant_portal_0".equals(tag)) {
          return new FragmentAssistantPortalBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_assistant_portal is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_book_portal_0".equals(tag)) {
          return new FragmentBookPortalBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_book_portal is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_discovery_0".equals(tag)) {
          return new FragmentDiscoveryBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_image_generation_0".equals(tag)) {
          return new FragmentImageGenerationBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_image_generation is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_image_generation_result_0".equals(tag)) {
          // Code 25 with the fragment_image_generation_result tag builds FrameContainerBinding.
          // The class is set by this line alone.
          return new FrameContainerBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_image_generation_result is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_intro_0".equals(tag)) {
          // Code 26 with the fragment_intro tag builds ExtendedDetailBinding.
          return new ExtendedDetailBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_logo_maker_0".equals(tag)) {
          return new FragmentLogoMakerBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_logo_maker is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_logo_maker_result_0".equals(tag)) {
          return new FragmentLogoMakerResultBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_logo_maker_result is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_logo_prompt_0".equals(tag)) {
          return new FragmentLogoPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_logo_prompt is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_most_search_chat_0".equals(tag)) {
          return new FragmentMostSearchChatBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_most_search_chat is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_popular_prompts_0".equals(tag)) {
          return new FragmentPopularPromptsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_popular_prompts is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_potential_0".equals(tag)) {
          return new FragmentPotentialBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_potential is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_review_0".equals(tag)) {
          return new FragmentReviewBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_settings_sub_menu_0".equals(tag)) {
          return new FragmentSettingsSubMenuBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_sub_menu is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_signature_0".equals(tag)) {
          return new FragmentSignatureBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_speak_portal_0".equals(tag)) {
          return new FragmentSpeakPortalBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_speak_portal is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_style_pick_0".equals(tag)) {
          return new FragmentStylePickBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_style_pick is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_sub_menu_details_0".equals(tag)) {
          return new FragmentSubMenuDetailsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_menu_details is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_tattoo_0".equals(tag)) {
          return new FragmentTattooBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_tattoo is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new FragmentToolsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_translation_0".equals(tag)) {
          // The tag checked here names fragment_translation, although the id that leads to code 42
          // is Layouts.layoutTranslation. Only this string decides whether the binding is built.
          return new FragmentTranslationBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_translation is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_use_case_0".equals(tag)) {
          return new FragmentUseCaseBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_use_case is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_voice_translate_0".equals(tag)) {
          return new FragmentVoiceTranslateBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_translate is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_ai_0".equals(tag)) {
          return new ItemAiBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_ai is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_ai_assistant_0".equals(tag)) {
          return new ItemAiAssistantBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_ai_assistant is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_ai_assistant_all_0".equals(tag)) {
          return new ItemAiAssistantAllBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_ai_assistant_all is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_chat_ready_prompt_0".equals(tag)) {
          return new ItemChatReadyPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_chat_ready_prompt is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_chat_suggestion_0".equals(tag)) {
          return new ItemChatSuggestionBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_chat_suggestion is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/item_default_chat_ready_prompt_0".equals(tag)) {
          return new ItemDefaultChatReadyPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_default_chat_ready_prompt is invalid. Received: " + tag);
      }
    }
    // Reached only when the code has no case. getDataBinder routes only codes 1 to 50 here, and
    // each of those has a case.
    return null;
  }

  /**
   * Builds the binding for codes 51 to 96. It follows the same exact-tag rule and throws the same
   * IllegalArgumentException as createFirstGroupBinding.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View root, int internalDataBindingId, Object tag) {
    // The case labels keep the global codes 51 to 96 rather than restarting at 1. That is why the
    // same localizedLayoutId can be passed unchanged from getDataBinder.
    switch (internalDataBindingId) {
      case  51: {
        if ("layout/item_discovery_0".equals(tag)) {
          // Code 51 with the item_discovery tag builds DiscoveryToggleBinding, and code 52 below
          // builds DiscoveryTextBinding.
          return new DiscoveryToggleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_discovery is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_discovery_assistant_0".equals(tag)) {
          return new DiscoveryTextBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_discovery_assistant is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_ig_style_0".equals(tag)) {
          return new ItemIgStyleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_ig_style is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_incoming_message_0".equals(tag)) {
          return new ItemIncomingMessageBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_incoming_message is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_incoming_premium_0".equals(tag)) {
          return new ItemIncomingPremiumBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_incoming_premium is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_incoming_typing_0".equals(tag)) {
          return new ItemIncomingTypingBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_incoming_typing is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_llm_home_chat_spinner_0".equals(tag)) {
          return new ItemLlmHomeChatSpinnerBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_llm_home_chat_spinner is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_llm_home_spinner_0".equals(tag)) {
          return new ItemLlmHomeSpinnerBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_llm_home_spinner is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_llm_model_0".equals(tag)) {
          return new ItemLlmModelBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_llm_model is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_llm_model_more_option_0".equals(tag)) {
          return new ItemLlmModelMoreOptionBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_llm_model_more_option is invalid. Received: " + tag);
      }
      // As in the first group, a non-null tag that differs from the literal in any character,
      // including case, ends in the IllegalArgumentException below rather than in null.
      case  62: {
        if ("layout/item_llm_most_search_0".equals(tag)) {
          return new ItemLlmMostSearchBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_llm_most_search is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_logo_style_0".equals(tag)) {
          return new ItemLogoStyleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_logo_style is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_most_search_chat_incoming_0".equals(tag)) {
          return new ItemMostSearchChatIncomingBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_most_search_chat_incoming is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_onb_secondary_review_0".equals(tag)) {
          return new ItemOnbSecondaryReviewBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_onb_secondary_review is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_onboarding_all_in_one_0".equals(tag)) {
          return new ItemOnboardingAllInOneBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_onboarding_all_in_one is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_onboarding_potential_0".equals(tag)) {
          return new ItemOnboardingPotentialBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_onboarding_potential is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_outgoing_image_0".equals(tag)) {
          return new ItemOutgoingImageBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_outgoing_image is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_outgoing_message_0".equals(tag)) {
          return new ItemOutgoingMessageBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_outgoing_message is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_personal_ai_0".equals(tag)) {
          return new ItemPersonalAiBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_personal_ai is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_popular_prompt_0".equals(tag)) {
          return new ItemPopularPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_popular_prompt is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_portal_submenu_0".equals(tag)) {
          return new ItemPortalSubmenuBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_portal_submenu is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/item_portal_suggestion_0".equals(tag)) {
          return new ItemPortalSuggestionBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_portal_suggestion is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/item_prompt_0".equals(tag)) {
          return new ItemPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_prompt is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_ready_prompt_0".equals(tag)) {
          return new ItemReadyPromptBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_ready_prompt is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_searched_people_0".equals(tag)) {
          return new ItemSearchedPeopleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_searched_people is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_secondary_all_in_one_0".equals(tag)) {
          // Code 77 with the item_secondary_all_in_one tag builds IconTextRowBinding.
          return new IconTextRowBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_secondary_all_in_one is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_settings_0".equals(tag)) {
          // Code 78 with the item_settings tag builds SwitchItemImplBinding.
          return new SwitchItemImplBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_settings_header_0".equals(tag)) {
          return new ItemSettingsHeaderBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_settings_header is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_signature_sample_0".equals(tag)) {
          return new ItemSignatureSampleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_signature_sample is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_signature_sample_all_0".equals(tag)) {
          return new ItemSignatureSampleAllBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_signature_sample_all is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_sub_menu_details_0".equals(tag)) {
          return new ItemSubMenuDetailsBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_sub_menu_details is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_sub_menu_details_parent_0".equals(tag)) {
          return new ItemSubMenuDetailsParentBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_sub_menu_details_parent is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_sub_menu_details_second_0".equals(tag)) {
          return new ItemSubMenuDetailsSecondBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_sub_menu_details_second is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/item_tattoo_style_0".equals(tag)) {
          return new ItemTattooStyleBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_tattoo_style is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/item_top_menu_default_chat_0".equals(tag)) {
          return new ItemTopMenuDefaultChatBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_top_menu_default_chat is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_use_case_incoming_0".equals(tag)) {
          return new ItemUseCaseIncomingBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_use_case_incoming is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_use_case_outgoing_0".equals(tag)) {
          return new ItemUseCaseOutgoingBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_use_case_outgoing is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_web_search_info_0".equals(tag)) {
          return new ItemWebSearchInfoBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_web_search_info is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/layout_custom_intro_0".equals(tag)) {
          return new LayoutCustomIntroBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for layout_custom_intro is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/layout_settings_premium_card_0".equals(tag)) {
          return new LayoutSettingsPremiumCardBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for layout_settings_premium_card is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/popup_llm_selector_0".equals(tag)) {
          return new PopupLlmSelectorBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for popup_llm_selector is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/top_bar_0".equals(tag)) {
          return new TopBarBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/image_creation_dialog_0".equals(tag)) {
          // This case and the two after it name their binding classes by full package instead of
          // by import. They follow the same tag rule as every other case.
          return new app.databinding.ImageCreationDialogBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for image_creation_dialog is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_feature_0".equals(tag)) {
          return new app.databinding.ItemFeatureBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/dialog_keyboard_0".equals(tag)) {
          // Code 96 is the last case. It must stay in step with the final put in layoutCodes and
          // the final entry in LayoutTags.
          return new databinding.DialogKeyboardBinding(component, root);
        }
        throw new IllegalArgumentException("The tag for dialog_keyboard is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 96. getDataBinder never passes such a code here.
    return null;
  }

  /**
   * Returns a new list on every call holding eight mappers: the base-adapters mapper first, then
   * seven from other packages. The initial capacity of 8 matches the eight adds, so the list never
   * grows. For a layout id it does not own, this class returns null from getDataBinder, which
   * leaves the layout to the other mappers the runtime consults.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // This mapper comes from the androidx data binding library itself; the other seven are named
    // by their own packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridavio.DataBinderMapperImpl());
    result.add(new com.brarinix.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    result.add(new com.rentavio.DataBinderMapperImpl());
    result.add(new com.valsaria.DataBinderMapperImpl());
    result.add(new com.rate.DataBinderMapperImpl());
    result.add(new com.selvato.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout resource id and a single root view to a binding. Only an id found in
   * layoutCodes is handled, and for such an id the root must carry a tag. For example, code 55
   * gives (55 - 1) / 50 = 1, so the call goes to createSecondGroupBinding, which accepts only the
   * tag "layout/item_incoming_message_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and every code put is 1 or more. So 0 means
    // this mapper does not own the layout.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of foreign layouts are
      // never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 per creation method
      switch((localizedLayoutId-1) / 50) {
        // Codes 1 to 50 give 0: code 1 gives 0 / 50 = 0, and code 50 gives 49 / 50 = 0.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 96 give 1: code 51 gives 50 / 50 = 1 and code 96 gives 95 / 50 = 1. A code
        // of 101 or more would give 2, match no case and return null. A layout past code 100
        // therefore needs its own group method and a case here.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layout id that this mapper does not own, with no tag check and no exception.
    return null;
  }

  /**
   * The variant for a binding built from several root views, where views[0] is the first root.
   * Null or empty input returns null at once. For a layout id this mapper owns, a first root
   * without a tag throws RuntimeException. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below never indexes a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutCodes.get(layoutId) > 0) {
      // Only the first root's tag is checked; the tags of the other roots are not read.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name of a binding variable id from InnerBrLookup. SparseArray.get returns null for
   * an id that was never put, so an unknown id gives null rather than an exception. For example,
   * the id held in BindingIds.title gives "title".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block, so the name table is built on
    // first use rather than when this class loads.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps a root view tag such as "layout/top_bar_0" to its layout resource id, and returns 0 for a
   * null tag or any tag not registered. This is the reverse of the tag checks in the group
   * methods: every tag found here is one that some case accepts. 0 is also what layoutCodes yields
   * for an unknown id, so a tag that is not found makes a later getDataBinder call return null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here runs the LayoutTags static initializer. The 96-entry map is therefore
    // built on the first non-null lookup, not when this class loads.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    // The map stores Integer values. Returning tmpVal directly for an unknown tag would unbox null
    // and throw NullPointerException, so the null case is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. Because it is a nested class, the table is
   * built the first time it is looked up. Its capacity of 14 exceeds the 13 names put, so the
   * array never grows. If two BindingIds constants shared a value, the later put would replace the
   * earlier name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);
    static {
      // Each value is the literal name of its constant. A new binding variable needs a put here
      // with its name spelled exactly as the constant.
      sKeys.put(BindingIds._all, "_all");
      sKeys.put(BindingIds.discovery, "discovery");
      sKeys.put(BindingIds.fragment, "fragment");
      sKeys.put(BindingIds.item, "item");
      sKeys.put(BindingIds.message, "message");
      sKeys.put(BindingIds.selected, "selected");
      sKeys.put(BindingIds.viewModel, "viewModel");
      sKeys.put(BindingIds.searchEnabled, "searchEnabled");
      sKeys.put(BindingIds.streaming, "streaming");
      sKeys.put(BindingIds.path, "path");
      sKeys.put(BindingIds.description, "description");
      sKeys.put(BindingIds.icon, "icon");
      sKeys.put(BindingIds.title, "title");
    }
  }

  /**
   * Abstract and never instantiated. It only holds layoutIdsByTag behind its own static
   * initializer, so the table stays apart from the static block of the outer class. Each key must
   * equal the string that the matching case checks. Otherwise getLayoutId and getDataBinder
   * disagree about that layout.
   */
  private abstract static class LayoutTags {
    /**
     * An initial capacity of 96 rounds up to a 128-slot table. With the default load factor of
     * 0.75 the resize threshold is 96, so all 96 entries fit without rehashing.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(96);
    static {
      // Keys are the tags that the group cases accept, and values are the resource ids keyed in
      // layoutCodes. Following one entry through both tables shows the link:
      // "layout/bottom_chat_0" gives Layouts.bottom_chat, whose code 1 leads to the case that
      // checks the same tag.
      layoutIdsByTag.put("layout/bottom_chat_0", Layouts.bottom_chat);
      layoutIdsByTag.put("layout/bottom_nav_bar_0", Layouts.bottom_nav_bar);
      layoutIdsByTag.put("layout/dialog_cancel_process_0", Layouts.dialog_cancel_process);
      layoutIdsByTag.put("layout/dialog_cropper_0", Layouts.dialog_cropper);
      layoutIdsByTag.put("layout/dialog_font_styles_0", Layouts.dialog_font_styles);
      layoutIdsByTag.put("layout/dialog_history_delete_0", Layouts.dialog_history_delete);
      layoutIdsByTag.put("layout/dialog_image_generation_all_styles_0", Layouts.dialog_image_generation_all_styles);
      layoutIdsByTag.put("layout/dialog_inspire_0", Layouts.dialog_inspire);
      layoutIdsByTag.put("layout/dialog_limited_credits_0", Layouts.dialog_limited_credits);
      layoutIdsByTag.put("layout/dialog_llmm_0", Layouts.dialog_llmm);
      layoutIdsByTag.put("layout/dialog_login_0", Layouts.dialog_login);
      layoutIdsByTag.put("layout/dialog_logo_maker_more_0", Layouts.dialog_logo_maker_more);
      layoutIdsByTag.put("layout/dialog_logo_maker_process_0", Layouts.dialog_logo_maker_process);
      layoutIdsByTag.put("layout/dialog_media_select_0", Layouts.dialog_media_select);
      layoutIdsByTag.put("layout/dialog_other_language_0", Layouts.dialog_other_language);
      layoutIdsByTag.put("layout/dialog_otp_0", Layouts.dialog_otp);
      layoutIdsByTag.put("layout/fragment_ai_assistants_0", Layouts.fragment_ai_assistants);
      layoutIdsByTag.put("layout/fragment_assistant_portal_0", Layouts.fragment_assistant_portal);
      layoutIdsByTag.put("layout/fragment_book_portal_0", Layouts.fragment_book_portal);
      layoutIdsByTag.put("layout/fragment_chat_0", Layouts.fragment_chat);
      layoutIdsByTag.put("layout/fragment_discovery_0", Layouts.fragment_discovery);
      layoutIdsByTag.put("layout/fragment_history_0", Layouts.fragment_history);
      layoutIdsByTag.put("layout/fragment_home_0", Layouts.fragment_home);
      layoutIdsByTag.put("layout/fragment_image_generation_0", Layouts.fragment_image_generation);
      layoutIdsByTag.put("layout/fragment_image_generation_result_0", Layouts.fragment_image_generation_result);
      layoutIdsByTag.put("layout/fragment_intro_0", Layouts.fragment_intro);
      layoutIdsByTag.put("layout/fragment_logo_maker_0", Layouts.fragment_logo_maker);
      layoutIdsByTag.put("layout/fragment_logo_maker_result_0", Layouts.fragment_logo_maker_result);
      layoutIdsByTag.put("layout/fragment_logo_prompt_0", Layouts.fragment_logo_prompt);
      layoutIdsByTag.put("layout/fragment_most_search_chat_0", Layouts.fragment_most_search_chat);
      layoutIdsByTag.put("layout/fragment_popular_prompts_0", Layouts.fragment_popular_prompts);
      layoutIdsByTag.put("layout/fragment_potential_0", Layouts.fragment_potential);
      layoutIdsByTag.put("layout/fragment_review_0", Layouts.fragment_review);
      layoutIdsByTag.put("layout/fragment_settings_0", Layouts.fragment_settings);
      layoutIdsByTag.put("layout/fragment_settings_sub_menu_0", Layouts.fragment_settings_sub_menu);
      layoutIdsByTag.put("layout/fragment_signature_0", Layouts.fragment_signature);
      layoutIdsByTag.put("layout/fragment_speak_portal_0", Layouts.fragment_speak_portal);
      layoutIdsByTag.put("layout/fragment_style_pick_0", Layouts.fragment_style_pick);
      layoutIdsByTag.put("layout/fragment_sub_menu_details_0", Layouts.fragment_sub_menu_details);
      layoutIdsByTag.put("layout/fragment_tattoo_0", Layouts.fragment_tattoo);
      layoutIdsByTag.put("layout/fragment_tools_0", Layouts.fragment_tools);
      // The fragment_translation tag maps to Layouts.layoutTranslation, the id given code 42 in
      // layoutCodes.
      layoutIdsByTag.put("layout/fragment_translation_0", Layouts.layoutTranslation);
      layoutIdsByTag.put("layout/fragment_use_case_0", Layouts.fragment_use_case);
      layoutIdsByTag.put("layout/fragment_voice_translate_0", Layouts.fragment_voice_translate);
      layoutIdsByTag.put("layout/item_ai_0", Layouts.item_ai);
      layoutIdsByTag.put("layout/item_ai_assistant_0", Layouts.item_ai_assistant);
      layoutIdsByTag.put("layout/item_ai_assistant_all_0", Layouts.item_ai_assistant_all);
      layoutIdsByTag.put("layout/item_chat_ready_prompt_0", Layouts.item_chat_ready_prompt);
      layoutIdsByTag.put("layout/item_chat_suggestion_0", Layouts.item_chat_suggestion);
      layoutIdsByTag.put("layout/item_default_chat_ready_prompt_0", Layouts.item_default_chat_ready_prompt);
      // From this entry on, the tags belong to codes 51 to 96, which createSecondGroupBinding
      // handles. The map itself is not split into groups; every tag is found by a single hash
      // lookup.
      layoutIdsByTag.put("layout/item_discovery_0", Layouts.item_discovery);
      layoutIdsByTag.put("layout/item_discovery_assistant_0", Layouts.item_discovery_assistant);
      layoutIdsByTag.put("layout/item_history_0", Layouts.item_history);
      layoutIdsByTag.put("layout/item_ig_style_0", Layouts.item_ig_style);
      layoutIdsByTag.put("layout/item_incoming_message_0", Layouts.item_incoming_message);
      layoutIdsByTag.put("layout/item_incoming_premium_0", Layouts.item_incoming_premium);
      layoutIdsByTag.put("layout/item_incoming_typing_0", Layouts.item_incoming_typing);
      layoutIdsByTag.put("layout/item_llm_home_chat_spinner_0", Layouts.item_llm_home_chat_spinner);
      layoutIdsByTag.put("layout/item_llm_home_spinner_0", Layouts.item_llm_home_spinner);
      layoutIdsByTag.put("layout/item_llm_model_0", Layouts.item_llm_model);
      layoutIdsByTag.put("layout/item_llm_model_more_option_0", Layouts.item_llm_model_more_option);
      layoutIdsByTag.put("layout/item_llm_most_search_0", Layouts.item_llm_most_search);
      layoutIdsByTag.put("layout/item_logo_style_0", Layouts.item_logo_style);
      layoutIdsByTag.put("layout/item_most_search_chat_incoming_0", Layouts.item_most_search_chat_incoming);
      layoutIdsByTag.put("layout/item_onb_secondary_review_0", Layouts.item_onb_secondary_review);
      layoutIdsByTag.put("layout/item_onboarding_all_in_one_0", Layouts.item_onboarding_all_in_one);
      layoutIdsByTag.put("layout/item_onboarding_potential_0", Layouts.item_onboarding_potential);
      layoutIdsByTag.put("layout/item_outgoing_image_0", Layouts.item_outgoing_image);
      layoutIdsByTag.put("layout/item_outgoing_message_0", Layouts.item_outgoing_message);
      layoutIdsByTag.put("layout/item_personal_ai_0", Layouts.item_personal_ai);
      layoutIdsByTag.put("layout/item_popular_prompt_0", Layouts.item_popular_prompt);
      layoutIdsByTag.put("layout/item_portal_submenu_0", Layouts.item_portal_submenu);
      layoutIdsByTag.put("layout/item_portal_suggestion_0", Layouts.item_portal_suggestion);
      layoutIdsByTag.put("layout/item_prompt_0", Layouts.item_prompt);
      layoutIdsByTag.put("layout/item_ready_prompt_0", Layouts.item_ready_prompt);
      layoutIdsByTag.put("layout/item_searched_people_0", Layouts.item_searched_people);
      layoutIdsByTag.put("layout/item_secondary_all_in_one_0", Layouts.item_secondary_all_in_one);
      layoutIdsByTag.put("layout/item_settings_0", Layouts.item_settings);
      layoutIdsByTag.put("layout/item_settings_header_0", Layouts.item_settings_header);
      layoutIdsByTag.put("layout/item_signature_sample_0", Layouts.item_signature_sample);
      layoutIdsByTag.put("layout/item_signature_sample_all_0", Layouts.item_signature_sample_all);
      layoutIdsByTag.put("layout/item_sub_menu_details_0", Layouts.item_sub_menu_details);
      layoutIdsByTag.put("layout/item_sub_menu_details_parent_0", Layouts.item_sub_menu_details_parent);
      layoutIdsByTag.put("layout/item_sub_menu_details_second_0", Layouts.item_sub_menu_details_second);
      layoutIdsByTag.put("layout/item_tattoo_style_0", Layouts.item_tattoo_style);
      layoutIdsByTag.put("layout/item_top_menu_default_chat_0", Layouts.item_top_menu_default_chat);
      layoutIdsByTag.put("layout/item_use_case_incoming_0", Layouts.item_use_case_incoming);
      layoutIdsByTag.put("layout/item_use_case_outgoing_0", Layouts.item_use_case_outgoing);
      layoutIdsByTag.put("layout/item_web_search_info_0", Layouts.item_web_search_info);
      layoutIdsByTag.put("layout/layout_custom_intro_0", Layouts.layout_custom_intro);
      layoutIdsByTag.put("layout/layout_settings_premium_card_0", Layouts.layout_settings_premium_card);
      layoutIdsByTag.put("layout/popup_llm_selector_0", Layouts.popup_llm_selector);
      layoutIdsByTag.put("layout/top_bar_0", Layouts.top_bar);
      layoutIdsByTag.put("layout/image_creation_dialog_0", R.layout.image_creation_dialog);
      layoutIdsByTag.put("layout/item_feature_0", Layouts.item_feature);
      // The last of the 96 entries. A repeated key would replace the earlier value and leave fewer
      // distinct tags than codes, so every tag must be unique.
      layoutIdsByTag.put("layout/dialog_keyboard_0", R.layout.dialog_keyboard);
    }
  }
}
