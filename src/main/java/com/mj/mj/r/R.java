package com.mj.mj.r;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131099648;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Widget_AppCompat_ProgressBar = 2131230720;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131230721;
        public static final int Widget_AppCompat_ProgressBar = 2131230731;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131230732;
    }
}
