package inappupdate.updateimmediate.updateflexible;

/** Application-specific resources. */
public final class R {
    private R() {}

    public static final class drawable {

        private drawable() {}

        public static int negative_text_button_bg_press_unpress =
                0x7f080155;

        public static int positive_text_button_bg_press_unpress =
                0x7f080170;
    }

    public static final class id {
        private id() {}

        public static int main_card = 0x7f0b0174;
        public static int section1 = 0x7f0b0230;
        public static int txt_message = 0x7f0b02b2;
        public static int txt_neg = 0x7f0b02b4;
        public static int txt_pos = 0x7f0b02b5;
        public static int txt_title = 0x7f0b02b6;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog_layout = 0x7f0e002e;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f140025;
    }
}
