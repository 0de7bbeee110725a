/*
 * Header bar above the bottom editing area, with three tab buttons (left, mid, right) plus cancel
 * and OK buttons, each tied to a HeaderState. Inflating the layout fills the button fields, and
 * stateMap links each button view to its state. One click handler per button updates the selected
 * tab and then reports the state to the registered OnHeaderClickListener. The bar starts on the
 * left tab with mid, right and OK disabled until setBtnClickable(true) is called.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

/******************************************************************
 * 描          述:底部操作区头部
 *******************************************************************/
public class FreeBottomHeaderView extends FrameLayout {
    public enum HeaderState{
        CANSEL,
        OK,
        LEFT,
        MID,
        RIGHT,
    }
    /**
     * Last state set by a click or by setViewState. It can also be OK or CANSEL, which have no tab
     * of their own.
     */
    private HeaderState viewState =  HeaderState.LEFT;
    /**
     * Keys are the button views themselves, so each click handler can look up its own state.
     */
    private Map stateMap;
    private ImageView midIcon;
    private ImageView rightIcon;
    private FrameLayout leftButton;
    private FrameLayout midButton;
    private FrameLayout rightButton;
    private FrameLayout cancelButton;
    private FrameLayout okButton;

    OnHeaderClickListener listener;

    private ImageView okIcon;

    public void setOnBottomToolsHeaderClickListener(OnHeaderClickListener l){
        listener = l;
    }

    public interface OnHeaderClickListener{
        void onHeaderClick(HeaderState state);
    }

    public FreeBottomHeaderView(@NonNull Context context) {
        super(context);
        initViews();

    }

    public FreeBottomHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public FreeBottomHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.free_photo_bottom_header, this, true);

        midIcon = (ImageView) findViewById(R.id.iv_mid);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        okIcon = (ImageView) findViewById(R.id.iv_ok);
        leftButton = (FrameLayout) findViewById(R.id.fl_left);
        midButton = (FrameLayout) findViewById(R.id.fl_mid);
        rightButton = (FrameLayout) findViewById(R.id.fl_right);
        cancelButton = (FrameLayout) findViewById(R.id.fl_cancel);
        okButton = (FrameLayout) findViewById(R.id.fl_ok);

        stateMap = new HashMap();
        stateMap.put(leftButton,HeaderState.LEFT);
        stateMap.put(midButton,HeaderState.MID);
        stateMap.put(rightButton,HeaderState.RIGHT);
        stateMap.put(cancelButton,HeaderState.CANSEL);
        stateMap.put(okButton,HeaderState.OK);

        // bindClicks must run before setBtnClickable(false), because registering a click listener
        // makes an Android view clickable again and would undo the disabling.
        bindClicks();
        setViewState(HeaderState.LEFT);
        // Only mid, right and OK are disabled here; left and cancel stay usable from the start.
        setBtnClickable(false);
    }

    private void bindClicks(){
        Iterator iterator = stateMap.keySet().iterator();
        while (iterator.hasNext()){

            Object key = iterator.next();
            ((View)key).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeaderState state = (HeaderState) stateMap.get(key);
                    // Pressing OK or cancel while it is already the current state skips
                    // setViewState. The listener is still told, so every repeated press reaches
                    // it.
                    if (viewState == state
                            && (state == HeaderState.OK || state == HeaderState.CANSEL)){
                        if (listener != null) listener.onHeaderClick(state);
                        return;
                    }
                    // For a tab this moves the highlight. For OK or cancel only viewState changes,
                    // and the current tab stays highlighted.
                    setViewState(state);
                    if (listener != null) listener.onHeaderClick(state);
                }
            });
        }
    }

    /**
     * set view state
     * @param state
     */
    public void setViewState(HeaderState state){

        // Each of the three tab cases leaves exactly one tab selected. OK and CANSEL match no
        // case, so selection is untouched for them.
        switch (state){
            case LEFT:{
                leftButton.setSelected(true);
                midButton.setSelected(false);
                rightButton.setSelected(false);
                break;
            }

            case MID:{
                leftButton.setSelected(false);
                midButton.setSelected(true);
                rightButton.setSelected(false);
                break;
            }

            case RIGHT:{
                leftButton.setSelected(false);
                midButton.setSelected(false);
                rightButton.setSelected(true);
                break;
            }
        }
        viewState = state;
    }

    /**
     * 设置按钮是否可点击
     * @param clickable
     */
    public void setBtnClickable(boolean clickable){
        midButton.setClickable(clickable);
        rightButton.setClickable(clickable);
        okButton.setClickable(clickable);
        if(clickable){
            midIcon.setEnabled(true);
            rightIcon.setEnabled(true);
            okIcon.setEnabled(true);
        }else{
            midIcon.setEnabled(false);
            rightIcon.setEnabled(false);
            okIcon.setEnabled(false);
        }
    }
}
