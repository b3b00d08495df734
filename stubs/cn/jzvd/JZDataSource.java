/*
 * Stand-in for cn.jzvd.JZDataSource (JiaoZiVideoPlayer): the address and title of the video that a
 * player is set up with.
 */
package cn.jzvd;

public class JZDataSource {
    final String url;
    final String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
