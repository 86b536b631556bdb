package me.ananas.hyperlinkknapsack;

public final class R {
    private R() {}

    public static final class anim {
        public static int slide_from_bottom=0x7f010030;
        public static int slide_in_left=0x7f010031;
        public static int slide_out_left=0x7f010032;
        public static int slide_right=0x7f010033;
        public static int slide_to_bottom=0x7f010034;
        public static int wait=0x7f010035;
        private anim() {}
    }

    public static final class array {
        public static int linkace_server_api_versions_entries=0x7f030000;
        public static int linkace_server_api_versions_values=0x7f030001;
        public static int reply_entries=0x7f030002;
        public static int reply_values=0x7f030003;
        private array() {}
    }

    public static final class color {
        public static int ic_launcher_background=0x7f060063;
        public static int md_theme_background=0x7f0602bb;
        public static int md_theme_background_highContrast=0x7f0602bc;
        public static int md_theme_background_mediumContrast=0x7f0602bd;
        public static int md_theme_error=0x7f0602be;
        public static int md_theme_errorContainer=0x7f0602bf;
        public static int md_theme_errorContainer_highContrast=0x7f0602c0;
        public static int md_theme_errorContainer_mediumContrast=0x7f0602c1;
        public static int md_theme_error_highContrast=0x7f0602c2;
        public static int md_theme_error_mediumContrast=0x7f0602c3;
        public static int md_theme_inverseOnSurface=0x7f0602c4;
        public static int md_theme_inverseOnSurface_highContrast=0x7f0602c5;
        public static int md_theme_inverseOnSurface_mediumContrast=0x7f0602c6;
        public static int md_theme_inversePrimary=0x7f0602c7;
        public static int md_theme_inversePrimary_highContrast=0x7f0602c8;
        public static int md_theme_inversePrimary_mediumContrast=0x7f0602c9;
        public static int md_theme_inverseSurface=0x7f0602ca;
        public static int md_theme_inverseSurface_highContrast=0x7f0602cb;
        public static int md_theme_inverseSurface_mediumContrast=0x7f0602cc;
        public static int md_theme_onBackground=0x7f0602cd;
        public static int md_theme_onBackground_highContrast=0x7f0602ce;
        public static int md_theme_onBackground_mediumContrast=0x7f0602cf;
        public static int md_theme_onError=0x7f0602d0;
        public static int md_theme_onErrorContainer=0x7f0602d1;
        public static int md_theme_onErrorContainer_highContrast=0x7f0602d2;
        public static int md_theme_onErrorContainer_mediumContrast=0x7f0602d3;
        public static int md_theme_onError_highContrast=0x7f0602d4;
        public static int md_theme_onError_mediumContrast=0x7f0602d5;
        public static int md_theme_onPrimary=0x7f0602d6;
        public static int md_theme_onPrimaryContainer=0x7f0602d7;
        public static int md_theme_onPrimaryContainer_highContrast=0x7f0602d8;
        public static int md_theme_onPrimaryContainer_mediumContrast=0x7f0602d9;
        public static int md_theme_onPrimaryFixed=0x7f0602da;
        public static int md_theme_onPrimaryFixedVariant=0x7f0602db;
        public static int md_theme_onPrimaryFixedVariant_highContrast=0x7f0602dc;
        public static int md_theme_onPrimaryFixedVariant_mediumContrast=0x7f0602dd;
        public static int md_theme_onPrimaryFixed_highContrast=0x7f0602de;
        public static int md_theme_onPrimaryFixed_mediumContrast=0x7f0602df;
        public static int md_theme_onPrimary_highContrast=0x7f0602e0;
        public static int md_theme_onPrimary_mediumContrast=0x7f0602e1;
        public static int md_theme_onSecondary=0x7f0602e2;
        public static int md_theme_onSecondaryContainer=0x7f0602e3;
        public static int md_theme_onSecondaryContainer_highContrast=0x7f0602e4;
        public static int md_theme_onSecondaryContainer_mediumContrast=0x7f0602e5;
        public static int md_theme_onSecondaryFixed=0x7f0602e6;
        public static int md_theme_onSecondaryFixedVariant=0x7f0602e7;
        public static int md_theme_onSecondaryFixedVariant_highContrast=0x7f0602e8;
        public static int md_theme_onSecondaryFixedVariant_mediumContrast=0x7f0602e9;
        public static int md_theme_onSecondaryFixed_highContrast=0x7f0602ea;
        public static int md_theme_onSecondaryFixed_mediumContrast=0x7f0602eb;
        public static int md_theme_onSecondary_highContrast=0x7f0602ec;
        public static int md_theme_onSecondary_mediumContrast=0x7f0602ed;
        public static int md_theme_onSurface=0x7f0602ee;
        public static int md_theme_onSurfaceVariant=0x7f0602ef;
        public static int md_theme_onSurfaceVariant_highContrast=0x7f0602f0;
        public static int md_theme_onSurfaceVariant_mediumContrast=0x7f0602f1;
        public static int md_theme_onSurface_highContrast=0x7f0602f2;
        public static int md_theme_onSurface_mediumContrast=0x7f0602f3;
        public static int md_theme_onTertiary=0x7f0602f4;
        public static int md_theme_onTertiaryContainer=0x7f0602f5;
        public static int md_theme_onTertiaryContainer_highContrast=0x7f0602f6;
        public static int md_theme_onTertiaryContainer_mediumContrast=0x7f0602f7;
        public static int md_theme_onTertiaryFixed=0x7f0602f8;
        public static int md_theme_onTertiaryFixedVariant=0x7f0602f9;
        public static int md_theme_onTertiaryFixedVariant_highContrast=0x7f0602fa;
        public static int md_theme_onTertiaryFixedVariant_mediumContrast=0x7f0602fb;
        public static int md_theme_onTertiaryFixed_highContrast=0x7f0602fc;
        public static int md_theme_onTertiaryFixed_mediumContrast=0x7f0602fd;
        public static int md_theme_onTertiary_highContrast=0x7f0602fe;
        public static int md_theme_onTertiary_mediumContrast=0x7f0602ff;
        public static int md_theme_outline=0x7f060300;
        public static int md_theme_outlineVariant=0x7f060301;
        public static int md_theme_outlineVariant_highContrast=0x7f060302;
        public static int md_theme_outlineVariant_mediumContrast=0x7f060303;
        public static int md_theme_outline_highContrast=0x7f060304;
        public static int md_theme_outline_mediumContrast=0x7f060305;
        public static int md_theme_primary=0x7f060306;
        public static int md_theme_primaryContainer=0x7f060307;
        public static int md_theme_primaryContainer_highContrast=0x7f060308;
        public static int md_theme_primaryContainer_mediumContrast=0x7f060309;
        public static int md_theme_primaryFixed=0x7f06030a;
        public static int md_theme_primaryFixedDim=0x7f06030b;
        public static int md_theme_primaryFixedDim_highContrast=0x7f06030c;
        public static int md_theme_primaryFixedDim_mediumContrast=0x7f06030d;
        public static int md_theme_primaryFixed_highContrast=0x7f06030e;
        public static int md_theme_primaryFixed_mediumContrast=0x7f06030f;
        public static int md_theme_primary_highContrast=0x7f060310;
        public static int md_theme_primary_mediumContrast=0x7f060311;
        public static int md_theme_scrim=0x7f060312;
        public static int md_theme_scrim_highContrast=0x7f060313;
        public static int md_theme_scrim_mediumContrast=0x7f060314;
        public static int md_theme_secondary=0x7f060315;
        public static int md_theme_secondaryContainer=0x7f060316;
        public static int md_theme_secondaryContainer_highContrast=0x7f060317;
        public static int md_theme_secondaryContainer_mediumContrast=0x7f060318;
        public static int md_theme_secondaryFixed=0x7f060319;
        public static int md_theme_secondaryFixedDim=0x7f06031a;
        public static int md_theme_secondaryFixedDim_highContrast=0x7f06031b;
        public static int md_theme_secondaryFixedDim_mediumContrast=0x7f06031c;
        public static int md_theme_secondaryFixed_highContrast=0x7f06031d;
        public static int md_theme_secondaryFixed_mediumContrast=0x7f06031e;
        public static int md_theme_secondary_highContrast=0x7f06031f;
        public static int md_theme_secondary_mediumContrast=0x7f060320;
        public static int md_theme_surface=0x7f060321;
        public static int md_theme_surfaceBright=0x7f060322;
        public static int md_theme_surfaceBright_highContrast=0x7f060323;
        public static int md_theme_surfaceBright_mediumContrast=0x7f060324;
        public static int md_theme_surfaceContainer=0x7f060325;
        public static int md_theme_surfaceContainerHigh=0x7f060326;
        public static int md_theme_surfaceContainerHigh_highContrast=0x7f060327;
        public static int md_theme_surfaceContainerHigh_mediumContrast=0x7f060328;
        public static int md_theme_surfaceContainerHighest=0x7f060329;
        public static int md_theme_surfaceContainerHighest_highContrast=0x7f06032a;
        public static int md_theme_surfaceContainerHighest_mediumContrast=0x7f06032b;
        public static int md_theme_surfaceContainerLow=0x7f06032c;
        public static int md_theme_surfaceContainerLow_highContrast=0x7f06032d;
        public static int md_theme_surfaceContainerLow_mediumContrast=0x7f06032e;
        public static int md_theme_surfaceContainerLowest=0x7f06032f;
        public static int md_theme_surfaceContainerLowest_highContrast=0x7f060330;
        public static int md_theme_surfaceContainerLowest_mediumContrast=0x7f060331;
        public static int md_theme_surfaceContainer_highContrast=0x7f060332;
        public static int md_theme_surfaceContainer_mediumContrast=0x7f060333;
        public static int md_theme_surfaceDim=0x7f060334;
        public static int md_theme_surfaceDim_highContrast=0x7f060335;
        public static int md_theme_surfaceDim_mediumContrast=0x7f060336;
        public static int md_theme_surfaceVariant=0x7f060337;
        public static int md_theme_surfaceVariant_highContrast=0x7f060338;
        public static int md_theme_surfaceVariant_mediumContrast=0x7f060339;
        public static int md_theme_surface_highContrast=0x7f06033a;
        public static int md_theme_surface_mediumContrast=0x7f06033b;
        public static int md_theme_tertiary=0x7f06033c;
        public static int md_theme_tertiaryContainer=0x7f06033d;
        public static int md_theme_tertiaryContainer_highContrast=0x7f06033e;
        public static int md_theme_tertiaryContainer_mediumContrast=0x7f06033f;
        public static int md_theme_tertiaryFixed=0x7f060340;
        public static int md_theme_tertiaryFixedDim=0x7f060341;
        public static int md_theme_tertiaryFixedDim_highContrast=0x7f060342;
        public static int md_theme_tertiaryFixedDim_mediumContrast=0x7f060343;
        public static int md_theme_tertiaryFixed_highContrast=0x7f060344;
        public static int md_theme_tertiaryFixed_mediumContrast=0x7f060345;
        public static int md_theme_tertiary_highContrast=0x7f060346;
        public static int md_theme_tertiary_mediumContrast=0x7f060347;
        public static int selected_card_background=0x7f060390;
        public static int stroke_color=0x7f060391;
        private color() {}
    }

