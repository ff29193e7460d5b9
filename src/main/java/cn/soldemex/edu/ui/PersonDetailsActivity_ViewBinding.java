/*
 * Binds thirteen views of the character details layout to the matching fields of a
 * PersonDetailsActivity, and clears them on unbind. Each lookup searches the given root for an id
 * and casts the view to the field's type, failing at once if a required view is missing or has
 * another type. No listeners are set here, so unbind only has to null the fields.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.andview.refreshview.XRefreshView;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
  public PersonDetailsActivity target;

  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target, View source) {
    // Kept so unbind can reach the fields. Nulling it marks the binding as cleared.
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_english_name = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tv_english_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.ll_extend = Utils.findRequiredViewAsType(source, R.id.ll_extend, "field 'll_extend'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_extend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so any code that uses them after unbind
    // sees null.
    target.xRefreshView = null;
    target.mRecyclerView = null;
    target.iv_bg = null;
    target.tv_name = null;
    target.tv_english_name = null;
    target.tv_job = null;
    target.tv_intro = null;
    target.ll_extend = null;
    target.tv_content = null;
    target.tv_recommend = null;
    target.iv_person = null;
    target.iv_more = null;
    target.tv_extend = null;
  }
}
