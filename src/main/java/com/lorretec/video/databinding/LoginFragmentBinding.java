/*
 * Exposes the four named views of the login_fragment layout and the static ways to obtain a
 * binding for it. The inflate overloads funnel into DataBindingUtil.inflate and the bind overloads
 * into ViewDataBinding.bind, passing the layout id so the library can choose the concrete class.
 * The view references are final and are set once in the constructor.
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

public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final Button login;

    @NonNull
    public final TextView loginWelcome;

    /**
     * Keeps the views a subclass found by id; localFieldCount passes through as the number of
     * observable fields ViewDataBinding tracks.
     */
    protected LoginFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView backgroundView, TextInputEditText input, Button login, TextView loginWelcome) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.input = input;
        this.login = login;
        this.loginWelcome = loginWelcome;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless one was set app-wide.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * If attachToRoot is true, the inflated views join root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Shorthand that reaches the next overload with the default component.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent with no attachment, so the caller places the returned root itself.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, null, false, bindingComponent);
    }
    /**
     * Binds existing views using the default component.
     */
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view should come from login_fragment; the layout id picks the binding class, and the
     * result is cast here.
     */
    public static LoginFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentBinding)bind(bindingComponent, view, R.layout.login_fragment);
    }
}
