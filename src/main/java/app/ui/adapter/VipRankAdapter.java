/*
 * Shows VIP card items in one of three row layouts, chosen once from the viewType given to the
 * constructor. Value 2 shows only a cover. Value 3 shows a one-line title, a cover and a hidden
 * live-state label. Any other value shows a two-line title and a cover. Tapping a cover runs
 * handleJump, which switches on the item's jump type string. The listed types open a class detail
 * screen, a web page, a live player, an applet or an external URL. Any other type opens a
 * version-too-low dialog whose confirm button opens this app's store page.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.util.AppConfig;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.StringUtils;

import java.util.List;
import java.util.Objects;

public class VipRankAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public List<CardVipModel.CardModel.CardItem> items;
    public Context context;
    public OnRankClickListener listener;
    public int viewType;
    /**
     * This field is null when no dialog is held. Both dialog buttons dismiss it and reset the
     * field, and showVersionTooLowDialog reuses a dialog that is still held.
     */
    public AlertDialog dialog = null;
    /**
     * viewType is fixed for the adapter's life. The casts in onBindViewHolder() assume the holders were built for
     * the same value.
     */
    public VipRankAdapter(Context context, List<CardVipModel.CardModel.CardItem> items, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every position reports the same view type, the one fixed in the constructor.
        return viewType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean payload) {
        // The cast below must match the holder onCreateViewHolder() builds; both test this.viewType against the
        // same values.
        final CardVipModel.CardModel.CardItem item = items.get(position);
        if (viewType == 2) {
            // viewType 2 binds only the cover image and its click, because RankTwoViewHolder has
            // no title.
            ImageLoader.loadImageWithDefault(context, ((RankTwoViewHolder) holder).cover, item.getMediaCover());
            ((RankTwoViewHolder) holder).cover.setOnClickListener(v -> handleJump(item));
        }else if (viewType == 3) {
            ((RankThreeViewHolder) holder).title.setMaxLines(1);
            ((RankThreeViewHolder) holder).title.setText(item.getTitle());
            ImageLoader.loadImageWithDefault(context, ((RankThreeViewHolder) holder).cover, item.getMediaCover());
            ((RankThreeViewHolder) holder).cover.setOnClickListener(v -> handleJump(item));
            ((RankThreeViewHolder) holder).liveState.setVisibility(View.GONE);
        } else{
            ((RankViewHolder) holder).title.setMaxLines(2);
            ((RankViewHolder) holder).title.setText(item.getTitle());
            ImageLoader.loadImageWithDefault(context, ((RankViewHolder) holder).cover, item.getMediaCover());
            ((RankViewHolder) holder).cover.setOnClickListener(v -> handleJump(item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean haveContentView) {
        View view;
        // This tests the field, not the viewType parameter, so it stays in step with the casts in
        // onBindViewHolder().
        if (this.viewType == 2) {
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_rank_type_two_item, parent, false);
            return new RankTwoViewHolder(view, true);
        }else if (this.viewType == 3) {
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_rank_type_three_item, parent, false);
            return new RankThreeViewHolder(view, true);
        } else{
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_rank_item, parent, false);
            return new RankViewHolder(view, true);
        }

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Holders built here are RankViewHolder with no views looked up, whatever viewType holds.
        return new RankViewHolder(view, false);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;

        public RankViewHolder(View itemView, boolean isContentView) {
            super(itemView);
            if (isContentView) {
                title = itemView.findViewById(R.id.tv_vip_rank);
                cover = itemView.findViewById(R.id.iv_vip_rank);
            }
        }
    }

    public class RankThreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView liveState;

        public RankThreeViewHolder(View itemView, boolean isContentView) {
            super(itemView);
            // Unlike the other two holders, this one looks up its views whatever isContentView is.
            title = itemView.findViewById(R.id.tv_vip_rank);
            cover = itemView.findViewById(R.id.iv_vip_rank);
            liveState = itemView.findViewById(R.id.tv_vip_live_state);
        }
    }

    public class RankTwoViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;

        public RankTwoViewHolder(View itemView, boolean isContentView) {
            super(itemView);
            if (isContentView) {
                cover = itemView.findViewById(R.id.iv_vip_rank);
            }
        }
    }

    public interface OnRankClickListener {
        void onItemClick(CardVipModel.CardModel.CardItem item);
    }

    public void setListener(OnRankClickListener listener) {
        this.listener = listener;
    }

    private void handleJump(CardVipModel.CardModel.CardItem cardItem) {
        // contentId stays 0 unless the "19" branch sets it.
        int contentId = 0;
        // A switch on a String throws NullPointerException when getJumpType() returns null.
        switch (cardItem.getJumpType()) {
            case "2":
                // The content id is used when present. Otherwise jumpId is turned into a string by
                // concatenation, so an empty content id with jumpId 42 gives "42".
                String classId = !TextUtils.isEmpty(cardItem.getContentId()) ? cardItem.getContentId() : "" + cardItem.getJumpId();
                ThirdPartyClassDetailsActivity.launchForResult(context, classId, cardItem.getTitleId(), false);
                break;
            case "9":
                // Jump types "9" and "26" open the same web screen and differ only in the third
                // argument, 0 or 1.
                WebWActivity.launchWebChasing(context, cardItem.getJumpUrl(), cardItem.getTitle(), 0, false, false);
                break;
            case "26":
                WebWActivity.launchWebChasing(context, cardItem.getJumpUrl(), cardItem.getTitle(), 1, false, false);
                break;
            case "19":
                // The player type preference is written before the live screen starts. In this
                // branch the jump type is "19", so if the getter returns the same string, parseInt
                // gives contentId 19.
                AppConfig.preferences.putString("PLAYERTYPE", "EXO");
                if (StringUtils.isEmpty(cardItem.getJumpType())) contentId = 0;
                else
                    contentId = Integer.parseInt(cardItem.getJumpType());
                ExoSportsDateLiveActivity.startLiveActivity(context, cardItem.getJumpId(), contentId);
                break;
            case "27":
                // Without an applet id, this type returns without opening anything.
                if (TextUtils.isEmpty(cardItem.getAppletId())) {
                    return;
                }
                JumpUtils.openApplet(context, cardItem.getAppletId(), cardItem.getAppletPath());
                break;
            case "100":
                JumpUtils.openUrl(context, cardItem.getJumpUrl());
                break;
            default:
                // Any jump type not listed above, including an empty one, shows the upgrade
                // dialog.
                showVersionTooLowDialog(context);
        }
    }

    private void showVersionTooLowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A new content view and new button handlers are created on every call. If a dialog is
        // already held, setView is not called again, and that dialog keeps the view it was first
        // given.
        View contentView = View.inflate(context, R.layout.dialog_layout_other, null);
        TextView tvTitle = contentView.findViewById(butterknife.R.id.title);
        TextView tvTitleContent = contentView.findViewById(R.id.title_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvOK = contentView.findViewById(R.id.tv_ok);
        tvTitle.setText("版本过低提示");
        tvTitleContent.setText("当前版本过低,暂不支持此功能,请升级至最新版本.");

        tvCancel.setText("取消");
        tvOK.setText("确认");
        tvOK.setOnClickListener(v -> {
            // Each button dismisses the dialog and clears the field, so the next call builds a
            // fresh dialog. Confirm then opens the store page for this app's package name.
            dialog.dismiss();
            dialog = null;
            openMarket(context, com.blankj.utilcode.util.AppUtils.getAppPackageName());
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        if (dialog == null) {
            dialog = builder.create();
            // Because the dialog is not cancelable, only its two buttons close it. The window
            // background becomes a ColorDrawable with the default colour 0, which is transparent,
            // and requireNonNull throws if the dialog has no window.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(contentView, 0, 0, 0, 0);
        }

        dialog.show();
    }

    public void openMarket(Context context, String s) {
        // The market URI carries the package name as its id. If no installed app handles it, the
        // ActivityNotFoundException is caught and only its stack trace is printed.
        Uri uri = Uri.parse("market://details?id=" + s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
