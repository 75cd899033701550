package com.lansalor;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int shake=0x7f040002;
        public static final int slide_down_in=0x7f040003;
        public static final int slide_down_out=0x7f040004;
        public static final int slide_left_in=0x7f040005;
        public static final int slide_left_out=0x7f040006;
        public static final int slide_right_in=0x7f040007;
        public static final int slide_right_out=0x7f040008;
        public static final int slide_up_in=0x7f040009;
        public static final int slide_up_out=0x7f04000a;
        public static final int standard=0x7f04000b;
    }
    public static final class attr {
        public static final int allowOverScroll=0x7f010007;
        public static final int backgroundScrollSpeed=0x7f01001e;
        public static final int childSpacing=0x7f010016;
        public static final int color=0x7f010000;
        public static final int dial=0x7f010002;
        public static final int fillWidth=0x7f01000a;
        public static final int font=0x7f010014;
        public static final int gravity=0x7f010011;
        public static final int groupName=0x7f010008;
        public static final int hand_hour=0x7f010003;
        public static final int hand_minute=0x7f010004;
        public static final int headerBackgroundColor=0x7f01000e;
        public static final int label=0x7f01000f;
        public static final int labelIcon=0x7f010010;
        public static final int layout_marginBottom=0x7f01001a;
        public static final int layout_marginLeft=0x7f01001b;
        public static final int layout_marginRight=0x7f01001c;
        public static final int layout_marginTop=0x7f010019;
        public static final int layout_x=0x7f010017;
        public static final int layout_y=0x7f010018;
        public static final int layout_gravity=0x7f01001d;
        public static final int onButtonClick=0x7f010013;
        public static final int onClick=0x7f010012;
        public static final int opacity=0x7f010009;
        public static final int pageHeight=0x7f010021;
        public static final int scrollMode=0x7f01000b;
        public static final int scroll_direction=0x7f010020;
        public static final int scroll_speed=0x7f01001f;
        public static final int state=0x7f010001;
        public static final int subTextColor=0x7f01000d;
        public static final int targetContainer=0x7f010006;
        public static final int textColor=0x7f01000c;
        public static final int text_transform=0x7f010015;
        public static final int time=0x7f010005;
    }
    public static final class color {
        public static final int black=0x7f060006;
        public static final int blue=0x7f060003;
        public static final int green=0x7f060002;
        public static final int grey=0x7f060007;
        public static final int red=0x7f060001;
        public static final int white=0x7f060005;
        public static final int xui_button_group_bg_selected=0x7f060000;
        public static final int yellow=0x7f060004;
    }
    public static final class dimen {
        public static final int titlebar_size=0x7f070001;
        public static final int titlebar_title_size=0x7f070000;
        public static final int xuiswitchview_corner_radius=0x7f070005;
        public static final int xuiswitchview_height=0x7f070003;
        public static final int xuiswitchview_text_size=0x7f070004;
        public static final int xuiswitchview_width=0x7f070002;
    }
    public static final class drawable {
        public static final int alpha=0x7f020060;
        public static final int alpha_black=0x7f02005a;
        public static final int alpha_orange=0x7f02005e;
        public static final int alpha_white=0x7f02005c;
        public static final int alpha_white2=0x7f02005d;
        public static final int app_icon=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int back_button=0x7f020002;
        public static final int balloon_disclosure=0x7f020003;
        public static final int balloon_overlay_bg_selector=0x7f020004;
        public static final int balloon_overlay_close=0x7f020005;
        public static final int balloon_overlay_focused=0x7f020006;
        public static final int balloon_overlay_unfocused=0x7f020007;
        public static final int black=0x7f020059;
        public static final int black_arrow=0x7f020008;
        public static final int border_style=0x7f020009;
        public static final int bottom_tab=0x7f02000a;
        public static final int btn_check_label_background=0x7f02000b;
        public static final int btn_check_off_holo_dark=0x7f02000c;
        public static final int button_group_all=0x7f02000d;
        public static final int button_group_all_faux=0x7f02000e;
        public static final int button_group_bottom=0x7f02000f;
        public static final int button_group_middle=0x7f020010;
        public static final int button_group_text=0x7f020011;
        public static final int button_group_top=0x7f020012;
        public static final int cellarrow=0x7f020013;
        public static final int cellarrow_black=0x7f020014;
        public static final int check_box_off=0x7f020015;
        public static final int check_box_on=0x7f020016;
        public static final int clock_dial=0x7f020017;
        public static final int clock_hand_hour=0x7f020018;
        public static final int clock_hand_minute=0x7f020019;
        public static final int close=0x7f02001a;
        public static final int content_table_cell_black=0x7f02001b;
        public static final int coupon_share_icons=0x7f02001c;
        public static final int customcheckbox=0x7f02001d;
        public static final int customcheckbox_background=0x7f02001e;
        public static final int default_page=0x7f02001f;
        public static final int dl_pdf=0x7f020020;
        public static final int donwload_icon=0x7f020021;
        public static final int gary=0x7f020061;
        public static final int gray_cell_bg=0x7f020022;
        public static final int gray_point=0x7f020023;
        public static final int green=0x7f020065;
        public static final int green_point=0x7f020024;
        public static final int ic_launcher=0x7f020025;
        public static final int ic_pulltorefresh_arrow=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int icon_close=0x7f020028;
        public static final int image_loading_1=0x7f020029;
        public static final int image_loading_2=0x7f02002a;
        public static final int image_loading_3=0x7f02002b;
        public static final int image_loading_4=0x7f02002c;
        public static final int image_loading_5=0x7f02002d;
        public static final int image_loading_6=0x7f02002e;
        public static final int image_loading_7=0x7f02002f;
        public static final int image_loading_8=0x7f020030;
        public static final int left_gary_arrow=0x7f020031;
        public static final int left_top_gary_icon=0x7f020032;
        public static final int left_top_icon=0x7f020033;
        public static final int login_view_bg=0x7f020034;
        public static final int map_pin=0x7f020035;
        public static final int pull_arrow=0x7f020036;
        public static final int q_bg=0x7f020064;
        public static final int read_icon=0x7f020037;
        public static final int red=0x7f020066;
        public static final int right_gary_arrow=0x7f020038;
        public static final int right_red_arrow=0x7f020039;
        public static final int right_top_icon=0x7f02003a;
        public static final int search_bar_bg=0x7f020062;
        public static final int search_icon=0x7f02003b;
        public static final int single_bottom_cell=0x7f02003c;
        public static final int single_bottom_cell_bg=0x7f02003d;
        public static final int single_bottom_cell_bg_click=0x7f02003e;
        public static final int single_cell=0x7f02003f;
        public static final int single_cell_bg=0x7f020040;
        public static final int single_cell_bg_click=0x7f020041;
        public static final int single_top_cell=0x7f020042;
        public static final int single_top_cell_bg=0x7f020043;
        public static final int single_top_cell_bg_click=0x7f020044;
        public static final int text_view_style=0x7f020045;
        public static final int tick=0x7f020046;
        public static final int tick_off=0x7f020047;
        public static final int title_yellow=0x7f020063;
        public static final int top_img=0x7f020048;
        public static final int top_left_tab__off=0x7f020049;
        public static final int top_left_tab__on=0x7f02004a;
        public static final int top_left_tab_off=0x7f02004b;
        public static final int top_left_tab_on=0x7f02004c;
        public static final int top_right_tab_off=0x7f02004d;
        public static final int top_right_tab_on=0x7f02004e;
        public static final int topbg=0x7f02004f;
        public static final int transparent=0x7f020050;
        public static final int white=0x7f02005b;
        public static final int white_single_cell=0x7f020051;
        public static final int xui_checkbox_drawable=0x7f020052;
        public static final int xui_switch_drawable=0x7f020053;
        public static final int xui_switch_drawable_on=0x7f020054;
        public static final int xui_tabbar_bg=0x7f020055;
        public static final int xui_tabbar_bg_drawable=0x7f020056;
        public static final int xui_titlebar_bg=0x7f020057;
        public static final int xui_titlebar_bg_drawable=0x7f020058;
        public static final int yellow=0x7f02005f;
    }
    public static final class id {
        public static final int INavigationBar=0x7f0a002a;
        public static final int LinearLayout01=0x7f0a002b;
        public static final int async_imageview=0x7f0a0017;
        public static final int backward=0x7f0a0014;
        public static final int balloon_close=0x7f0a0001;
        public static final int balloon_disclosure=0x7f0a001c;
        public static final int balloon_inner_layout=0x7f0a0000;
        public static final int balloon_item_snippet=0x7f0a001b;
        public static final int balloon_item_title=0x7f0a001a;
        public static final int balloon_main_layout=0x7f0a0019;
        public static final int both=0x7f0a0002;
        public static final int bottom=0x7f0a0010;
        public static final int bottom_Rl=0x7f0a0053;
        public static final int bottom_content_tv=0x7f0a0054;
        public static final int browse_tv=0x7f0a0052;
        public static final int browser_btn=0x7f0a0031;
        public static final int camel_case=0x7f0a000b;
        public static final int capitalize=0x7f0a000c;
        public static final int card_iv=0x7f0a0042;
        public static final int card_rl=0x7f0a005a;
        public static final int center=0x7f0a0008;
        public static final int center_horizontal=0x7f0a0011;
        public static final int center_vertical=0x7f0a0012;
        public static final int center_menu_btn=0x7f0a0049;
        public static final int top=0x7f0a0013;
        public static final int container=0x7f0a0066;
        public static final int content_tv=0x7f0a0020;
        public static final int content_wv=0x7f0a005e;
        public static final int coupon_completed_tv=0x7f0a0063;
        public static final int coupon_share_img=0x7f0a0064;
        public static final int coupon_title_tv=0x7f0a0060;
        public static final int default_page_img=0x7f0a0033;
        public static final int desc_tv=0x7f0a0037;
        public static final int etFilter=0x7f0a0044;
        public static final int expired_date_tv=0x7f0a005f;
        public static final int forward=0x7f0a0015;
        public static final int gray_point_iv=0x7f0a004f;
        public static final int green_point_iv=0x7f0a004e;
        public static final int group_label=0x7f0a006a;
        public static final int header=0x7f0a0055;
        public static final int icon=0x7f0a0067;
        public static final int image0=0x7f0a002c;
        public static final int image1=0x7f0a002d;
        public static final int image2=0x7f0a002e;
        public static final int image3=0x7f0a002f;
        public static final int input_container=0x7f0a0069;
        public static final int items=0x7f0a006b;
        public static final int label=0x7f0a0068;
        public static final int left=0x7f0a0009;
        public static final int left_menu_btn=0x7f0a0043;
        public static final int left_menu_china_btn=0x7f0a0048;
        public static final int linearLayout1=0x7f0a001d;
        public static final int linearLayout2=0x7f0a004b;
        public static final int list_view=0x7f0a0021;
        public static final int lowercase=0x7f0a000d;
        public static final int mail_tv=0x7f0a0022;
        public static final int main_flipper=0x7f0a0032;
        public static final int map_fLayout=0x7f0a0038;
        public static final int menu_0_btn=0x7f0a0039;
        public static final int menu_1_btn=0x7f0a003a;
        public static final int menu_2_btn=0x7f0a003b;
        public static final int menu_3_btn=0x7f0a003c;
        public static final int menu_4_btn=0x7f0a003d;
        public static final int menu_5_btn=0x7f0a003e;
        public static final int menu_6_btn=0x7f0a003f;
        public static final int menu_settings=0x7f0a0073;
        public static final int tab_left_menu_btn=0x7f0a0040;
        public static final int tab_right_menu_btn=0x7f0a0041;
        public static final int right_menu_btn=0x7f0a0047;
        public static final int right_menu_china_btn=0x7f0a004a;
        public static final int menu_layout=0x7f0a0046;
        public static final int title=0x7f0a0045;
        public static final int none=0x7f0a0005;
        public static final int normal=0x7f0a000e;
        public static final int notice_desc_tv=0x7f0a004d;
        public static final int notice＿title_tv=0x7f0a004c;
        public static final int off=0x7f0a0003;
        public static final int on=0x7f0a0004;
        public static final int page_point0=0x7f0a005c;
        public static final int page_point1=0x7f0a005d;
        public static final int pager=0x7f0a0035;
        public static final int point_ll=0x7f0a0036;
        public static final int price_tv=0x7f0a0050;
        public static final int production_Rl=0x7f0a0051;
        public static final int production_image=0x7f0a0029;
        public static final int profile_image=0x7f0a0016;
        public static final int progress_bar=0x7f0a0018;
        public static final int pull_to_refresh_image=0x7f0a0056;
        public static final int pull_to_refresh_progress=0x7f0a0028;
        public static final int pull_to_refresh_text=0x7f0a0057;
        public static final int pull_to_refresh_updated_at=0x7f0a0058;
        public static final int relativeLayout1=0x7f0a0025;
        public static final int right=0x7f0a000a;
        public static final int scrollView1=0x7f0a001e;
        public static final int sectionLayout=0x7f0a0059;
        public static final int share_completed_tv=0x7f0a0062;
        public static final int share_man_tv=0x7f0a0065;
        public static final int shop_detail_tv=0x7f0a0027;
        public static final int shop_image=0x7f0a0026;
        public static final int shop_image_back=0x7f0a005b;
        public static final int shop_name_tv=0x7f0a0024;
        public static final int smooth=0x7f0a0006;
        public static final int step=0x7f0a0007;
        public static final int tabContainer=0x7f0a006f;
        public static final int tabIcon=0x7f0a0071;
        public static final int tabInsides=0x7f0a0070;
        public static final int tabText=0x7f0a0072;
        public static final int tel_tv=0x7f0a0023;
        public static final int title_tv=0x7f0a0030;
        public static final int titlebar_buttons_left=0x7f0a006c;
        public static final int titlebar_buttons_right=0x7f0a006d;
        public static final int titlebar_label=0x7f0a006e;
        public static final int top_img_iv=0x7f0a0034;
        public static final int top_title_tv=0x7f0a001f;
        public static final int uppercase=0x7f0a000f;
        public static final int used_tv=0x7f0a0061;
    }
    public static final class layout {
        public static final int async_image_adapter=0x7f030000;
        public static final int async_image_view=0x7f030001;
        public static final int balloon_overlay=0x7f030002;
        public static final int catagory_view_controller=0x7f030003;
        public static final int contact_us_view_controller=0x7f030004;
        public static final int coupon_view=0x7f030005;
        public static final int header=0x7f030006;
        public static final int image_view_adapter=0x7f030007;
        public static final int index_view=0x7f030008;
        public static final int item_list_adapter=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int main_view_controller=0x7f03000b;
        public static final int map_view_controller=0x7f03000c;
        public static final int menu_view_controller=0x7f03000d;
        public static final int my_coupon_view_controller=0x7f03000e;
        public static final int my_hard_card_adapter=0x7f03000f;
        public static final int navigation_bar_layout=0x7f030010;
        public static final int new_coupon_view=0x7f030011;
        public static final int new_coupon_view_controller=0x7f030012;
        public static final int news_adapter=0x7f030013;
        public static final int news_view_controller=0x7f030014;
        public static final int notices_view_controller=0x7f030015;
        public static final int point=0x7f030016;
        public static final int product_adapter=0x7f030017;
        public static final int product_and_bottom_list_adapter=0x7f030018;
        public static final int product_list_adapter=0x7f030019;
        public static final int product_select_view_controller=0x7f03001a;
        public static final int pull_to_refresh_header=0x7f03001b;
        public static final int qcard_list_view_controller=0x7f03001c;
        public static final int qcard_view_controller=0x7f03001d;
        public static final int rear_view_controller=0x7f03001e;
        public static final int result_view_controller=0x7f03001f;
        public static final int schedule_view_controller=0x7f030020;
        public static final int select_view_controller=0x7f030021;
        public static final int share_adapter=0x7f030022;
        public static final int share_coupon_view_controller=0x7f030023;
        public static final int share_to_friend_view_controller=0x7f030024;
        public static final int title_coupon_adapter=0x7f030025;
        public static final int web_view_controller=0x7f030026;
        public static final int xui_menu_button=0x7f030027;
        public static final int xui_menu_button_group=0x7f030028;
        public static final int xui_titlebar=0x7f030029;
        public static final int xuitab=0x7f03002a;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int actions_pop=0x7f050000;
    public static final int en_us=0x7f050001;
    public static final int pop=0x7f050002;    
    public static final int psst1=0x7f050003;

    public static final int psst2=0x7f050004;
    public static final int quick_actions_bg=0x7f050005;
    public static final int zh_hant=0x7f050006;

    }
    public static final class string {
        public static final int app_name=0x7f080000;

        public static final int pull_to_refresh_pull_label=0x7f080001;

        public static final int pull_to_refresh_release_label=0x7f080002;

        public static final int pull_to_refresh_refreshing_label=0x7f080003;

        public static final int pull_to_refresh_tap_label=0x7f080004;

        public static final int title_activity_app=0x7f080007;
        public static final int hello_world=0x7f080005;
        public static final int menu_settings=0x7f080006;
        public static final int build_key_pwd=0x7f080008;
    }
    public static final class style {
        public static final int titlebar_label=0x7f090000;
        public static final int tab_text=0x7f090001;
        public static final int AppTheme=0x7f090006;
        public static final int no_frame=0x7f090002;
        public static final int no_window=0x7f090003;
        public static final int no_window_title=0x7f090004;
        public static final int transparent_dialog=0x7f090005;
    }
    public static final class styleable {
        public static final int[] PullToRefreshListView = {
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int PullToRefreshListView_headerBackgroundColor = 2;
        public static final int PullToRefreshListView_subTextColor = 1;
        public static final int PullToRefreshListView_textColor = 0;
        public static final int[] XUIAbsoluteLayout_Layout = {
            0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d
        };
        public static final int XUIAbsoluteLayout_Layout_layout_gravity = 6;
        public static final int XUIAbsoluteLayout_Layout_layout_marginBottom = 3;
        public static final int XUIAbsoluteLayout_Layout_layout_marginLeft = 4;
        public static final int XUIAbsoluteLayout_Layout_layout_marginRight = 5;
        public static final int XUIAbsoluteLayout_Layout_layout_marginTop = 2;
        public static final int XUIAbsoluteLayout_Layout_layout_x = 0;
        public static final int XUIAbsoluteLayout_Layout_layout_y = 1;
        public static final int[] XUIAnalogClock = {
            0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005
        };
        public static final int XUIAnalogClock_dial = 0;
        public static final int XUIAnalogClock_hand_hour = 1;
        public static final int XUIAnalogClock_hand_minute = 2;
        public static final int XUIAnalogClock_time = 3;
        public static final int[] XUIButtonList = {
            0x7f010013
        };
        public static final int XUIButtonList_onButtonClick = 0;
        public static final int[] XUIHorizontalScrollView = {
            0x7f01000a, 0x7f01000b
        };
        public static final int XUIHorizontalScrollView_fillWidth = 0;
        public static final int XUIHorizontalScrollView_scrollMode = 1;
        public static final int[] XUIImageView = {
            0x7f010009
        };
        public static final int XUIImageView_opacity = 0;
        public static final int[] XUILinearLayout = {
            0x7f010016
        };
        public static final int XUILinearLayout_childSpacing = 0;
        public static final int[] XUIMenuButtonGroup = {
            0x7f010008
        };
        public static final int XUIMenuButtonGroup_groupName = 0;
        public static final int[] XUIParallexView = {
            0x7f01001e
        };
        public static final int XUIParallexView_backgroundScrollSpeed = 0;
        public static final int[] XUIParallexView_Layout = {
            0x7f01001f, 0x7f010020
        };
        public static final int XUIParallexView_Layout_scroll_speed = 0;
        public static final int XUIParallexView_Layout_scroll_direction = 1;
        public static final int[] XUIScrollView = {
            0x7f010007
        };
        public static final int XUIScrollView_allowOverScroll = 0;
        public static final int[] XUISwitchView = {
            0x7f010000, 0x7f010001
        };
        public static final int XUISwitchView_color = 0;
        public static final int XUISwitchView_state = 1;
        public static final int[] XUITabHost = {
            0x7f010006
        };
        public static final int XUITabHost_targetContainer = 0;
        public static final int[] XUITextView = {
            0x7f010014, 0x7f010015
        };
        public static final int XUITextView_font = 0;
        public static final int XUITextView_text_transform = 1;
        public static final int[] XUITitleBar = {
            0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int XUITitleBar_gravity = 2;
        public static final int XUITitleBar_label = 0;
        public static final int XUITitleBar_labelIcon = 1;
        public static final int[] XUITitleButton = {
            0x7f010012
        };
        public static final int XUITitleButton_onClick = 0;
        public static final int[] com_grantlandchew_view_VerticalPager = {
            0x7f010021
        };
        public static final int com_grantlandchew_view_VerticalPager_pageHeight = 0;
    };
}
