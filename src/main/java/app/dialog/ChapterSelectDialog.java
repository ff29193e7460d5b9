package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.ChapterSelectBean;

import app.ui.adapter.QuarterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选季弹窗: bottom sheet listing the seasons of a third-party course, the one whose seriesId is
 * the selected id highlighted. Tapping a row closes the sheet and reports the row's position,
 * which indexes the list handed to the constructor.
 */
public class ChapterSelectDialog extends Dialog {

    /**
     * The caller's list, read again on every show, so changes the caller makes to it appear.
     */
    public List<ChapterSelectBean> chapters;
    public int selectedId;
    public QuarterAdapter adapter;
    public ChapterSelectListener listener;

    public ChapterSelectDialog(Context context, List<ChapterSelectBean> chapters, int selectedId) {
        super(context, R.style.BottomDialog);
        this.chapters = chapters;
        this.selectedId = selectedId;
        setContentView(R.layout.dialog_video_details_quarter);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.rl_video_details_dialog_quarter_cancel).setOnClickListener(v -> dismiss());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_video_details_dialog_quarter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuarterAdapter(new ArrayList<>(), -1);
        adapter.setListener(new QuarterAdapter.OnQuarterSelectedListener() {
            @Override
            public void onItemClick(int index) {
                dismiss();
                listener.onConfirm(index);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a seriesId, not a position; no season with that id leaves every row plain.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void show() {
        adapter.items.clear();
        adapter.selectedIndex = -1;
        for (int i = 0; i < chapters.size(); i++) {
            adapter.items.add(chapters.get(i).getTitle());
            if (chapters.get(i).getSeriesId() == selectedId) {
                adapter.selectedIndex = i;
            }
        }
        adapter.notifyDataSetChanged();
        super.show();
    }

    public interface ChapterSelectListener {
        void onConfirm(int position);
    }
}
