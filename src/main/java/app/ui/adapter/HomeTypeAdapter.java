/*
 * Binds ContentVosBean items to image cells from item_home_type_child, through the e_2 base
 * adapter and a holder built on a_2. Each bind sets yyView by AppConfig.isTypeOne(), shows
 * startView only when f() returns 0, and loads topicContentCover into photoView through
 * ImageLoader.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.ContentVosBean;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.AppConfig;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class HomeTypeAdapter extends e_2<ContentVosBean> {

    public String pageName, pageId;
    public String tag;

    public HomeTypeAdapter(Context context, String tag, String pageName, String pageId) {
        super(context);
        this.tag = tag;
        this.pageName = pageName;
        this.pageId = pageId;
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new HomeTypeViewHolder(parent);
    }


    public class HomeTypeViewHolder extends a_2<ContentVosBean> {

        public ImageView photoView = itemView.findViewById(R.id.img_photo);
        public View startView = itemView.findViewById(R.id.v_start);
        public View yyView = itemView.findViewById(R.id.v_yy);

        public HomeTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_type_child);
        }

        @Override
        public void i(ContentVosBean model) {

            // INVISIBLE keeps yyView's space in the layout, so the cell keeps the same footprint
            // in both modes.
            if (AppConfig.isTypeOne()) {

                yyView.setVisibility(View.INVISIBLE);

            } else {

                yyView.setVisibility(View.VISIBLE);
            }

            if (f() == 0) {

                startView.setVisibility(View.VISIBLE);

            } else {

                startView.setVisibility(View.GONE);
            }


            ImageLoader.loadImageWithDefault(e(), photoView, model.topicContentCover);

            // A tap only checks connectivity and shows a toast when the device is offline. When a
            // connection exists, the tap has no effect.
            photoView.setOnClickListener(v->{

                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showToast("无法连接到网络");
                }

            });
        }
    }

}
