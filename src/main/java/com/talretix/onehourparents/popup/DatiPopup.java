/*
 * Shows a drop-down popup holding a horizontal row of checkable buttons, one per entry, and
 * reports taps to a listener. Callers fill a Builder with plain strings or tagged ClickItemEvent
 * entries in order, and build() wires that list into a ListPopupAdapter on the popup's list view.
 * The adapter keeps a parallel list of State flags so one button at a time is checked, driven by
 * setSelection. On a tap the listener gets the entry's tag, or the position itself for plain
 * strings, plus the position.
 */
package com.talretix.onehourparents.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.State;
import com.talretix.onehourparents.utils.basepopup.base.BasePopupWindow;
import com.talretix.onehourparents.view.CheckableButton;
import com.talretix.onehourparents.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义列表Popup
 */
public class DatiPopup extends BasePopupWindow {

    private HorizontalListView mListView;

    private View mAnchor;

    private OnListPopupItemClickListener mOnListPopupItemClickListener;


    /**
     * Reached only through the Builder path; mPopupView is inherited and is read right after this
     * call, so it must be ready once super(context) returns.
     */
    private DatiPopup(Activity context){
        super(context);
    }

    private DatiPopup(Activity context, Builder builder){
        this(context);
        // The list view is looked up first because setAdapter installs the adapter and the click
        // listener on it.
        mListView = (HorizontalListView) mPopupView.findViewById(R.id.listview);
        setAdapter(context,builder);
    }

    @Override
    public void showPopupWindow(View anchor) {
        // Places the popup directly below the anchor with no offset.
        mPopupWindow.showAsDropDown(anchor);
    }


