/*
 * Shows a scrolling strip of notices. A background thread walks the shared static list and posts
 * each entry to a Handler bound to the thread that built the view. The handler inflates an item,
 * fills it in, puts it on one of two alternating rows and slides it leftward across the view, then
 * removes it when the animation ends. Entries arrive in pairs 200 ms apart with a 7-second gap
 * between pairs. setSentenceList supplies data and starts the feed, setStop pauses it and clears
 * the newest items, and detaching from the window interrupts the thread.
 */
package com.dalnovel.xzmgoo.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.SaveBean;
import com.dalnovel.xzmgoo.widget.library.base.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout {
    /**
     * Read by getAlternateY for the row positions and by the handler for the start position and
     * scroll distance.
     */
    private int width;
    private int height;
    private float scale; //屏幕密度
    private FrameLayout frameLayout;
    /**
     * Shared by every item and rebuilt on each layout; null before the first layout.
     */
    private FrameLayout.LayoutParams itemParams;

    /**
     * Static and volatile: one list for all instances, written by setSentenceList on the caller's
     * thread and read by the feed thread.
     */
    private static volatile List<SaveBean.RedPacketNoticesBean> mData = new ArrayList<SaveBean.RedPacketNoticesBean>();
    /**
     * Advanced by the feed thread; set back to 0 when a feed starts and after the last entry is
     * posted.
     */
    private int nowIndex = 0; //mData当前的Index
    private long startTime;
    private OnClickItemListener onClickItemListener;
    static boolean IS_START = false;

    /**
     * Flipped on every item so rows alternate, starting with the upper one.
     */
    private boolean nextOnUpperRow = true;
    private Thread thread;
    /**
     * Cleared by setStop or destroy to pause posting; the feed thread keeps looping and resumes
     * when it is set true again.
     */
    private volatile boolean running = true;
    /**
     * Items added to the layout, oldest first; setStop removes views from its end.
     */
    private List<RelativeLayout> list = new ArrayList<>();

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are added directly to this view.
        frameLayout = this;
    }

    // TextView的Y坐标，交替在上半屏或者下半屏
    private float getAlternateY() {
        // Returns the quarter-height row, then the half-height row, and repeats. With a height of
        // 400 that gives 75, then 175. Subtracting 25, half the 50-pixel item height, centres each
        // item on its line.
        int row = 0;
        if (nextOnUpperRow) {
            nextOnUpperRow = false;
            row = 0;
        } else {
            nextOnUpperRow = true;
            row = 1;
        }
        switch (row) {
            case 0:
                return 0 + height / 4 - 25;
            case 1:
                return 0 + height / 2 - 25;
            default:
                return 0 + height / 2 - 25;
        }
    }

    //view渲染后获取宽和高
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // Runs on every layout pass, so itemParams is rebuilt each time; width and height stay 0
        // until the first layout.
        init();
    }

    //初始化
    private void init() {
        scale = getResources().getDisplayMetrics().density;
        // Items are 50 raw pixels tall whatever the screen density, and as wide as their content.
        itemParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
    }

    //开始弹幕
    public void startBarrageView() {
        // A new feed replaces the running one and starts at the first item.
        if (thread != null) {
            // The old thread ends either when its sleep throws and the catch returns, or when its
            // loop test sees the interrupt flag.
            thread.interrupt();
        }
        nowIndex = 0;
        thread = new Thread() {
            @Override
            public void run() {
                // Runs until interrupted; when stopped or the list is empty it spins without sleeping.
                while (!isInterrupted()) {
                    // One list per pass, so a list set meanwhile is not indexed with this one's size.
                    List<SaveBean.RedPacketNoticesBean> data = mData;
                    if (running && nowIndex <= data.size() - 1) {
                        try {
                            // The entry travels in a Bundle under the key "barrage", which
                            // handleMessage reads back.
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("barrage", data.get(nowIndex));
                            nowIndex++;
                            message.setData(bundle);
                            handler.sendMessage(message);
                            // Pacing follows the incremented index: 200 ms after odd counts and 7
                            // s after even ones, so entries appear in pairs. With three entries:
                            // post 0, wait 200 ms, post 1, wait 7 s, post 2, wait 200 ms, then the
                            // branch below adds 7 s before starting over.
                            if (nowIndex % 2 == 1) {
                                sleep(200L);
                            } else {
                                sleep(7000L);
                            }
                            // Resets after the last item, so a single item repeats.
                            if (nowIndex == data.size()) {
                                // Keeps the pair rhythm across the wrap: an odd-length list gets
                                // the missing 7 s gap, and an even one gets a further 200 ms.
                                if (nowIndex % 2 == 1) {
                                    sleep(7000L);
                                } else {
                                    sleep(200L);
                                }
                                nowIndex = 0;
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is the stop signal, so the thread exits instead of
                            // continuing the loop.
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * <p> 设置滚动信息</p>
     */
    public void setSentenceList(List<SaveBean.RedPacketNoticesBean> list) {
        // Assigns the static list, affecting all instances; each call replaces this view's feed
        // thread.
        this.mData = list;
        // The flag is set true just before it is tested, so the branch always runs and the flag
        // ends false.
        BarrageView.setIsStart(true);
        if (BarrageView.getIsStart()) {
            startBarrageView();
            BarrageView.setIsStart(false);
        }
    }

    /**
     * Passing false pauses posting and removes the one or two most recently added items from the
     * layout; those stay in list until their animations end. Passing true only resumes posting.
     */
    public void setStop(boolean running) {
        this.running = running;
        if (!this.running) {
            if (list.size() > 0) {
                frameLayout.removeView(list.get(list.size() - 1));
            }
            if (list.size() > 1) {
                frameLayout.removeView(list.get(list.size() - 2));
            }
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Static flag shared by all instances, set and read by setSentenceList.
     */
    public static void setIsStart(boolean isStart) {
        IS_START = isStart;
    }

    public static boolean getIsStart() {
        return IS_START;
    }

    //更新弹幕view
    Handler handler = new Handler() {

        // Runs once per posted entry on the handler's thread, building, placing and animating one
        // item.
        @Override
        public void handleMessage(Message msg) {
            SaveBean.RedPacketNoticesBean redPacketNoticesBean = (SaveBean.RedPacketNoticesBean) msg.getData().getSerializable("barrage");
            // Inflating with a null parent drops the root layout attributes, so itemParams is
            // applied next.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.barrage_itme, null);//从xml中加载布局
            item.setLayoutParams(itemParams);//设置params属性

            item.setY(getAlternateY()); //交替设置Y坐标
            // The new item has not been laid out, so getWidth returns 0 and the item starts at the
            // view's right edge. The animator then runs translationX from there to -width: with a
            // width of 1080, from 1080 to -1080.
            item.setX(width + item.getWidth());        //设置X坐标，在屏幕外
            TextView textView = (TextView) item.findViewById(R.id.barrage_item_tv);
            TextView nickName = (TextView) item.findViewById(R.id.tv_name);
            TextView tv_type = (TextView) item.findViewById(R.id.tv_type);
            TextView tv_money = (TextView) item.findViewById(R.id.tv_money);
            TextView tv_submit = (TextView) item.findViewById(R.id.tv_submit);
            // String concatenation shows a null field as the text null instead of throwing.
            nickName.setText("" + redPacketNoticesBean.getNickName());
            // The branch depends on whether that literal ends with the bus type. The first branch
            // shows type, description and money in separate fields. The second hides the type
            // field and joins type and description into one text.
            if ("抢到".endsWith(redPacketNoticesBean.getBusType())) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText("" + redPacketNoticesBean.getBusType());
                textView.setText("" + redPacketNoticesBean.getBusDes());
                tv_money.setText("" + redPacketNoticesBean.getMoney());
            } else {
                tv_type.setVisibility(View.GONE);
                textView.setText(redPacketNoticesBean.getBusType() + redPacketNoticesBean.getBusDes());
                tv_money.setText("" + redPacketNoticesBean.getMoney());
            }

            CircleImageView circleImageView = (CircleImageView) item.findViewById(R.id.barrage_item_img);
            // The context is cast to Activity, so the view must be hosted in one; the avatar loads
            // only while that Activity is neither finishing nor destroyed.
            if (!isDestroy((Activity) getContext()))
                GlideApp.with(getContext()).load(redPacketNoticesBean.getAvatarGif()).into(circleImageView);
            // The whole item and its submit text both report to the same listener, passing the
            // clicked view; clicks are ignored when no listener is set.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClick(v);
                    }
                }
            });
            tv_submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClick(v);
                    }
                }
            });
            frameLayout.addView(item);//addview  进入

            // Items leave this list when their animation ends.
            list.add(item);
            // With a single value the animator starts from the current translationX set by setX
            // above, crossing the view over 10 seconds.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(item, "translationX", -width);
            anim.setDuration(10000);//設置時間
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { //動畫開始
                }

                @Override
                public void onAnimationEnd(Animator animation) {//動畫結束後删除item并清空动画

                    // Removes the finished item from both the layout and list.
                    anim.cancel();
                    item.clearAnimation();
                    frameLayout.removeView(item);
                    list.remove(item);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();//开始动画

        }
    };


    public interface OnClickItemListener {
        void onClick(View view);
    }

    /**
     * Sets only the running flag: unlike setStop, it leaves items on screen and keeps the thread
     * alive.
     */
    public void destroy(boolean running) {
        this.running = running;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Interrupting stops the feed from posting to a detached view; animations already running
        // are not cancelled here.
        if (thread != null) {
            thread.interrupt();
        }
    }

    public boolean isDestroy(Activity mActivity) {
        // isDestroyed is only available from API 17, so older versions rely on isFinishing alone;
        // a null Activity counts as destroyed.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()))
            return true;
        else return false;

    }

}
