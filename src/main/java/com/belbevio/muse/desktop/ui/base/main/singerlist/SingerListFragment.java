package com.belbevio.muse.desktop.ui.base.main.singerlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbevio.keyboard.ui.base.kb.RecyclerKeyboard;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.SingerViewModel;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.belbevio.muse.desktop.ui.base.main.ListParams;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The singer list page of every template: a paged grid of singers searched by initials, with
 * optional area and type tabs ("enable_singer_area_and_type") or only the singers of the GCW
 * list ("singer_gcw"). A click on a singer opens the singer's songs. Subclasses lay the grid out
 * (loadAll) and size it.
 */
public abstract class SingerListFragment extends BaseEventFragment {

    /**
     * Hears the search input of the page: the typed keyword, its input mode and the key pressed.
     */
    public interface SearchListener {
        void onSearch(String keyword, int mode, int keyCode);
    }

    /**
     * Gives the page's controller (the screen's navigator) to the page.
     */
    public static final class PageController {
        private final SingerListFragment page;

        PageController(SingerListFragment page) {
            this.page = page;
        }

        public LoadingView2 getController() {
            return page.dialogQueue;
        }
    }

    /**
     * Opens a singer's songs from the list.
     */
    public static final class SingerRouter {
        public void route(SingerListFragment from, Singer singer) {
            if (singer == null) {
                return;
            }
            from.fragmentWatcher.openSinger(from, singer.getId(), singer.getName());
        }
    }

    /**
     * The frame of the singer page: its page path bar, its tabs, the insets of the grid, the
     * search input and the initials the current search can go on with.
     */
    public static final class ViewHelper {
        public RouterView routerView;
        public TabLayoutBase tabLayout;
        private View root;
        private TextView searchText;
        private RecyclerKeyboard keyboard;
        private SearchListener searchListener;
        private final List<String> singers = new ArrayList<>();
        private int[] padding = new int[]{0, 0, 0, 0};
        private boolean started;
        private boolean searched;
        private String keyword = "";
        private Fragment page;

        public ViewHelper() {
        }

        /** The helper of page: it finds the views in the page's view before attach is called. */
        public ViewHelper(Fragment page) {
            this.page = page;
        }

        public void initLayout() {
            if (root == null && page != null) {
                root = page.getView();
            }
            if (root == null) {
                return;
            }
            View router = root.findViewById(R.id.router_view);
            if (router instanceof RouterView) {
                routerView = (RouterView) router;
            }
            View tabs = root.findViewById(R.id.tab_layout);
            if (tabs instanceof TabLayoutBase) {
                tabLayout = (TabLayoutBase) tabs;
            }
            View search = root.findViewById(R.id.text_search);
            if (search instanceof TextView) {
                searchText = (TextView) search;
            }
            // the page's letter keyboard types the initials into the search input
            View keys = root.findViewById(R.id.keyboard_abc);
            if (keys instanceof RecyclerKeyboard && search instanceof EditText) {
                keyboard = (RecyclerKeyboard) keys;
                keyboard.bindEditText((EditText) search, 0);
            }
        }

        public void initTabs() {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.selectTab(0);
            }
        }

        /**
         * Empties the search, so the page starts on every singer.
         */
        public void setupData() {
            keyword = "";
            searched = false;
            if (searchText != null) {
                searchText.setText("");
            }
        }

        /**
         * Keeps the page's root view and paddings (left, top, right, bottom).
         */
        public void attach(Fragment page, int[] padding) {
            root = page.getView();
            if (padding != null && padding.length >= 4) {
                this.padding = padding;
            }
            if (root != null) {
                root.setPadding(this.padding[0], this.padding[1], this.padding[2], this.padding[3]);
                initLayout();
            }
        }

        public void setSearchListener(SearchListener listener) {
            this.searchListener = listener;
        }

        /**
         * The search input hands its keyword on each change.
         */
        public void initFocus() {
            if (searchText != null) {
                searchText.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        search(s.toString(), 1, 0);
                    }
                });
            }
        }

        public void start() {
            started = true;
        }

        public void release() {
            started = false;
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * Puts the focus on the grid side: the search input gives it up.
         */
        public void prepareSearch() {
            if (searchText != null) {
                searchText.clearFocus();
            }
        }

        public void resetFocus() {
            if (searchText != null) {
                searchText.requestFocus();
            } else if (root != null) {
                root.requestFocus();
            }
        }

        /**
         * The initials (or letters) the current search can go on with.
         */
        public void setSingers(List<String> letters) {
            singers.clear();
            if (letters != null) {
                singers.addAll(letters);
            }
            // the keys of those letters show selected while a search is typed
            if (keyboard != null) {
                if (searched) {
                    keyboard.applyCandidates(singers);
                } else {
                    keyboard.resetCandidates();
                }
            }
        }

        public List<String> getSingers() {
            return singers;
        }

        public void search(String keyword, int mode, int keyCode) {
            this.keyword = keyword == null ? "" : keyword;
            searched = !TextUtils.isEmpty(this.keyword);
            if (searchListener != null) {
                searchListener.onSearch(this.keyword, mode, keyCode);
            }
        }

        /**
         * A page left with a search typed starts on every singer next time.
         */
        public boolean shouldReportPause() {
            return searched;
        }

        public int getLeftInset() {
            return padding[0];
        }

        public int getTopInset() {
            return padding[1];
        }

        /**
         * Extra room above the grid for the tabs.
         */
        public int getExtraTop() {
            return tabLayout == null ? 0 : tabLayout.getHeight();
        }
    }

    public SingerViewModel viewModel;
    public Context presenter;
    public FragmentPresenter viewPoolHolder;
    public SingerListHelper singerListHelper;
    public final ViewHelper viewHelper = new ViewHelper(this);
    public final PageController pageController = new PageController(this);
    public final SingerRouter singerRouter = new SingerRouter();
    public final ListParams listParams = new ListParams();
    private int titleRes = R.string.page_singer;

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        setPageResId(titleRes);
    }

    @Override
    protected int getTitleResId() {
        return titleRes;
    }

    @Override
    public void initView() {
        presenter = getContext();
        if (viewPoolHolder == null) {
            viewPoolHolder = FragmentPresenter.getInstance();
        }
        viewModel = getViewModel(SingerViewModel.class);
        boolean tabs = getArguments() != null && getArguments().getBoolean("enable_singer_area_and_type", false);
        viewModel.setTabVisible(tabs);
        listParams.setTabBar(tabs);
        listParams.setRowCount(AppConfig2.PageSizes.SizeSetF.size);
        viewModel.loadSingers(0, AppConfig2.PageSizes.SizeSetF.multiplier, AppConfig2.PageSizes.SizeSetF.size);
        viewModel.setGcwEnabled(getArguments() != null && getArguments().getBoolean("singer_gcw", false));
        viewModel.resetScrollPosition();
    }

    @Override
    public void initData() {
        viewHelper.attach(this, null);
    }

    @Override
    protected void initLazy() {
        loadAll();
    }

    /**
     * Lays the grid out and starts showing the singers.
     */
    public void loadAll() {
        viewHelper.initLayout();
    }

    /**
     * Columns of the grid.
     */
    public abstract int getSpanCount();

    /**
     * The view behind the grid, for its background.
     */
    public View getBackgroundView() {
        return getView();
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }
}
