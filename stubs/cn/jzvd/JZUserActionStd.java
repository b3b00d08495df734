/*
 * Stand-in for cn.jzvd.JZUserActionStd (JiaoZiVideoPlayer): the further user actions that JzvdStd
 * reports, a start by a click on the cover and a click on the video area.
 */
package cn.jzvd;

public interface JZUserActionStd extends JZUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
