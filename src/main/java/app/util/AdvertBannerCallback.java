/*
 * Fills the dialog manager's shared scenes list from the ad response and sets the banner up from
 * that list. The click listener reads dialogManager.scenes when tapped, not when built, so it
 * always sees whatever the latest response left there.
 */
package app.util;

import android.content.Context;
import android.view.View;

import cn.soldemex.edu.model.SceneBean;

import com.zhouwei.mzbanner.MZBannerView;

import app.net.ApiCallback;
import app.ui.adapter.BannerHolder;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * 充值弹窗的广告轮播：解析广告位（SceneBean 列表），存入 DialogManager.scenes 并显示在 banner 上。
 * Tapping an ad closes the dialog and hands that ad to RechargeListener.onSceneSelected. With no
 * ads, or when the request fails, the banner is hidden.
 */
public class AdvertBannerCallback extends ApiCallback {
    /**
     * Shared with the dialog: its scenes list is rewritten here and its dialog is dismissed on a
     * tap.
     */
    public DialogManager dialogManager;
    public MZBannerView bannerView;
    public Context context;
    public DialogManager.RechargeListener rechargeListener;

    public AdvertBannerCallback(DialogManager dialogManager, MZBannerView bannerView, Context context,
                                DialogManager.RechargeListener rechargeListener) {
        this.dialogManager = dialogManager;
        this.bannerView = bannerView;
        this.context = context;
        this.rechargeListener = rechargeListener;
    }

    @Override
    public void onSuccess(String response) {
        SceneBean entity = SceneBean.parse(response);
        // The list is cleared before filling, even when parsing fails, so a second response
        // replaces the ads instead of appending to them.
        dialogManager.scenes.clear();
        if (entity != null && !ObjectUtils.isEmpty(entity.dt)) {
            dialogManager.scenes.addAll(entity.dt);
        }
        if (dialogManager.scenes.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBannerPageClickListener((view, position) -> {
            // The list is shared and may have been replaced since the pages were set, so the
            // position is checked against its current size.
            if (position < dialogManager.scenes.size()) {
                SceneBean scene = dialogManager.scenes.get(position);
                if (dialogManager.dialog != null) {
                    dialogManager.dialog.dismiss();
                }
                if (rechargeListener != null) {
                    rechargeListener.onSceneSelected(scene);
                }
            }
        });
        // 多于一张时轮播并显示指示器
        boolean loop = dialogManager.scenes.size() > 1;
        // Example: one ad gives loop false, so there is no indicator and no looping; two or more
        // ads turn both on.
        bannerView.setIndicatorVisible(loop);
        bannerView.setCanLoop(loop);
        bannerView.setPages(dialogManager.scenes, new com.zhouwei.mzbanner.holder.MZHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerHolder();
            }
        });
        // Started only after setPages, so autoplay runs over the new pages.
        bannerView.start();
    }

    @Override
    public void onFail(String msg) {
        bannerView.setVisibility(View.GONE);
    }
}
