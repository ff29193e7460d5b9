// Stand-in for FrameAnimView's frame callback (obfuscated name kept), written for this project:
// told each frame as it comes due, and when a non-looping animation has shown its last frame.
package g.r.a;

import android.graphics.drawable.BitmapDrawable;

public interface e_2 {
    void onFinish();

    void a(BitmapDrawable drawable);
}
