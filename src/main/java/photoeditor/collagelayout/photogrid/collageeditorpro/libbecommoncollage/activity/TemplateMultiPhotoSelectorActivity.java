/*
 * Photo picker capped at nine selections. On confirm, it turns the chosen Uris into strings and
 * starts MainActivity with them in the "uris" string-list extra.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.sysphotoselector.MultiPhotoSelectorActivity;

public class TemplateMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    static String TAG = "CollageMultiPhotoSelectorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMaxSelectCount(9);
    }

    @Override
    public void onChooseClick(List<Uri> uris) {
        ArrayList<String> stringUris = new ArrayList<>();
        Intent intent = new Intent(this, photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity.class);
        for (int i = 0; i < uris.size(); i++) {
            stringUris.add(uris.get(i).toString());
        }
        intent.putStringArrayListExtra("uris", stringUris);
        startActivity(intent);
        Log.v(TAG, "choosedClick");
    }
}
