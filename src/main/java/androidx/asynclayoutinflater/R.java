package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131492951;
        public static final int notification_action_tombstone = 2131492952;
        public static final int notification_template_custom_big = 2131492953;
        public static final int notification_template_icon_group = 2131492954;
        public static final int notification_template_part_chronometer = 2131492955;
        public static final int notification_template_part_time = 2131492956;
    }
}
