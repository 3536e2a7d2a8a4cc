package com.calvivio.game.resources;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130903040;

        private dimen() {
        }
    }

    public static final class raw {
        public static final int hive_config = 2131296256;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361792;
        public static final int com_game_channel = 2131361793;
        public static final int com_game_name = 2131361794;
        public static final int com_game_pvc = 2131361795;
        public static final int com_game_token = 2131361796;
        public static final int com_game_version = 2131361797;
        public static final int com_pakage_num = 2131361798;
        public static final int domain_host = 2131361799;
        public static final int google_server_client_id = 2131361803;
        public static final int pgame_sdk_error_default = 2131361832;
        public static final int qy_game_id = 2131361833;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;

        private style() {
        }
    }

    public static final class drawable {
        public static final int ic_c2s_notification_small_icon = 2130968579;
        public static final int ic_launcher = 2130968580;

        private drawable() {
        }
    }
}
