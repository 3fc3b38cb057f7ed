/*
 * A breadcrumb bar. setPages rebuilds one text view per RouterPage, joining the names with " / ",
 * and wires clicks to the host fragment given through setFragmentHost. Earlier entries switch to
 * their page, the second-to-last entry goes back, and the last entry has no click handler. The
 * back image also goes back. setFragmentHost must be called before any click, because every
 * handler dereferences fragmentHost.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.common.bean.RouterPage;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

//路由视图
public class RouterView extends LinearLayout {

    private BaseFragment fragmentHost;
    private ImageView backButton;
    private LinearLayout container;

    public RouterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_router, this, true);

        setOrientation(HORIZONTAL);

        backButton = findViewById(R.id.image_back);
        container = findViewById(R.id.router_container);
    }

    public void setFragmentHost(BaseFragment fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    public void setPages(List<RouterPage> pages) {
        container.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            RouterPage page = pages.get(i);//对应Fragment以及文本名
            MuseTextView textView = new MuseTextView(getContext());//创建文本控件
            textView.setFocusable(false);
            textView.setSupportDoubleLang(true);
            textView.setDoubleLangNewLine(false);
            // The width wraps the text, and the height of -1 (MATCH_PARENT) fills the bar so that
            // center gravity also centers the label vertically.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            // The sp value is converted to pixels here and passed as COMPLEX_UNIT_PX, so no
            // further scaling is applied.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  DensityUtils.sp2px(getContext(), 16));
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_white));

            StringBuffer mSp = new StringBuffer();
            mSp.append(page.getName());

            // The separator is left off the last entry and off any entry with an empty name. For
            // example, Home, Music and Detail become "Home / ", "Music / " and "Detail".
            if (i < pages.size() - 1 && !page.getName().isEmpty()) {
                //添加分隔符（排除最后一个）
                mSp.append(" / ");
            }
            textView.setText(mSp);

            // With 4 pages, indices 0 and 1 navigate to their own page, index 2 goes back one
            // step, and index 3 gets no listener. With a single page, its only entry gets no
            // listener.
            if (i < pages.size() - 2) {
                textView.setOnClickListener(v -> onPageClick(page, v));
            } else if (i == (pages.size() - 2)) { // 点击倒数第二项时返回上一页
                textView.setOnClickListener(this::onBackClick);
            }

            // The back button is wired only when pages is non-empty. With an empty list, any
            // listener set earlier stays in place.
            if (i == 0) {
                backButton.setOnClickListener(this::onHomeClick);
            }
            container.addView(textView);
        }
    }

    private void onPageClick(RouterPage page, View view) {
        navigateToPage(page);
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onHomeClick(View view) {
        goBack();
    }

    private void navigateToPage(RouterPage page) {
        // The home page is detected by a class-name substring, so any fragment class whose name
        // contains this text takes this branch.
        if(page.getFragmentClass().getName().contains("HomePagerFragment")){
            // 首页时交由第二个子页面处理跳转
            if(fragmentHost.getChildFragmentManager() != null) {
                // The host's second child fragment is asked to switch to its own class with the
                // flag true. With fewer than two child fragments, nothing happens.
                List<Fragment> list = fragmentHost.getChildFragmentManager().getFragments();
                if(list.size() > 1){
                    BaseFragment f = (BaseFragment) list.get(1);
                    f.switchFragment(f.getClass(), true);
                }
            }
        }
        else {
            // Every other page is switched on the host itself, with the flag false.
            fragmentHost.switchFragment(page.getFragmentClass(), false);
        }
    }

    private void goBack() {
        fragmentHost.navigateBack();
    }
}
