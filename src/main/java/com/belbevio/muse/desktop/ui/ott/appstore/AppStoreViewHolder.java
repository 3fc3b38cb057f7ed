/*
 * Holds one grid cell's views and shows one Pkg in it: name, icon, a status text or retry area,
 * and a not-installed badge. bind stores the Pkg and listener, then updateStatus picks which views
 * are visible from the status code. The click handlers read the Pkg bound most recently, so a
 * recycled holder reports its current row. Taps reach the listener after a 150 ms press animation.
 * Long presses on the cell or its text go to onItemLongClick, and taps on the retry area go to
 * onRetryClick.
 */
package com.belbevio.muse.desktop.ui.ott.appstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ErrorMessages;
import com.belbevio.muse.desktop.ImageLoader;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.huiaichang.sdm.desktoq.R;

/**
 * 应用商店列表 ViewHolder
 * 
 * <p>负责管理单个列表项的 UI 展示。
 * 包含应用图标、名称、以及状态指示（未安装、下载中、失败重试等）。
 */
public class AppStoreViewHolder extends RecyclerView.ViewHolder {

    /**
     * Does nothing, but registering it makes the info text clickable, so taps on the text are
     * consumed there and do not start the cell's click.
     */
    private static void onInfoClick(View v) {
    }

    private final ImageView avatarView;

    private final ImageView notInstalledView;

    private final TextView nameView;

    private final TextView infoView;

    private final ConstraintLayout retryLayout;

    // 应用项数据
    private Pkg pkg;

    // 资源图片加载器
    private final ImageLoader imageLoader;

    // 资源图片默认占位图
    private final Drawable placeholder;

    // 上下文
    private final Context context;

    // 点击事件监听器
    private AppStoreAdapter.OnPkgActionListener listener;

    /**
     * 静态工厂方法: 创建 ViewHolder 实例
     *
     * @param context 上下文
     * @param parent 父容器 ViewGroup
     * @param layoutId 布局 ID
     * @param imageLoader 图片加载器
     * @param placeholder 占位图
     * @param listener 点击监听器
     * @return 封装好的 ViewHolder 实例
     */
    public static AppStoreViewHolder create(Context context, ViewGroup parent, int layoutId, ImageLoader imageLoader, Drawable placeholder, AppStoreAdapter.OnPkgActionListener listener) {
        // Inflated with the parent's context and attachToRoot false, as RecyclerView requires. The
        // separate context argument is used only for strings and installed-app icons.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AppStoreViewHolder(context, view, imageLoader, placeholder, listener);
    }

    /**
     * 私有构造函数，通过 {@link #create} 创建实例
     */
    private AppStoreViewHolder(Context context, View view, ImageLoader imageLoader, Drawable placeholder, AppStoreAdapter.OnPkgActionListener listener) {
        super(view);
        this.context = context;
        this.imageLoader = imageLoader;
        this.placeholder = placeholder;
        this.listener = listener;
        avatarView = view.findViewById(R.id.image_avatar);
        notInstalledView = view.findViewById(R.id.image_not_install);
        nameView = view.findViewById(R.id.text_name);
        infoView = view.findViewById(R.id.text_info);
        retryLayout = view.findViewById(R.id.layout_retry);

        // Listeners are attached once at creation and read the pkg field only when an event fires,
        // so rebinding needs no new listeners.
        view.setOnClickListener(this::handleItemClick);
        view.setOnLongClickListener(this::handleItemLongClick);
        infoView.setOnClickListener(AppStoreViewHolder::onInfoClick);
        infoView.setOnLongClickListener(this::handleInfoLongClick);
        retryLayout.setOnClickListener(this::handleRetryClick);
    }

