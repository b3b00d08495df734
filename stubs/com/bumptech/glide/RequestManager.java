/* Stand-in for Glide's RequestManager (com.bumptech.glide): starts a request for a URL or a resource id. */
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;

public class RequestManager {
    private final Glide glide;
    private final Context context;
    private final Fragment fragment;

    RequestManager(Glide glide, Context context, Fragment fragment) {
        this.glide = glide;
        this.context = context;
        this.fragment = fragment;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(glide, context, fragment, url);
    }

    public RequestBuilder load(int resourceId) {
        return new RequestBuilder(glide, context, fragment, resourceId);
    }
}
