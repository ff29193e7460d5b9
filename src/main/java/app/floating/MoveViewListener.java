/*
 * Movement callbacks that FloatingWindowManager uses to swap the floating icon.
 */
package app.floating;

public interface MoveViewListener {
    void onEdgeLeft();
    void onMoving();
    void onEdgeRight();
}
