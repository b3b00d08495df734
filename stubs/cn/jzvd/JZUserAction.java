/*
 * Stand-in for cn.jzvd.JZUserAction (JiaoZiVideoPlayer): the user actions a player reports to the
 * handler set with Jzvd.setJzUserAction. This player has no tiny window and no touch gestures, so it
 * never reports ON_ENTER_TINYSCREEN, ON_QUIT_TINYSCREEN or the ON_TOUCH_SCREEN_* actions.
 */
package cn.jzvd;

public interface JZUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;
    int ON_ENTER_TINYSCREEN = 9;
    int ON_QUIT_TINYSCREEN = 10;
    int ON_TOUCH_SCREEN_SEEK_VOLUME = 11;
    int ON_TOUCH_SCREEN_SEEK_POSITION = 12;

    /**
     * Called on the main thread. url is the video's address; objects holds the video's total time
     * and current time, in that order, as shown by the player ("mm:ss").
     */
    void onEvent(int type, Object url, int screen, Object... objects);
}
