package com.quaririo.lostageghg;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2131034158;
        public static int colorAccent = 2131034177;
        public static int colorPrimary = 2131034178;
        public static int colorPrimaryDark = 2131034179;
        public static int color_wa_push_notification = 2131034180;
        public static int white = 2131034999;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 2131623936;
        public static int app_icon_round = 2131623937;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820685;
        public static int game_view_content_description = 2131820915;
        public static int wa_custom_tab_scheme = 2131821058;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886091;
        public static int Base_Theme_Yland = 2131886201;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017154;
        public static int data_extraction_rules = 2132017155;
    }
}
