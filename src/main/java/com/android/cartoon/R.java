package com.android.cartoon;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int dialog_bottom_enter = 0x7f010029;

        public static int dialog_bottom_exit = 0x7f01002a;
    }

    public static final class color {
        private color() {
        }

        public static int bc = 0x7f050032;

        public static int bg = 0x7f050033;

        public static int bgDialog = 0x7f050034;

        public static int bg_view = 0x7f050035;

        public static int black = 0x7f050036;

        public static int cc = 0x7f050045;

        public static int divider = 0x7f050070;

        public static int e6 = 0x7f050071;

        public static int f0 = 0x7f050075;

        public static int read = 0x7f05033a;

        public static int shadow = 0x7f050356;

        public static int style = 0x7f050357;

        public static int subTitle = 0x7f050358;

        public static int subTitle2 = 0x7f050359;

        public static int subTitle3 = 0x7f05035a;

        public static int tab_cartoon_text_color = 0x7f050361;

        public static int tab_class_color = 0x7f050362;

        public static int tab_text_color = 0x7f050363;

        public static int taskCancel = 0x7f050364;

        public static int taskStatus = 0x7f050365;

        public static int taskStatusBg = 0x7f050366;

        public static int title = 0x7f050369;

        public static int transparent = 0x7f05036c;

        public static int update = 0x7f0503b7;

        public static int vipForeground = 0x7f0503b8;

        public static int white = 0x7f0503b9;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int app_icon = 0x7f070098;

        public static int bg_chat = 0x7f07009b;

        public static int bg_dialog = 0x7f07009c;

        public static int bg_dialog_wa = 0x7f07009d;

        public static int bg_dialog_wa2 = 0x7f07009e;

        public static int bg_gallery = 0x7f07009f;

        public static int bg_global = 0x7f0700a0;

        public static int bg_private = 0x7f0700a1;

        public static int bg_task_cancel = 0x7f0700a4;

        public static int bg_task_status = 0x7f0700a5;

        public static int bg_task_submit = 0x7f0700a6;

        public static int bg_toast = 0x7f0700a7;

        public static int bg_toast_window = 0x7f0700a8;

        public static int bg_unlock_eh = 0x7f0700a9;

        public static int bg_unlock_item = 0x7f0700aa;

        public static int bg_user_btn1 = 0x7f0700ab;

        public static int bg_user_btn2 = 0x7f0700ac;

        public static int bg_user_stroke1 = 0x7f0700ad;

        public static int bg_user_stroke2 = 0x7f0700ae;

        public static int bg_user_tips = 0x7f0700af;

        public static int bg_view_23 = 0x7f0700b0;

        public static int bg_view_8 = 0x7f0700b1;

        public static int bg_vip1_btn = 0x7f0700b2;

        public static int bg_vip1_item = 0x7f0700b3;

        public static int bg_vip1_tips = 0x7f0700b4;

        public static int bg_vip3 = 0x7f0700b5;

        public static int bg_vip4_dialog = 0x7f0700b6;

        public static int bg_vip_head = 0x7f0700b7;

        public static int bg_vip_tips = 0x7f0700b8;

        public static int bg_vip_tips2 = 0x7f0700b9;

        public static int bg_wa_unlock = 0x7f0700ba;

        public static int bk_bg_item = 0x7f0700bb;

        public static int bk_dialog_bg = 0x7f0700bc;

        public static int btn_last = 0x7f0700c1;

        public static int btn_next = 0x7f0700c2;

        public static int btn_submit = 0x7f0700c7;

        public static int btn_unlock_eh = 0x7f0700c8;

        public static int btn_unlock_jm = 0x7f0700c9;

        public static int btn_vip1 = 0x7f0700ca;

        public static int btn_vip3 = 0x7f0700cb;

        public static int btn_vip4 = 0x7f0700cc;

        public static int cover_bord = 0x7f0700cd;

        public static int default_cover = 0x7f0700ce;

        public static int default_cover16 = 0x7f0700cf;

        public static int eh_tag = 0x7f0700d5;

        public static int eh_tool_bar = 0x7f0700d6;

        public static int fg_book_reader = 0x7f0700d7;

        public static int fg_shadow_bottom = 0x7f0700d8;

        public static int fg_shadow_top = 0x7f0700d9;

        public static int flex_divider_hor = 0x7f0700da;

        public static int flex_divider_hor_8 = 0x7f0700db;

        public static int flex_divider_ver = 0x7f0700dc;

        public static int flex_divider_ver_8 = 0x7f0700dd;

        public static int g_bg = 0x7f0700de;

        public static int g_btn = 0x7f0700df;

        public static int ic_launcher_background = 0x7f0700ec;

        public static int item_divider_hor = 0x7f0700f6;

        public static int item_divider_ver = 0x7f0700f7;

        public static int jm_agreement = 0x7f0700f8;

        public static int selector_task = 0x7f0702b9;

        public static int splash = 0x7f0702ba;

        public static int tab_selector_book = 0x7f0702bb;

        public static int tab_selector_category = 0x7f0702bc;

        public static int tab_selector_class_tab = 0x7f0702bd;

        public static int tab_selector_home = 0x7f0702be;

        public static int tab_selector_my = 0x7f0702bf;
    }

    public static final class id {
        private id() {
        }

        public static int adExpress = 0x7f08004d;

        public static int adSplash = 0x7f08004e;

        public static int appIcon = 0x7f0800bb;

        public static int appName = 0x7f0800bc;

        public static int app_icon = 0x7f0800bd;

        public static int app_name = 0x7f0800be;

        public static int avatar = 0x7f0800c6;

        public static int bannerPager = 0x7f0800c7;

        public static int beauty_view = 0x7f0800cb;

        public static int bg = 0x7f0800cf;

        public static int blurView = 0x7f0800d1;

        public static int bookAlbum = 0x7f0800d3;

        public static int bookCategory = 0x7f0800d4;

        public static int bookCollect = 0x7f0800d5;

        public static int bookCover = 0x7f0800d6;

        public static int bookDescribe = 0x7f0800d7;

        public static int bookLastChapter = 0x7f0800d8;

        public static int bookLike = 0x7f0800d9;

        public static int bookLook = 0x7f0800da;

        public static int bookNext = 0x7f0800db;

        public static int bookStatus = 0x7f0800dc;

        public static int bookTitle = 0x7f0800dd;

        public static int btn = 0x7f0800e3;

        public static int btn2 = 0x7f0800e4;

        public static int btn2_tv = 0x7f0800e5;

        public static int btnAgreement = 0x7f0800e6;

        public static int btnBack = 0x7f0800e7;

        public static int btnBx = 0x7f0800e8;

        public static int btnCache = 0x7f0800e9;

        public static int btnCancel = 0x7f0800ea;

        public static int btnChat = 0x7f0800eb;

        public static int btnClose = 0x7f0800ec;

        public static int btnClose2 = 0x7f0800ed;

        public static int btnItemUnlock = 0x7f0800ee;

        public static int btnLast = 0x7f0800ef;

        public static int btnNavigation = 0x7f0800f0;

        public static int btnNext = 0x7f0800f1;

        public static int btnUnlock = 0x7f0800f2;

        public static int btnUpward = 0x7f0800f3;

        public static int btnVersion = 0x7f0800f4;

        public static int btnVip = 0x7f0800f5;

        public static int btn_get = 0x7f0800f6;

        public static int btn_tv = 0x7f0800f7;

        public static int btn_tv1 = 0x7f0800f8;

        public static int btn_tv2 = 0x7f0800f9;

        public static int btn_tv3 = 0x7f0800fa;

        public static int btn_tv4 = 0x7f0800fb;

        public static int cache = 0x7f0800fe;

        public static int carCover = 0x7f080103;

        public static int carDesc = 0x7f080104;

        public static int carLanguage = 0x7f080105;

        public static int carTag = 0x7f080106;

        public static int carTime = 0x7f080107;

        public static int carTitle = 0x7f080108;

        public static int chapterAll = 0x7f080111;

        public static int chapterList = 0x7f080112;

        public static int chapterTitle = 0x7f080113;

        public static int chatAll = 0x7f080114;

        public static int chatList = 0x7f080115;

        public static int chatTitle = 0x7f080116;

        public static int close = 0x7f080120;

        public static int content = 0x7f08012c;

        public static int controller = 0x7f080130;

        public static int cover = 0x7f080134;

        public static int desc1 = 0x7f080145;

        public static int desc2 = 0x7f080146;

        public static int desc3 = 0x7f080147;

        public static int describe = 0x7f080148;

        public static int dialogTitle = 0x7f08014e;

        public static int divider = 0x7f080157;

        public static int ehBg = 0x7f080168;

        public static int ehLayout = 0x7f080169;

        public static int ehLoading = 0x7f08016a;

        public static int ehTips = 0x7f08016b;

        public static int ehTitle = 0x7f08016c;

        public static int empty = 0x7f08016f;

        public static int enter_layout = 0x7f080175;

        public static int flexbox = 0x7f080187;

        public static int gallery = 0x7f08018e;

        public static int guideLine = 0x7f080198;

        public static int handel = 0x7f080199;

        public static int handle1 = 0x7f08019a;

        public static int handle2 = 0x7f08019b;

        public static int head_bg = 0x7f08019c;

        public static int header = 0x7f08019d;

        public static int icon = 0x7f0801a7;

        public static int item1 = 0x7f0801b6;

        public static int item2 = 0x7f0801b7;

        public static int item2_title = 0x7f0801b8;

        public static int item3 = 0x7f0801b9;

        public static int item3_title = 0x7f0801ba;

        public static int itemAddTime = 0x7f0801bb;

        public static int itemAvatar = 0x7f0801bc;

        public static int itemBanner = 0x7f0801bd;

        public static int itemBar = 0x7f0801be;

        public static int itemCartoons = 0x7f0801bf;

        public static int itemCategory = 0x7f0801c0;

        public static int itemCover = 0x7f0801c1;

        public static int itemDescribe = 0x7f0801c2;

        public static int itemFlexbox = 0x7f0801c3;

        public static int itemMore = 0x7f0801c4;

        public static int itemNext = 0x7f0801c5;

        public static int itemNickname = 0x7f0801c6;

        public static int itemPreview = 0x7f0801c7;

        public static int itemRoot = 0x7f0801c8;

        public static int itemSelected = 0x7f0801c9;

        public static int itemState = 0x7f0801ca;

        public static int itemStatus = 0x7f0801cb;

        public static int itemSubtitle = 0x7f0801cc;

        public static int itemTab = 0x7f0801cd;

        public static int itemTime = 0x7f0801ce;

        public static int itemTitle = 0x7f0801cf;

        public static int itemUpdate = 0x7f0801d0;

        public static int itemUser = 0x7f0801d1;

        public static int item_banner = 0x7f0801d2;

        public static int item_enter = 0x7f0801d3;

        public static int item_img = 0x7f0801d4;

        public static int item_label = 0x7f0801d5;

        public static int item_loading = 0x7f0801d6;

        public static int item_sub = 0x7f0801d7;

        public static int item_tab_indicator = 0x7f0801d8;

        public static int item_tab_text = 0x7f0801d9;

        public static int iv_intro = 0x7f0801dd;

        public static int label1_iv = 0x7f08047d;

        public static int label2 = 0x7f08047e;

        public static int label2_iv = 0x7f08047f;

        public static int label3_iv = 0x7f080480;

        public static int line = 0x7f080486;

        public static int line_label = 0x7f080489;

        public static int line_layout = 0x7f08048a;

        public static int line_loading = 0x7f08048b;

        public static int listView = 0x7f08048e;

        public static int load_msg = 0x7f080496;

        public static int load_pb = 0x7f080497;

        public static int load_status = 0x7f080498;

        public static int loading = 0x7f080499;

        public static int loadingEmpty = 0x7f08049a;

        public static int loading_dialog = 0x7f08049b;

        public static int logo = 0x7f08049e;

        public static int logoRoot = 0x7f08049f;

        public static int message = 0x7f0804bb;

        public static int name = 0x7f0804e2;

        public static int nickname = 0x7f0804ed;

        public static int number1 = 0x7f0804f7;

        public static int number2 = 0x7f0804f8;

        public static int number3 = 0x7f0804f9;

        public static int online1 = 0x7f0804fc;

        public static int online2 = 0x7f0804fd;

        public static int online3 = 0x7f0804fe;

        public static int online4 = 0x7f0804ff;

        public static int onlineUnlock = 0x7f080500;

        public static int onlineUnlockState = 0x7f080501;

        public static int onlineUnlockSubTitle = 0x7f080502;

        public static int onlineUnlockTitle = 0x7f080503;

        public static int oprice1 = 0x7f080512;

        public static int oprice2 = 0x7f080513;

        public static int oprice3 = 0x7f080514;

        public static int play = 0x7f080525;

        public static int price1 = 0x7f08052a;

        public static int radioGroup = 0x7f080534;

        public static int radioType = 0x7f080535;

        public static int ratingBar = 0x7f080536;

        public static int recommend = 0x7f080538;

        public static int recyclerView = 0x7f08053a;

        public static int root = 0x7f080541;

        public static int rootView = 0x7f080542;

        public static int scrollView = 0x7f080556;

        public static int splash = 0x7f080686;

        public static int status = 0x7f08069b;

        public static int status1 = 0x7f08069c;

        public static int status2 = 0x7f08069d;

        public static int status3 = 0x7f08069e;

        public static int statusBar = 0x7f08069f;

        public static int statusIcon = 0x7f0806a0;

        public static int statusText = 0x7f0806a1;

        public static int step1 = 0x7f0806a3;

        public static int step2 = 0x7f0806a4;

        public static int step3 = 0x7f0806a5;

        public static int stepLayout1 = 0x7f0806a6;

        public static int stepLayout2 = 0x7f0806a7;

        public static int stepLayout3 = 0x7f0806a8;

        public static int stepTitle = 0x7f0806a9;

        public static int subTips1 = 0x7f0806ac;

        public static int subTips2 = 0x7f0806ad;

        public static int subTips3 = 0x7f0806ae;

        public static int subTips4 = 0x7f0806af;

        public static int subTips5 = 0x7f0806b0;

        public static int subTitle = 0x7f0806b1;

        public static int subTitle1 = 0x7f0806b2;

        public static int subTitle2 = 0x7f0806b3;

        public static int subTitle3 = 0x7f0806b4;

        public static int swiper = 0x7f0806b8;

        public static int tabBar = 0x7f0806b9;

        public static int tabView = 0x7f0806bb;

        public static int tab_book = 0x7f0806bc;

        public static int tab_category = 0x7f0806bd;

        public static int tab_home = 0x7f0806be;

        public static int tab_my = 0x7f0806bf;

        public static int tackContent = 0x7f0806c0;

        public static int tag1 = 0x7f0806c1;

        public static int tag2 = 0x7f0806c2;

        public static int tag3 = 0x7f0806c3;

        public static int tag4 = 0x7f0806c4;

        public static int taskClose = 0x7f0806d2;

        public static int taskDescribe = 0x7f0806d3;

        public static int taskHeader = 0x7f0806d4;

        public static int taskMenu = 0x7f0806d5;

        public static int taskStep1 = 0x7f0806d6;

        public static int taskStep1Icon = 0x7f0806d7;

        public static int taskStep2 = 0x7f0806d8;

        public static int taskStep2Icon = 0x7f0806d9;

        public static int taskStep3 = 0x7f0806da;

        public static int taskStep3Icon = 0x7f0806db;

        public static int taskStep4 = 0x7f0806dc;

        public static int taskStep4Icon = 0x7f0806dd;

        public static int taskTitle = 0x7f0806de;

        public static int taskType1 = 0x7f0806df;

        public static int taskType2 = 0x7f0806e0;

        public static int textUnlock = 0x7f0806e8;

        public static int tips = 0x7f0806f3;

        public static int tips1 = 0x7f0806f4;

        public static int tips2 = 0x7f0806f5;

        public static int tipsLayout = 0x7f0806f6;

        public static int tips_view = 0x7f0806f7;

        public static int title = 0x7f0806f8;

        public static int titleCache = 0x7f0806f9;

        public static int titleVersion = 0x7f0806fb;

        public static int titleVip = 0x7f0806fc;

        public static int toastWindow = 0x7f0806ff;

        public static int toolsBar = 0x7f080701;

        public static int total = 0x7f080704;

        public static int tv_label1 = 0x7f080732;

        public static int tv_tips = 0x7f080735;

        public static int tv_used = 0x7f080736;

        public static int txtStep1 = 0x7f080737;

        public static int txtStep1Sub = 0x7f080738;

        public static int txtStep2 = 0x7f080739;

        public static int txtStep3 = 0x7f08073a;

        public static int txtStep4 = 0x7f08073b;

        public static int unlock = 0x7f08073f;

        public static int unlockDef2 = 0x7f080740;

        public static int unlockTips = 0x7f080741;

        public static int unlocked = 0x7f080742;

        public static int unlockedContent = 0x7f080743;

        public static int userTitle = 0x7f080746;

        public static int user_id = 0x7f080747;

        public static int user_name = 0x7f080748;

        public static int version = 0x7f080749;

        public static int versionName = 0x7f08074a;

        public static int videoView = 0x7f08074d;

        public static int video_mask = 0x7f08074f;

        public static int viewBack = 0x7f080750;

        public static int viewFlexBox = 0x7f080751;

        public static int viewPager = 0x7f080752;

        public static int viewStatus = 0x7f080753;

        public static int viewTitle = 0x7f080754;

        public static int view_item_change = 0x7f080755;

        public static int view_item_list = 0x7f080756;

        public static int view_item_more = 0x7f080757;

        public static int view_item_root = 0x7f080758;

        public static int view_item_subtitle = 0x7f080759;

        public static int view_item_tab = 0x7f08075a;

        public static int view_item_title = 0x7f08075b;

        public static int view_tags = 0x7f080760;

        public static int vip = 0x7f080766;

        public static int windowToast = 0x7f08076b;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_advideo = 0x7f0b001c;

        public static int activity_book_more = 0x7f0b001d;

        public static int activity_book_private = 0x7f0b001e;

        public static int activity_book_type = 0x7f0b001f;

        public static int activity_cpa = 0x7f0b0020;

        public static int activity_cpm = 0x7f0b0021;

        public static int activity_detail = 0x7f0b0022;

        public static int activity_image = 0x7f0b0023;

        public static int activity_main = 0x7f0b0024;

        public static int activity_main_eh = 0x7f0b0025;

        public static int activity_start = 0x7f0b0026;

        public static int activity_user = 0x7f0b0027;

        public static int base_fragment = 0x7f0b0056;

        public static int dialog_chapter = 0x7f0b006a;

        public static int dialog_more_chapter = 0x7f0b006b;

        public static int dialog_task_intercept = 0x7f0b006c;

        public static int fragment_bookshelf = 0x7f0b006d;

        public static int fragment_category = 0x7f0b006e;

        public static int fragment_home = 0x7f0b006f;

        public static int fragment_home2 = 0x7f0b0070;

        public static int fragment_user = 0x7f0b0071;

        public static int fragment_user2 = 0x7f0b0072;

        public static int fragment_user3 = 0x7f0b0073;

        public static int fragment_user4 = 0x7f0b0074;

        public static int fragment_user_bk = 0x7f0b0075;

        public static int fragment_user_default = 0x7f0b0076;

        public static int fragment_user_eh = 0x7f0b0077;

        public static int fragment_user_gh = 0x7f0b0078;

        public static int fragment_user_jm = 0x7f0b0079;

        public static int fragment_user_wa = 0x7f0b007a;

        public static int index_home_banner = 0x7f0b007d;

        public static int item_banner_view = 0x7f0b007e;

        public static int item_book_private = 0x7f0b007f;

        public static int item_book_shelf = 0x7f0b0080;

        public static int item_book_type = 0x7f0b0081;

        public static int item_books = 0x7f0b0082;

        public static int item_cartoon_eh = 0x7f0b0083;

        public static int item_cartoon_eh_banner = 0x7f0b0084;

        public static int item_chapter = 0x7f0b0085;

        public static int item_chapter_dialog = 0x7f0b0086;

        public static int item_chapter_image = 0x7f0b0087;

        public static int item_chapter_more = 0x7f0b0088;

        public static int item_chapter_next = 0x7f0b0089;

        public static int item_chat = 0x7f0b008a;

        public static int item_gallery = 0x7f0b008b;

        public static int item_home_cartoons = 0x7f0b008c;

        public static int item_home_catrgory = 0x7f0b008d;

        public static int item_home_colum = 0x7f0b008e;

        public static int item_home_image = 0x7f0b008f;

        public static int item_home_tab = 0x7f0b0090;

        public static int item_home_unknown = 0x7f0b0091;

        public static int item_tab = 0x7f0b0092;

        public static int item_vip3_beauty = 0x7f0b0093;

        public static int item_vip4 = 0x7f0b0094;

        public static int view_cartoon_item = 0x7f0b0210;

        public static int view_cartoons = 0x7f0b0211;

        public static int view_empty = 0x7f0b0212;

        public static int view_index_banner = 0x7f0b0213;

        public static int view_loading = 0x7f0b0214;

        public static int widget_book_album = 0x7f0b0215;

        public static int widget_book_album_no_animation = 0x7f0b0216;

        public static int widget_book_category = 0x7f0b0217;

        public static int widget_book_helf_empty = 0x7f0b0218;

        public static int widget_book_next = 0x7f0b0219;

        public static int widget_book_recommend = 0x7f0b021a;

        public static int widget_express = 0x7f0b021b;

        public static int widget_tools_bar = 0x7f0b021c;

        public static int widget_unlock_item = 0x7f0b021d;

        public static int widget_user_controllert = 0x7f0b021e;

        public static int window_toast = 0x7f0b021f;
    }

    public static final class menu {
        private menu() {
        }

        public static int main_tab = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int img_1773993641834_0 = 0x7f0e0000;

        public static int img_1773993641841_1 = 0x7f0e0001;

        public static int img_1773993641842_2 = 0x7f0e0002;

        public static int img_1773993641842_3 = 0x7f0e0003;

        public static int img_1773993641842_4 = 0x7f0e0004;

        public static int img_1773993641842_5 = 0x7f0e0005;

        public static int img_1773993641843_6 = 0x7f0e0006;

        public static int img_1773993641843_7 = 0x7f0e0007;

        public static int img_1773993641843_8 = 0x7f0e0008;

        public static int img_1773993641843_9 = 0x7f0e0009;

        public static int img_1773993641844_10 = 0x7f0e000a;

        public static int img_1773993641844_11 = 0x7f0e000b;

        public static int img_1773993641844_12 = 0x7f0e000c;

        public static int img_1773993641844_13 = 0x7f0e000d;

        public static int img_1773993641846_14 = 0x7f0e000e;

        public static int img_1773993641846_15 = 0x7f0e000f;

        public static int img_1773993641846_16 = 0x7f0e0010;

        public static int img_1773993641846_17 = 0x7f0e0011;

        public static int img_1773993641847_18 = 0x7f0e0012;

        public static int img_1773993641847_19 = 0x7f0e0013;

        public static int img_1773993641847_20 = 0x7f0e0014;

        public static int img_1773993641847_21 = 0x7f0e0015;

        public static int img_1773993641847_22 = 0x7f0e0016;

        public static int img_1773993641848_23 = 0x7f0e0017;

        public static int img_1773993641848_24 = 0x7f0e0018;

        public static int img_1773993641848_25 = 0x7f0e0019;

        public static int img_1773993641849_26 = 0x7f0e001a;

        public static int img_1773993641849_27 = 0x7f0e001b;

        public static int img_1773993641849_28 = 0x7f0e001c;

        public static int img_1773993641849_29 = 0x7f0e001d;

        public static int img_1773993641849_30 = 0x7f0e001e;

        public static int img_1773993641850_31 = 0x7f0e001f;

        public static int img_1773993641850_32 = 0x7f0e0020;

        public static int img_1773993641850_33 = 0x7f0e0021;

        public static int img_1773993641850_34 = 0x7f0e0022;

        public static int img_1773993641850_35 = 0x7f0e0023;

        public static int img_1773993641850_36 = 0x7f0e0024;

        public static int img_1773993641851_37 = 0x7f0e0025;

        public static int img_1773993641851_38 = 0x7f0e0026;

        public static int img_1773993641851_39 = 0x7f0e0027;

        public static int img_1773993641851_40 = 0x7f0e0028;

        public static int img_1773993641851_41 = 0x7f0e0029;

        public static int img_1773993641852_42 = 0x7f0e002a;

        public static int img_1773993641852_43 = 0x7f0e002b;

        public static int img_1773993641852_44 = 0x7f0e002c;

        public static int img_1773993641852_45 = 0x7f0e002d;

        public static int img_1773993641852_46 = 0x7f0e002e;

        public static int img_1773993641853_47 = 0x7f0e002f;

        public static int img_1773993641853_48 = 0x7f0e0030;

        public static int img_1773993641854_49 = 0x7f0e0031;

        public static int img_1773993641856_50 = 0x7f0e0032;

        public static int img_1773993641857_51 = 0x7f0e0033;

        public static int img_1773993641857_52 = 0x7f0e0034;

        public static int img_1773993641858_53 = 0x7f0e0035;

        public static int img_1773993641858_54 = 0x7f0e0036;

        public static int img_1773993641858_55 = 0x7f0e0037;

        public static int img_1773993641859_56 = 0x7f0e0038;

        public static int img_1773993641859_57 = 0x7f0e0039;

        public static int img_1773993641859_58 = 0x7f0e003a;

        public static int img_1773993641859_59 = 0x7f0e003b;

        public static int img_1773993641860_60 = 0x7f0e003c;

        public static int img_1773993641860_61 = 0x7f0e003d;

        public static int img_1773993641860_62 = 0x7f0e003e;

        public static int img_1773993641860_63 = 0x7f0e003f;

        public static int img_1773993641861_64 = 0x7f0e0040;

        public static int img_1773993641861_65 = 0x7f0e0041;

        public static int img_1773993641861_66 = 0x7f0e0042;

        public static int img_1773993641861_67 = 0x7f0e0043;

        public static int img_1773993641861_68 = 0x7f0e0044;

        public static int img_1773993641861_69 = 0x7f0e0045;

        public static int img_1773993641862_70 = 0x7f0e0046;

        public static int img_1773993641862_71 = 0x7f0e0047;

        public static int img_1773993641862_72 = 0x7f0e0048;

        public static int img_1773993641863_73 = 0x7f0e0049;

        public static int img_1773993641863_74 = 0x7f0e004a;

        public static int img_1773993641863_75 = 0x7f0e004b;

        public static int img_1773993641863_76 = 0x7f0e004c;

        public static int img_1773993641863_77 = 0x7f0e004d;

        public static int img_1773993641863_78 = 0x7f0e004e;

        public static int img_1773993641864_79 = 0x7f0e004f;

        public static int img_1773993641864_80 = 0x7f0e0050;

        public static int img_1773993641864_81 = 0x7f0e0051;

        public static int img_1773993641865_82 = 0x7f0e0052;

        public static int img_1773993641865_83 = 0x7f0e0053;

        public static int img_1773993641865_84 = 0x7f0e0054;

        public static int img_1773993641865_85 = 0x7f0e0055;

        public static int img_1773993641865_86 = 0x7f0e0056;

        public static int img_1773993641866_87 = 0x7f0e0057;

        public static int img_1773993641866_88 = 0x7f0e0058;

        public static int img_1773993641866_89 = 0x7f0e0059;

        public static int img_1773993641866_90 = 0x7f0e005a;

        public static int img_1773993641866_91 = 0x7f0e005b;

        public static int img_1773993641866_92 = 0x7f0e005c;

        public static int img_1773993641867_93 = 0x7f0e005d;

        public static int img_1773993641867_94 = 0x7f0e005e;

        public static int img_1773993641867_95 = 0x7f0e005f;

        public static int img_1773993641867_96 = 0x7f0e0060;

        public static int img_1773993641867_97 = 0x7f0e0061;

        public static int img_1773993641867_98 = 0x7f0e0062;

        public static int img_1773993641868_100 = 0x7f0e0063;

        public static int img_1773993641868_101 = 0x7f0e0064;

        public static int img_1773993641868_102 = 0x7f0e0065;

        public static int img_1773993641868_103 = 0x7f0e0066;

        public static int img_1773993641868_99 = 0x7f0e0067;

        public static int img_1773993641869_104 = 0x7f0e0068;

        public static int img_1773993641869_105 = 0x7f0e0069;

        public static int img_1773993641869_106 = 0x7f0e006a;

        public static int img_1773993641869_107 = 0x7f0e006b;

        public static int img_1773993641869_108 = 0x7f0e006c;
    }

    public static final class raw {
        private raw() {
        }

        public static int keep = 0x7f100000;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f11003c;
    }

    public static final class style {
        private style() {
        }

        public static int DialogBottomAnimation = 0x7f120129;

        public static int Dialog_Bottom = 0x7f120125;

        public static int NavigationTextStyleActive = 0x7f12014a;

        public static int NavigationTextStyleInactive = 0x7f12014b;

        public static int Theme_App = 0x7f12022a;

        public static int Theme_Splash = 0x7f120296;

        public static int roundedCover6 = 0x7f1204a4;
    }

    public static final class xml {
        private xml() {
        }

        public static int anythink_bk_gdt_file_path = 0x7f140000;

        public static int anythink_bk_tt_file_path = 0x7f140001;

        public static int backup_rules = 0x7f140002;

        public static int data_extraction_rules = 0x7f140003;

        public static int network_security_config = 0x7f140006;
    }
}
