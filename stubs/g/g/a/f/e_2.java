// Stand-in for Android-PickerView's OnOptionsSelectListener (obfuscated name kept), written for this
// project: told the positions picked in the three option columns when the picker is confirmed.
package g.g.a.f;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
