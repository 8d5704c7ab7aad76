package com.jx.vsgo;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int color_333 = 0x7f050030;
        public static final int color_666 = 0x7f050031;
        public static final int color_6ada = 0x7f050032;
        public static final int color_760 = 0x7f050033;
        public static final int color_999 = 0x7f050034;
        public static final int color_a5a = 0x7f050035;
        public static final int color_bg = 0x7f050036;
        public static final int color_c00 = 0x7f050037;
        public static final int color_ff6 = 0x7f050038;
        public static final int color_theme = 0x7f05003a;
        public static final int purple_200 = 0x7f05011c;
        public static final int purple_500 = 0x7f05011d;
        public static final int purple_700 = 0x7f05011e;
        public static final int rb_detail_select_color = 0x7f050120;
        public static final int rb_order_select_color = 0x7f050121;
        public static final int rb_stock_select_color = 0x7f050122;
        public static final int teal_200 = 0x7f050130;
        public static final int teal_700 = 0x7f050131;
        public static final int white = 0x7f050152;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dimen_0dp = 0x7f06008f;
        public static final int dimen_104dp = 0x7f060090;
        public static final int dimen_108dp = 0x7f060091;
        public static final int dimen_10dp = 0x7f060092;
        public static final int dimen_10sp = 0x7f060093;
        public static final int dimen_116dp = 0x7f060094;
        public static final int dimen_120dp = 0x7f060095;
        public static final int dimen_12dp = 0x7f060096;
        public static final int dimen_12sp = 0x7f060097;
        public static final int dimen_140dp = 0x7f060098;
        public static final int dimen_14dp = 0x7f060099;
        public static final int dimen_14sp = 0x7f06009a;
        public static final int dimen_168dp = 0x7f06009b;
        public static final int dimen_16dp = 0x7f06009c;
        public static final int dimen_16sp = 0x7f06009d;
        public static final int dimen_17sp = 0x7f06009e;
        public static final int dimen_180dp = 0x7f06009f;
        public static final int dimen_18dp = 0x7f0600a0;
        public static final int dimen_18sp = 0x7f0600a1;
        public static final int dimen_194dp = 0x7f0600a2;
        public static final int dimen_1dp = 0x7f0600a3;
        public static final int dimen_200dp = 0x7f0600a4;
        public static final int dimen_20dp = 0x7f0600a5;
        public static final int dimen_20sp = 0x7f0600a6;
        public static final int dimen_216dp = 0x7f0600a7;
        public static final int dimen_22dp = 0x7f0600a8;
        public static final int dimen_248dp = 0x7f0600a9;
        public static final int dimen_24dp = 0x7f0600aa;
        public static final int dimen_24sp = 0x7f0600ab;
        public static final int dimen_28dp = 0x7f0600ac;
        public static final int dimen_28sp = 0x7f0600ad;
        public static final int dimen_2dp = 0x7f0600ae;
        public static final int dimen_30dp = 0x7f0600af;
        public static final int dimen_32dp = 0x7f0600b0;
        public static final int dimen_350dp = 0x7f0600b1;
        public static final int dimen_38dp = 0x7f0600b2;
        public static final int dimen_40dp = 0x7f0600b3;
        public static final int dimen_42dp = 0x7f0600b4;
        public static final int dimen_44dp = 0x7f0600b5;
        public static final int dimen_48dp = 0x7f0600b6;
        public static final int dimen_4dp = 0x7f0600b7;
        public static final int dimen_50dp = 0x7f0600b8;
        public static final int dimen_52dp = 0x7f0600b9;
        public static final int dimen_54dp = 0x7f0600ba;
        public static final int dimen_58dp = 0x7f0600bb;
        public static final int dimen_60dp = 0x7f0600bc;
        public static final int dimen_64dp = 0x7f0600bd;
        public static final int dimen_6dp = 0x7f0600be;
        public static final int dimen_70dp = 0x7f0600bf;
        public static final int dimen_72dp = 0x7f0600c0;
        public static final int dimen_78dp = 0x7f0600c1;
        public static final int dimen_84dp = 0x7f0600c2;
        public static final int dimen_8dp = 0x7f0600c3;
        public static final int dimen_90dp = 0x7f0600c4;
        public static final int dimen_96dp = 0x7f0600c5;
        public static final int dimen_edit_line = 0x7f0600c6;
        public static final int dimens_46dp = 0x7f0600c7;
        public static final int et_line = 0x7f0600ca;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_dialog_style = 0x7f070058;
        public static final int bg_order_line_bai_style = 0x7f070059;
        public static final int bg_order_line_lan_style = 0x7f07005a;
        public static final int bg_order_line_style = 0x7f07005b;
        public static final int bg_stock_item_style = 0x7f07005c;
        public static final int bg_user_info_style = 0x7f07005d;
        public static final int bg_user_money_style = 0x7f07005e;
        public static final int bg_user_steam_state_style = 0x7f07005f;
        public static final int btn_cancel_style = 0x7f070060;
        public static final int btn_code_style = 0x7f070065;
        public static final int btn_detail_buy_style = 0x7f070066;
        public static final int btn_detail_more_buy_style = 0x7f070067;
        public static final int btn_home_search = 0x7f070068;
        public static final int btn_search_style = 0x7f07006d;
        public static final int btn_shangjia_style = 0x7f07006e;
        public static final int btn_submit_message_style = 0x7f07006f;
        public static final int btn_submit_style = 0x7f070070;
        public static final int dialog_bg_style = 0x7f070076;
        public static final int edt_home_search = 0x7f070077;
        public static final int edt_stock_search = 0x7f070078;
        public static final int ic_launcher_background = 0x7f070083;
        public static final int ic_launcher_foreground = 0x7f070084;
        public static final int label_detail_item_sh_style = 0x7f07008f;
        public static final int label_detail_item_type_style = 0x7f070090;
        public static final int label_detail_type_style = 0x7f070091;
        public static final int label_drag_select_style = 0x7f070092;
        public static final int label_drag_un_select_style = 0x7f070093;
        public static final int label_order_money_style = 0x7f070094;
        public static final int order_pay_style = 0x7f0700b6;
        public static final int rb_detail_select_style = 0x7f0700fe;
        public static final int rb_detail_un_select_style = 0x7f0700ff;
        public static final int rb_text_detail_select_style = 0x7f070100;
        public static final int shape_detail_label_style = 0x7f070102;
    }

    public static final class id {
        private id() {}

        public static final int banner = 0x7f080060;
        public static final int bar_root = 0x7f080062;
        public static final int cb_chose = 0x7f080081;
        public static final int dialog_view = 0x7f0800ba;
        public static final int drag_flow_layout = 0x7f0800ca;
        public static final int et_code = 0x7f0800d8;
        public static final int et_name = 0x7f0800d9;
        public static final int et_phone = 0x7f0800da;
        public static final int et_search = 0x7f0800db;
        public static final int hsv_rg = 0x7f080108;
        public static final int img_ada_banner = 0x7f080117;
        public static final int img_ada_chose = 0x7f080118;
        public static final int img_ada_map = 0x7f080119;
        public static final int img_ada_mip = 0x7f08011a;
        public static final int img_bar_back = 0x7f08011b;
        public static final int img_bar_right = 0x7f08011c;
        public static final int img_head = 0x7f08011d;
        public static final int img_map = 0x7f08011e;
        public static final int img_refresh = 0x7f08011f;
        public static final int iv = 0x7f08012b;
        public static final int iv_msg = 0x7f080130;
        public static final int ll_root = 0x7f080145;
        public static final int ln_ad = 0x7f080146;
        public static final int ln_ada_label = 0x7f080147;
        public static final int ln_ada_root = 0x7f080148;
        public static final int ln_banner = 0x7f080149;
        public static final int ln_bottom = 0x7f08014a;
        public static final int ln_bottom_root = 0x7f08014b;
        public static final int ln_chose = 0x7f08014c;
        public static final int ln_five = 0x7f08014d;
        public static final int ln_money = 0x7f08014e;
        public static final int ln_one = 0x7f08014f;
        public static final int ln_root = 0x7f080150;
        public static final int ln_sell = 0x7f080151;
        public static final int ln_three = 0x7f080152;
        public static final int ln_top = 0x7f080153;
        public static final int ln_two = 0x7f080154;
        public static final int ln_version = 0x7f080155;
        public static final int loading_text = 0x7f080157;
        public static final int lv_circularring = 0x7f080158;
        public static final int msg = 0x7f080182;
        public static final int progress = 0x7f0801d3;
        public static final int rb_all_order = 0x7f0801e8;
        public static final int rb_cancel = 0x7f0801e9;
        public static final int rb_compalte = 0x7f0801ea;
        public static final int rb_d_fahuo = 0x7f0801eb;
        public static final int rb_d_fukaun = 0x7f0801ec;
        public static final int rb_d_shouhuo = 0x7f0801ed;
        public static final int rb_five = 0x7f0801ee;
        public static final int rb_four = 0x7f0801ef;
        public static final int rb_jsMap = 0x7f0801f0;
        public static final int rb_one = 0x7f0801f1;
        public static final int rb_pb = 0x7f0801f2;
        public static final int rb_price = 0x7f0801f3;
        public static final int rb_root = 0x7f0801f4;
        public static final int rb_six = 0x7f0801f5;
        public static final int rb_sx = 0x7f0801f6;
        public static final int rb_three = 0x7f0801f7;
        public static final int rb_two = 0x7f0801f8;
        public static final int rcy_item = 0x7f0801f9;
        public static final int rcy_item_list = 0x7f0801fa;
        public static final int rcy_item_type = 0x7f0801fb;
        public static final int rdv_right = 0x7f0801fc;
        public static final int refresh = 0x7f080201;
        public static final int rg_condition = 0x7f080203;
        public static final int rg_root = 0x7f080204;
        public static final int rl_ad_root = 0x7f080209;
        public static final int rl_ada_root = 0x7f08020a;
        public static final int rl_user_name = 0x7f08020c;
        public static final int state_lay = 0x7f080257;
        public static final int tv_about = 0x7f0802a2;
        public static final int tv_ad_content = 0x7f0802a3;
        public static final int tv_ad_delete = 0x7f0802a4;
        public static final int tv_ad_detail = 0x7f0802a5;
        public static final int tv_ada_drag_text = 0x7f0802a6;
        public static final int tv_ada_label_one = 0x7f0802a7;
        public static final int tv_ada_label_three = 0x7f0802a8;
        public static final int tv_ada_label_two = 0x7f0802a9;
        public static final int tv_ada_ms = 0x7f0802aa;
        public static final int tv_ada_name = 0x7f0802ab;
        public static final int tv_ada_number = 0x7f0802ac;
        public static final int tv_ada_price = 0x7f0802ad;
        public static final int tv_ada_time = 0x7f0802ae;
        public static final int tv_b_all_order = 0x7f0802b0;
        public static final int tv_b_complate = 0x7f0802b1;
        public static final int tv_b_fahuo = 0x7f0802b2;
        public static final int tv_b_fukuan = 0x7f0802b3;
        public static final int tv_b_shouhuo = 0x7f0802b4;
        public static final int tv_bar_right = 0x7f0802b5;
        public static final int tv_bar_title = 0x7f0802b6;
        public static final int tv_cancel = 0x7f0802b7;
        public static final int tv_chose = 0x7f0802b8;
        public static final int tv_clear = 0x7f0802b9;
        public static final int tv_code = 0x7f0802ba;
        public static final int tv_collect = 0x7f0802bb;
        public static final int tv_content = 0x7f0802bc;
        public static final int tv_dia_cancel = 0x7f0802c0;
        public static final int tv_dia_content = 0x7f0802c1;
        public static final int tv_dia_ok = 0x7f0802c2;
        public static final int tv_dia_title = 0x7f0802c3;
        public static final int tv_five = 0x7f0802c5;
        public static final int tv_history = 0x7f0802c7;
        public static final int tv_history_wechat = 0x7f0802c8;
        public static final int tv_history_yue = 0x7f0802c9;
        public static final int tv_info = 0x7f0802ca;
        public static final int tv_kefu = 0x7f0802cb;
        public static final int tv_liulan = 0x7f0802cc;
        public static final int tv_login_out = 0x7f0802cd;
        public static final int tv_money = 0x7f0802cf;
        public static final int tv_more = 0x7f0802d0;
        public static final int tv_ok = 0x7f0802d1;
        public static final int tv_one = 0x7f0802d2;
        public static final int tv_pay = 0x7f0802d3;
        public static final int tv_phone = 0x7f0802d4;
        public static final int tv_real = 0x7f0802d5;
        public static final int tv_real_name = 0x7f0802d6;
        public static final int tv_refresh_time = 0x7f0802d7;
        public static final int tv_s_all_order = 0x7f0802d8;
        public static final int tv_s_cancel = 0x7f0802d9;
        public static final int tv_s_complate = 0x7f0802da;
        public static final int tv_s_fahuo = 0x7f0802db;
        public static final int tv_s_yifahuo = 0x7f0802dc;
        public static final int tv_search = 0x7f0802dd;
        public static final int tv_sell = 0x7f0802df;
        public static final int tv_set = 0x7f0802e0;
        public static final int tv_sort = 0x7f0802e1;
        public static final int tv_steam = 0x7f0802e2;
        public static final int tv_steam_state = 0x7f0802e3;
        public static final int tv_submit = 0x7f0802e4;
        public static final int tv_text = 0x7f0802e5;
        public static final int tv_three = 0x7f0802e6;
        public static final int tv_tips = 0x7f0802e7;
        public static final int tv_title = 0x7f0802e8;
        public static final int tv_total = 0x7f0802e9;
        public static final int tv_two = 0x7f0802eb;
        public static final int tv_type = 0x7f0802ec;
        public static final int tv_user_name = 0x7f0802ed;
        public static final int tv_version = 0x7f0802ee;
        public static final int tv_wechat_cz = 0x7f0802ef;
        public static final int tv_xiajia = 0x7f0802f0;
        public static final int tv_yijian_fankui = 0x7f0802f1;
        public static final int tv_zfb_cz = 0x7f0802f2;
        public static final int vp_root = 0x7f08030b;
        public static final int webview = 0x7f08030d;
        public static final int wv_wrong = 0x7f080318;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_agent_webview = 0x7f0b001c;
        public static final int activity_all_class = 0x7f0b001d;
        public static final int activity_alter_name = 0x7f0b001e;
        public static final int activity_buy_history = 0x7f0b001f;
        public static final int activity_buy_history_search = 0x7f0b0020;
        public static final int activity_detail = 0x7f0b0021;
        public static final int activity_detail_home = 0x7f0b0022;
        public static final int activity_login_layout = 0x7f0b0023;
        public static final int activity_main_layout = 0x7f0b0024;
        public static final int activity_order_detail = 0x7f0b0027;
        public static final int activity_pay_order_detail = 0x7f0b0028;
        public static final int activity_search = 0x7f0b0029;
        public static final int activity_set = 0x7f0b002a;
        public static final int adapter_all_class = 0x7f0b002b;
        public static final int adapter_all_class_drag_item = 0x7f0b002c;
        public static final int adapter_buy_history = 0x7f0b002d;
        public static final int adapter_detail_home_item = 0x7f0b002e;
        public static final int adapter_detail_item = 0x7f0b002f;
        public static final int adapter_detail_type_item = 0x7f0b0030;
        public static final int adapter_home_item = 0x7f0b0031;
        public static final int adapter_search_item = 0x7f0b0032;
        public static final int adapter_stock_item = 0x7f0b0033;
        public static final int banner_item = 0x7f0b0036;
        public static final int dialog_tips = 0x7f0b0046;
        public static final int dialog_first_into_app = 0x7f0b0047;
        public static final int fragment_buy_layout = 0x7f0b0048;
        public static final int fragment_home_layout = 0x7f0b0049;
        public static final int fragment_sell_layout = 0x7f0b004c;
        public static final int fragment_stock_layout = 0x7f0b004d;
        public static final int fragment_user_layout = 0x7f0b004e;
        public static final int loading_dialog_view = 0x7f0b0051;
        public static final int loading_empty = 0x7f0b0052;
        public static final int loading_error = 0x7f0b0053;
        public static final int loading_state = 0x7f0b0054;
        public static final int tips_result_dialog = 0x7f0b00bb;
        public static final int title_bar_layout_include = 0x7f0b00bc;
        public static final int toast_view = 0x7f0b00bd;
        public static final int webview_activity = 0x7f0b00c7;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_round = 0x7f0d0001;
        public static final int icon_ada_chose = 0x7f0d0002;
        public static final int icon_all_order = 0x7f0d0003;
        public static final int icon_back = 0x7f0d0004;
        public static final int icon_bannner_bg = 0x7f0d0005;
        public static final int icon_buy = 0x7f0d0006;
        public static final int icon_buy_chosed = 0x7f0d0007;
        public static final int icon_center = 0x7f0d0008;
        public static final int icon_center_chosed = 0x7f0d0009;
        public static final int icon_complate = 0x7f0d000a;
        public static final int icon_d_fahuo = 0x7f0d000b;
        public static final int icon_d_fukuan = 0x7f0d000c;
        public static final int icon_d_shouhuo = 0x7f0d000d;
        public static final int icon_detail_top_bg = 0x7f0d000e;
        public static final int icon_empty = 0x7f0d000f;
        public static final int icon_empty_all = 0x7f0d0010;
        public static final int icon_home = 0x7f0d0011;
        public static final int icon_home_bottom = 0x7f0d0012;
        public static final int icon_home_chosed = 0x7f0d0013;
        public static final int icon_item_bg = 0x7f0d0014;
        public static final int icon_kefu = 0x7f0d0015;
        public static final int icon_login_bg = 0x7f0d0016;
        public static final int icon_login_logo = 0x7f0d0017;
        public static final int icon_order_state = 0x7f0d0018;
        public static final int icon_real_name = 0x7f0d0019;
        public static final int icon_s_cancel = 0x7f0d001a;
        public static final int icon_s_daifahuo = 0x7f0d001b;
        public static final int icon_s_yifahuo = 0x7f0d001c;
        public static final int icon_sell = 0x7f0d001d;
        public static final int icon_sell_chosed = 0x7f0d001e;
        public static final int icon_steam = 0x7f0d001f;
        public static final int icon_stock = 0x7f0d0020;
        public static final int icon_stock_chosed = 0x7f0d0021;
        public static final int icon_stock_delate = 0x7f0d0022;
        public static final int icon_stock_state = 0x7f0d0023;
        public static final int icon_user_head = 0x7f0d0024;
        public static final int icon_user_refresh = 0x7f0d0025;
        public static final int icon_yijianfankui = 0x7f0d0026;
        public static final int launcher = 0x7f0d0027;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f100038;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f110008;
        public static final int Theme_Csgo = 0x7f1101aa;
        public static final int loading_dialog = 0x7f1102e5;
    }
}