    public static final class dimen {
        public static int action_title_size=0x7f070051;
        public static int fab_margin=0x7f070093;
        public static int padding_l=0x7f07031f;
        public static int padding_m=0x7f070320;
        public static int padding_s=0x7f070321;
        public static int padding_xl=0x7f070322;
        public static int padding_xs=0x7f070323;
        public static int padding_xxl=0x7f070324;
        public static int round_window_radius=0x7f07032c;
        public static int selected_card_stroke_width=0x7f07032d;
        public static int typogr_margin_l=0x7f070337;
        public static int typogr_margin_m=0x7f070338;
        public static int typogr_margin_s=0x7f070339;
        public static int typogr_margin_xl=0x7f07033a;
        public static int typogr_margin_xs=0x7f07033b;
        public static int typogr_margin_xxl=0x7f07033c;
        private dimen() {}
    }

    public static final class drawable {
        public static int aigenerated_abstract_web_visualisation=0x7f080077;
        public static int baseline_add_24=0x7f08007a;
        public static int baseline_content_copy_24=0x7f08007b;
        public static int baseline_lock_outline_24=0x7f08007c;
        public static int baseline_menu_24=0x7f08007d;
        public static int empty_medium_divider=0x7f08008b;
        public static int empty_small_divider=0x7f08008c;
        public static int ic_launcher_background=0x7f080098;
        public static int ic_launcher_foreground=0x7f080099;
        public static int messages=0x7f0800b8;
        public static int outline_cloud_upload_24=0x7f0800ec;
        public static int outline_settings_ethernet_24=0x7f0800ed;
        public static int outline_sync_problem_24=0x7f0800ee;
        public static int round_container_background=0x7f0800f0;
        public static int round_keyboard_arrow_down_24=0x7f0800f1;
        public static int round_keyboard_arrow_up_24=0x7f0800f2;
        public static int round_warning_24=0x7f0800f3;
        public static int round_window_background=0x7f0800f4;
        public static int rounded_add_24=0x7f0800f5;
        public static int rounded_bulb_24=0x7f0800f6;
        public static int rounded_calendar_month_24=0x7f0800f7;
        public static int rounded_cancel_24=0x7f0800f8;
        public static int rounded_check_circle_24=0x7f0800f9;
        public static int rounded_close_24=0x7f0800fa;
        public static int rounded_delete_24=0x7f0800fb;
        public static int rounded_edit_24=0x7f0800fc;
        public static int rounded_edit_note_24=0x7f0800fd;
        public static int rounded_favorite_24=0x7f0800fe;
        public static int rounded_folder_24=0x7f0800ff;
        public static int rounded_hashtag_24=0x7f080100;
        public static int rounded_home_24=0x7f080101;
        public static int rounded_link_24=0x7f080102;
        public static int rounded_open_in_browser_24=0x7f080103;
        public static int rounded_open_in_new_24=0x7f080104;
        public static int rounded_save_24=0x7f080105;
        public static int rounded_share_24=0x7f080106;
        public static int rounded_short_text_24=0x7f080107;
        public static int sync=0x7f080109;
        public static int twotone_backpack_24=0x7f08010d;
        private drawable() {}
    }

