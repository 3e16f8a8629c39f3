package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for razerdp BasePopup 2.x (no registry serves it), over android.widget.PopupWindow: the
 * content from onCreateContentView() is shown centred over the activity on a dimmed full-screen
 * background; a tap outside the content or the back key dismisses it unless switched off.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow window;
    private final FrameLayout background;
    private final View contentView;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        background = new FrameLayout(context);
        background.setBackgroundColor(Color.parseColor("#8f000000"));
        contentView = onCreateContentView();
        if (contentView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            if (contentView.getLayoutParams() != null) {
                params.width = contentView.getLayoutParams().width;
                params.height = contentView.getLayoutParams().height;
            }
            background.addView(contentView, params);
            contentView.setClickable(true);
        }
        background.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        background.setFocusableInTouchMode(true);
        background.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                return !backPressEnable || onBackPressed();
            }
            return false;
        });
        window = new PopupWindow(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            onDismiss();
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    public void showPopupWindow() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Only a context that is itself an Activity gives an anchor; the library looks through
        // context wrappers for one, so a wrapped activity context shows nothing in this stub.
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        if (anchor != null && contentView != null) {
            window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            background.requestFocus();
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Back key while shown: true keeps the popup, false lets it dismiss. */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    public void onDismiss() {
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
