/*
 * Lets the user pick which of four play-queue types (hot, favorite, custom, HD) the view model
 * uses, and manage the custom list. The current type is read once in initView into both
 * initialType and selectedType. Option clicks only move selectedType, the check marks and focus;
 * confirm commits through setPlayQueue only when the choice changed, while cancel drops it. The
 * custom list panel shows only for the custom option. Its rows come from the custom plays
 * LiveData, each can be removed after a confirm dialog, and the add button opens the add dialog
 * until the list holds 50 entries.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.FragmentPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.PlayerViewModel;
import com.belbevio.muse.desktop.PubPlayType;
import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
import com.belbevio.muse.desktop.common.view.OttCheckBox;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class OttSettingPubPlayFragment extends BaseDialogFragment implements View.OnClickListener {
    PlayerViewModel viewModel;
    FragmentPresenter repository;
    AppConfig3 manager;

    private CustomPubPlayAdapter customAdapter;
    private OttCheckBox hotCheck;
    private OttCheckBox hdCheck;
    private OttCheckBox favoriteCheck;
    private OttCheckBox customCheck;
    private View hotOption;
    private View hdOption;
    private View customOption;
    private View customContainer;
    private View favoriteOption;
    private View addButton;
    private View emptyView;
    /**
     * selectedType follows the option clicks. initialType stays as read from the view model, so
     * confirm can tell whether anything changed.
     */
    private PubPlayType selectedType;
    private PubPlayType initialType;

    public static void launch(FragmentManager manager) {
        FragmentLauncher.show(manager, OttSettingPubPlayFragment.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(PlayerViewModel.class);
        // Requests the custom list each time the dialog's view is created; results reach
        // showPubPlays through the getCustomPlays observer.
        viewModel.loadCustomPlays();
        setCancelable(true);
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.text_empty);

        customContainer = findViewById(R.id.container_custom);

        hotOption = findViewById(R.id.option_type_hot);
        hotOption.setOnClickListener(this);

        favoriteOption = findViewById(R.id.option_type_favorite);
        favoriteOption.setOnClickListener(this);

        customOption = findViewById(R.id.option_type_custom);
        customOption.setOnClickListener(this);

        hdOption = findViewById(R.id.option_type_hd);
        hdOption.setOnClickListener(this);

        hotCheck = (OttCheckBox) findViewById(R.id.check_type_hot);
        favoriteCheck = (OttCheckBox) findViewById(R.id.check_type_favorite);
        customCheck = (OttCheckBox) findViewById(R.id.check_type_custom);
        hdCheck = (OttCheckBox) findViewById(R.id.check_type_hd);

        initialType = viewModel.getPlayQueue();
        selectedType = initialType;

        // Any type id other than 0, 1 or 2 maps to the HD option, and selectOption then sets
        // selectedType to PUB_PLAY_HD. Confirming without touching the options would then pass
        // PUB_PLAY_HD to setPlayQueue unless the starting type is PUB_PLAY_HD.
        selectOption(typeToOptionId(initialType.getTypeId()));

        addButton = findViewById(R.id.button_add);
        addButton.setOnClickListener(this::onAddClick);

        findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.button_confirm).setOnClickListener(this::onBackgroundClick);

        RecyclerView songList = (RecyclerView) findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        songList.setHasFixedSize(true);
        songList.setItemAnimator(null);
        songList.setAdapter(customAdapter = new CustomPubPlayAdapter(this::confirmRemove));

        // Each emitted list is drawn by showPubPlays while this fragment's lifecycle is active.
        viewModel.getCustomPlays().observe(this, this::showPubPlays);
    }

    private void onAddClick(View v) {
        manager.showAddPubPlay();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onBackgroundClick(View v) {
        // Reference comparison: picking another option and then the first one again leaves the two
        // equal, so setPlayQueue is skipped. The dialog closes either way.
        if (selectedType != initialType) {
            viewModel.setPlayQueue(selectedType);
        }
        dismiss();
    }

    /**
     * The confirm dialog is handed to removePubPlay, so it stays open until the delete succeeds.
     * Back or an outside touch cancels it without deleting.
     */
    private void confirmRemove(CustomPubPlay pubPlay) {
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.pub_play_custom_remove_hint, new Object[0])
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnConfirmListener(dialog -> removePubPlay(pubPlay, dialog))
                .build().show();
    }

    private void removePubPlay(CustomPubPlay pubPlay, Dialog dialog) {
        // The delete runs on the IO scheduler and its response is handled on the main thread. A
        // response reloads the custom list, which redraws through showPubPlays, then closes the
        // confirm dialog. An error is dropped and leaves the dialog open.
        viewModel.deleteCustomPlay(pubPlay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onRemoved(response);
                    }

                    public void onRemoved(BaseResponse result) {
                        viewModel.loadCustomPlays();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showPubPlays(List<CustomPubPlay> pubPlays) {
        emptyView.setVisibility(pubPlays.isEmpty() ? View.VISIBLE : View.GONE);
        // The add button shows only below 50 entries: 49 shows it, 50 hides it.
        addButton.setVisibility(pubPlays.size() < 50 ? View.VISIBLE : View.GONE);

        customAdapter.setPlayList(pubPlays);
    }

    @Override
    public void onClick(View v) {
        // All four option rows share this listener, and the clicked view's id picks the option.
        selectOption(v.getId());
    }

    /**
     * Takes an option view id. Ids outside the four options return at once, changing nothing.
     * Otherwise exactly one check box ends up selected, and the custom container shows only for
     * the custom option.
     */
    private void selectOption(int position) {
        switch (position) {
            case R.id.option_type_hot:
                hotOption.requestFocus();
                selectedType = PubPlayType.PUB_PLAY_HOT;
                break;
            case R.id.option_type_favorite:
                selectedType = PubPlayType.PUB_PLAY_FAVORITE;
                favoriteOption.requestFocus();
                break;
            case R.id.option_type_custom:
                selectedType = PubPlayType.PUB_PLAY_CUSTOM;
                customOption.requestFocus();
                break;
            case R.id.option_type_hd:
                selectedType = PubPlayType.PUB_PLAY_HD;
                hdOption.requestFocus();
                break;
            default:
                return;
        }

        hotCheck.setSelected(position == R.id.option_type_hot);
        favoriteCheck.setSelected(position == R.id.option_type_favorite);
        customCheck.setSelected(position == R.id.option_type_custom);
        hdCheck.setSelected(position == R.id.option_type_hd);

        customContainer.setVisibility(position == R.id.option_type_custom ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a play-queue type id to its option view id: 0 hot, 1 favorite, 2 custom, and every
     * other value, negatives included, HD.
     */
    private int typeToOptionId(int type) {
        switch (type) {
            case 0:
                return R.id.option_type_hot;
            case 1:
                return R.id.option_type_favorite;
            case 2:
                return R.id.option_type_custom;
            default:
                return R.id.option_type_hd;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_setting_pub_play;
    }
}