    public static final class id {
        public static int action_buttons=0x7f09003a;
        public static int action_hide_link_details=0x7f09003e;
        public static int action_link_details=0x7f090040;
        public static int action_nasted_collection=0x7f090046;
        public static int action_refresh=0x7f090047;
        public static int action_settings=0x7f090048;
        public static int action_show_filtered_view=0x7f090049;
        public static int all_links=0x7f090052;
        public static int all_links_fragment=0x7f090053;
        public static int bottomAppBar=0x7f090069;
        public static int bottomNavigationView=0x7f09006a;
        public static int button_add_tag=0x7f090075;
        public static int button_cancel=0x7f090076;
        public static int button_details=0x7f090077;
        public static int button_open_in_browser=0x7f090078;
        public static int button_save=0x7f090079;
        public static int button_share=0x7f09007a;
        public static int card=0x7f09007e;
        public static int collection_fragment=0x7f090092;
        public static int collections_fragment=0x7f090093;
        public static int collections_list=0x7f090094;
        public static int description=0x7f0900ae;
        public static int divider=0x7f0900bc;
        public static int divider2=0x7f0900bd;
        public static int errorContent=0x7f0900d4;
        public static int errorCopyButton=0x7f0900d5;
        public static int errorResponse=0x7f0900d6;
        public static int errorScreenTItle=0x7f0900d7;
        public static int errorScrollVIew=0x7f0900d8;
        public static int fab=0x7f0900dd;
        public static int favorite_links=0x7f0900df;
        public static int favorite_links_fragment=0x7f0900e0;
        public static int item_collection=0x7f090111;
        public static int item_creation_date=0x7f090112;
        public static int item_date=0x7f090113;
        public static int item_hyperlink=0x7f090114;
        public static int item_is_private=0x7f090115;
        public static int item_name=0x7f090116;
        public static int item_properties=0x7f090117;
        public static int item_thumbnail=0x7f090118;
        public static int item_title=0x7f090119;
        public static int item_update_date=0x7f09011b;
        public static int layout_details=0x7f090120;
        public static int link_details_fragment=0x7f090127;
        public static int link_information=0x7f090128;
        public static int link_multiselect_delete=0x7f090129;
        public static int link_multiselect_share=0x7f09012a;
        public static int link_title_input_layout=0x7f09012b;
        public static int link_title_text_input=0x7f09012c;
        public static int link_url_input_layout=0x7f09012d;
        public static int link_url_text_input=0x7f09012e;
        public static int main=0x7f090134;
        public static int main_nav_graph=0x7f090135;
        public static int nav_host_fragment_content_main=0x7f090173;
        public static int note_text_field=0x7f090183;
        public static int note_text_layout=0x7f090184;
        public static int placeholder=0x7f0901a8;
        public static int progress_indicator=0x7f0901b2;
        public static int progress_text_info=0x7f0901b3;
        public static int recycler_view=0x7f0901b7;
        public static int scroll_view=0x7f0901ca;
        public static int settings=0x7f0901db;
        public static int spinner_collection=0x7f0901f0;
        public static int tag_collection_fragment=0x7f09020c;
        public static int tags_chip_group=0x7f090216;
        public static int tags_fragment=0x7f090217;
        public static int tags_list=0x7f090218;
        public static int textfield_tag_name=0x7f090223;
        public static int title=0x7f09022b;
        public static int toolbar=0x7f09022f;
        public static int top_layout=0x7f090232;
        public static int url=0x7f090243;
        private id() {}
    }

