/*
 * Tablet counterpart of the login binding, giving typed access to the background image, text
 * input, button and welcome text of login_fragment_pad. Instances come from the inflate overloads,
 * which reach DataBindingUtil.inflate, or the bind overloads, which reach ViewDataBinding.bind.
 * The layout id passed there decides the concrete class. All four view fields are final and
 * assigned once in the constructor.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.R;

public abstract class LoginFragmentPadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final Button login;

    @NonNull
    public final TextView loginWelcome;

    /**
     * Receives views already located by a subclass; localFieldCount becomes the number of
     * observable fields the base class watches.
     */
    protected LoginFragmentPadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView backgroundView, TextInputEditText input, Button login, TextView loginWelcome) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.input = input;
        this.login = login;
        this.loginWelcome = loginWelcome;
    }

    /**
     * Supplies the default DataBindingComponent, which may be null, and delegates to the
     * four-argument form.
     */
    @NonNull
    public static LoginFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the new views are added to root; with false, root only resolves
     * layout parameters.
     */
    @NonNull
    public static LoginFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginFragmentPadBinding>inflate(inflater, R.layout.login_fragment_pad, root, attachToRoot, bindingComponent);
    }
    /**
     * Falls through to the next overload with the default component.
     */
    @NonNull
    public static LoginFragmentPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attachment, so the top view's layout parameters apply only once the caller
     * adds it to a container.
     */
    @NonNull
    public static LoginFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginFragmentPadBinding>inflate(inflater, R.layout.login_fragment_pad, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to existing views with the default component.
     */
    public static LoginFragmentPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects the top view of a login_fragment_pad hierarchy; the layout id selects the class, and
     * the generic result is cast.
     */
    public static LoginFragmentPadBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentPadBinding)bind(bindingComponent, view, R.layout.login_fragment_pad);
    }
}
