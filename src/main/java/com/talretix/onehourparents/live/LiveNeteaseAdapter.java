/*
 * Backs a RecyclerView of live video tiles: position 0 is always the teacher tile and each later
 * position is a student tile, chosen by position rather than by LiveBean.isTeacher. Callers change
 * mDatas through the insert, remove, lastestStu, switchToRtmp and switchToLiving methods, each
 * followed by the matching notify call. onBindViewHolder then attaches either an RTMP player or an
 * NRTC remote render to the teacher tile and a ChatRender to each student tile. The first item's
 * isRtmpModel flag holds the teacher's mode. switchToRtmp and switchToLiving read index 0, so a
 * teacher item must be present before they are called.
 */
package com.talretix.onehourparents.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.netease.entertainment.ui.ChatRender;
import com.netease.im.config.UserPreferences;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.nrtc.video.gl.GlCommon;
import com.netease.thirdparty.video.NEVideoView;
import com.netease.thirdparty.video.VideoPlayer;

import java.util.ArrayList;

/**
 * 直播画面列表 Adapter，第0项为老师，其余为学生
 */

public class LiveNeteaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter order equals list order; index 0 must hold the teacher item, because view types and
     * the mode switches go by position.
     */
    private ArrayList<LiveBean> mDatas = new ArrayList<>();

    /**
     * View types come only from position in getItemViewType, never from item fields.
     */
    private static int TYPE_TEACHER = 0;
    private static int TYPE_STU = 1;

    /**
     * Both are 0 until the first bind measures the screen, after which they are reused for every
     * tile size.
     */
    private int mScreenWidth, mScreenHeight;
    private VideoPlayer.VideoPlayerProxy proxy;
    private DivedeModel divedeModel;

    /**
     * The three-argument constructor makes a teacher item with a pull URL; the other two make
     * student items, optionally marked as the local account. The adapter changes the public fields
     * in place.
     */
    public static class LiveBean {
        public String id;
        public boolean isTeacher;
        public String rtmUrl;//仅老师有
        public int height, width;
        public boolean isLocal;//是否为当前账号
        public boolean isRtmpModel;//是否为rtmp模式 老师专用
        public boolean isSwitchToRtmpModel;
        public boolean isAudioMuted;//麦克风是否关闭
        public LiveBean(String id, String rtmUrl, boolean isRtmpModel) {
            this.id = id;
            isTeacher = true;
            this.rtmUrl = rtmUrl;
            this.isRtmpModel = isRtmpModel;
        }

        public LiveBean(String id) {
            this.id = id;
            isTeacher = false;
        }
        public LiveBean(String id,boolean isLocal) {
            this.id = id;
            isTeacher = false;
            this.isLocal = isLocal;
        }
    }
    /**
     * Set once, on the first interactive-mode bind of the teacher tile when pinKeLeiXing is 0, and
     * never reset in this class. The switch to the NRTC render and the half-width layout therefore
     * happen at most once per adapter.
     */
    private boolean isHaveLianXian = false;
    /**
     * Only the value 0 lets onBindViewHolder switch the teacher tile away from RTMP.
     */
    public int pinKeLeiXing;

    public LiveNeteaseAdapter( VideoPlayer.VideoPlayerProxy proxy,DivedeModel divedeModel ,int pinKeLeiXing) {
        this.proxy = proxy;
        this.divedeModel = divedeModel;
        this.pinKeLeiXing = pinKeLeiXing;
    }

    /**
     * Appends, so the new item's position is the last index, size - 1.
     */
    public void insert(LiveBean data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void insert(int position, LiveBean data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Matching uses equals, which LiveBean does not override, so only the same instance that was
     * inserted is found.
     */
    public void remove(LiveBean data) {
        int position = mDatas.indexOf(data);
        mDatas.remove(data);
        notifyItemRemoved(position);
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes the first item whose id matches, and does nothing if none does; accid must not be
     * null because equals is called on it.
     */
    public void remove(String accid) {
        int removeIndex = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (accid.equals(mDatas.get(i).id)) {
                removeIndex = i;
                break;
            }
        }
        if(removeIndex!=-1) {
            mDatas.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    /**
     * Removes only position 1 before appending, so [T, S1] becomes [T, S2], while [T, S1, S2]
     * becomes [T, S2, S3] rather than shrinking to one student.
     */
    public void lastestStu(LiveBean data) {
        if (mDatas.size() > 1) {
            mDatas.remove(1);
            notifyItemRemoved(1);
        }
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }
    /**
     * Takes the first attached child view of the RecyclerView as the teacher tile. Any exception,
     * such as a missing child or view, is printed and swallowed.
     */
    public void teacherMuteVedio(RecyclerView recycler , boolean isVedioMute){
        try {
            RelativeLayout muteVedioBackground = (RelativeLayout) recycler.getChildAt(0).findViewById(R.id.muteVedioBackground);
            if(isVedioMute){
                muteVedioBackground.setVisibility(View.VISIBLE);
            }else{
                muteVedioBackground.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Linear search by id; accid must not be null.
     */
    public boolean contain(String accid) {
        for (int i = 0; i < getItemCount(); i++) {
            if (accid.equals(mDatas.get(i).id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every student and flags the teacher item for RTMP; the list must not be empty, because
     * index 0 is read.
     */
    public void switchToRtmp() {
        int lastIndex = mDatas.size() - 1;
        mDatas.get(0).isRtmpModel = true;
        mDatas.get(0).isSwitchToRtmpModel = true;//切换回模式
        // Walking down from the last index keeps unvisited indexes stable; with three items, i = 2
        // then i = 1 leaves only the teacher.
        for (int i = lastIndex; i > 0; i--) {
            mDatas.remove(mDatas.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Gives the teacher item the account to render. The rebind attaches a remote render for it
     * only while isHaveLianXian is still false and pinKeLeiXing is 0.
     */
    public void switchToLiving(String accid) {
        mDatas.get(0).isRtmpModel = false;
        mDatas.get(0).id = accid;
        notifyDataSetChanged();
    }

    /**
     * Finds the first item with a matching id; if its row is not laid out, onBindViewHolder
     * applies the stored isAudioMuted flag when the row appears.
     */
    public void muteAudio(RecyclerView recycler , String accid , boolean mute){
        try {
            int index = -1;
            for (int i = 0; i < getItemCount(); i++) {
                if (accid.equals(mDatas.get(i).id)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // The state is kept on the item for the next bind, and the adapter position finds
                // the row if it is laid out. Failures are printed and swallowed.
                mDatas.get(index).isAudioMuted = mute;
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    ChatRender render = (ChatRender) holder.itemView.findViewById(R.id.chatRender);
                    render.onMute(mute);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TEACHER : TYPE_STU;
    }


    /**
     * Inflating with a null parent ignores the layout root's XML size parameters; onBindViewHolder
     * sets explicit LayoutParams instead.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_TEACHER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_teacher, null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_stu, null);
        }
        // Both view types share one holder class, so fields whose id is absent from the inflated
        // layout stay null.
        return new BaseViewHolder(view, proxy);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        LiveBean item = mDatas.get(position);
        int viewType = getItemViewType(position);
        // The screen is measured once, on the first bind, and the result is cached in the two
        // fields.
        if (mScreenWidth == 0 && mScreenHeight == 0) {
            mScreenWidth = DisplayUtil.getScreenMetrics(holder.itemView.getContext()).x;
            mScreenHeight = DisplayUtil.getScreenMetrics(holder.itemView.getContext()).y;
        }
        if (viewType == TYPE_TEACHER) {
            // In RTMP mode the teacher tile fills the whole screen, and each bind opens the pull
            // stream in that holder.
            if (item.isRtmpModel) {
                baseViewHolder.playRtmp(holder.itemView.getContext(), item.rtmUrl);
                ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(mScreenWidth, mScreenHeight);
                baseViewHolder.teacher_itemView.setLayoutParams(lps);
            } else {
                if (pinKeLeiXing == 0 && !isHaveLianXian) {
                    isHaveLianXian = true;
                    baseViewHolder.releaseRtmp(holder.itemView.getContext(), item);
                    // Gives the teacher half the screen width; a 1920x1080 screen yields a
                    // 960x1080 tile.
                    ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(mScreenWidth / 2, mScreenHeight);
                    baseViewHolder.teacher_itemView.setLayoutParams(lps);
                }
            }
        } else {
            // For the local account the render is detached first and then attached to this
            // holder's ChatRender; ratio is read only for the log line.
            if (item.isLocal) {
                int ratio = AVChatManager.getInstance().getParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO);
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                boolean setupResult = AVChatManager.getInstance().setupLocalVideoRender(baseViewHolder.renderStu.getRender(), true, 2);
                Log.e("setupLocalVideoRender", setupResult + ",ratio=" + ratio);
            }
            // Width is the screen width divided by the item count including the teacher: on 1920
            // pixels, one student gets 960 and two students get 640 each.
            baseViewHolder.renderStu.onMute(item.isAudioMuted);
            //此处重新计算宽度
            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(mScreenWidth / getItemCount(), mScreenHeight);
            baseViewHolder.renderStu.setLayoutParams(lps);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    /**
     * Holds either an RTMP player view or an NRTC remote render in container for the teacher tile,
     * and the ChatRender for student tiles.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout teacher_itemView;
        RelativeLayout container;
        NEVideoView videoTeacher;
        AVChatVideoRender renderTeacher;
        ChatRender renderStu;
        VideoPlayer.VideoPlayerProxy proxy;
        VideoPlayer videoPlayer;
        RelativeLayout muteVedioBackground;

        public BaseViewHolder(View itemView, VideoPlayer.VideoPlayerProxy proxy) {
            super(itemView);
            teacher_itemView = (RelativeLayout) itemView.findViewById(R.id.teacher_itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.fragment_container);
            renderStu = (ChatRender) itemView.findViewById(R.id.chatRender);
            muteVedioBackground = (RelativeLayout) itemView.findViewById(R.id.muteVedioBackground);
            this.proxy = proxy;
        }

        /**
         * Adds the player view and opens the stream before removing any NRTC render, which mirrors
         * the order of releaseRtmp.
         */
        void playRtmp(Context context,String pullUrl) {
            videoTeacher = new NEVideoView(context);
            // MATCH_PARENT makes the player view fill the container. Any old render is
            // removed afterwards, leaving only the player view inside.
            container.addView(videoTeacher, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            videoTeacher.setVideoScalingMode(2);
            videoPlayer = new VideoPlayer(context, videoTeacher, null, pullUrl, UserPreferences.getPlayerStrategy(), proxy, 2);
            videoPlayer.openVideo();
            if (renderTeacher != null) {
                container.removeView(renderTeacher);
                renderTeacher = null;
            }
        }

        /**
         * Binds a new remote render to item.id and adds it before removing the RTMP view and
         * resetting its player, then clears both references.
         */
        void releaseRtmp(Context context,LiveBean item) {
            renderTeacher = new AVChatVideoRender(context);
            AVChatManager.getInstance().setupRemoteVideoRender(item.id, renderTeacher, false, 2);
            renderTeacher.setScalingType(GlCommon.ScalingType.SCALE_ASPECT_BALANCED);
            container.addView(renderTeacher, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (videoTeacher != null) {
                container.removeView(videoTeacher);
                videoPlayer.resetVideo();
                videoTeacher = null;
                videoPlayer = null;
            }
        }
    }


    /**
     * Three layout values; the constructor stores one of them in divedeModel.
     */
    public enum DivedeModel {
        EQUAL_HORIZION(), QUARTER(), EQUAL_HORIZION_THEN_QUARTER();

        private DivedeModel() {
        }
    }
}
