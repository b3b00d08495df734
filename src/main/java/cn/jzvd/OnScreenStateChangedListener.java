/*
 * Callback contract that receives a new screen state as an integer code.
 */
package cn.jzvd;

public interface OnScreenStateChangedListener {

    void onScreenStateChanged(int screen);

}
