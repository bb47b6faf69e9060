/*
 * Collects layout identifiers as public static int fields that the rest of the program reads
 * instead of raw values. Numbered fields hold literals that rise with their suffix. The named
 * fields copy R's layout constants at class initialization, and several of them are second names
 * for a layout that already has a field, such as discoveryItem and item_discovery. Each field is
 * its own storage even when two start equal, and because none is final, a write to one changes
 * only that field and is seen by every later reader.
 */
package app.res;

/**
 * Abstract with only static members, so it serves as a namespace and never needs an instance.
 */
public abstract class Layouts {
    /**
     * Literals stay fixed no matter what R holds, and the zero-padded suffixes make name order
     * match value order, from layout001, the smallest, to layout103, the largest.
     */
    public static int layout001 = 2131558428;
    public static int layout002 = 2131558467;
    public static int layout003 = 2131558468;
    public static int layout004 = 2131558504;
    public static int layout005 = 2131558508;
    public static int layout006 = 2131558510;
    public static int layout007 = 2131558511;
    public static int layout008 = 2131558512;
    public static int layout009 = 2131558514;
    /**
     * Nine consecutive values run from here to layout018, 2131558516 to 2131558524, while
     * layout009 sits two below at 2131558514.
     */
    public static int layout010 = 2131558516;
    public static int layout011 = 2131558517;
    public static int layout012 = 2131558518;
    public static int layout013 = 2131558519;
    public static int layout014 = 2131558520;
    public static int layout015 = 2131558521;
    public static int layout016 = 2131558522;
    public static int layout017 = 2131558523;
    public static int layout018 = 2131558524;
    /**
     * Values from here to layout032 run without a break, 2131558546 to 2131558559, fourteen fields
     * for fourteen values, and the step from layout018 (2131558524) to this field is 22.
     */
    public static int layout019 = 2131558546;
    public static int layout020 = 2131558547;
    public static int layout021 = 2131558548;
    public static int layout022 = 2131558549;
    public static int layout023 = 2131558550;
    public static int layout024 = 2131558551;
    public static int layout025 = 2131558552;
    public static int layout026 = 2131558553;
    public static int layout027 = 2131558554;
    public static int layout028 = 2131558555;
    public static int layout029 = 2131558556;
    public static int layout030 = 2131558557;
    public static int layout031 = 2131558558;
    public static int layout032 = 2131558559;
    /**
     * 2131558560 has no field, so the value steps by 2 from layout032; a suffix and its value
     * cannot be converted into each other by a fixed offset.
     */
    public static int layout033 = 2131558561;
    public static int layout034 = 2131558562;
    public static int layout035 = 2131558563;
    public static int layout036 = 2131558564;
    public static int layout037 = 2131558565;
    public static int layout038 = 2131558566;
    public static int layout039 = 2131558567;
    public static int layout040 = 2131558568;
    public static int layout041 = 2131558569;
    public static int layout042 = 2131558570;
    public static int layout043 = 2131558571;
    public static int layout044 = 2131558572;
    public static int layout045 = 2131558573;
    public static int layout046 = 2131558574;
    public static int layout047 = 2131558587;
    public static int layout048 = 2131558588;
    public static int layout049 = 2131558589;
    public static int layout050 = 2131558590;
    public static int layout051 = 2131558591;
    public static int layout052 = 2131558592;
    public static int layout053 = 2131558596;
    public static int layout054 = 2131558597;
    public static int layout055 = 2131558598;
    /**
     * The longest unbroken run in the class starts here: layout056 to layout077 cover 2131558602
     * to 2131558623, twenty-two values with one per field.
     */
    public static int layout056 = 2131558602;
    public static int layout057 = 2131558603;
    public static int layout058 = 2131558604;
    public static int layout059 = 2131558605;
    public static int layout060 = 2131558606;
    public static int layout061 = 2131558607;
    public static int layout062 = 2131558608;
    public static int layout063 = 2131558609;
    public static int layout064 = 2131558610;
    public static int layout065 = 2131558611;
    public static int layout066 = 2131558612;
    public static int layout067 = 2131558613;
    public static int layout068 = 2131558614;
    public static int layout069 = 2131558615;
    public static int layout070 = 2131558616;
    public static int layout071 = 2131558617;
    public static int layout072 = 2131558618;
    public static int layout073 = 2131558619;
    public static int layout074 = 2131558620;
    public static int layout075 = 2131558621;
    public static int layout076 = 2131558622;
    public static int layout077 = 2131558623;
    /**
     * After 2131558624, which has no field, another run of sixteen begins and lasts to layout093
     * at 2131558640.
     */
    public static int layout078 = 2131558625;
    public static int layout079 = 2131558626;
    public static int layout080 = 2131558627;
    public static int layout081 = 2131558628;
    public static int layout082 = 2131558629;
    public static int layout083 = 2131558630;
    public static int layout084 = 2131558631;
    public static int layout085 = 2131558632;
    public static int layout086 = 2131558633;
    public static int layout087 = 2131558634;
    public static int layout088 = 2131558635;
    public static int layout089 = 2131558636;
    public static int layout090 = 2131558637;
    public static int layout091 = 2131558638;
    public static int layout092 = 2131558639;
    public static int layout093 = 2131558640;
    public static int layout094 = 2131558642;
    public static int layout095 = 2131558643;
    public static int layout096 = 2131558644;
    public static int layout097 = 2131558667;
    public static int layout098 = 2131558668;
    public static int layout099 = 2131558669;
    /**
     * Largest gap between neighbours in the class: layout099 holds 2131558669 and this one
     * 2131558770, a step of 101.
     */
    public static int layout100 = 2131558770;
    public static int layout101 = 2131558772;
    public static int layout102 = 2131558773;
    public static int layout103 = 2131558803;
    // data binding: the app mapper's layouts and the layouts the binding classes inflate
    public static int bottom_chat = R.layout.bottom_chat;
    public static int bottom_nav_bar = R.layout.bottom_nav_bar;
    public static int dialog_cancel_process = R.layout.dialog_cancel_process;
    public static int dialog_cropper = R.layout.dialog_cropper;
    public static int dialog_font_styles = R.layout.dialog_font_styles;
    public static int dialog_history_delete = R.layout.dialog_history_delete;
    public static int dialog_image_generation_all_styles = R.layout.dialog_image_generation_all_styles;
    public static int dialog_inspire = R.layout.dialog_inspire;
    public static int dialog_limited_credits = R.layout.dialog_limited_credits;
    public static int dialog_llmm = R.layout.dialog_llmm;
    public static int dialog_login = R.layout.dialog_login;
    public static int dialog_logo_maker_more = R.layout.dialog_logo_maker_more;
    public static int dialog_logo_maker_process = R.layout.dialog_logo_maker_process;
    public static int dialog_media_select = R.layout.dialog_media_select;
    public static int dialog_other_language = R.layout.dialog_other_language;
    public static int dialog_otp = R.layout.dialog_otp;
    public static int fragment_ai_assistants = R.layout.fragment_ai_assistants;
    public static int fragment_assistant_portal = R.layout.fragment_assistant_portal;
    public static int fragment_book_portal = R.layout.fragment_book_portal;
    public static int fragment_chat = R.layout.fragment_chat;
    public static int fragment_discovery = R.layout.fragment_discovery;
    public static int fragment_history = R.layout.fragment_history;
    public static int fragment_home = R.layout.fragment_home;
    public static int fragment_image_generation = R.layout.fragment_image_generation;
    public static int fragment_image_generation_result = R.layout.fragment_image_generation_result;
    public static int fragment_intro = R.layout.fragment_intro;
    public static int fragment_logo_maker = R.layout.fragment_logo_maker;
    public static int fragment_logo_maker_result = R.layout.fragment_logo_maker_result;
    public static int fragment_logo_prompt = R.layout.fragment_logo_prompt;
    public static int fragment_most_search_chat = R.layout.fragment_most_search_chat;
    public static int fragment_popular_prompts = R.layout.fragment_popular_prompts;
    public static int fragment_potential = R.layout.fragment_potential;
    public static int fragment_review = R.layout.fragment_review;
    public static int fragment_settings = R.layout.fragment_settings;
    public static int fragment_settings_sub_menu = R.layout.fragment_settings_sub_menu;
    public static int fragment_signature = R.layout.fragment_signature;
    public static int fragment_speak_portal = R.layout.fragment_speak_portal;
    public static int fragment_style_pick = R.layout.fragment_style_pick;
    public static int fragment_sub_menu_details = R.layout.fragment_sub_menu_details;
    public static int fragment_tattoo = R.layout.fragment_tattoo;
    public static int fragment_tools = R.layout.fragment_tools;
    /**
     * The one field in this run whose name differs from its R name; no other field in the class
     * reads fragment_translation.
     */
    public static int layoutTranslation = R.layout.fragment_translation;
    public static int fragment_use_case = R.layout.fragment_use_case;
    public static int fragment_voice_translate = R.layout.fragment_voice_translate;
    public static int item_ai = R.layout.item_ai;
    public static int item_ai_assistant = R.layout.item_ai_assistant;
    public static int item_ai_assistant_all = R.layout.item_ai_assistant_all;
    public static int item_chat_ready_prompt = R.layout.item_chat_ready_prompt;
    public static int item_chat_suggestion = R.layout.item_chat_suggestion;
    public static int item_default_chat_ready_prompt = R.layout.item_default_chat_ready_prompt;
    public static int item_discovery = R.layout.item_discovery;
    public static int item_discovery_assistant = R.layout.item_discovery_assistant;
    public static int item_history = R.layout.item_history;
    public static int item_ig_style = R.layout.item_ig_style;
    public static int item_incoming_message = R.layout.item_incoming_message;
    public static int item_incoming_premium = R.layout.item_incoming_premium;
    public static int item_incoming_typing = R.layout.item_incoming_typing;
    public static int item_llm_home_chat_spinner = R.layout.item_llm_home_chat_spinner;
    public static int item_llm_home_spinner = R.layout.item_llm_home_spinner;
    public static int item_llm_model = R.layout.item_llm_model;
    public static int item_llm_model_more_option = R.layout.item_llm_model_more_option;
    public static int item_llm_most_search = R.layout.item_llm_most_search;
    public static int item_logo_style = R.layout.item_logo_style;
    public static int item_most_search_chat_incoming = R.layout.item_most_search_chat_incoming;
    public static int item_onb_secondary_review = R.layout.item_onb_secondary_review;
    public static int item_onboarding_all_in_one = R.layout.item_onboarding_all_in_one;
    public static int item_onboarding_potential = R.layout.item_onboarding_potential;
    public static int item_outgoing_image = R.layout.item_outgoing_image;
    public static int item_outgoing_message = R.layout.item_outgoing_message;
    public static int item_personal_ai = R.layout.item_personal_ai;
    public static int item_popular_prompt = R.layout.item_popular_prompt;
    public static int item_portal_submenu = R.layout.item_portal_submenu;
    public static int item_portal_suggestion = R.layout.item_portal_suggestion;
    public static int item_prompt = R.layout.item_prompt;
    public static int item_ready_prompt = R.layout.item_ready_prompt;
    public static int item_searched_people = R.layout.item_searched_people;
    public static int item_secondary_all_in_one = R.layout.item_secondary_all_in_one;
    public static int item_settings = R.layout.item_settings;
    public static int item_settings_header = R.layout.item_settings_header;
    public static int item_signature_sample = R.layout.item_signature_sample;
    public static int item_signature_sample_all = R.layout.item_signature_sample_all;
    public static int item_sub_menu_details = R.layout.item_sub_menu_details;
    public static int item_sub_menu_details_parent = R.layout.item_sub_menu_details_parent;
    public static int item_sub_menu_details_second = R.layout.item_sub_menu_details_second;
    public static int item_tattoo_style = R.layout.item_tattoo_style;
    public static int item_top_menu_default_chat = R.layout.item_top_menu_default_chat;
    public static int item_use_case_incoming = R.layout.item_use_case_incoming;
    public static int item_use_case_outgoing = R.layout.item_use_case_outgoing;
    public static int item_web_search_info = R.layout.item_web_search_info;
    public static int layout_custom_intro = R.layout.layout_custom_intro;
    public static int layout_settings_premium_card = R.layout.layout_settings_premium_card;
    public static int popup_llm_selector = R.layout.popup_llm_selector;
    public static int top_bar = R.layout.top_bar;
    /**
     * From here on, fields are second names or renamed entries: discoveryItem starts with the same
     * value as item_discovery, iconText as item_secondary_all_in_one and switchItem as
     * item_settings, yet each is separate storage, so assigning one leaves its twin unchanged.
     */
    public static int discoveryItem = R.layout.item_discovery;
    public static int iconText = R.layout.item_secondary_all_in_one;
    public static int switchItem = R.layout.item_settings;
    /**
     * Unlike its neighbours, this is not a second name: no other field in the class reads
     * activity_main.
     */
    public static int mainScreen = R.layout.activity_main;
    /**
     * Starts equal to dialog_history_delete, since both read the same R layout.
     */
    public static int checkBoxItem = R.layout.dialog_history_delete;
    /**
     * These six fragment fields repeat layouts already held under snake_case names above; for
     * example, fragmentLogoMaker and fragment_logo_maker both read R.layout.fragment_logo_maker.
     */
    public static int fragmentDiscovery = R.layout.fragment_discovery;
    public static int fragmentLogoMaker = R.layout.fragment_logo_maker;
    public static int fragmentLogoPrompt = R.layout.fragment_logo_prompt;
    public static int fragmentMostSearchChat = R.layout.fragment_most_search_chat;
    public static int fragmentSpeakPortal = R.layout.fragment_speak_portal;
    public static int fragmentPopularPrompts = R.layout.fragment_popular_prompts;
    /**
     * dialogLlmOptions, cropDialog and popupModelList are second names for dialog_llmm,
     * dialog_cropper and popup_llm_selector respectively.
     */
    public static int dialogLlmOptions = R.layout.dialog_llmm;
    public static int cropDialog = R.layout.dialog_cropper;
    public static int popupModelList = R.layout.popup_llm_selector;
    /**
     * These three are the only fields for their layouts and keep R's own names, unlike the aliases
     * just above.
     */
    public static int dialog_models = R.layout.dialog_models;
    public static int popup_sources = R.layout.popup_sources;
    public static int popup_report = R.layout.popup_report;
    // start
    public static int onboarding = R.layout.fragment_intro;
    // discovery
    public static int item_feature = R.layout.item_feature;
}
