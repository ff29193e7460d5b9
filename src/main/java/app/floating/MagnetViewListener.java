/*
 * Callbacks that receive the magnet view when it is attached or detached.
 */
package app.floating;

import cn.soldemex.edu.view.floatView.FloatingMagnetView;

public interface MagnetViewListener {
    void onAttached(FloatingMagnetView magnetView);
    void onDetached(FloatingMagnetView magnetView);
}
