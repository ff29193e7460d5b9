// Stand-in for Android-PickerView's OnTimeSelectListener (obfuscated name kept), written for this
// project: told the date picked when the time picker is confirmed.
package g.g.a.f;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}
