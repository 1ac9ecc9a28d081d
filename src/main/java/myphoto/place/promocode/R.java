package myphoto.place.promocode;

/**
 * Application-specific resources.
 */
public final class R {
    private R() {
    }

    public final static class id {

        public static int btn_apply = 2131427458;

        public static int descView = 2131427530;

        public static int edtPromoCode = 2131427563;

        public static int errorView = 2131427571;

        public static int ivClose = 2131427660;

        public static int llParent = 2131427692;

        public static int txtTitle = 2131428013;

        private id() {
        }
    }

    public static final class color {
        public static int black = 2131099683;

        public static int promotion_bg_dark = 2131100495;

        public static int promotion_bg_light = 2131100496;

        public static int promotion_bg_stroke = 2131100497;

        public static int promotion_close_dark = 2131100498;

        public static int promotion_close_light = 2131100499;

        public static int promotion_desc_hint = 2131100500;

        public static int promotion_disable_button_dark = 2131100501;

        public static int promotion_disable_button_light = 2131100502;

        public static int promotion_edt_dark = 2131100503;

        public static int promotion_edt_light = 2131100504;

        public static int promotion_enable_button = 2131100505;

        public static int promotion_error = 2131100506;

        public static int promotion_title_dark = 2131100507;

        public static int promotion_title_light = 2131100508;

        public static int redeem_color_enable_disable = 2131100511;

        public static int white = 2131100547;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_close_icon = 2131230969;

        public static int redeem_btn_dark = 2131231097;

        public static int redeem_btn_light = 2131231098;

        public static int ripple_effect_square = 2131231101;

        public static int rippleeffect = 2131231102;

        private drawable() {
        }
    }

    public static final class font {

        public static int inter_bold = 2131296259;

        public static int inter_medium = 2131296260;

        public static int inter_regular = 2131296261;

        public static int inter_semibold = 2131296262;

        private font() {
        }
    }

    public static final class layout {
        public static int promo_dialog_view = 2131624099;

        private layout() {
        }
    }

    public static final class style {
        public static int EditTextTheme_Promo_dark = 2132082993;

        public static int EditTextTheme_Promo_light = 2132082994;

        private style() {
        }
    }

}