    public static final class integer {
        public static int fragment_animation_duration=0x7f0a0009;
        private integer() {}
    }

    public static final class layout {
        public static int activity_add_link=0x7f0c001c;
        public static int activity_error=0x7f0c001d;
        public static int activity_main=0x7f0c001e;
        public static int activity_settings=0x7f0c001f;
        public static int collections_list_item_favicon=0x7f0c0022;
        public static int content_main=0x7f0c0023;
        public static int fragment_item_list=0x7f0c0035;
        public static int fragment_link_details=0x7f0c0036;
        public static int links_list_item_bigimage=0x7f0c003a;
        public static int links_list_item_favicon=0x7f0c003b;
        public static int tags_list_item_favicon=0x7f0c0089;
        private layout() {}
    }

    public static final class menu {
        public static int link_multiselect_interactions=0x7f0e0000;
        public static int menu_bottom_app_bar=0x7f0e0001;
        public static int menu_main=0x7f0e0002;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher=0x7f0f0000;
        public static int ic_launcher_round=0x7f0f0001;
        private mipmap() {}
    }

    public static final class navigation {
        public static int main_nav_graph=0x7f100000;
        private navigation() {}
    }

    public static final class string {
        public static int action_refresh=0x7f12001b;
        public static int action_settings=0x7f12001c;
        public static int add_new_link_long_label=0x7f12001d;
        public static int add_new_link_short_label=0x7f12001e;
        public static int add_tag=0x7f12001f;
        public static int adding_failed_retrying=0x7f120020;
        public static int all_links_fragment_label=0x7f120021;
        public static int app_name=0x7f120023;
        public static int attachment_summary_off=0x7f120025;
        public static int attachment_summary_on=0x7f120026;
        public static int attachment_title=0x7f120027;
        public static int behavior=0x7f120028;
        public static int behavior_replace_spaces_in_tags=0x7f120029;
        public static int behavior_spaces_in_tags_replacement=0x7f12002a;
        public static int button_copy_exception=0x7f120031;
        public static int button_copy_exception_confirmation=0x7f120032;
        public static int button_save=0x7f120033;
        public static int button_save_saving=0x7f120034;
        public static int cancel_operation=0x7f12003c;
        public static int channel_description_sync_creation=0x7f12003d;
        public static int channel_name_sync_creation=0x7f12003e;
        public static int collections=0x7f120045;
        public static int contentdescription_fab_add_link=0x7f120046;
        public static int could_not_save_link=0x7f120049;
        public static int create_a_new_link=0x7f12004a;
        public static int default_collection=0x7f12004b;
        public static int empty_response_lowercase=0x7f120050;
        public static int error_fetching_collections=0x7f120052;
        public static int error_fetching_tags=0x7f120053;
        public static int error_no_error_message=0x7f120055;
        public static int example_link_description=0x7f120056;
        public static int example_link_title=0x7f120057;
        public static int example_link_url=0x7f120058;
        public static int example_tagname=0x7f120059;
        public static int favorites=0x7f120061;
        public static int filtered_view=0x7f120062;
        public static int homepage=0x7f120064;
        public static int info_tag_already_added=0x7f120068;
        public static int intent_action_send_data_too_big=0x7f120069;
        public static int intent_action_send_unsupported_data=0x7f12006a;
        public static int invalid_linkace_server_url=0x7f12006b;
        public static int link_card_added_date=0x7f12006d;
        public static int link_card_collection_name=0x7f12006e;
        public static int link_card_content_description_media=0x7f12006f;
        public static int link_card_link=0x7f120070;
        public static int link_card_private=0x7f120071;
        public static int link_card_webpage_title=0x7f120072;
        public static int link_creation_date=0x7f120073;
        public static int link_details_fragment_label=0x7f120074;
        public static int link_edit=0x7f120075;
        public static int link_information=0x7f120076;
        public static int link_inspect=0x7f120077;
        public static int link_modification_date=0x7f120078;
        public static int link_open=0x7f120079;
        public static int link_open_in_browser=0x7f12007a;
        public static int link_saved_successfully=0x7f12007b;
        public static int link_share=0x7f12007c;
        public static int link_title=0x7f12007d;
        public static int link_title_please_provide=0x7f12007e;
        public static int link_url=0x7f12007f;
        public static int link_url_incorrect=0x7f120080;
        public static int link_url_please_provide=0x7f120081;
        public static int linkace_server_address=0x7f120082;
        public static int linkace_server_api_key=0x7f120083;
        public static int linkace_server_api_version=0x7f120084;
        public static int loading=0x7f120085;
        public static int lorem_ipsum=0x7f120086;
        public static int messages_header=0x7f1200e5;
        public static int multiselect_option_delete=0x7f120124;
        public static int multiselect_option_share=0x7f120125;
        public static int network_error=0x7f120129;
        public static int next=0x7f12012a;
        public static int note=0x7f12012d;
        public static int previous=0x7f120136;
        public static int reply_title=0x7f120139;
        public static int returned_error=0x7f12013a;
        public static int saving_new_links=0x7f12013b;
        public static int saving_new_links_failed=0x7f12013c;
        public static int server_header=0x7f120142;
        public static int sharing_n_links=0x7f120143;
        public static int shortcut_is_unavailable=0x7f120144;
        public static int signature_title=0x7f120147;
        public static int sync_header=0x7f12014b;
        public static int sync_title=0x7f12014c;
        public static int tag_name=0x7f12014e;
        public static int tags=0x7f12014f;
        public static int title_activity_settings=0x7f120151;
        public static int title_application_encountered_an_error=0x7f120152;
        public static int title_discard_changes=0x7f120153;
        public static int waiting_for_network_connection=0x7f120158;
        public static int website_favicon=0x7f120159;
        private string() {}
    }

    public static final class style {
        public static int AppTheme=0x7f13000b;
        public static int Base_Theme_HyperlinkKnapsack=0x7f13005a;
        public static int RoundedFab=0x7f130169;
        public static int ThemeOverlay_AppTheme_HighContrast=0x7f1302a6;
        public static int ThemeOverlay_AppTheme_MediumContrast=0x7f1302a7;
        public static int Theme_BlurryDialog=0x7f130247;
        public static int Theme_HyperlinkKnapsack=0x7f13024e;
        public static int Theme_Transparent=0x7f13029c;
        private style() {}
    }

    public static final class transition {
        public static int link_details=0x7f150000;
        public static int slide_left=0x7f150001;
        public static int slide_right=0x7f150002;
        private transition() {}
    }

    public static final class xml {
        public static int backup_rules=0x7f160000;
        public static int behavior_preferences=0x7f160001;
        public static int data_extraction_rules=0x7f160002;
        public static int header_preferences=0x7f160003;
        public static int shortcuts=0x7f160005;
        public static int sync_preferences=0x7f160006;
        private xml() {}
    }

}
