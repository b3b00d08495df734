/*
 * Stand-in for android.support.v7.app.AppCompatActivity (Android Support Library): the members this
 * app calls. The support action bar is the framework's: a Toolbar set through Activity.setActionBar
 * (the activity's theme must have no window action bar, as AppCompat's NoActionBar themes).
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Framework ActionBar here; AppCompat returns its own ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
