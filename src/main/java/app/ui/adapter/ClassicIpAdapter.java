/*
 * Binds song entries to cover images in a row, built on the e_2 and a_2 base types: k creates one
 * ClassicIpViewHolder per item view and i fills it. Tapping a cover first checks connectivity and
 * a non-empty titleId. Only then does it set the play source and open TestAudioActivity with the
 * item's titleId and id.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SongVO;
import cn.soldemex.edu.video.movi_test.ui.TestAudioActivity;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.CastManager;
import app.util.ImageLoader;
import app.util.ToastUtils2;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class ClassicIpAdapter extends e_2<SongVO.ClassicIpListBean> {
    public ClassicIpAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new ClassicIpViewHolder(parent);
    }

    public class ClassicIpViewHolder extends a_2<SongVO.ClassicIpListBean> {

        public ImageView coverView;
        public View startView;

        public ClassicIpViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_type_child);
            coverView = itemView.findViewById(R.id.img_photo);
            startView = itemView.findViewById(R.id.v_start);
        }

        @Override
        public void i(SongVO.ClassicIpListBean item) {
            // startView is shown only when f() returns 0 and hidden otherwise. Both branches set
            // visibility because a reused holder would otherwise keep the previous item's state.
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            ImageLoader.loadImageWithDefault(e(), coverView, item.cover);
            // The lambda captures this item, so each rebind replaces the listener with one for the
            // new item. An offline tap only shows a toast, and a null or empty titleId makes the
            // tap do nothing.
            coverView.setOnClickListener(view -> {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showToast("无法连接到网络");
                    return;
                }
                if (TextUtils.isEmpty(item.titleId)) {
                    return;
                }
                CastManager.getInstance().setPlaySource("儿歌");
                TestAudioActivity.start(e(), item.titleId, "", "", item.id);
            });
        }
    }
}
