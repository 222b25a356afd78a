/*
 * Defines a source-only annotation type whose body is a flat table of named int codes for card
 * kinds, ranging from 0 for cardUnknown up to 6056. Members of an annotation type are implicitly
 * public static final, and these are compile-time constants, so code refers to them as Card.news_0
 * and the compiler copies the literal number into that code. Because the annotation is dropped
 * during compilation, it can mark int fields, parameters or return values as holding one of these
 * codes without leaving anything in class files. Entries are not sorted by value, and a name's
 * prefix or digits do not fix its number, so always look a code up by name.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of the class file, so reflection cannot find it at run
 * time and only tools that read source see it. Since the constants are inlined where they are
 * used, changing a number here reaches other code only when that code is recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Card {
    /**
     * Zero is also the default value of an unassigned int field in Java, so such a field reads as
     * cardUnknown until something sets it.
     */
    int cardUnknown = 0;
    /**
     * news_0 through news_3 take 1 through 4, one above their suffix, but the pattern stops at
     * news_4.
     */
    int news_0 = 1;
    int news_1 = 2;
    int news_2 = 3;
    int news_3 = 4;
    /**
     * news_4 is 9, not 5, because news_41, news_43, news_47 and news_48 take 5 through 8 below.
     * news_5 and news_6 then continue at 10 and 11, so the digits in a news_ name cannot be turned
     * into its value by arithmetic.
     */
    int news_4 = 9;
    int news_41 = 5;
    int news_43 = 6;
    int news_47 = 7;
    int news_48 = 8;
    int news_5 = 10;
    int news_6 = 11;
    /**
     * news_20 and news_30 sit at 13 and 14. news_10, declared further down, holds 12, the gap left
     * between news_6 at 11 and news_20.
     */
    int news_20 = 13;
    int news_30 = 14;
    int listquestion = 19;
    int guessmore_newslist = 17;
    int newslist = 16;
    /**
     * my_channels, group_channel_edit_rec_chns and ListNaviTabCardView form the 400 to 402 run.
     * Nothing else here uses the 400s except SportsLoad at 450.
     */
    int my_channels = 400;
    int group_channel_edit_rec_chns = 401;
    int ListNaviTabCardView = 402;
    /**
     * search_bar_buttion at 205 and recommed_chn_no_search_result at 204 belong numerically to the
     * search block from search_page_search_btn at 200 to search_page_theme_channels at 212, which
     * is declared much lower.
     */
    int search_bar_buttion = 205;
    int recommed_chn_no_search_result = 204;
    int tweet = 97;
    int tweet_picture = 98;
    int audio_player_content = 114;
    int baike = 25;
    int picture = 24;
    int audio = 31;
    int forum = 36;
    /**
     * gallerylist at 606 follows the movie entries declared lower, movie_navigation 601 through
     * movie_description 604 and videolist 605.
     */
    int gallerylist = 606;
    int interest_graph_content = 109;
    int gif = 90;
    int knowledge = 45;
    int music_card = 48;
    int recommend_appcard = 56;
    int recommend_appcard_view = 57;
    int appcard_view = 55;
    /**
     * news_10 is placed here rather than beside the other news_ entries. Its value of 12 still
     * fills the slot between news_6 at 11 and news_20 at 13.
     */
    int news_10 = 12;
    int CardMoreContents = 142;
    int CardReadingReport = 64;
    int CardCreateMoreYidianhao = 63;
    int recommend_appcard_view_newslike = 62;
    int appcard_with_news = 61;
    int recommend_appcard_view_left = 60;
    int beauty = 59;
    /**
     * internetFlash_newslist at 1045 falls in the 1000 to 1073 span that many unrelated names
     * share, so a value in that span says nothing about which prefix it has.
     */
    int internetFlash_newslist = 1045;
    /**
     * loacl_wallet_detail_card at 6012 and local_wallet_detail_card at 6016 are two separate
     * constants with different numbers. Picking one name or the other changes the code that is
     * emitted.
     */
    int loacl_wallet_detail_card = 6012;
    int local_balance_detail_card = 6013;
    int local_coin_withdraw_card = 6014;
    int local_navigation = 6002;
    int local_newslist = 6003;
    int local_small_change_card = 6015;
    int local_wallet_detail_card = 6016;
    /**
     * location_card at 6000 opens the 6000 to 6056 span, whose entries are spread across this list
     * in no numeric order.
     */
    int location_card = 6000;
    int scroll_banner = 6001;
    int news_source = 108;
    int web_view_discover = 300;
    /**
     * no_pic_mode is 69, one of many low values mixed into the list without grouping by number.
     */
    int no_pic_mode = 69;
    int refresh_position = 38;
    int AddGloryFeed = 1037;
    int App_Notification = 1100;
    int BottomTag = 135;
    int CardAddBook = 91;
    int CardBaikeDoctor = 138;
    int CardBookEntrance = 712;
    int CardCooperationDocument = 1063;
    int CardGroupEntrance = 707;
    int CardHotNews = 1057;
    int CardMaoYanBooking = 141;
    int CardMaoYanMovie = 140;
    int CardMicroVideoTopic = 143;
    int CardMoreComment = 1070;
    int CardReadBook = 92;
    /**
     * The CardReboot entries take 2004 through 2006. discover_list 2000, MyFavorite 2001,
     * HeadPictureCard 2002 and Recommend 2003, declared elsewhere, complete the 2000 to 2006 run.
     */
    int CardRebootFinder = 2004;
    int CardRebootRankingList = 2006;
    int CardRebootWander = 2005;
    int CardRecGuideBotDocFloat = 130;
    int CardRecGuideBotFloat = 128;
    int CardRecGuideBotRecIcon = 133;
    int CardRecGuideDynamicDot = 129;
    int CardRecGuideInDocBot = 131;
    int CardRecGuideInlist = 125;
    int CardRecGuideNoContent = 126;
    int CardRecGuidePermanent = 127;
    int CardRecGuidePullDown = 132;
    /**
     * CardRedPackage at 5042 lies inside the range used by most CardWap entries even though its
     * name lacks that prefix.
     */
    int CardRedPackage = 5042;
    int CardSearchSuggestion = 66;
    int CardStartAnswer = 1061;
    int CardStockEntrance = 711;
    int CardVerticalCate = 850;
    int CardVerticalCateFavorite = 851;
    int CardVerticalManager = 852;
    /**
     * Most CardWap names use values from 5001 to 5084. The exceptions are CardWapShareDialog at 67
     * and CardWapMoreCommentShows and CardWapOccupyComment at 1064 and 1065, so the prefix does
     * not identify the range.
     */
    int CardWapAudioList = 5072;
    int CardWapAudioListforMore = 5073;
    int CardWapBottom = 5002;
    int CardWapChannel = 5022;
    int CardWapClickComment = 5036;
    int CardWapCreateChannel = 5018;
    int CardWapDislike = 5033;
    int CardWapDocApp = 5035;
    int CardWapDocList = 5003;
    int CardWapDocument = 5010;
    int CardWapDownloadGuide = 5034;
    int CardWapDownloadNow = 5039;
    int CardWapFavorite = 5050;
    int CardWapFetchMore = 5038;
    int CardWapFollowImedia = 5041;
    int CardWapHotSearchChn = 5059;
    int CardWapImedia = 5005;
    int CardWapInvitation = 5079;
    int CardWapJoke = 5047;
    int CardWapKeyword = 5006;
    int CardWapLeshiAdArea = 5043;
    int CardWapLongTermDoc = 5056;
    int CardWapMeiyouAdArea = 5044;
    int CardWapMoreChannel = 5019;
    int CardWapMoreCommentShows = 1064;
    int CardWapMoreComments = 5014;
    int CardWapMoreContents = 5049;
    int CardWapOccupyComment = 1065;
    int CardWapOpenAppforFavorite = 5071;
    int CardWapOpenAppforListen = 5070;
    int CardWapOpenAppforMore = 5060;
    int CardWapPicture = 5030;
    int CardWapPictureGallery = 5020;
    int CardWapPopularChannel = 5040;
    int CardWapPopularDoc = 5046;
    int CardWapPopularVideo = 5048;
    int CardWapRecommendAudioAlbum = 5074;
    int CardWapRelateChn = 5007;
    int CardWapRelateChnDoc = 5037;
    int CardWapRelateChnInList = 5058;
    int CardWapRelatedDoc = 5021;
    int CardWapRelatedDocApp = 5015;
    int CardWapRelatedDocAppAll = 5031;
    int CardWapRelatedDocBannerA = 5027;
    int CardWapRelatedDocBannerB = 5028;
    int CardWapRelatedDocBannerC = 5029;
    int CardWapReplyComment = 5013;
    int CardWapReplyDoc = 5016;
    int CardWapShare = 5075;
    /**
     * At 67, CardWapShareDialog sits among the low two-digit codes, between CardSearchSuggestion
     * at 66 and logincard_home at 68.
     */
    int CardWapShareDialog = 67;
    int CardWapSource = 5004;
    int CardWapTemplate = 5080;
    int CardWapTestA = 5008;
    int CardWapTestB = 5009;
    int CardWapTop = 5001;
    int CardWapTopA = 5011;
    int CardWapTopB = 5012;
    int CardWapTopC = 5023;
    int CardWapTopD = 5024;
    int CardWapTopE = 5025;
    int CardWapTopF = 5026;
    int CardWapVideoDownload = 5017;
    int CardWapVideoDynamicComment = 5057;
    int CardWapWapYsdaquanVideo = 5055;
    int CardWapWatchVideoApp = 5032;
    int CardWapWifiCompanionAdArea = 5045;
    int CardWapYsdaquanChannel = 5054;
    int CardWapYsdaquanChannelLogo = 5053;
    int CardWapYsdaquanHot = 5052;
    int CardWapYsdaquanRelated = 5051;
    int CardYoukuMovie = 213;
    int CardYoukuSerial = 214;
    int CardYoukuShows = 215;
    int Card_Ad_Audio = 1055;
    int Card_TopNews_Audio = 1056;
    int ContentBack = 144;
    int CumulativePointsBanner = 832;
    int CumulativePointsGet = 831;
    int Dislike_BLOCK = 136;
    /**
     * Doc_Unfold at 1301 and card_tv_migu at 1500 are the only entries between 1208 and 2000.
     */
    int Doc_Unfold = 1301;
    int FollowTheme = 1015;
    int GotoHeroInformation = 1036;
    int GotoHeroManagement = 1035;
    int GotoRankChoose = 1038;
    int GroupAppChnsHeaderView = 53;
    int GroupChnsHeaderView = 54;
    int HeadPictureCard = 2002;
    int Home_Setting = 1059;
    int MIUINotificationImportantGuide = 1027;
    int ManageJokes = 86;
    int ManpowerServing = 5081;
    int MessageNotification = 1000;
    int More_Function = 1058;
    int MyFavorite = 2001;
    int MyFollow = 1017;
    int MyLatest = 1018;
    int OutsideNewsDialog = 1029;
    int PointsExchange = 833;
    int PointsExchangeGoods = 837;
    int PointsExchangeMall = 838;
    int PointsTasksComment = 840;
    int PointsTasksReading = 834;
    int PointsTasksShare = 836;
    int PointsTasksWatch = 835;
    int ProfileCard = 839;
    int PublishJokes = 85;
    int PublishTheme = 1016;
    int PushDialogNew = 1024;
    int Recommend = 2003;
    int SearchMicroVideoCard = 210;
    int SelectNow = 841;
    int ShortVideoImmersive_widget = 1054;
    int SportsLoad = 450;
    int SquareBanner = 5076;
    int SquareHotTalk = 5077;
    int SquareTalk = 5078;
    int SubscribeCard = 134;
    int SwitchHero = 1034;
    int VideoDownloadGuide = 1062;
    int WEIBO_STAR = 94;
    int Web_Feeds = 5061;
    int Web_Hot_News = 5062;
    int Web_Hot_Videos = 5063;
    int YdWealthGohomepage = 1008;
    int YdWealthGooninvite = 1009;
    int YdWealthInduce = 1013;
    int YdWealthInvite = 1006;
    int YdWealthNewuser = 1010;
    int YdWealthNewuserGiveup = 1012;
    int YdWealthNewuserGoon = 1011;
    int YdWealthOpenRedpacket = 1007;
    int aggregate_card = 716;
    int amazing_comments = 1047;
    int anti_ambiguity = 37;
    int appcard = 47;
    /**
     * The audio_ entries split into two runs: audio_navibarhome_top through
     * audio_recently_listened occupy 1201 to 1208, while audio_related, audio_recommed and
     * audio_enter_fm use 101, 102 and 106.
     */
    int audio_banner = 1204;
    int audio_classification = 1203;
    int audio_create_channel = 1202;
    int audio_enter_fm = 106;
    int audio_feeds = 1207;
    int audio_hot_boutique = 1205;
    int audio_navibarhome_top = 1201;
    int audio_recently_listened = 1208;
    int audio_recommed = 102;
    int audio_related = 101;
    int audio_slides_manual = 1206;
    int beauty_content = 111;
    int best_answers = 1025;
    int billboard_recommend = 720;
    int blank_guide_card = 6042;
    int bottom_data_card = 1073;
    int bottom_operation_card = 6035;
    int bulk_commodity_trade_info = 1048;
    int cancel_choice = 903;
    int car_quoted_price = 77;
    /**
     * card58 is 29, so the digits in this name are not its value.
     */
    int card58 = 29;
    int card_finish_button = 6041;
    int card_immersedvideo_desc = 123;
    int card_input_invitation_code = 5082;
    int card_more_content = 1067;
    int card_private_letter = 732;
    int card_red_packet = 6039;
    int card_reward = 145;
    int card_screenshot = 119;
    int card_share = 115;
    int card_skip_button = 6040;
    int card_switch_location = 137;
    int card_tv_live = 120;
    int card_tv_livemore = 121;
    int card_tv_migu = 1500;
    int card_widget_bottom = 116;
    int catch_goods_card = 6052;
    int champion_navigation = 505;
    int channel_card = 73;
    int channel_matrix_card = 730;
    int channelgroup = 1022;
    int channellist = 15;
    int choose_location_card = 1052;
    int choose_package = 706;
    int choose_theme_card = 1053;
    int city_activity = 117;
    int clickRelatedChannel = 1021;
    int closePushDialog = 78;
    int coin_card = 6004;
    int column = 50;
    int comic_banner = 5064;
    int comic_feeds = 5066;
    int comic_slides_manual = 5065;
    int command_copy_card = 6053;
    int comment = 113;
    int community_rocket_card = 6023;
    int confirm_choice = 904;
    int dazhongdianping = 1043;
    int detail_doc_rocket_card = 6007;
    int discover_list = 2000;
    /**
     * draw_browser_daily at 5501 and draw_browser_7days at 5502 join sign_in_browser at 5500 to
     * form the 5500 to 5502 run.
     */
    int draw_browser_7days = 5502;
    int draw_browser_daily = 5501;
    int draw_lots_again_card = 6045;
    int draw_lots_card = 6044;
    int duanneirong = 1033;
    int earn_coins = 908;
    int epidemic_popup = 1071;
    int epidemic_topic_card = 146;
    int externalsearch = 26;
    int feature_browser = 23;
    int feature_explore = 21;
    int feature_group = 22;
    int feed_rocket_card = 6006;
    int fenda = 75;
    int fenghuangtv_chinese = 83;
    int fenghuangtv_news = 82;
    int floatingDlg = 58;
    int focusmore_card = 723;
    int focuson_channel = 724;
    int gallery = 51;
    int glory_secondary_channel = 1030;
    int god_comment = 1001;
    int governAffair_newslist = 84;
    int gps_location_card = 6037;
    int hisfocus_topic_card = 6049;
    int history_location_card = 6038;
    int hot_billboard_enter_card = 6055;
    int hot_book_list = 93;
    int hot_push_card = 6011;
    int important_news = 80;
    int individualstock = 30;
    int input_stock = 89;
    int interest_navigation = 35;
    int invitation_score = 72;
    int involve_topic_card = 6021;
    int itinerary = 42;
    int jike = 1032;
    int joke = 41;
    int joke_content = 110;
    int kingglory_level = 1042;
    int kuwomusic_daily_recommend = 100;
    int kuwomusic_personal_fm = 99;
    int local_activity_card = 6029;
    int local_epidemic_data_card = 1068;
    int local_map_card = 6010;
    int local_treasure_card = 6009;
    int lock_screen_card = 148;
    int logincard_home = 68;
    int manegment_card = 722;
    int mcn_recommend_card = 717;
    int mediasource_top = 124;
    int millionhero_question = 1046;
    int more_audio = 76;
    int most_concern_card = 721;
    int movie_description = 604;
    int movie_meta = 603;
    int movie_navigation = 601;
    int movie_review = 602;
    int myfocus_topic_card = 6048;
    int news_tag = 303;
    int newuserOpenPushDialog = 1005;
    int newuser_logincard = 1028;
    int normal_doc_card = 6032;
    /**
     * The olympic entries take 500 through 504 and champion_navigation adds 505.
     */
    int olympic_gold = 503;
    int olympic_navigation = 502;
    int olympic_newslist = 501;
    int olympic_tally = 500;
    int olympic_thumbup = 504;
    int openPushDialog = 79;
    int outside_comment_card = 6051;
    int page_local_collect_prize_card = 6019;
    int page_local_period_prize_card = 6018;
    int page_local_pushed_card = 6017;
    int paid_audio = 95;
    int paid_audio_banner = 96;
    int picture_gallery = 71;
    int profile_icon_activity_widget = 5083;
    int publish_receive_red_packet_card = 6036;
    int push_document_top_card = 6025;
    int push_history_popup = 1072;
    int qa = 33;
    int qalist = 32;
    int recommend_appcard_add_newslike = 65;
    int recommend_channellist = 34;
    int recommend_media_list = 731;
    int recommend_yidianhao_list = 715;
    int red_envelope_home = 70;
    int red_packet_active_card = 6030;
    int red_packet_news_card = 6027;
    int red_packet_topic_avtive_banner = 6034;
    int relatedArticleList = 1003;
    int related_channel_news = 105;
    int related_news = 104;
    int related_videos = 122;
    int remind_itinerary = 88;
    int rocket_card = 6024;
    int save_picture_card = 6043;
    int search_card_wemedia = 714;
    int search_navigation = 1020;
    int search_page_historial_queries = 201;
    int search_page_hot_channels = 202;
    int search_page_hot_keywords = 203;
    int search_page_more_hot_keywords = 211;
    int search_page_search_btn = 200;
    int search_page_theme_channels = 212;
    int search_result_guidance = 1019;
    int search_result_view = 302;
    int search_sug_baidu = 207;
    int search_sug_channel = 209;
    int search_sug_key = 206;
    int search_sug_toutiao = 1004;
    int search_sug_wemedia = 208;
    int searchchannellist = 27;
    int searchlist = 20;
    int secondary_navigation_card = 6028;
    /**
     * Declaration order here is 100, 200, 50, but the values rise with the coin count:
     * select_50_coins is 905, select_100_coins 906 and select_200_coins 907.
     */
    int select_100_coins = 906;
    int select_200_coins = 907;
    int select_50_coins = 905;
    int share_revenue_card = 6033;
    int shop_meituan = 139;
    int sign_in_browser = 5500;
    int sign_in_card = 6008;
    int site_label_card = 6050;
    int small_video_card = 719;
    int small_weather = 81;
    int spin_again = 902;
    int sports_matchlist = 44;
    int sports_matchlives = 1002;
    int start_draw_lots_card = 6046;
    int static_extend = 1044;
    int stock_list = 74;
    int stockindex = 28;
    int sub_floating_bar = 301;
    int switch_hero_cardl = 1031;
    int theme = 1014;
    int theme_aggregate = 1051;
    int theme_channel = 1041;
    int theme_channel_banner = 1039;
    int theme_channel_list = 1040;
    int theme_special_topic = 1049;
    int title_sub_link = 1066;
    int tomorrow_weather = 87;
    int top_channel_list = 52;
    int top_topic_label_card = 6031;
    int topgovernment_card = 727;
    int topic_label_card = 6020;
    int topic_rocket_card = 6022;
    int topic_search_frame_card = 6047;
    int topic_theme_card = 6026;
    int topnews_card = 728;
    int topnotice_card = 726;
    int toppicture_card = 729;
    int topvideo_card = 725;
    int transfer_into_myWallet = 909;
    int turntable_bunner = 910;
    int turntable_my_prize = 901;
    /**
     * turntable_spin at 900 opens the 900 to 910 run, which also covers turntable_my_prize 901,
     * spin_again 902, cancel_choice 903, confirm_choice 904, the coin selections, earn_coins 908,
     * transfer_into_myWallet 909 and turntable_bunner 910.
     */
    int turntable_spin = 900;
    int ugc_publish_entrance_card = 6056;
    int update_version_card = 1069;
    int upload_picture_card = 5084;
    int vertical_channel_card = 147;
    int video = 40;
    int video_enter_video_channel = 107;
    int video_live = 49;
    int video_recommend = 103;
    int videolist = 605;
    int view_more_medialist = 718;
    int view_more_microvideo = 1060;
    int vote_forhim_card = 6054;
    /**
     * Every wc_ entry lies between wc_entrance_card at 800 and wc_game_get_coupons_card at 828.
     * The points entries from 831 to 840 and SelectNow at 841 follow them in value but are
     * declared elsewhere.
     */
    int wc_ads_entrance_card = 810;
    int wc_change_home_team_card = 814;
    int wc_choose_team_card = 802;
    int wc_entrance_card = 800;
    int wc_exit_team_choice_card = 801;
    int wc_finish_team_choice_card = 803;
    int wc_gallary_entrance_card = 807;
    int wc_game_askhelp_card = 822;
    int wc_game_card = 819;
    int wc_game_download_card = 825;
    int wc_game_get_coupons_card = 828;
    int wc_game_guess_card = 815;
    int wc_game_guess_entrance_card = 804;
    int wc_game_guess_result_card = 820;
    int wc_game_help_card = 823;
    int wc_game_invite_card = 821;
    int wc_game_live_chat_card = 816;
    int wc_game_live_data_card = 818;
    int wc_game_live_host_card = 817;
    int wc_game_no_coupons_card = 827;
    int wc_game_subject_card = 826;
    int wc_game_video_card = 813;
    int wc_game_video_live_card = 811;
    int wc_home_team_entrance_card = 805;
    int wc_joke_card = 812;
    int wc_newuser_deeplink_card = 824;
    int wc_schedule_result_entrance_card = 808;
    int wc_top_scorer_entrance_card = 809;
    int wc_video_entrance_card = 806;
    int weather = 46;
    int web_content = 112;
    int weibo = 39;
    int welfare_suicide = 1023;
    int wemedia_channel_billboard = 713;
    int wemedia_channel_concern = 708;
    int wemedia_channel_recommend = 709;
    int wemedia_channel_recommendList = 710;
    /**
     * wemedia_profile_pinfo, 1info, pictures and gallery take 701 through 704, in that numeric
     * order, although they are declared in a different order.
     */
    int wemedia_profile_1info = 702;
    int wemedia_profile_gallery = 704;
    int wemedia_profile_pictures = 703;
    int wemedia_profile_pinfo = 701;
    int wenda = 1026;
    int wholenet_navigation = 43;
    int withdraw_coin_card = 6005;
    int yesnoquestion = 18;
    int yidianhao_author_name = 118;
    int yidianhao_promotion = 705;
    /**
     * The last entry is neither the highest nor the lowest value. The compiler accepts two names
     * with the same number, so a new constant should be given a value checked against the whole
     * table, not just its neighbours.
     */
    int zhibo_video = 1050;
}
