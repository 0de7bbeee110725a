/*
 * A header bar with three tab buttons (left, mid, right) plus cancel and OK buttons, each mapped
 * to a HeaderState in buttonStates. A tap records the state through setViewState, which moves the
 * selected highlight among the three tabs, and then passes the state to the registered listener.
 * After inflation only left and cancel respond to taps; setBtnClickable(true) is needed to enable
 * mid, right and OK.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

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
import java.util.Map;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class PhotoTempBgHeaderView extends FrameLayout {

    BottomToolsClickListener clickListener;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    private FrameLayout midButton;
    private FrameLayout cancelButton;
    private FrameLayout okButton;
    private ImageView midIcon;
    private ImageView rightIcon;
    private ImageView okIcon;
    /**
     * Last state given to setViewState, including OK and CANSEL, which change no highlight.
     */
    private HeaderState viewState;
    /**
     * Keys are the button views and values their states; the click handler looks its state up
     * here.
     */
    private Map buttonStates;

    public enum HeaderState{
        CANSEL,OK,LEFT,MID,RIGHT
    }

    public PhotoTempBgHeaderView(@NonNull Context context) {
        super(context);
        viewState=HeaderState.LEFT;
        initViews();
    }

    public PhotoTempBgHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewState=HeaderState.LEFT;
        initViews();
    }

    public PhotoTempBgHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewState=HeaderState.LEFT;
        initViews();
    }

    /**
     * Called for every header tap, after the header's own selection has been updated.
     */
    public interface BottomToolsClickListener{
        void onHeaderClick(HeaderState state);
    }

    public void setOnBottomToolsHeaderClickListener(BottomToolsClickListener listener){
        clickListener=listener;
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.collage_photo_temp_bg_header, this, true);
        midIcon= (ImageView) findViewById(R.id.iv_mid);
        rightIcon= (ImageView) findViewById(R.id.iv_right);
        okIcon= (ImageView) findViewById(R.id.iv_ok);
        leftButton= (FrameLayout) findViewById(R.id.fl_left);
        midButton= (FrameLayout) findViewById(R.id.fl_mid);
        rightButton= (FrameLayout) findViewById(R.id.fl_right);
        cancelButton= (FrameLayout) findViewById(R.id.fl_cancel);
        okButton= (FrameLayout) findViewById(R.id.fl_ok);
        buttonStates=new HashMap();
        buttonStates.put(leftButton,HeaderState.LEFT);
        buttonStates.put(midButton,HeaderState.MID);
        buttonStates.put(rightButton,HeaderState.RIGHT);
        buttonStates.put(cancelButton,HeaderState.CANSEL);
        buttonStates.put(okButton,HeaderState.OK);
        bindClicks();
        setViewState(HeaderState.LEFT);
        // Must follow bindClicks, because setOnClickListener makes a view clickable again; in the
        // opposite order mid, right and OK would respond from the start.
        setBtnClickable(false);
    }

    private void bindClicks() {
        for(final Object key:buttonStates.keySet()){
            View button= (View) key;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeaderState state= (HeaderState) buttonStates.get(key);
                    // Both branches notify the listener; a repeated OK or cancel tap only skips
                    // re-recording the state already held. Example: viewState LEFT and a tap on
                    // MID selects mid, clears left and right, sets viewState to MID, then notifies
                    // with MID.
                    if(viewState==state&&(state==HeaderState.OK||state==HeaderState.CANSEL)){
                        if(clickListener!=null){
                            clickListener.onHeaderClick(state);
                        }
                    }else {
                        setViewState(state);
                        if(clickListener!=null){
                            clickListener.onHeaderClick(state);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the three tabs change the highlight; OK and CANSEL match no case and just become
     * viewState, leaving the last tab highlighted.
     */
    public void setViewState(HeaderState state){
        switch (state){
            case LEFT:
                leftButton.setSelected(true);
                midButton.setSelected(false);
                rightButton.setSelected(false);
                break;
            case MID:
                leftButton.setSelected(false);
                midButton.setSelected(true);
                rightButton.setSelected(false);
                break;
            case RIGHT:
                leftButton.setSelected(false);
                midButton.setSelected(false);
                rightButton.setSelected(true);
                break;
        }
        viewState=state;
    }

    /**
     * Left and cancel are not touched here, so they stay clickable for either value; the three
     * icons' enabled flag follows the same value as the buttons.
     */
    public void setBtnClickable(boolean able){
        midButton.setClickable(able);
        rightButton.setClickable(able);
        okButton.setClickable(able);
        if(able){
            midIcon.setEnabled(true);
            rightIcon.setEnabled(true);
            okIcon.setEnabled(true);
        }else {
            midIcon.setEnabled(false);
            rightIcon.setEnabled(false);
            okIcon.setEnabled(false);
        }
    }
}
