/*
 * Keeps an ordered list of LiveBean items and shows each one as a row whose container holds a
 * ChatRender sized to the full screen width and a quarter of the screen height. Callers change the
 * list only through insert, remove and clear, and each change is followed by the matching
 * RecyclerView notification so adapter positions stay equal to list indexes. A bind ties the row's
 * render to the AVChatManager local preview for the local item, or to the remote video of item.id
 * for any other item. muteAudio and onBindViewHolder both apply isAudioMuted, so the flag survives
 * recycling.
 */
package com.talretix.onehourparents.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.netease.entertainment.ui.ChatRender;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.thirdparty.video.NEVideoView;
import com.netease.thirdparty.video.VideoPlayer;

import java.util.ArrayList;

/**
 * Adapter for student video tiles. Every bind replaces the ChatRender in the row's container and
 * attaches it to the local camera or to the remote stream of item.id.
 */
public class LiveNeteaseStuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build a new ChatRender on every bind.
     */
    private Context context;
    /**
     * List order is the adapter position order; id is the account used for lookups and for the
     * remote video render.
     */
    private ArrayList<LiveNeteaseAdapter.LiveBean> mDatas = new ArrayList<>();

    private int mScreenWidth;
    private int mScreenHeight;
    private VideoPlayer.VideoPlayerProxy proxy;
    /**
     * Each render is added with these sizes; for a 1080x1920 screen every tile is 1080x480.
     */
    private int mChildWidth;
    private int mChildHeight;

    public LiveNeteaseStuAdapter(Context context, VideoPlayer.VideoPlayerProxy proxy) {
        super();
        this.proxy = proxy;

        int _width = DisplayUtil.getScreenMetrics(context).x;
        int _height = DisplayUtil.getScreenMetrics(context).y;

        mChildWidth = _width;
        mChildHeight = _height / 4;
        this.context = context;
    }

    /**
     * Appends, so the new position is the last index, size minus one.
     */
    public void insert(LiveNeteaseAdapter.LiveBean data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    /**
     * position must lie between 0 and the current size, or List.add throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    public void insert(int position, LiveNeteaseAdapter.LiveBean data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(LiveNeteaseAdapter.LiveBean data) {
        // The index is taken before removal, because afterwards the item is no longer in the list.
        int position = mDatas.indexOf(data);
        mDatas.remove(data);
        notifyItemRemoved(position);
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only the first item with this id is removed; when no id matches, the list is left as is and
     * no notification is sent.
     */
    public void remove(String accid) {
        int removeIndex = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (accid.equals(mDatas.get(i).id)) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            mDatas.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    /**
     * The whole list is dropped at once, so a full data-set change is signalled instead of
     * per-item removals.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id; accid must be non-null because equals is called on it.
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
     * The state is kept on the item and the list index is used to look up the bound view holder,
     * so a row not currently laid out shows it at its next bind.
     */
    public void muteAudio(RecyclerView recycler, String accid, boolean mute) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (accid.equals(mDatas.get(i).id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mDatas.get(index).isAudioMuted = mute;
            // Returns null when the row is not currently laid out; in that case only the item flag
            // changes.
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                // The render is reached through the id that onBindViewHolder gives it.
                ChatRender renderStu = (ChatRender) ((BaseViewHolder) holder).container.findViewById(R.id.chatRender);
                renderStu.onMute(mute);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_stu2, null);
        return new BaseViewHolder(view, proxy);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        final LiveNeteaseAdapter.LiveBean item = mDatas.get(position);
        if (mScreenWidth == 0 && mScreenHeight == 0) {
            mScreenWidth = DisplayUtil.getScreenMetrics(holder.itemView.getContext()).x;
            mScreenHeight = DisplayUtil.getScreenMetrics(holder.itemView.getContext()).y;
        }


        // A recycled holder still carries the previous item's render, so it is taken out before a
        // new one is added; otherwise renders would pile up in the container.
        View oldRender = baseViewHolder.container.findViewById(R.id.chatRender);
        if (oldRender != null) {
            baseViewHolder.container.removeView(oldRender);
        }
        ChatRender renderStu = new ChatRender(context);
        // This id lets muteAudio and the next bind find the render inside the row's container.
        renderStu.setId(R.id.chatRender);
        baseViewHolder.container.addView(renderStu, new RelativeLayout.LayoutParams(mChildWidth, mChildHeight));

        if (item.isLocal) {
            // The crop ratio is read only for the log line below.
            int ratio = AVChatManager.getInstance().
                    getParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO);
            // The local preview is first set up with a null render and then with this row's
            // render.
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            boolean setupresult = AVChatManager.getInstance().setupLocalVideoRender(renderStu.getRender(), true, 2);
            Log.e("setupLocalVideoRender", setupresult + ",ratio=" + ratio);
        } else {
            // The remote stream is selected by the item's account id.
            AVChatManager.getInstance().setupRemoteVideoRender(item.id, renderStu.getRender(), false, 2);
        }
        // Re-applies the stored flag, so a mute changed while the row was off screen shows once it
        // is bound again.
        renderStu.onMute(item.isAudioMuted);


    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the container lookup so each bind can reach it without searching the row again; the
     * proxy is the one passed to the adapter.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        AVChatVideoRender renderTeacher;
        NEVideoView videoTeacher;
        RelativeLayout muteVedioBackground;
        ChatRender renderStu;
        RelativeLayout teacher_itemView;
        VideoPlayer videoPlayer;
        VideoPlayer.VideoPlayerProxy proxy;

        public BaseViewHolder(View itemView, VideoPlayer.VideoPlayerProxy proxy) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.container);
            this.proxy = proxy;
        }

    }


}
