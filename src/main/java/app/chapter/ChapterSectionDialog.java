/*
 * Shows a video's chapter points as a full-screen list in which each row has a time range, and
 * reports the chosen point so playback can seek to it. The constructor hooks into the video
 * control so the list is redrawn whenever it reports a chapter change while the dialog is visible.
 * The root view is inflated once in onCreateView. onActivityCreated then wires the views, builds
 * the adapter, fills in the range labels and stretches the top area down to the player's position.
 * Tapping a row selects it and calls the listener, and tapping the top area or the close icon
 * dismisses the dialog, which is also forwarded to the listener.
 */
package app.chapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.soldemex.R;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl2;

import app.ui.adapter.SectionAdapter;
import app.util.CastManager;
import app.util.JumpUtils;
import app.util.TimeFormatUtil;

import app.util.DensityUtils;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterSectionDialog
        extends DialogFragment
        implements View.OnClickListener {

    private BaseVideoPlayControl2 videoControl;
    private View rootView;
    private ChapterListener listener;
    private Context context;
    private List<MovititlePointBean> points = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout topLayout;
    private TextView nameText;
    private ImageView closeIcon;
    private SectionAdapter adapter;
    private int[] screenSize = new int[2];
    private int duration;

    /**
     * The list is kept by reference, so the range labels written by updatePointTimestamps land on
     * the caller's own objects.
     */
    public ChapterSectionDialog(BaseVideoPlayControl2 videoControl,
                                List<MovititlePointBean> list,
                                int duration) {
        this.points = list;
        this.duration = duration;
        this.videoControl = videoControl;

        Log.e("duration", duration + "---");

        videoControl.setChapterPositionListening(new BaseVideoPlayControl2.ChapterPositionListener() {
            @Override
            public void onChapterPosition() {
                // The chapter callback can arrive at any time, so refreshes only happen while the
                // dialog exists and is showing.
                Dialog dialog = getDialog();
                if (dialog != null && dialog.isShowing()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(this.context, R.style.DownloadVideoDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent and kept across calls; onCreateView returns the
        // same instance if it runs again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.chaptersectiondialog, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired here because rootView and getDialog() both exist at this point in the
        // lifecycle.
        initViews();
    }

    private void initViews() {
        topLayout = (LinearLayout) rootView.findViewById(R.id.lin_top);
        topLayout.setOnClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        initRecyclerView();
        // This must run after initRecyclerView, because updatePointTimestamps ends with
        // adapter.setItems and needs the adapter to exist.
        updatePointTimestamps();

        getDialog().setContentView(rootView);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // Stretch the top area so the list starts below the video player
            screenSize = JumpUtils.getViewLocation(videoControl);
            RelativeLayout.LayoutParams para;
            para = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            int height = DensityUtils.getStatusBarHeight(CastManager.getInstance().getContext());
            // The top area grows only when the player's vertical position (the second element) is
            // below the status bar. Example: with the player at y=400 and a 60 px status bar, the
            // height becomes 340 plus the dp_210 dimension. Otherwise the layout keeps its XML
            // height.
            if (screenSize[1] > 0 && screenSize[1] > height) {
                para.height = screenSize[1] - height + getResources().getDimensionPixelSize(R.dimen.dp_210);
                topLayout.setLayoutParams(para);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initRecyclerView() {
        // A one-column grid lays the chapters out as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SectionAdapter(points);
        adapter.setListener(new SectionAdapter.SectionListener() {
            @Override
            public void onSectionClick(MovititlePointBean section, int position) {
                // Selection is exclusive: every item is cleared, then the clicked adapter position
                // is marked, which assumes row positions match indices in points.
                if (!ObjectUtils.isEmpty(points)) {
                    for (MovititlePointBean item : points) {
                        item.setSelect(false);
                    }
                    points.get(position).setSelect(true);
                    adapter.setItems(points);
                }

                if (listener != null) {
                    // The seek value passed on is the point's getSecond() widened to long, and the
                    // listener is called even when points is empty.
                    listener.onChapterSelected((long) section.getSecond());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setList(points);
    }

    /**
     * Builds each label as "this point's timestamp-next point's timestamp". The last point instead
     * ends with the formatted total duration, and it keeps its old label when duration is 0 or
     * less. Example: timestamps "00:00", "04:30", "09:10" with duration 700 become "00:00-04:30",
     * "04:30-09:10", "09:10-" plus formatDuration(700). The adapter is refreshed even when the
     * list is empty.
     */
    public void updatePointTimestamps() {
        if (!ObjectUtils.isEmpty(points)) {
            for (int i = 0; i < points.size(); i++) {
                MovititlePointBean temp = points.get(i);
                if (i == points.size() - 1) {
                    if (duration > 0) {
                        points.get(i).setShowpointTimestamp(temp.getPointTimestamp() + "-" + TimeFormatUtil.formatDuration(duration));
                    }
                } else {
                    points.get(i).setShowpointTimestamp(temp.getPointTimestamp() + "-" + points.get(i + 1).getPointTimestamp());
                }

            }
        }
        adapter.setItems(points);
    }

    public void hideSystemUi() {
        // The navigation bar is hidden first. The listener below then reapplies immersive
        // fullscreen flags on every system-UI visibility change, so bars revealed by the user are
        // hidden again.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting the dim amount to 0 leaves the video behind the dialog undimmed.
        lp.dimAmount = 0;
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told about every dismissal, whether it came from a tap or from the
        // system.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top area sits over the player, so tapping it closes the list just like the close
            // icon does.
            case R.id.lin_top:
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host: onChapterSelected receives the chosen point's getSecond value, and
     * onDismiss fires when the dialog closes.
     */
    public interface ChapterListener {
        void onChapterSelected(long seek);

        void onDismiss();
    }
}
