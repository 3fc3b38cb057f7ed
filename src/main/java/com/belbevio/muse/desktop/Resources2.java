package com.belbevio.muse.desktop;

/**
 * The resources of the on-screen keyboards (keyboard and ui packages), by the names the keyboard
 * views use: the ids of the app's R.
 */
public final class Resources2 {

    private Resources2() {
    }

    public static final class color {
        public static final int color_white_2 = R.color.color_white_2;
        public static final int color_white_40 = R.color.color_white_40;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_word_limit_normal = R.drawable.bg_word_limit_normal;
        public static final int bg_word_limit_selected = R.drawable.bg_word_limit_selected;
        public static final int ott_bg_key = R.drawable.ott_bg_key;

        private drawable() {
        }
    }

    public static final class id {
        public static final int candidate_list = R.id.candidate_list;
        public static final int container = R.id.container;
        public static final int drawing_board = R.id.drawing_board;
        public static final int key_list_view = R.id.key_list_view;
        public static final int keyboard_abc_view = R.id.keyboard_abc_view;
        public static final int text_label = R.id.text_label;

        private id() {
        }
    }

    public static final class integer {
        public static final int keycode_abc_keyboard = R.integer.keycode_abc_keyboard;
        public static final int keycode_abc_lower_keyboard = R.integer.keycode_abc_lower_keyboard;
        public static final int keycode_delete = R.integer.keycode_delete;
        public static final int keycode_number_keyboard = R.integer.keycode_number_keyboard;
        public static final int keycode_symbol_keyboard = R.integer.keycode_symbol_keyboard;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_handwrite_keyboard = R.layout.layout_handwrite_keyboard;
        public static final int layout_handwrite_keyboard_ott = R.layout.layout_handwrite_keyboard_ott;
        public static final int layout_handwrite_keyboard_portrait = R.layout.layout_handwrite_keyboard_portrait;
        public static final int layout_ott_recycler_kb = R.layout.layout_ott_recycler_kb;
        public static final int layout_word_limit_keyboard = R.layout.layout_word_limit_keyboard;
        public static final int word_limit_key_item_view = R.layout.word_limit_key_item_view;

        private layout() {
        }
    }

    /** The key layouts of RecyclerKeyboard, read by KeyLoader. */
    public static final class raw {
        public static final int keyboard_abc = R.raw.keyboard_abc;
        public static final int keyboard_abc_full = R.raw.keyboard_abc_full;
        public static final int keyboard_abc_number = R.raw.keyboard_abc_number;
        public static final int keyboard_abc_number_lower = R.raw.keyboard_abc_number_lower;
        public static final int keyboard_abc_zhuyin = R.raw.keyboard_abc_zhuyin;
        public static final int keyboard_number = R.raw.keyboard_number;
        public static final int keyboard_number_only = R.raw.keyboard_number_only;
        public static final int keyboard_symbol = R.raw.keyboard_symbol;

        private raw() {
        }
    }

    public static final class string {
        public static final int word_limit = R.string.word_limit;
        public static final int word_limit_all = R.string.word_limit_all;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] Keyboard = R.styleable.Keyboard;
        public static final int Keyboard_kb_orientation = R.styleable.Keyboard_kb_orientation;
        public static final int[] OttKeyboardView = R.styleable.OttKeyboardView;
        public static final int OttKeyboardView_keyBg = R.styleable.OttKeyboardView_keyBg;
        public static final int OttKeyboardView_keyTextColor = R.styleable.OttKeyboardView_keyTextColor;
        public static final int OttKeyboardView_keyTextSize = R.styleable.OttKeyboardView_keyTextSize;
        public static final int[] RecyclerKeyboard = R.styleable.RecyclerKeyboard;
        public static final int RecyclerKeyboard_column = R.styleable.RecyclerKeyboard_column;
        public static final int RecyclerKeyboard_keyBg = R.styleable.RecyclerKeyboard_keyBg;
        public static final int RecyclerKeyboard_keyMargin = R.styleable.RecyclerKeyboard_keyMargin;
        public static final int RecyclerKeyboard_row = R.styleable.RecyclerKeyboard_row;
        public static final int[] WordLimitKeyboard = R.styleable.WordLimitKeyboard;
        public static final int WordLimitKeyboard_column = R.styleable.WordLimitKeyboard_column;
        public static final int WordLimitKeyboard_row = R.styleable.WordLimitKeyboard_row;
        public static final int WordLimitKeyboard_textAll = R.styleable.WordLimitKeyboard_textAll;
        public static final int WordLimitKeyboard_textTitle = R.styleable.WordLimitKeyboard_textTitle;

        private styleable() {
        }
    }
}