    /**
     * 处理列表项点击
     * 
     * @param view 被点击的 View
     */
    private void handleItemClick(View view) {
        // The listener is called only when the animation ends, so if the holder is rebound during
        // those 150 ms, the newer Pkg is passed on.
        ClickBinder.animateClick(view, 150L, new ClickBinder.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (listener != null) {
                    listener.onItemClick(pkg);
                }
            }

            @Override
            public void onAnimationStart() {
                // Nothing
            }
        });
    }

    /**
     * 处理列表项长按，请求卸载
     * 
     * @param view 被长按的 View
     * @return 是否消耗事件
     */
    private boolean handleItemLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(pkg);
        }
        // Always returns true, so a long press is consumed and no click follows it.
        return true;
    }

    /**
     * 处理文字区域长按，请求卸载
     * 
     * @param view 被长按的 View
     * @return 是否消耗事件
     */
    private boolean handleInfoLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(pkg);
        }
        return true;
    }

    /**
     * 处理重试点击
     * 
     * @param view 被点击的 View
     */
    private void handleRetryClick(View view) {
        if (listener != null) {
            listener.onRetryClick(pkg);
        }
    }

    /**
     * 数据绑定
     * 
     * @param pkg 当前项数据
     * @param listener 点击监听器
     */
    public void bind(Pkg pkg, AppStoreAdapter.OnPkgActionListener listener) {
        this.pkg = pkg;
        // Overwrites the listener set in the constructor with the one given on each bind.
        this.listener = listener;

        // A null item hides the cell instead of showing empty views.
        if (pkg != null) {
            // 有数据则显示列表项
            itemView.setVisibility(View.VISIBLE);
            nameView.setText(pkg.getName());

            updateStatus(pkg);

            // With the appCenter flag on, the icon comes from the installed app on the device;
            // otherwise it is loaded from a URL, with the shared placeholder shown meanwhile.
            if (AppConfig2.songConfig.ui.appCenter) {
                Drawable icon = SystemHelper.loadAppIcon(context, pkg.getPkg());
                avatarView.setImageDrawable(icon);
            } else {
                // 加载图片并设置
                imageLoader
                        .load(resolveIconUrl(pkg.getIcon()))
                        .placeholder(placeholder)
                        .into(avatarView);
            }
        } else {
            // 无数据则隐藏列表项
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据 Pkg 状态更新图标、文字可见性
     * 
     * @param pkg 数据项
     */
    public void updateStatus(Pkg pkg) {
        // At most one of the info text and the retry area is visible. Codes 1 to 3 show a text, 5
        // shows retry, and 0, 4 and any other code show neither.
        switch (pkg.getStatus()) {
            case 0: {
                retryLayout.setVisibility(View.GONE);
                infoView.setVisibility(View.GONE);
                break;
            }

            case 5: {
                infoView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                break;
            }

            case 1:{
                retryLayout.setVisibility(View.GONE);
                String info = ErrorMessages.getMessage(context, R.string.appstore_install_waiting);
                infoView.setText(info);
                infoView.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                retryLayout.setVisibility(View.GONE);
                String info;
                if (pkg.needUpgrade()) {
                    info = ErrorMessages.getMessage(context, R.string.appstore_install_upgrading);
                } else {
                    info = ErrorMessages.getMessage(context, R.string.appstore_install_downloading);
                }
                // The progress goes on a second line; for example, progress 42 gives the
                // downloading text, then a newline, then "42%".
                info += "\n" + pkg.getProgress() + "%";
                infoView.setText(info);
                infoView.setVisibility(View.VISIBLE);
                break;
            }

            case 3: {
                retryLayout.setVisibility(View.GONE);
                String info;
                info = ErrorMessages.getMessage(context, R.string.appstore_installing);
                infoView.setText(info);
                infoView.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                retryLayout.setVisibility(View.GONE);
                infoView.setVisibility(View.GONE);
            }
        }

        // The not-installed badge depends only on isInstalled, not on the download status.
        if (pkg.isInstalled()) {
            notInstalledView.setVisibility(View.GONE);
        } else {
            notInstalledView.setVisibility(View.VISIBLE);
        }
    }

    private String resolveIconUrl(String icon) {
        // A relative icon path is prefixed with cdnPath; anything starting with "http", including
        // "https", is used as it is.
        if (!icon.startsWith("http")) {
            return AppConfig2.cdnPath + icon;
        }
        return icon;
    }
}
