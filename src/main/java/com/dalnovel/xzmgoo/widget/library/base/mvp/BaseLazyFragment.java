package com.dalnovel.xzmgoo.widget.library.base.mvp;

/**
 * A fragment that loads when first shown (onLazyLoad), and is told when shown again (onLazyResume)
 * and when hidden (onLazyInVisible): as a ViewPager page, a shown or hidden tab, or on resume.
 */
public abstract class BaseLazyFragment<P> extends BaseFragment<P> {

    private boolean isFirstVisible = true;
    private boolean isVisibleNow;

    public abstract void onLazyLoad();

    public void onLazyResume() {
    }

    public void onLazyInVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible only when the pager hint is true, the fragment is not hidden and it is resumed.
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the change is held back; onResume dispatches it.
        if (isResumed()) dispatchVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(!hidden && getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        // Repeated signals with the same state are dropped, so each callback fires only on a real
        // change.
        if (visible == isVisibleNow) return;
        isVisibleNow = visible;
        if (!visible) {
            onLazyInVisible();
        } else if (isFirstVisible) {
            isFirstVisible = false;
            // Called once per fragment instance; later shows go to onLazyResume.
            onLazyLoad();
        } else {
            onLazyResume();
        }
    }
}
