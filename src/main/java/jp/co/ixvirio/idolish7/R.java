package jp.co.ixvirio.idolish7;

public final class R {
    private R() {}

    public static final class drawable {
        public static int app_banner = 0x7f040000;
        public static int unity_static_splash = 0x7f040025;

        private drawable() {}
    }

    public static final class mipmap {
        public static int app_icon = 0x7f080000;
        public static int app_icon_round = 0x7f080001;
        public static int ic_launcher_background = 0x7f080002;
        public static int ic_launcher_foreground = 0x7f080003;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0a0005;

        private string() {}
    }
}
