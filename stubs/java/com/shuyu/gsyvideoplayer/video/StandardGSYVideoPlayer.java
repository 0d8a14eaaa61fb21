// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (library not served here): the
// thumbnail with a title, back and full-screen buttons and a start button that plays the URL in an android VideoView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView, backButton, fullscreenButton, startButton;
    private View thumbImageView;
    private String url, playTag = "";
    private int playPosition = -22;
    private boolean autoFullWithSize, releaseWhenLossAudio = true, showFullAnimation = true;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(-1, -1));
        titleTextView = label("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        backButton = label("返回", Gravity.TOP | Gravity.START);
        fullscreenButton = label("全屏", Gravity.BOTTOM | Gravity.END);
        startButton = label("播放", Gravity.CENTER);
        startButton.setOnClickListener(v -> start());
    }

    private TextView label(String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(-2, -2, gravity));
        return tv;
    }

    /**
     * Only the URL and title are kept; the library also uses cacheWithPlay, cachePath and the
     * request headers in mapHeadData, which this stub ignores.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /**
     * Plays once and hides the button; unlike the library's start button, there is no pause or
     * resume.
     */
    private void start() {
        if (url == null) return;
        thumbContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumbImageView = view;
        thumbContainer.removeAllViews();
        if (view != null) thumbContainer.addView(view, new LayoutParams(-1, -1));
    }

    /**
     * Does nothing here, while the library can warn before playing on a mobile network.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {}

    public void setIsTouchWiget(boolean isTouchWiget) {}

    /** No separate full-screen window here: the player goes on in place. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * These flags are only stored and read back; nothing in this stub acts on them.
     */
    public boolean isAutoFullWithSize() {
        return autoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public boolean isReleaseWhenLossAudio() {
        return releaseWhenLossAudio;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public boolean isShowFullAnimation() {
        return showFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }
}
