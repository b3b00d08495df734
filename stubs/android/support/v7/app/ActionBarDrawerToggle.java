/*
 * Stand-in for android.support.v7.app.ActionBarDrawerToggle (Android Support Library): the members
 * this app calls. Follows the drawer through its listener and keeps the action bar's home button
 * description on "open drawer" or "close drawer" (no drawer icon is drawn).
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    private boolean open;

    /** The drawer layout is not kept: its state comes through this listener once it is added. */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    public void syncState() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
        }
    }

    /**
     * Empty here; the real toggle turns its drawer-arrow icon with the slide offset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        open = true;
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        open = false;
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
