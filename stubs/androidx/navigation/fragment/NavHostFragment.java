/*
 * Stand-in for androidx.navigation.fragment.NavHostFragment (Navigation component), on the
 * framework Fragment. Declared in a layout as
 *   <fragment android:id="@+id/..." android:name="androidx.navigation.fragment.NavHostFragment"
 *       app:navGraph="@xml/..." app:defaultNavHost="true" />
 * its view is the container (with the fragment's id) where its NavController shows the graph's
 * destinations. With defaultNavHost it is the activity's primary navigation fragment, so the
 * system back pops its child back stack before it finishes the activity.
 */
package androidx.navigation.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    private int graphId;
    private boolean defaultNavHost;
    private NavController navController;

    public NavController getNavController() {
        return navController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        graphId = attrs.getAttributeResourceValue(AUTO, "navGraph", 0);
        defaultNavHost = attrs.getAttributeBooleanValue(AUTO, "defaultNavHost", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(this);
        if (savedInstanceState == null) {
            if (defaultNavHost) {
                getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
            }
        } else {
            // A restored fragment is created before it is inflated again; the FragmentManager
            // restores the primary navigation fragment and the child back stack itself.
            graphId = savedInstanceState.getInt("navGraph");
            navController.restoreState(savedInstanceState.getBundle("navController"));
        }
        // Without app:navGraph graphId is 0 and reading that resource fails; the library's
        // NavHostFragment then sets no graph.
        navController.setGraph(graphId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("navGraph", graphId);
        outState.putBundle("navController", navController.saveState());
    }
}
