package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_combined=0x7f01001c;

    public static final int fade_in=0x7f01001d;

    public static final int slide_in_left=0x7f010034;

    public static final int zoom_fade_out=0x7f010035;

    private anim() {}
  }

  public static final class array {
    public static final int eng_index_array=0x7f030000;

    public static final int urdu_index_array=0x7f030001;

    private array() {}
  }

  public static final class attr {
    public static final int gnt_template_type=0x7f04022b;

    private attr() {}
  }

  public static final class color {
    public static final int background=0x7f06001d;

    public static final int black=0x7f060022;

    public static final int blue_light=0x7f060023;

    public static final int colorAccent=0x7f060034;

    public static final int colorPrimary=0x7f060035;

    public static final int colorPrimaryDark=0x7f060036;

    public static final int colorPrimaryLight=0x7f060037;

    public static final int colorPrimary_light=0x7f060038;

    public static final int cream_white=0x7f060044;

    public static final int dark_grey=0x7f060045;

    public static final int dark_keyboard=0x7f060046;

    public static final int darkgray=0x7f060047;

    public static final int gray_light=0x7f060076;

    public static final int green=0x7f060077;

    public static final int green_light=0x7f060078;

    public static final int grey_active=0x7f060079;

    public static final int grey_dark=0x7f06007a;

    public static final int grey_light=0x7f06007b;

    public static final int grey_light2=0x7f06007c;

    public static final int key_color=0x7f06007f;

    public static final int light_gray=0x7f060088;

    public static final int light_grey=0x7f060089;

    public static final int pink_colorAccent=0x7f060318;

    public static final int pink_light=0x7f060319;

    public static final int primary=0x7f06031a;

    public static final int red=0x7f060323;

    public static final int staus=0x7f06032a;

    public static final int white=0x7f060333;

    public static final int wrong_light=0x7f060334;

    public static final int yellow=0x7f060335;

    public static final int yellow_dark=0x7f060336;

    public static final int yellow_light=0x7f060337;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f070349;

    public static final int activity_vertical_margin=0x7f07034a;

    public static final int candidate_font_height=0x7f07034e;

    public static final int candidate_vertical_padding=0x7f07034f;

    public static final int canvasKeyY=0x7f070350;

    public static final int canvasTextSize=0x7f070351;

    public static final int editor_size=0x7f070390;

    public static final int fab_margin=0x7f070391;

    public static final int gnt_ad_indicator_bar_height=0x7f070395;

    public static final int gnt_ad_indicator_bottom_margin=0x7f070396;

    public static final int gnt_ad_indicator_height=0x7f070397;

    public static final int gnt_ad_indicator_text_size=0x7f070398;

    public static final int gnt_ad_indicator_top_margin=0x7f070399;

    public static final int gnt_ad_indicator_width=0x7f07039a;

    public static final int gnt_default_margin=0x7f07039b;

    public static final int gnt_media_view_weight=0x7f07039c;

    public static final int gnt_medium_cta_button_height=0x7f07039d;

    public static final int gnt_medium_template_bottom_weight=0x7f07039e;

    public static final int gnt_medium_template_top_weight=0x7f07039f;

    public static final int gnt_no_margin=0x7f0703a0;

    public static final int gnt_no_size=0x7f0703a1;

    public static final int gnt_small_cta_button_height=0x7f0703a2;

    public static final int gnt_text_row_weight=0x7f0703a3;

    public static final int gnt_text_size_large=0x7f0703a4;

    public static final int gnt_text_size_small=0x7f0703a5;

    public static final int key_height=0x7f0703b0;

    public static final int large_margin=0x7f0703ba;

    public static final int nav_header_height=0x7f070623;

    public static final int nav_header_vertical_spacing=0x7f070624;

    public static final int normal_margin=0x7f070625;

    private dimen() {}
  }

  public static final class drawable {
    public static final int accept=0x7f080078;

    public static final int accomodation=0x7f080079;

    public static final int all_rounded_bg=0x7f08007c;

    public static final int arabicicon=0x7f08007d;

    public static final int arrow_forward=0x7f08007e;

    public static final int backpress_hover=0x7f080081;

    public static final int bg=0x7f080082;

    public static final int bg_blue=0x7f080083;

    public static final int bg_box=0x7f080084;

    public static final int bg_button_simple=0x7f080085;

    public static final int bg_grandent=0x7f080086;

    public static final int bg_next=0x7f080087;

    public static final int bg_options=0x7f080088;

    public static final int bg_options_off=0x7f080089;

    public static final int bg_quiz=0x7f08008a;

    public static final int bgbuton=0x7f08008b;

    public static final int bgred=0x7f08008c;

    public static final int black_keyboard=0x7f08008d;

    public static final int bodyparts=0x7f08008e;

    public static final int border_white=0x7f08008f;

    public static final int boxbg=0x7f080090;

    public static final int boxshape=0x7f080091;

    public static final int btn_bg=0x7f080092;

    public static final int btn_rate=0x7f08009b;

    public static final int button_style_box=0x7f08009c;

    public static final int chat_bubble_highlight_one=0x7f08009d;

    public static final int chat_bubble_highlight_two=0x7f08009e;

    public static final int chat_bubble_one=0x7f08009f;

    public static final int chat_bubble_two=0x7f0800a0;

    public static final int checked=0x7f0800a1;

    public static final int choose=0x7f0800a2;

    public static final int circle_bg=0x7f0800a3;

    public static final int clear1=0x7f0800a4;

    public static final int close=0x7f0800a5;

    public static final int colours=0x7f0800a6;

    public static final int com_key=0x7f0800a7;

    public static final int cong=0x7f0800bb;

    public static final int conversation=0x7f0800bc;

    public static final int conversationicon=0x7f0800bd;

    public static final int countries=0x7f0800be;

    public static final int cursor_color=0x7f0800bf;

    public static final int cursor_drawable=0x7f0800c0;

    public static final int dating=0x7f0800c1;

    public static final int del=0x7f0800c2;

    public static final int dictionaryicon=0x7f0800c8;

    public static final int dictionaryicon2=0x7f0800c9;

    public static final int direction=0x7f0800ca;

    public static final int download_btn_bg=0x7f0800cb;

    public static final int download_btn_normal=0x7f0800cc;

    public static final int download_btn_pressed=0x7f0800cd;

    public static final int eating=0x7f0800ce;

    public static final int emergency=0x7f0800cf;

    public static final int enter=0x7f08041c;

    public static final int enter1=0x7f08041d;

    public static final int family=0x7f08041e;

    public static final int feelingsick=0x7f08041f;

    public static final int flower=0x7f080420;

    public static final int globe=0x7f080421;

    public static final int gnt_outline_shape=0x7f080422;

    public static final int gnt_rounded_corners_shape=0x7f080423;

    public static final int gradient_bg=0x7f080426;

    public static final int gradient_pop=0x7f080427;

    public static final int graybox=0x7f080428;

    public static final int greeting=0x7f080429;

    public static final int greetings=0x7f08042a;

    public static final int history_bg=0x7f08042b;

    public static final int history_bottom_bg=0x7f08042c;

    public static final int ic_aboutus=0x7f08042d;

    public static final int ic_arrow=0x7f08042f;

    public static final int ic_arrowback=0x7f080431;

    public static final int ic_brush=0x7f080432;

    public static final int ic_capsoff=0x7f080433;

    public static final int ic_capson=0x7f080434;

    public static final int ic_chat=0x7f080435;

    public static final int ic_check_white=0x7f080436;

    public static final int ic_clear=0x7f080437;

    public static final int ic_copy=0x7f08043a;

    public static final int ic_delete=0x7f08043b;

    public static final int ic_enter=0x7f08044e;

    public static final int ic_favrtempty=0x7f08044f;

    public static final int ic_favrtfilled=0x7f080450;

    public static final int ic_history=0x7f080451;

    public static final int ic_language_change=0x7f080453;

    public static final int ic_launcher_background=0x7f080455;

    public static final int ic_launcher_foreground=0x7f080456;

    public static final int ic_menu_camera=0x7f08045a;

    public static final int ic_menu_gallery=0x7f08045b;

    public static final int ic_menu_manage=0x7f08045c;

    public static final int ic_menu_send=0x7f08045d;

    public static final int ic_menu_share=0x7f08045e;

    public static final int ic_menu_slideshow=0x7f08045f;

    public static final int ic_mic=0x7f080460;

    public static final int ic_more=0x7f080461;

    public static final int ic_play=0x7f080467;

    public static final int ic_privacy=0x7f080468;

    public static final int ic_removeads=0x7f080469;

    public static final int ic_search=0x7f08046a;

    public static final int ic_settings=0x7f08046c;

    public static final int ic_share=0x7f08046d;

    public static final int ic_speaker=0x7f08046e;

    public static final int ic_star_empty=0x7f08046f;

    public static final int ic_star_filled=0x7f080470;

    public static final int ic_stop=0x7f080471;

    public static final int ic_tick=0x7f080472;

    public static final int ic_translator=0x7f080473;

    public static final int interior=0x7f080474;

    public static final int iv_paste_icon=0x7f080475;

    public static final int keyboardlight=0x7f080477;

    public static final int keys_bg_green=0x7f080478;

    public static final int keys_bg_yellow=0x7f080479;

    public static final int languages=0x7f08047b;

    public static final int learn_word=0x7f08047c;

    public static final int learnarabic_icon=0x7f08047d;

    public static final int library=0x7f08047e;

    public static final int membership=0x7f080494;

    public static final int messengar=0x7f080495;

    public static final int mic=0x7f080496;

    public static final int microphone=0x7f080497;

    public static final int micstt=0x7f080498;

    public static final int navigation_color=0x7f0804be;

    public static final int newicon=0x7f0804c0;

    public static final int normal_backpress=0x7f0804c1;

    public static final int numbers=0x7f0804ce;

    public static final int offer_tag=0x7f0804cf;

    public static final int ovel_bg=0x7f0804f7;

    public static final int phrases=0x7f0804f8;

    public static final int pressed_backpress=0x7f0804f9;

    public static final int progress=0x7f0804fa;

    public static final int quiz_bg=0x7f0804fb;

    public static final int rate_h=0x7f0804fc;

    public static final int rate_r=0x7f0804fd;

    public static final int reading_wallpaper3=0x7f0804fe;

    public static final int readingicon=0x7f0804ff;

    public static final int regions=0x7f080500;

    public static final int rightarrow=0x7f080501;

    public static final int rounded_bg=0x7f080502;

    public static final int roundwindow=0x7f080503;

    public static final int search_bg=0x7f080504;

    public static final int segment=0x7f080505;

    public static final int segmentinactive=0x7f080506;

    public static final int shopping=0x7f080507;

    public static final int sick=0x7f080508;

    public static final int side_nav_bar=0x7f080509;

    public static final int smiley=0x7f08050a;

    public static final int smily=0x7f08050b;

    public static final int space=0x7f08050c;

    public static final int space1=0x7f08050d;

    public static final int speaker_hover=0x7f08050e;

    public static final int speaker_normal=0x7f08050f;

    public static final int speaker_pressed=0x7f080510;

    public static final int speaking_wallpaper2=0x7f080511;

    public static final int speakingpracicon=0x7f080512;

    public static final int spellchecker_bg=0x7f080513;

    public static final int spellchecker_bg2=0x7f080514;

    public static final int spellcheckermic=0x7f080515;

    public static final int striking_text=0x7f080516;

    public static final int studyicon=0x7f080517;

    public static final int studyicon2=0x7f080518;

    public static final int time=0x7f08051b;

    public static final int tounge=0x7f08051e;

    public static final int tourist=0x7f08051f;

    public static final int translation=0x7f080520;

    public static final int translator_bg=0x7f080521;

    public static final int transportation=0x7f080522;

    public static final int vocublaryicon=0x7f080523;

    public static final int voice=0x7f080524;

    public static final int volume=0x7f080525;

    public static final int whatsappnew=0x7f080526;

    private drawable() {}
  }

  public static final class id {
    public static final int Rl_search=0x7f090008;

    public static final int Rl_translator=0x7f090009;

    public static final int action_Dictionary=0x7f090037;

    public static final int action_favorite=0x7f090042;

    public static final int action_history=0x7f090043;

    public static final int action_settings=0x7f09004a;

    public static final int ad_advertiser=0x7f09004e;

    public static final int ad_attribution=0x7f09004f;

    public static final int ad_body=0x7f090050;

    public static final int ad_call_to_action=0x7f090051;

    public static final int ad_call_to_action1=0x7f090052;

    public static final int ad_headline=0x7f090053;

    public static final int ad_icon=0x7f090054;

    public static final int ad_media=0x7f090055;

    public static final int ad_media1=0x7f090056;

    public static final int ad_notification_view=0x7f090057;

    public static final int ad_price=0x7f090058;

    public static final int ad_stars=0x7f090059;

    public static final int ad_store=0x7f09005a;

    public static final int ad_view=0x7f09005b;

    public static final int adsFree=0x7f09005f;

    public static final int arabic_word=0x7f09006a;

    public static final int arrow=0x7f09006c;

    public static final int background=0x7f090074;

    public static final int bannerContainer=0x7f090075;

    public static final int banner_menu=0x7f090076;

    public static final int body=0x7f09007d;

    public static final int bottom_navigation=0x7f09007f;

    public static final int btCheck=0x7f09008a;

    public static final int btNext=0x7f09008b;

    public static final int btnCamera=0x7f09008c;

    public static final int btnContinue=0x7f09008d;

    public static final int btnNew=0x7f09008e;

    public static final int btnSkip=0x7f09008f;

    public static final int btn_letgo=0x7f090090;

    public static final int btn_loading=0x7f090091;

    public static final int btn_no=0x7f090092;

    public static final int btn_rate=0x7f090093;

    public static final int btn_refresh=0x7f090094;

    public static final int btn_translate=0x7f090095;

    public static final int btnplay=0x7f090096;

    public static final int cardViewLayout=0x7f09009c;

    public static final int card_beginner=0x7f09009d;

    public static final int card_category=0x7f09009e;

    public static final int card_conv=0x7f09009f;

    public static final int card_conversations=0x7f0900a0;

    public static final int card_dictionary=0x7f0900a1;

    public static final int card_keyboard=0x7f0900a2;

    public static final int card_learnArabic=0x7f0900a3;

    public static final int card_pronunciation=0x7f0900a4;

    public static final int card_speaker=0x7f0900a5;

    public static final int card_speakingpractice=0x7f0900a6;

    public static final int card_spellcheckertop=0x7f0900a7;

    public static final int card_trans=0x7f0900a8;

    public static final int card_vocabulary=0x7f0900a9;

    public static final int categ_recycler=0x7f0900ab;

    public static final int cb_start_muted=0x7f0900ac;

    public static final int cd_main=0x7f0900ad;

    public static final int centrelay=0x7f0900b3;

    public static final int checkIcon=0x7f0900b7;

    public static final int con=0x7f0900c5;

    public static final int container=0x7f0900c8;

    public static final int content=0x7f0900c9;

    public static final int count=0x7f0900cf;

    public static final int cta=0x7f0900d2;

    public static final int def=0x7f0900dc;

    public static final int description=0x7f0900e0;

    public static final int descriptions=0x7f0900e1;

    public static final int dic=0x7f0900e8;

    public static final int disable_keyboard=0x7f0900ef;

    public static final int donet=0x7f0900f1;

    public static final int drawer_layout=0x7f0900fa;

    public static final int enable_keyboard=0x7f09010f;

    public static final int enable_txt=0x7f090110;

    public static final int eng_index_recycler=0x7f090114;

    public static final int eng_word=0x7f090115;

    public static final int et_input=0x7f090118;

    public static final int et_search=0x7f090119;

    public static final int exactly=0x7f09011a;

    public static final int firstlay=0x7f090123;

    public static final int header=0x7f090140;

    public static final int headline=0x7f090142;

    public static final int icon=0x7f090148;

    public static final int icon_dict=0x7f090149;

    public static final int icon_trans=0x7f09014c;

    public static final int imageView=0x7f090151;

    public static final int img=0x7f090152;

    public static final int img_about=0x7f090153;

    public static final int img_close=0x7f090154;

    public static final int img_ic=0x7f090155;

    public static final int img_ic2=0x7f090156;

    public static final int img_ic3=0x7f090157;

    public static final int img_ic4=0x7f090158;

    public static final int img_ic5=0x7f090159;

    public static final int img_translator=0x7f09015a;

    public static final int img_translator1=0x7f09015b;

    public static final int imgtick=0x7f09015c;

    public static final int imgv_speaker=0x7f09015d;

    public static final int input_layout=0x7f090162;

    public static final int ivBack=0x7f090167;

    public static final int ivFavorite=0x7f090168;

    public static final int ivPaste=0x7f090169;

    public static final int iv_arabicSpeaker=0x7f09016a;

    public static final int iv_clear=0x7f09016b;

    public static final int iv_copy=0x7f09016c;

    public static final int iv_copy_eng=0x7f09016d;

    public static final int iv_copy_translated=0x7f09016e;

    public static final int iv_copy_urdu=0x7f09016f;

    public static final int iv_delete=0x7f090170;

    public static final int iv_englishSpeaker=0x7f090171;

    public static final int iv_favorite=0x7f090172;

    public static final int iv_icon=0x7f090173;

    public static final int iv_icon_b=0x7f090174;

    public static final int iv_key=0x7f090175;

    public static final int iv_message=0x7f090176;

    public static final int iv_mic=0x7f090177;

    public static final int iv_paste=0x7f090178;

    public static final int iv_proverbs=0x7f090179;

    public static final int iv_search=0x7f09017a;

    public static final int iv_share=0x7f09017b;

    public static final int iv_speaker=0x7f09017c;

    public static final int iv_speaker_eng=0x7f09017d;

    public static final int iv_speaker_translated=0x7f09017e;

    public static final int iv_speaker_urdu=0x7f09017f;

    public static final int iv_trans=0x7f090180;

    public static final int iv_urduSpeaker=0x7f090181;

    public static final int iv_voice=0x7f090182;

    public static final int keyb=0x7f090185;

    public static final int keyboardView=0x7f090186;

    public static final int keyboardview=0x7f090187;

    public static final int lable_txt=0x7f090189;

    public static final int lable_txt1=0x7f09018a;

    public static final int lable_txtdetail=0x7f09018b;

    public static final int larabic=0x7f09018c;

    public static final int layoutYearly=0x7f09018e;

    public static final int layoutlifetime=0x7f09018f;

    public static final int learnarabic=0x7f090190;

    public static final int line=0x7f090196;

    public static final int linear_btns=0x7f09019a;

    public static final int linear_button=0x7f09019b;

    public static final int linear_top=0x7f09019c;

    public static final int linear_tv=0x7f09019d;

    public static final int lineartop=0x7f09019e;

    public static final int listen_all_ll=0x7f0901a1;

    public static final int listview_background_shape=0x7f0901a2;

    public static final int llMain=0x7f0901a3;

    public static final int ll_arabic=0x7f0901a4;

    public static final int ll_content=0x7f0901a5;

    public static final int lootieload=0x7f0901a7;

    public static final int main=0x7f0901ab;

    public static final int main_layout=0x7f0901ac;

    public static final int main_nativead_layout=0x7f0901ad;

    public static final int meaning=0x7f0901c7;

    public static final int meaning_linear=0x7f0901c8;

    public static final int media_view=0x7f0901ca;

    public static final int message=0x7f0901cb;

    public static final int messanger=0x7f0901cc;

    public static final int mic=0x7f0901cd;

    public static final int middle=0x7f0901ce;

    public static final int mobile_navigation=0x7f0901d0;

    public static final int more=0x7f0901d7;

    public static final int my_frame=0x7f0901f1;

    public static final int my_recycler=0x7f0901f2;

    public static final int my_template=0x7f0901f3;

    public static final int myrecycler=0x7f0901f4;

    public static final int native_ad_view=0x7f0901f5;

    public static final int nav_aboutus=0x7f0901f6;

    public static final int nav_gallery=0x7f0901f8;

    public static final int nav_home=0x7f0901f9;

    public static final int nav_host_fragment=0x7f0901fa;

    public static final int nav_more=0x7f0901fc;

    public static final int nav_privacy=0x7f0901fd;

    public static final int nav_rate=0x7f0901fe;

    public static final int nav_share=0x7f0901ff;

    public static final int nav_slideshow=0x7f090200;

    public static final int nav_view=0x7f090201;

    public static final int next=0x7f09020c;

    public static final int noads=0x7f09020f;

    public static final int parentlayout1=0x7f090236;

    public static final int percent=0x7f09023b;

    public static final int phrase_recycler=0x7f09023c;

    public static final int primary=0x7f090241;

    public static final int progress=0x7f090242;

    public static final int progressContainer=0x7f090243;

    public static final int quiz_progress_bar=0x7f090246;

    public static final int rating_bar=0x7f090249;

    public static final int recycler=0x7f09024c;

    public static final int rel_Arabic=0x7f09024d;

    public static final int rel_bottom=0x7f09024e;

    public static final int rel_camera=0x7f09024f;

    public static final int rel_top=0x7f090250;

    public static final int removeads=0x7f090251;

    public static final int rl_header=0x7f09025b;

    public static final int rl_parent=0x7f09025c;

    public static final int row_two=0x7f090261;

    public static final int scroll=0x7f090268;

    public static final int secondary=0x7f090277;

    public static final int segment1=0x7f090278;

    public static final int segment2=0x7f090279;

    public static final int segment3=0x7f09027a;

    public static final int segment4=0x7f09027b;

    public static final int segment5=0x7f09027c;

    public static final int select_keyboard=0x7f09027e;

    public static final int select_theme=0x7f09027f;

    public static final int sencondlay=0x7f090282;

    public static final int separator=0x7f090283;

    public static final int seprater=0x7f090284;

    public static final int setting=0x7f090285;

    public static final int share_arabicWord=0x7f090286;

    public static final int share_engword=0x7f090287;

    public static final int share_word=0x7f090288;

    public static final int shimmer_view_container=0x7f09028b;

    public static final int sound=0x7f09029b;

    public static final int speak_now=0x7f0902a1;

    public static final int start=0x7f0902ad;

    public static final int stickers=0x7f0902b4;

    public static final int suggestion_list=0x7f0902b9;

    public static final int suggestion_txt=0x7f0902ba;

    public static final int switchButton=0x7f0902bc;

    public static final int text=0x7f0902cb;

    public static final int text_gallery=0x7f0902d2;

    public static final int text_keyboard_input=0x7f0902d6;

    public static final int text_slideshow=0x7f0902d7;

    public static final int toolbar=0x7f0902e3;

    public static final int topLayout=0x7f0902e5;

    public static final int trans=0x7f0902e9;

    public static final int tv=0x7f0902f2;

    public static final int tvNotFound=0x7f0902f3;

    public static final int tvOption1=0x7f0902f4;

    public static final int tvOption2=0x7f0902f5;

    public static final int tvOption3=0x7f0902f6;

    public static final int tvWord=0x7f0902f7;

    public static final int tv_app_name=0x7f0902f8;

    public static final int tv_arabic=0x7f0902f9;

    public static final int tv_arabic_txt=0x7f0902fa;

    public static final int tv_beginner=0x7f0902fb;

    public static final int tv_bottom=0x7f0902fc;

    public static final int tv_categories=0x7f0902fd;

    public static final int tv_count=0x7f0902fe;

    public static final int tv_eng_word=0x7f0902ff;

    public static final int tv_english=0x7f090300;

    public static final int tv_english_txt=0x7f090301;

    public static final int tv_lessonall=0x7f090302;

    public static final int tv_output=0x7f090303;

    public static final int tv_prase=0x7f090304;

    public static final int tv_price_lifetim=0x7f090305;

    public static final int tv_price_lifetim_old=0x7f090306;

    public static final int tv_price_year=0x7f090307;

    public static final int tv_price_year_old=0x7f090308;

    public static final int tv_sptxt=0x7f090309;

    public static final int tv_taptopause=0x7f09030a;

    public static final int tv_termofservice=0x7f09030b;

    public static final int tv_text=0x7f09030c;

    public static final int tv_title=0x7f09030d;

    public static final int tv_title_2=0x7f09030e;

    public static final int tv_top=0x7f09030f;

    public static final int tv_transliteration=0x7f090310;

    public static final int tv_transliteration_txt=0x7f090311;

    public static final int tv_txt=0x7f090312;

    public static final int tv_urdu=0x7f090313;

    public static final int tv_urdu_meaning=0x7f090314;

    public static final int tv_urdu_txt=0x7f090315;

    public static final int tv_video_status=0x7f090316;

    public static final int tv_word=0x7f090317;

    public static final int txtSpeechInput=0x7f090318;

    public static final int urdu_index_recycler=0x7f09031d;

    public static final int verb=0x7f09031f;

    public static final int viewpager=0x7f090327;

    public static final int voc=0x7f09032a;

    public static final int whatsapp=0x7f09032c;

    public static final int woeds=0x7f090331;

    public static final int wordButtonsContainer=0x7f090332;

    public static final int word_linear=0x7f090333;

    public static final int wordof=0x7f090334;

    public static final int wordoftheday_linear=0x7f090335;

    private id() {}
  }

  public static final class layout {
    public static final int activity_aboutus=0x7f0c001c;

    public static final int activity_categories=0x7f0c001d;

    public static final int activity_category_detail=0x7f0c001e;

    public static final int activity_category_details=0x7f0c001f;

    public static final int activity_conversation=0x7f0c0020;

    public static final int activity_dictionary=0x7f0c0021;

    public static final int activity_dictionary_details=0x7f0c0022;

    public static final int activity_keyboard=0x7f0c0023;

    public static final int activity_main=0x7f0c0024;

    public static final int activity_pronunciation=0x7f0c0025;

    public static final int activity_quiz=0x7f0c0026;

    public static final int activity_result=0x7f0c0027;

    public static final int activity_speaking_ativity=0x7f0c0028;

    public static final int activity_speaking_details=0x7f0c0029;

    public static final int activity_spell_checker=0x7f0c002a;

    public static final int activity_splash=0x7f0c002b;

    public static final int activity_sub_scription=0x7f0c002c;

    public static final int activity_termservice=0x7f0c002d;

    public static final int activity_theme=0x7f0c002e;

    public static final int activity_translator=0x7f0c002f;

    public static final int ad_unified=0x7f0c0030;

    public static final int admob_unified=0x7f0c0032;

    public static final int app_bar_main=0x7f0c0033;

    public static final int categories_details_recycler_layout=0x7f0c0036;

    public static final int categories_recycler_layout=0x7f0c0037;

    public static final int content_main=0x7f0c0038;

    public static final int custom_backpress_dialog=0x7f0c0039;

    public static final int customshare_dialog=0x7f0c003b;

    public static final int data_placeholder_layout=0x7f0c003c;

    public static final int dictionary_recycler_layout=0x7f0c004c;

    public static final int emoji_listview_layout=0x7f0c004e;

    public static final int favorite_recycler_layout=0x7f0c0052;

    public static final int fragment_dictionary=0x7f0c0053;

    public static final int fragment_fifth=0x7f0c0054;

    public static final int fragment_first2=0x7f0c0055;

    public static final int fragment_fourth=0x7f0c0056;

    public static final int fragment_fravorite=0x7f0c0057;

    public static final int fragment_gallery=0x7f0c0058;

    public static final int fragment_home=0x7f0c0059;

    public static final int fragment_second2=0x7f0c005a;

    public static final int fragment_slideshow=0x7f0c005b;

    public static final int fragment_thesaurus=0x7f0c005c;

    public static final int fragment_third=0x7f0c005d;

    public static final int fragment_translator=0x7f0c005e;

    public static final int fragment_translator_fravorite=0x7f0c005f;

    public static final int fragment_translator_history=0x7f0c0060;

    public static final int gnt_medium_template_view=0x7f0c0061;

    public static final int gnt_small_template_view=0x7f0c0062;

    public static final int item_conversationcategory=0x7f0c0063;

    public static final int k_layout=0x7f0c0064;

    public static final int left_script_conversation_row=0x7f0c0065;

    public static final int native_placeholder=0x7f0c0099;

    public static final int nav_header_main=0x7f0c009a;

    public static final int pager_layout=0x7f0c00ab;

    public static final int popup_layout_black=0x7f0c00ac;

    public static final int popup_layout_blue=0x7f0c00ad;

    public static final int popup_layout_green=0x7f0c00ae;

    public static final int popup_layout_grey=0x7f0c00af;

    public static final int popup_layout_red=0x7f0c00b0;

    public static final int preview=0x7f0c00b1;

    public static final int right_script_conversation_row=0x7f0c00b2;

    public static final int suggestion_item=0x7f0c00b9;

    public static final int themes=0x7f0c00bb;

    public static final int thesaurus_recycler_layout=0x7f0c00bc;

    public static final int thesaurus_words_recycler_layout=0x7f0c00bd;

    public static final int translator_history_recycler_layout=0x7f0c00be;

    private layout() {}
  }

  public static final class menu {
    public static final int activity_main_drawer=0x7f0e0000;

    public static final int bottom_dictionary_menu=0x7f0e0001;

    public static final int favorite_menu=0x7f0e0002;

    public static final int main=0x7f0e0003;

    public static final int menu_buy=0x7f0e0004;

    public static final int translator_bottom_nav_menu=0x7f0e0005;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0f0000;

    public static final int ic_launcher_round=0x7f0f0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation=0x7f100000;

    private navigation() {}
  }

  public static final class raw {
    public static final int right=0x7f120004;

    public static final int wrong=0x7f120005;

    private raw() {}
  }

  public static final class string {
    public static final int _100_ads_free_version=0x7f130000;

    public static final int about=0x7f13001c;

    public static final int about_key=0x7f13001d;

    public static final int access_to_4_00000_words=0x7f13001e;

    public static final int action_settings=0x7f13001f;

    public static final int admob_app_id=0x7f130020;

    public static final int admob_banner_id=0x7f130021;

    public static final int admob_interstitial_id=0x7f130022;

    public static final int admob_native=0x7f130023;

    public static final int app_name=0x7f130025;

    public static final int appinfo=0x7f130027;

    public static final int ar_table_name=0x7f130028;

    public static final int arabic_column=0x7f130029;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f130034;

    public static final int coming_soon=0x7f130035;

    public static final int continue_text=0x7f130048;

    public static final int copy_right=0x7f130049;

    public static final int database_name=0x7f13004b;

    public static final int default_web_client_id=0x7f13004c;

    public static final int en_table_name=0x7f13004e;

    public static final int eng_column=0x7f13004f;

    public static final int english=0x7f130050;

    public static final int fa_table_name=0x7f130054;

    public static final int free_dictionary_thesaurus=0x7f13005b;

    public static final int freq_column=0x7f13005c;

    public static final int gcm_defaultSenderId=0x7f13005d;

    public static final int getstarted=0x7f13005e;

    public static final int google_api_key=0x7f13005f;

    public static final int google_app_id=0x7f130060;

    public static final int google_crash_reporting_api_key=0x7f130061;

    public static final int google_storage_bucket=0x7f130062;

    public static final int image=0x7f130065;

    public static final int life_time=0x7f130067;

    public static final int menu_about=0x7f130092;

    public static final int menu_gallery=0x7f130093;

    public static final int menu_home=0x7f130094;

    public static final int menu_more=0x7f130095;

    public static final int menu_privacy=0x7f130096;

    public static final int menu_rate=0x7f130097;

    public static final int menu_share=0x7f130098;

    public static final int menu_slideshow=0x7f130099;

    public static final int nav_header_desc=0x7f1300dd;

    public static final int nav_header_subtitle=0x7f1300de;

    public static final int nav_header_title=0x7f1300df;

    public static final int navigation_drawer_close=0x7f1300e0;

    public static final int navigation_drawer_open=0x7f1300e1;

    public static final int noRecord=0x7f1300e2;

    public static final int notes_table=0x7f1300e3;

    public static final int phrase=0x7f1300f8;

    public static final int project_id=0x7f1300f9;

    public static final int rights_reserved=0x7f1300fa;

    public static final int skip=0x7f130108;

    public static final int speech_not_supported=0x7f130109;

    public static final int speech_prompt=0x7f13010a;

    public static final int splash_interstitial_id=0x7f13010b;

    public static final int table_name=0x7f13010d;

    public static final int terms_of_service=0x7f13010e;

    public static final int tts_error=0x7f13010f;

    public static final int unlimited_voice_translations=0x7f130110;

    public static final int word_column=0x7f130112;

    public static final int word_separators=0x7f130113;

    public static final int yearly_subscription=0x7f130114;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme=0x7f14000b;

    public static final int AppTheme_AppBarOverlay=0x7f14000c;

    public static final int AppTheme_NoActionBar=0x7f14000d;

    public static final int AppTheme_PopupOverlay=0x7f14000e;

    public static final int CircleImage=0x7f140126;

    public static final int SwitchButtonStyle=0x7f140199;

    private style() {}
  }

  public static final class styleable {
    public static final int TemplateView_gnt_template_type=0;

    public static final int[] TemplateView={ 0x7f04022b };

    private styleable() {}
  }

  public static final class xml {
    public static final int arabic_numbers=0x7f160000;

    public static final int commapopup=0x7f160002;

    public static final int english=0x7f160003;

    public static final int english_number=0x7f160004;

    public static final int keyboard=0x7f160007;

    public static final int keyboard_popup_template=0x7f160008;

    public static final int method=0x7f160009;

    public static final int numbers=0x7f16000a;

    public static final int popup_keyboard=0x7f16000b;

    public static final int qwerty=0x7f16000c;

    public static final int qwerty_arabic=0x7f16000d;

    public static final int shift_symbols=0x7f16000e;

    public static final int shift_tamil=0x7f16000f;

    public static final int symbols=0x7f160010;

    public static final int tamil=0x7f160011;

    public static final int urdu=0x7f160012;

    private xml() {}
  }
}
