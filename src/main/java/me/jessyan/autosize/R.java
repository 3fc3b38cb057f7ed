package me.jessyan.autosize;

public final class R {

    public static final class string {
        public static final int app_name = 2131624040;

        private string() {
        }
    }

    private R() {
    }
}
