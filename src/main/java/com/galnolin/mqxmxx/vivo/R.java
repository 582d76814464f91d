package com.galnolin.mqxmxx.vivo;

/** Automatically generated resource IDs. **/
public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int new_icon=0x7f020000;
        public static final int notice=0x7f020001;
    }

    public static final class layout {
        public static final int activity_start=0x7f030000;
    }

    public static final class raw {
        public static final int opening_sound=0x7f040000;
    }

    public static final class string {
        public static final int g_class_name=0x7f050000;
        public static final int app_name=0x7f050001;
    }

    public static final class style {
        public static final int app_theme=0x7f060000;
    }
}
