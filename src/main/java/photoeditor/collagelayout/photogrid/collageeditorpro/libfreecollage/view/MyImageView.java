/*
 * ImageView that catches any exception or error thrown while drawing, logs it and skips that frame
 * instead of letting it propagate. The optional name and location labels set through setName and
 * setLocation are used only to identify the view in those log lines.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    private String name = null ;
    private String location = null ;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setName(String name){
        this.name = name ;
    }

    public void setLocation(String location){
        this.location = location ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An Exception is logged only when a name is set; otherwise it is swallowed silently.
        try {
            super.onDraw(canvas);
        }catch (Exception e){
            if(name!=null && !name.equals("")){
                if(location!=null && !location.equals("")){
                    Log.i("Vantro","ImageView_Recycle_Error:"+name+",location:"+location);
                }else{
                    Log.i("Vantro","ImageView_Recycle_Error:"+name);
                }
            }
        }catch(Throwable tr){
            if(name!=null && !name.equals("")){
                if(location!=null && !location.equals("")){
                    Log.i("Vantro","ImageView_Recycle_Error:"+name+",location:"+location);
                }else{
                    Log.i("Vantro","ImageView_Recycle_Error:"+name);
                }
            }
            Log.i("Vantro","ImageView_Recycle_Error:"+getId());
        }
    }
}
