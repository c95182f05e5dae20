package syrenix.studio.game.sdk.quick;

public final class R
{
    private R()
    {
    }

    public static final class drawable
    {
        private drawable()
        {
        }

        public static final int button_shape_corner = 2130771968;

        public static final int content_share_corner = 2130771972;

        public static final int icon_accept = 2130771974;

        public static final int icon_backg = 2130771975;

        public static final int icon_bg = 2130771976;

        public static final int icon_content = 2130771977;

        public static final int icon_refuse = 2130771978;

        public static final int icon_title = 2130771979;

        public static final int qk_game_load01 = 2130771980;

        public static final int qk_game_load02 = 2130771981;

        public static final int qk_game_load03 = 2130771982;

        public static final int qk_game_load04 = 2130771983;

        public static final int qk_game_load05 = 2130771984;

        public static final int qk_game_load06 = 2130771985;

        public static final int qk_game_load07 = 2130771986;

        public static final int qk_game_load08 = 2130771987;

        public static final int qk_game_loadbg = 2130771988;

        public static final int qk_game_loading = 2130771989;

        public static final int shape_corner = 2130771990;

        public static final int unity_static_splash = 2130771991;
    }

    public static final class id
    {
        private id()
        {
        }

        public static final int agree_btn = 2130837504;

        public static final int agreedContent_TextView = 2130837505;

        public static final int bottom_linearlayout = 2130837506;

        public static final int content_TextView = 2130837507;

        public static final int policy_relativeLayout = 2130837508;

        public static final int qk_img_loading = 2130837509;

        public static final int refuse_btn = 2130837510;

        public static final int title_TextView = 2130837511;

        public static final int title_layout = 2130837512;

        public static final int title_textView = 2130837513;

        public static final int unitySurfaceView = 2130837514;
    }

    public static final class layout
    {
        private layout()
        {
        }

        public static final int hint_layout = 2130903040;

        public static final int privacy_terms = 2130903041;

        public static final int qk_game_view_loading = 2130903042;
    }

    public static final class mipmap
    {
        private mipmap()
        {
        }

        public static final int app_icon = 2130968576;

        public static final int app_icon_round = 2130968577;
    }

    public static final class string
    {
        private string()
        {
        }

        public static final int AUTH_REQUIRE_TITLE = 2131034112;

        public static final int CHOOSE_IMAGE = 2131034113;

        public static final int DOWNLOAD_STARTED = 2131034114;

        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2131034115;

        public static final int INVALID_URL = 2131034121;

        public static final int LOADING = 2131034122;

        public static final int PASSWORD = 2131034123;

        public static final int SAVE_IMAGE = 2131034124;

        public static final int USERNAME = 2131034125;

        public static final int app_name = 2131034126;

        public static final int game_view_content_description = 2131034127;

        public static final int mi_app_name = 2131034128;

        public static final int quick_product_code_1083 = 2131034129;

        public static final int quick_product_code_1091 = 2131034130;

        public static final int quick_product_code_17001 = 2131034131;

        public static final int quick_product_code_18001 = 2131034132;

        public static final int quick_product_code_19001 = 2131034133;

        public static final int quick_product_code_29001 = 2131034134;

        public static final int quick_product_code_3 = 2131034135;

        public static final int quick_product_code_35001 = 2131034136;

        public static final int quick_product_code_36001 = 2131034137;

        public static final int quick_product_code_37001 = 2131034138;

        public static final int quick_product_code_38001 = 2131034139;

        public static final int quick_product_code_5001 = 2131034140;

        public static final int quick_product_code_5201 = 2131034141;

        public static final int quick_product_code_5401 = 2131034142;

        public static final int quick_product_code_7101 = 2131034143;

        public static final int quick_product_code_9001 = 2131034144;

        public static final int quick_product_key_1083 = 2131034145;

        public static final int quick_product_key_1091 = 2131034146;

        public static final int quick_product_key_17001 = 2131034147;

        public static final int quick_product_key_18001 = 2131034148;

        public static final int quick_product_key_19001 = 2131034149;

        public static final int quick_product_key_29001 = 2131034150;

        public static final int quick_product_key_3 = 2131034151;

        public static final int quick_product_key_35001 = 2131034152;

        public static final int quick_product_key_36001 = 2131034153;

        public static final int quick_product_key_37001 = 2131034154;

        public static final int quick_product_key_38001 = 2131034155;

        public static final int quick_product_key_5001 = 2131034156;

        public static final int quick_product_key_5201 = 2131034157;

        public static final int quick_product_key_5401 = 2131034158;

        public static final int quick_product_key_7101 = 2131034159;

        public static final int quick_product_key_9001 = 2131034160;
    }

    public static final class style
    {
        private style()
        {
        }

        public static final int BaseUnityTheme = 2131099648;

        public static final int UnityThemeSelector = 2131099649;

        public static final int UnityThemeSelector_Translucent = 2131099650;

        public static final int qk_game_style_loading = 2131099651;
    }

    public static final class xml
    {
        private xml()
        {
        }

        public static final int cf_file_paths = 2131165184;
    }
}
