package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.sysphotoselector.CommonPhotoSelectorActivity;

import photoeditor.collagelayout.photogrid.collageeditorpro.clip.ClipActivity;

/**
 * Picks one photo from the device's images. Opened by the pattern editor ("isFromPattern"), the
 * photo is cut out in ClipActivity, which leaves the clip in BitmapCache "p_s_c_p"; this screen
 * then returns RESULT_OK. Otherwise the photo goes to the collage editor as "uris", together with
 * the material that came in ("sticker_home" or "effect_home_select").
 */
public class SinglePhotoSelectorActivity extends CommonPhotoSelectorActivity {
    private static final int REQUEST_CLIP = 274;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, so the base selector already reads a limit of one
        // photo.
        getIntent().putExtra("maxPhotoCount", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPhotosSelected(List<Uri> uris) {
        dismissLoadingDialog();
        // An empty selection leaves the screen open.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        if (getIntent().hasExtra("isFromPattern")) {
            Intent intent = new Intent(this, ClipActivity.class);
            // The selected Uri itself is sent as the value of "isFromPattern".
            intent.putExtra("isFromPattern", uris.get(0));
            startActivityForResult(intent, REQUEST_CLIP);
            return;
        }
        ArrayList<String> vals = new ArrayList<String>();
        vals.add(uris.get(0).toString());
        Intent intent = new Intent(this, MainActivity.class);
        // Copies every incoming extra, including the material keys, before "uris" is added.
        intent.putExtras(getIntent());
        intent.putStringArrayListExtra("uris", vals);
        // This screen is not finished in this branch.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful clip closes the selector; a cancelled clip goes on to super.
        if (requestCode == REQUEST_CLIP && resultCode == RESULT_OK) {
            // No data intent is returned.
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