    private void setAdapter(Activity context,Builder builder){

        // With no entries, the list gets neither an adapter nor a click listener.
        if(builder.getItemEventList() == null || builder.getItemEventList().size() == 0){
            return;
        }

        final ListPopupAdapter adapter = new ListPopupAdapter(context,builder.getItemEventList());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after build(); until then
                // taps are ignored.
                if(mOnListPopupItemClickListener != null){
                    // A String reports its position as both tag and position, and a ClickItemEvent
                    // reports its own tag. Example: after addItem("A") and addItem(7, "B"),
                    // tapping index 0 gives (0, 0) and index 1 gives (7, 1).
                    Object clickObj = adapter.getItemList().get(position);
                    if(clickObj instanceof String){
                        mOnListPopupItemClickListener.onItemClick(position,position);
                    }
                    if(clickObj instanceof ClickItemEvent){
                        int what = ((ClickItemEvent) clickObj).getClickTag();
                        mOnListPopupItemClickListener.onItemClick(what,position);
                    }
                }
            }
        });
    }

    @Override
    protected Animation getShowAnimation() {
        // Each of the four animation hooks returns null, so no show or exit animation or animator
        // is supplied.
        return null;
    }

    @Override
    public Animation getExitAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        return null;
    }

    @Override
    public Animator getExitAnimator() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        // The layout inflated for mPopupView must contain R.id.listview, which the constructor
        // casts to HorizontalListView.
        return getPopupViewById(R.layout.popup_dati_list);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_anima);
    }


    /**
     * Binds the mixed String and ClickItemEvent entries to CheckableButton rows and tracks the
     * single checked row.
     */
    class ListPopupAdapter extends BaseAdapter {

        class ViewHolder {
            CheckableButton mTextView;
        }
        /**
         * Enforces single selection when a button becomes checked: it clears every flag, sets the
         * flag at position and redraws. Unchecking does nothing.
         */
        class XOnCheckedChangeListener implements CheckableButton.OnCheckedChangeListener{

            int position;
            @Override
            public void onCheckedChanged(CheckableButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (State state : checkState) {
                        state.isChecked = false;
                    }
                    checkState.get(position).isChecked = true;
                    notifyDataSetChanged();
                }
            }
        }
        /**
         * Applies the same single-selection rule from code; negative or too-large positions leave
         * the selection untouched. Example: with 3 entries, setChecked(3) changes nothing, while
         * setChecked(1) leaves only index 1 checked.
         */
        public void setChecked(int position) {
            if (position>=0 && position<checkState.size()) {
                for (State state : checkState) {
                    state.isChecked = false;
                }

                checkState.get(position).isChecked = true;
                notifyDataSetChanged();
            }
        }


        private LayoutInflater mInflater;
        private Context mContext;
        private List<Object> mItemList;

        /**
         * Index-aligned with mItemList; the constructor creates one unchecked State per entry.
         */
        private List<State> checkState;

        public ListPopupAdapter(Context context, @NonNull  List<Object> itemList) {
            mContext = context;
            mItemList = itemList;
            //创建视图容器并设置上下文
            mInflater = LayoutInflater.from(mContext);
            checkState = new ArrayList<State>();
            for (int i = 0; i < mItemList.size(); i++) {
                checkState.add(new State());
            }
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public String getItem(int position) {
            // Row text is the string itself, the ClickItemEvent's text, or an empty string for any
            // other type.
            return mItemList.get(position) instanceof String? (String)mItemList.get(position) :
                    mItemList.get(position) instanceof ClickItemEvent? ((ClickItemEvent) mItemList.get(position)).getItemTx() : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Fresh rows inflate item_popup_dati against parent without attaching it and cache the
            // button in a ViewHolder tag; recycled rows reuse that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popup_dati, parent, false);
                holder.mTextView = (CheckableButton) convertView.findViewById(R.id.btn_xuhao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checked state is reapplied on every bind because a recycled button still carries
            // the state of the row it last showed.
            holder.mTextView.setChecked(checkState.get(position).isChecked);
            holder.mTextView.setText(getItem(position));
            return convertView;
        }



        /**
         * Returns the field itself, which the click listener indexes by the tapped position.
         */
        public List<Object> getItemList() {
            return mItemList;
        }
    }


    /**
     * ClickItemEvent 带出的事件
     */
    public static class ClickItemEvent{
        /**
         * 被点击的Item EventID
         */
        private int clickTag;
        /**
         * 显示文本
         */
        private String itemTx;

        public ClickItemEvent(int clickTag, String itemTx) {
            this.clickTag = clickTag;
            this.itemTx = itemTx;
        }

        public int getClickTag() {
            return clickTag;
        }

        public void setClickTag(int clickTag) {
            this.clickTag = clickTag;
        }

        public String getItemTx() {
            return itemTx;
        }

        public void setItemTx(String itemTx) {
            this.itemTx = itemTx;
        }
    }

    /**
     * List PopupWindow Item监听
     */
    public interface OnListPopupItemClickListener {
        /**
         * tag is the ClickItemEvent's tag, or the position for plain string entries; position is
         * the zero-based index in the row.
         */
        void onItemClick(int tag,int position);
    }

    public static class Builder{

        /**
         * Holds Strings and ClickItemEvents side by side in display order; the adapter receives
         * this same list object.
         */
        private List<Object> mItemEventList = new ArrayList<>();

        private Activity mContext;


        public Builder(Activity context){
            mContext = context;
        }


        public Builder addItem(String itemTx){

            mItemEventList.add(itemTx);

            return this;
        }

        public Builder addItem(int clickTag, String itemTx){

            mItemEventList.add(new ClickItemEvent(clickTag,itemTx));

            return this;
        }

        public List<Object> getItemEventList(){
            return mItemEventList;
        }

        public DatiPopup build(){

            return new DatiPopup(mContext,this);

        }

    }

    /**
     * 获取item点击监听
     * @return
     */
    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return mOnListPopupItemClickListener;
    }

    /**
     * 设置item点击监听
     * @param onListPopupItemClickListener
     */
    public void setOnListPopupItemClickListener(OnListPopupItemClickListener onListPopupItemClickListener)
    {
        this.mOnListPopupItemClickListener = onListPopupItemClickListener;
    }

    /**
     * 设置默认选中项
     * @param position
     */
    public void setSelection(int position) {
       ((ListPopupAdapter) mListView.getAdapter()).setChecked(position);
    }


}
