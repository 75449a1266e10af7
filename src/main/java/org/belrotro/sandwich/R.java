package org.belrotro.sandwich;

public final class R {
    private R() {}
    public static final class color {
        public static final int black = 2131099759;
        public static final int purple_200 = 2131101301;
        public static final int purple_500 = 2131101302;
        public static final int purple_700 = 2131101303;
        public static final int teal_200 = 2131101632;
        public static final int teal_700 = 2131101633;
        public static final int white = 2131101692;
        private color() {}
    }
    public static final class drawable {
        public static final int ic_launcher_background = 2131231675;
        public static final int ic_launcher_foreground = 2131231676;
        private drawable() {}
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755010;
        private mipmap() {}
    }
    public static final class string {
        public static final int app_name = 2131951748;
        private string() {}
    }
}
