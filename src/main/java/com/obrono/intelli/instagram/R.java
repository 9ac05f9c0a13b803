package com.obrono.intelli.instagram;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int ic_icon = 0x7f0801c0;
        public static final int icon = 0x7f08022b;
        public static final int instagram_gradient = 0x7f08024d;
        public static final int profile = 0x7f0802bf;
    }

    public static final class id {
        private id() {}
        public static final int TextView01 = 0x7f0a003d;
        public static final int TextView03 = 0x7f0a003e;
        public static final int gvAllImages = 0x7f0a02ab;
        public static final int ivImage = 0x7f0a0309;
        public static final int ivProfileImage = 0x7f0a030a;
        public static final int lvRelationShip = 0x7f0a0353;
        public static final int tableRow1 = 0x7f0a0544;
        public static final int tableRow2 = 0x7f0a0545;
        public static final int tableRow3 = 0x7f0a0546;
        public static final int textView1 = 0x7f0a055f;
        public static final int tvFullName = 0x7f0a05a4;
        public static final int tvNoOfFollowers = 0x7f0a05a5;
        public static final int tvNoOfFollowing = 0x7f0a05a6;
        public static final int tvUserName = 0x7f0a05a9;
    }

    public static final class layout {
        private layout() {}
        public static final int all_media_list_files = 0x7f0d0036;
        public static final int main = 0x7f0d00e8;
        public static final int media_list_inflater = 0x7f0d0110;
        public static final int profile_view = 0x7f0d0165;
        public static final int relationship = 0x7f0d0166;
        public static final int relationship_inflater = 0x7f0d0167;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f1300b1;
    }
}
