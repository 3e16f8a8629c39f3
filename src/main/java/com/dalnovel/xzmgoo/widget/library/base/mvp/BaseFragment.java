/*
 * Besides running the shared view set-up, the base class releases the ButterKnife binding when the
 * view is destroyed. It also offers an empty-list view, a shortcut that starts an activity by
 * class, and a one-shot lookup that passes the system's last known location to a Baidu location
 * listener.
 */
package com.dalnovel.xzmgoo.widget.library.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dalnovel.xzmgoo.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getContentView(), binds it, then initView, initData and
 * initListener. Each subclass builds its own presenter P.
 */
public abstract class BaseFragment<P> extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, which relies on onCreateView having run.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after binding, so all three hooks can use the bound views.
        initView(view);
        initData();
        initListener();
    }

    public abstract int getContentView();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void initListener();

    /**
     * 列表空布局
     */
    protected View getEmptyView(ViewGroup parent, boolean showImage) {
        // Inflated against parent without attaching, so its layout params suit parent; showImage
        // only shows or hides the iv_empty_image child.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, parent, false);
        emptyView.findViewById(R.id.iv_empty_image).setVisibility(showImage ? View.VISIBLE : View.GONE);
        return emptyView;
    }

    public Activity getHostAct() {
        return getActivity();
    }

    protected void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 单次定位：最近一次已知位置，没有时回调null
     */
    protected void updateOneLocation(BDAbstractLocationListener listener) {
        LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Enabled providers are tried in the order getProviders returns them, and the first
            // non-null last known fix is passed on; no fresh fix is requested.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    listener.onReceiveLocation(new BDLocation(location));
                    return;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        listener.onReceiveLocation(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
