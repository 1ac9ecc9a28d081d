package inapp.apprating.ratingdialog;

public final class R {
    private R() {}

    public static final class color {

        public static int black_lib = 0x7f060026;

        public static int dark_negative_button_border = 0x7f06005f;

        public static int dark_negative_button_press = 0x7f060060;

        public static int dark_negative_button_unpress = 0x7f060061;

        public static int later_text_press_un_press = 0x7f0600ac;

        public static int light_negative_button_border = 0x7f0600ae;

        public static int light_negative_button_press = 0x7f0600af;

        public static int light_negative_button_unpress = 0x7f0600b0;

        public static int positive_button_press = 0x7f060342;

        public static int positive_button_unpress = 0x7f060343;

        public static int rate_text_press_un_press = 0x7f06035d;

        public static int transparent_lib = 0x7f06037f;

        public static int white_lib = 0x7f060384;

        private color() {}
    }

    public static final class drawable {

        public static int dark_negative_bg_press_un_press = 0x7f0800c5;

        public static int light_negative_bg_press_un_press = 0x7f080118;

        public static int positive_bg_press_un_press = 0x7f08016f;

        public static int star_empty_lib = 0x7f08018f;

        public static int star_lib = 0x7f080190;

        private drawable() {}
    }

    public static final class font {

        public static int bold = 0x7f090000;

        public static int medium = 0x7f090008;

        private font() {}
    }

    public static final class id {

        public static int btn_close = 0x7f0b0084;

        public static int btn_later = 0x7f0b0085;

        public static int btn_never = 0x7f0b0086;

        public static int btn_rate = 0x7f0b0087;

        public static int close = 0x7f0b00a5;

        public static int mainCard = 0x7f0b0173;

        public static int rate_now_later = 0x7f0b01fb;

        public static int ratingBar = 0x7f0b01fc;

        public static int rating_view_lin = 0x7f0b01fe;

        public static int txt_feedback = 0x7f0b02b1;

        public static int txt_msg = 0x7f0b02b3;

        public static int txt_title = 0x7f0b02b6;

        private id() {}
    }

    public static final class layout {

        public static int rate_us_dialog = 0x7f0e00a4;

        private layout() {}
    }

    public static final class style {

        public static int CustomBottomSheetDialogTheme = 0x7f15012c;

        public static int CustomBottomSheetStyle = 0x7f15012d;

        public static int DialogTheme = 0x7f15012e;

        public static int MyAlertDialogStyle = 0x7f150148;

        private style() {}
    }
}
