/*
 * Feeds a list of Pkg entries into a RecyclerView, inflating one AppStoreViewHolder per row and
 * binding rows by index. setPkgList replaces the whole list, while updatePkg and refreshPkg find a
 * row by comparing getPkg() values and redraw only that row. The listener given to the constructor
 * reaches each holder twice: once when the holder is created and again on every bind.
 */
package com.belbevio.muse.desktop.ui.ott.appstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.ImageLoader;
import skin.support.content.res.SkinCompatResources;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用商店列表适配器
 * 
 * <p>负责管理 RecyclerView 的数据展示。
 */
public class AppStoreAdapter extends RecyclerView.Adapter {

    // Adapter 上下文
    private Context context;

    // 应用数据列表
    private List<Pkg> pkgs = new ArrayList<>();

    // 图片加载器
    private ImageLoader imageLoader;

    // 占位图 Drawable
    private Drawable placeholder;

    // 点击监听器
    private OnPkgActionListener listener;

    public AppStoreAdapter(Context context, ImageLoader imageLoader, OnPkgActionListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
        // Resolved once through the skin library, so every row gets this same drawable as its icon
        // placeholder.
        placeholder = SkinCompatResources.getDrawable(context, R.drawable.ic_default_appstore_logo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppStoreViewHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppStoreViewHolder) holder, position);
    }

    /**
     * 设置数据列表
     * 
     * @param pkgs 数据列表
     */
    public void setPkgList(List<Pkg> pkgs) {
        // The caller's list is kept by reference, not copied, so a later updatePkg writes into
        // that same list through set().
        this.pkgs = pkgs;
        notifyDataSetChanged();
    }

    /**
     * 增量更新 Pkg
     * 
     * @param pkg Pkg 更新内容
     */
    public void updatePkg(Pkg pkg) {
        // A null or empty Pkg is ignored and no row is touched.
        if (pkg == null || pkg.isEmpty()) return;

        // 更新该 item
        int index = 0;
        // Linear scan: only the first entry with the same package name is replaced; a package not
        // in the list causes no change.
        for (Pkg originPkg : pkgs) {
            if (originPkg.getPkg().equals(pkg.getPkg())) {
                // 找到对应的 item，更新
                pkgs.set(index, pkg);
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    /**
     * Unlike updatePkg, the stored Pkg object is kept; the matching row is only redrawn from it.
     */
    public void refreshPkg(Pkg pkg) {
        for (int i = 0; i < pkgs.size(); i++) {
            Pkg item = pkgs.get(i);
            if (item.getPkg().equals(pkg.getPkg())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 创建 ViewHolder 实例
     * 
     * @param parent 父容器 ViewGroup
     * @param viewType 需要创建的 ViewHolder 类型
     * @return 封装好的 ViewHolder 实例
     */
    public AppStoreViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is built from the same layout.
        return AppStoreViewHolder.create(context, parent, R.layout.appstore_list_item_view, imageLoader, placeholder, listener);
    }

    /**
     * 绑定 Item 数据到 ViewHolder
     * 
     * @param holder 具体的 ViewHolder 对象
     * @param position 数据索引
     */
    public void bindItem(AppStoreViewHolder holder, int position) {
        // position must be within pkgs, which getItemCount guarantees for RecyclerView calls.
        holder.bind(pkgs.get(position), listener);
    }

    /**
     * 获取总条目数
     * 
     * @return 总数
     */
    @Override
    public int getItemCount() {
        return pkgs.size();
    }

    /**
     * Pkg 点击监听器
     */
    public interface OnPkgActionListener {
        void onItemClick(Pkg pkg);

        void onItemLongClick(Pkg pkg);

        void onRetryClick(Pkg pkg);
    }
}
