/*
 * Checks the share screen, its rate prompt and the settings page against real files, with Android
 * graphics in native mode. savedImage writes a red JPEG where the editors save, and visit starts
 * ShareActivity on it through share_uri and lets 600 ms of main-looper time pass. The tests then
 * click through preview, zoom, share targets, home, back and the rate and feedback dialogs,
 * reading the started intents from the shadows.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.HomeSettingActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;

/** H6 share screen with its rate prompt, H5 rate dialog, H4 settings page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest extends AppTestBase {

    /** A saved image as the editors leave it: a JPEG in Pictures/<app name>. */
    private static String savedImage() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // Same name on every call, so repeated calls in one test overwrite one file and every
        // visit shows the same image.
        File file = new File(dir, "saved.jpg");
        // 600 by 400, so a preview at most 300 wide, as checked below, means the screen scaled the
        // image down at least by half.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static ShareActivity visit(String path) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("share_uri", path)).setup().get();
        // Advances the main looper clock by 600 ms, so tasks posted with delays up to then also
        // run before the caller checks, not just the pending ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return share;
    }

    @Test
    public void shareScreenShowsZoomsSharesAndGoesHome() throws Exception {
        String path = savedImage();
        ShareActivity share = visit(path);
        ImageView thumb = (ImageView) share.findViewById(R.id.iv_share_bmp_preview);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // TestMedia.near is used because JPEG compression shifts the red a little; the centre
        // pixel is the one sampled.
        assertTrue(shown.getWidth() <= 300 && TestMedia.near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), Color.RED));

        View big = share.findViewById(R.id.iv_share_big_bmp_preview);
        View mask = share.findViewById(R.id.touch_event_mask_view);
        thumb.performClick();
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        assertEquals(View.GONE, mask.getVisibility());
        // Only not VISIBLE is required, so both INVISIBLE and GONE pass.
        assertTrue(big.getVisibility() != View.VISIBLE);
        // Back closes the zoom first, then the screen
        thumb.performClick();
        // onKeyDown must return true while the screen stays open: with the zoom shown, back closes
        // the zoom instead of finishing.
        assertTrue(share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(share.isFinishing());
        assertTrue(big.getVisibility() != View.VISIBLE);

        // The first child of the first child of ly_share is taken as the first share target.
        ViewGroup targets = (ViewGroup) ((ViewGroup) share.findViewById(R.id.ly_share)).getChildAt(0);
        targets.getChildAt(0).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must be the file uri of the exact path passed in share_uri.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be among the flags; other bits may be set too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        share.findViewById(R.id.share_back).performClick();
        assertTrue(share.isFinishing());
        // nothing saved: a message, and the screen closes
        assertTrue(Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
        assertEquals(share.getString(R.string.photoSaveFail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptEverySecondVisitUntilRatedWithFiveStars() throws Exception {
        String path = savedImage();
        int[] prompts = new int[5];
        for (int i = 0; i < 3; i++) {
            visit(path);
            // prompts[i] holds the running count of shown dialogs after visit i+1, since
            // getShownDialogs keeps growing across visits within a test.
            prompts[i] = ShadowDialog.getShownDialogs().size();
        }
        // Zero after two visits and one after the third; the visit count must outlast each
        // ShareActivity, since every visit builds a new one.
        assertEquals(0, prompts[1]);
        assertEquals(1, prompts[2]);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.iv_star_5).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_rate).getVisibility());
        rate.findViewById(R.id.iv_rate).performClick();
        assertFalse(rate.isShowing());
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());
        // rated: no more prompts
        for (int i = 0; i < 3; i++) {
            visit(path);
        }
        // Still one dialog in all after three more visits, so a five-star rate must stop the
        // prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void settingsVersionAndRateRowFeedbackMail() {
        Activity settings = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        // The version row must read V1.0, matching the 1.0 that the feedback mail below carries.
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        settings.findViewById(R.id.ll_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.iv_star_3).performClick();
        // Three stars must hide the rate button, while five stars in the test above show it.
        assertEquals(View.GONE, rate.findViewById(R.id.iv_rate).getVisibility());
        rate.findViewById(R.id.iv_feedback).performClick();
        assertFalse(rate.isShowing());
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version:1.0"));
        settings.findViewById(R.id.fl_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
