package com.pelvilix.askari.app;

public final class R {
    private R() {}


    public static final class color {

        public static int accent;


        public static int colorAccent;


        public static int colorBlack;


        public static int colorPrimary;


        public static int colorPrimaryDark;


        public static int colorSplashBg;


        public static int colorWhite;


        public static int ic_launcher_background;

        private color() {}

        static {
            accent = 2131034137;
            colorAccent = 2131034164;
            colorBlack = 2131034165;
            colorPrimary = 2131034166;
            colorPrimaryDark = 2131034167;
            colorSplashBg = 2131034168;
            colorWhite = 2131034169;
            ic_launcher_background = 2131034242;


        }
    }


    public static final class drawable {

        public static int _splash;


        public static int app_logo;


        public static int lookout;


        public static int push_icon;


        public static int splash;


        public static int splash_;

        private drawable() {}


        static {
            _splash = 2131165225;
            app_logo = 2131165305;
            lookout = 2131165383;
            push_icon = 2131165455;
            splash = 2131165456;
            splash_ = 2131165457;
        }
    }


    public static final class layout {

        public static int activity_main;

        private layout() {}

        static {
            activity_main = 2131427356;

        }
    }


    public static final class mipmap {

        public static int ic_2;


        public static int ic_launcher;


        public static int ic_launcher_background;


        public static int ic_launcher_foreground;


        public static int ic_launcher_round;


        public static int icon_average;


        public static int icon_danger;


        public static int icon_safe;


        public static int lookout;


        public static int push_icon;

        private mipmap() {}

        static {
            ic_2 = 2131558400;
            ic_launcher = 2131558401;
            ic_launcher_background = 2131558402;
            ic_launcher_foreground = 2131558403;
            ic_launcher_round = 2131558404;
            icon_average = 2131558405;
            icon_danger = 2131558406;
            icon_safe = 2131558407;
            lookout = 2131558408;
            push_icon = 2131558409;


        }
    }


    public static final class string {

        public static int app_name;


        public static int base_url;


        public static int capacitor_background_geolocation_notification_channel_name;


        public static int capacitor_background_geolocation_notification_icon;


        public static int com_google_firebase_crashlytics_mapping_file_id;


        public static int custom_url_scheme;


        public static int default_web_client_id;


        public static int facebook_app_id;


        public static int facebook_client_token;


        public static int fb_login_protocol_scheme;


        public static int firebase_database_url;


        public static int gcm_defaultSenderId;


        public static int google_api_key;


        public static int google_app_id;


        public static int google_crash_reporting_api_key;


        public static int google_storage_bucket;


        public static int mauron85_bgloc_account_name;


        public static int mauron85_bgloc_account_type;


        public static int mauron85_bgloc_content_authority;


        public static int package_name;


        public static int project_id;


        public static int server_client_id;


        public static int title_activity_main;

        private string() {}

        static {
            app_name = 2131755036;
            base_url = 2131755038;
            capacitor_background_geolocation_notification_channel_name = 2131755052;
            capacitor_background_geolocation_notification_icon = 2131755053;
            com_google_firebase_crashlytics_mapping_file_id = 2131755058;
            custom_url_scheme = 2131755100;
            default_web_client_id = 2131755101;
            facebook_app_id = 2131755107;
            facebook_client_token = 2131755108;
            fb_login_protocol_scheme = 2131755109;
            firebase_database_url = 2131755111;
            gcm_defaultSenderId = 2131755112;
            google_api_key = 2131755113;
            google_app_id = 2131755114;
            google_crash_reporting_api_key = 2131755115;
            google_storage_bucket = 2131755116;
            mauron85_bgloc_account_name = 2131755153;
            mauron85_bgloc_account_type = 2131755154;
            mauron85_bgloc_content_authority = 2131755155;
            package_name = 2131755219;
            project_id = 2131755225;
            server_client_id = 2131755230;
            title_activity_main = 2131755234;
        }
    }


    public static final class style {

        public static int AppTheme;


        public static int AppTheme_NoActionBar;


        public static int AppTheme_NoActionBarLaunch;

        private style() {}

        static {
            AppTheme = 2131820553;
            AppTheme_NoActionBar = 2131820554;
            AppTheme_NoActionBarLaunch = 2131820555;
        }
    }


    public static final class xml {

        public static int config;


        public static int file_paths;

        private xml() {


        }


        static {

            config = 2131951616;
            file_paths = 2131951617;
        }
    }
}
