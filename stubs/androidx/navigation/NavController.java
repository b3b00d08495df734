/*
 * Stand-in for androidx.navigation.NavController (Navigation component): reads a navigation graph
 * resource and shows its fragment destinations in the host fragment's own view, through the host's
 * child FragmentManager. The destination stack is that FragmentManager's: the root destination
 * has no back stack entry, every destination above it one, named by its id. So a system back that
 * pops the child back stack pops this stack too.
 */
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    private final Fragment host;
    private final SparseArray<Destination> destinations = new SparseArray<>();
    private int startDestination;
    // Destination at the bottom of the stack, below the back stack entries; 0 until shown.
    private int rootId;

    public NavController(Fragment host) {
        this.host = host;
    }

    /** Reads the graph; unless a saved stack was restored, shows its start destination. */
    public void setGraph(int graphResId) {
        read(graphResId);
        if (rootId == 0) {
            show(startDestination, null, false);
        }
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putInt("rootId", rootId);
        return state;
    }

    public void restoreState(Bundle state) {
        if (state != null) {
            rootId = state.getInt("rootId");
        }
    }

    public void navigate(int actionId) {
        navigate(actionId, null);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    /** Follows an action of the current destination, popping up to its popUpTo first. */
    private void navigate(int actionId, Bundle args) {
        int[] stack = stack();
        int current = stack[stack.length - 1];
        // Only actions of the current destination are looked up here; the library's navigate(int)
        // also accepts a destination id.
        Action action = destination(current).actions.get(actionId);
        if (action == null) {
            throw new IllegalArgumentException("Action " + name(actionId) + " is not defined on " + name(current));
        }
        // Lowest stack index to pop: the popUpTo destination's (or the one above it), else none.
        int first = stack.length;
        for (int i = stack.length - 1; action.popUpTo != 0 && i >= 0; i--) {
            if (stack[i] == action.popUpTo) {
                first = action.popUpToInclusive ? i : i + 1;
                break;
            }
        }
        // Stack index n > 0 is back stack entry n - 1; the root has none.
        FragmentManager fragmentManager = host.getChildFragmentManager();
        int entry = Math.max(first - 1, 0);
        if (entry < fragmentManager.getBackStackEntryCount()) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(entry).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // With the root popped the destination becomes the new root.
        show(action.destination, args, first > 0);
        fragmentManager.executePendingTransactions();
    }

    /** Pops the current destination; false at the root, where there is nothing to pop. */
    public boolean popBackStack() {
        return host.getChildFragmentManager().popBackStackImmediate();
    }

    private void show(int id, Bundle args, boolean push) {
        Fragment fragment = Fragment.instantiate(host.getContext(), destination(id).className, args);
        FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(host.getId(), fragment);
        if (push) {
            transaction.addToBackStack(Integer.toString(id));
        } else {
            rootId = id;
        }
        transaction.commit();
    }

    private int[] stack() {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        int[] stack = new int[fragmentManager.getBackStackEntryCount() + 1];
        stack[0] = rootId;
        for (int i = 1; i < stack.length; i++) {
            stack[i] = Integer.parseInt(fragmentManager.getBackStackEntryAt(i - 1).getName());
        }
        return stack;
    }

    private Destination destination(int id) {
        Destination destination = destinations.get(id);
        if (destination == null) {
            throw new IllegalArgumentException("No destination " + name(id) + " in the navigation graph");
        }
        return destination;
    }

    private String name(int id) {
        return host.getResources().getResourceEntryName(id);
    }

    private void read(int graphResId) {
        XmlResourceParser parser = host.getResources().getXml(graphResId);
        try {
            Destination destination = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "navigation":
                        // Every navigation tag, nested ones too, sets startDestination here; the
                        // library starts at the root graph's.
                        startDestination = parser.getAttributeResourceValue(AUTO, "startDestination", 0);
                        break;
                    case "fragment":
                        destination = new Destination(parser.getAttributeValue(ANDROID, "name"));
                        destinations.put(parser.getAttributeResourceValue(ANDROID, "id", 0), destination);
                        break;
                    case "action":
                        Action action = new Action();
                        // Here launchSingleTop, the animations and argument defaults are ignored,
                        // unlike in the library.
                        action.destination = parser.getAttributeResourceValue(AUTO, "destination", 0);
                        action.popUpTo = parser.getAttributeResourceValue(AUTO, "popUpTo", 0);
                        action.popUpToInclusive = parser.getAttributeBooleanValue(AUTO, "popUpToInclusive", false);
                        // An action outside any fragment tag joins the last fragment read, or
                        // fails before one; the library makes it global.
                        destination.actions.put(parser.getAttributeResourceValue(ANDROID, "id", 0), action);
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + name(graphResId), e);
        } finally {
            parser.close();
        }
    }

    private static class Destination {
        final String className;
        final SparseArray<Action> actions = new SparseArray<>();

        Destination(String className) {
            this.className = className;
        }
    }

    private static class Action {
        int destination;
        int popUpTo;
        boolean popUpToInclusive;
    }
}
