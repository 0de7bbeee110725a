package photoeditor.collagelayout.photogrid.collageeditorpro.widget.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

/**
 * A row of share targets for the saved image. Each one sends an ACTION_SEND intent with the file,
 * to that app when it is installed; "More" opens the system chooser.
 */
public class ShareToView extends LinearLayout implements View.OnClickListener {
    /**
     * Each row pairs a label with a package. A null label shows the "more" string, and a null
     * package goes straight to the chooser.
     */
    private static final String[][] TARGETS = {
            {"Instagram", "com.instagram.android"},
            {"WhatsApp", "com.whatsapp"},
            {"Facebook", "com.facebook.katana"},
            {null, null}};

    private Activity activity;
    private String imagePath;

    public ShareToView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (String[] target : TARGETS) {
            TextView button = new TextView(context);
            button.setText(target[0] != null ? target[0] : context.getString(R.string.share_more));
            button.setPadding(24, 24, 24, 24);
            // The package travels in the view tag, and onClick reads it back to pick the target.
            button.setTag(target[1]);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareBitmap(String path) {
        imagePath = path;
    }

    @Override
    public void onClick(View v) {
        if (activity == null || imagePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        String packageName = (String) v.getTag();
        if (packageName != null) {
            try {
                // Only a copy of the intent is restricted to the package. The original stays
                // unrestricted, ready for the chooser if no activity is found.
                activity.startActivity(new Intent(intent).setPackage(packageName));
                return;
            } catch (ActivityNotFoundException e) {
                // not installed: the chooser below
            }
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
