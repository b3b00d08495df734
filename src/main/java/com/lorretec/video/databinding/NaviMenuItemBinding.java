package com.lorretec.video.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.R;
import com.lorretec.video.data.NavigationMenuItem;

/**
 * Collection of widgets required to display a settings menu row
 * The Binding Class is in {@link NaviMenuItemBindingImpl}
 */
public abstract class NaviMenuItemBinding extends ViewDataBinding {

    //Image view with the arrow or the on/off switch at the end of the row
    @NonNull
    public final ImageView navMenuItemBtn;

    //Text view with the row's description, hidden when it is empty
    @NonNull
    public final TextView navMenuItemDescription;

    //Image view with the row's icon
    @NonNull
    public final ImageView navMenuItemIcon;

    //Text view with the row's title
    @NonNull
    public final TextView navMenuItemTitle;

    //Binding variable
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Only stored by setNavMenuItem; no widget reads it, so the adapter fills the views itself.
     */
    @Bindable
    protected NavigationMenuItem mNavMenuItem;

    /**
     * The widget references are final and filled once here from the bindings array built by the
     * subclass.
     */
    protected NaviMenuItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView navMenuItemBtn, TextView navMenuItemDescription, ImageView navMenuItemIcon, TextView navMenuItemTitle) {
        // The local field count sizes the base class's table of observed objects; the subclass
        // passes how many it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.navMenuItemBtn = navMenuItemBtn;
        this.navMenuItemDescription = navMenuItemDescription;
        this.navMenuItemIcon = navMenuItemIcon;
        // These references never change after construction, so callers may cache them for the life
        // of the binding.
        this.navMenuItemTitle = navMenuItemTitle;
    }


    //Getter for the Click Listener
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last value passed to setClickListener, which may not yet be on the view
        // while a rebind is pending.
        return mClickListener;
    }
    //Click Listener
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public NavigationMenuItem getNavMenuItem() {
        // Holds whatever setNavMenuItem stored, which may be null.
        return mNavMenuItem;
    }
    //Binding Variables
    public abstract void setNavMenuItem(@Nullable NavigationMenuItem navMenuItem);

    /**
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @return Menu row Inflater Binding
     */
    @NonNull
    public static NaviMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @param component DataBinding Component
     * @return Menu row Inflater Binding
     */
    @NonNull
    public static NaviMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container.
        return (NaviMenuItemBinding) DataBindingUtil.inflate(inflater, R.layout.navi_menu_item, null, false, component);
    }

    /**
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @param root View
     * @param attachToRoot boolean
     * @return Menu row Inflater Binding
     */
    @NonNull
    public static NaviMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form from a list adapter with attachToRoot false, so the parent's layout params
        // apply without adding the view twice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NaviMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while navi_menu_item is the layout whose generated binding extends
        // this class.
        return (NaviMenuItemBinding) DataBindingUtil.inflate(inflater, R.layout.navi_menu_item, root, attachToRoot, component);
    }

    public static NaviMenuItemBinding bind(@NonNull View view) {
        // Binds an already inflated view; the view must come from navi_menu_item or the cast below
        // fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NaviMenuItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds by this layout id, so the view must have been inflated from navi_menu_item; a null
        // component is accepted.
        return (NaviMenuItemBinding)bind(component, view, R.layout.navi_menu_item);
    }
}
