package com.google.android.gms.plus;

/**
 * Wrapper class for application resources.
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_plusone_medium_off_client = 0x7f08019a;
        public static final int ic_plusone_small_off_client = 0x7f08019b;
        public static final int ic_plusone_standard_off_client = 0x7f08019c;
        public static final int ic_plusone_tall_off_client = 0x7f08019d;
        private drawable() {}
    }
}
