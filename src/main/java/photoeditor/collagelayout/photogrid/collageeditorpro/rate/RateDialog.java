/*
 * Rating dialog with five tappable stars. A tap on star n unchecks the stars above it, hides the
 * tap hint and animates stars 1 to n into the checked state; stars 1 to 4 show the feedback button
 * with a suggestion message, and star 5 shows the rate button with a thank-you message. The
 * feedback button opens FeedbackMailer and the rate button calls RateManager.rateApp; both then
 * save 100 under "collage_editor_pro_share_into_num" through EventLogger and dismiss. The context
 * must be an Activity, since both buttons cast it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;

import org.dobest.lib.util.EventLogger;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

/**
 * 评分提示窗口
 */

public class RateDialog extends Dialog implements View.OnClickListener {

	/**
	 * Used for inflating the layout, for the Activity casts in onClick and for EventLogger's
	 * application context.
	 */
	private Context context;

	private ImageView star1, star2, star3, star4, star5;
	private ImageView closeView;
	private TextView messageText;
	private View feedbackView, rateView, tapReminder;
	/**
	 * Runs the delayed star animations; showStars clears it before posting, so only the latest
	 * tap's schedule runs.
	 */
	private Handler handler = new Handler();

	protected RateDialog(@NonNull Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@SuppressWarnings("ResourceType")
	private void initViews() {
		View view = View.inflate(context, R.layout.layout_rate_dialog, null);

		closeView = (ImageView) view.findViewById(R.id.iv_rate_close);
		closeView.setOnClickListener(this);
		messageText = (TextView)view.findViewById(R.id.tv_rate_message);

		star1 = (ImageView)view.findViewById(R.id.iv_star_1);
		star1.setOnClickListener(this);
		star2 = (ImageView)view.findViewById(R.id.iv_star_2);
		star2.setOnClickListener(this);
		star3 = (ImageView)view.findViewById(R.id.iv_star_3);
		star3.setOnClickListener(this);
		star4 = (ImageView)view.findViewById(R.id.iv_star_4);
		star4.setOnClickListener(this);
		star5 = (ImageView)view.findViewById(R.id.iv_star_5);
		star5.setOnClickListener(this);

		tapReminder = view.findViewById(R.id.iv_tap_reminder);
		feedbackView = view.findViewById(R.id.iv_feedback);
		feedbackView.setOnClickListener(this);
		rateView = view.findViewById(R.id.iv_rate);
		rateView.setOnClickListener(this);

		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Width and height are converted from dp with ScreenUtil.dpToPx, so the dialog keeps the
		// same physical size across screen densities.
		lp.width = ScreenUtil.dpToPx(context.getApplicationContext(), 280.0f);
		lp.height = ScreenUtil.dpToPx(context.getApplicationContext(), 302.0f);
		window.setAttributes(lp);
		// Back key and outside taps do not close the dialog; it closes only through the dismiss
		// calls in onClick.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_rate_close:
				dismiss();
				break;
			case R.id.iv_star_1:
				// Stars above the tapped one are reset to unchecked here, since showStars only
				// touches stars 1 to n; lower stars are re-animated even if already checked.
				star2.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
				tapReminder.setVisibility(View.GONE);
				rateView.setVisibility(View.GONE);
				feedbackView.setVisibility(View.VISIBLE);
				messageText.setText(R.string.rate_suggestion);
				showStars(1);
				break;
			case R.id.iv_star_2:
				star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
				tapReminder.setVisibility(View.GONE);
				rateView.setVisibility(View.GONE);
				feedbackView.setVisibility(View.VISIBLE);
				messageText.setText(R.string.rate_suggestion);
				showStars(2);
				break;
			case R.id.iv_star_3:
				star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
				star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
				tapReminder.setVisibility(View.GONE);
				rateView.setVisibility(View.GONE);
				feedbackView.setVisibility(View.VISIBLE);
				messageText.setText(R.string.rate_suggestion);
				showStars(3);
				break;
			case R.id.iv_star_4:
				star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
				tapReminder.setVisibility(View.GONE);
				rateView.setVisibility(View.GONE);
				feedbackView.setVisibility(View.VISIBLE);
				messageText.setText(R.string.rate_suggestion);
				showStars(4);
				break;
			case R.id.iv_star_5:
				tapReminder.setVisibility(View.GONE);
				// The other stars need no reset because showStars(5) re-animates every one of
				// them.
				feedbackView.setVisibility(View.GONE);
				rateView.setVisibility(View.VISIBLE);
				feedbackView.setVisibility(View.GONE);
				messageText.setText(R.string.rate_thx);
				showStars(5);
				break;
			case R.id.iv_feedback:
				try {
					new FeedbackMailer((Activity) context).sendFeedback();
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				} finally {
					// Stores 100 under "collage_editor_pro_share_into_num", the marker that stops
					// ShareActivity's prompt, whether or not the mail intent started.
					HashMap<String, String> extra = new HashMap<String, String>();
					extra.put("collage_editor_pro_share_into_num", String.valueOf(100));
					EventLogger.saveValues(context.getApplicationContext(), "collage_editor_pro_share", extra);

					dismiss();
				}
				break;
			case R.id.iv_rate:
				try {
					RateManager.rateApp((Activity) context);
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				} finally {
					// Same bookkeeping as the feedback branch: the value is saved and the dialog
					// dismissed in finally, even when opening the store fails.
					HashMap<String, String> extra = new HashMap<String, String>();
					extra.put("collage_editor_pro_share_into_num", String.valueOf(100));
					EventLogger.saveValues(context.getApplicationContext(), "collage_editor_pro_share", extra);

					dismiss();
				}
				break;
		}
	}

	private void showStars(int num) {
		// Dropping pending tasks first stops an earlier, higher choice from checking stars after a
		// lower one was tapped, for example tapping star 5 and then star 2 within 434 ms.
		handler.removeCallbacksAndMessages(null);
		if(num == 1) {
			// Timeline for n stars: all fade over 186 ms, then star k is checked and popped at 186
			// + 62(k-1) ms, that is 186, 248, 310, 372 and 434 ms for stars 1 to 5.
			fadeStars(186, star1);
			handler.postDelayed(star1Task, 186);
		} else if(num == 2) {
			fadeStars(186, star1, star2);
			handler.postDelayed(star1Task, 186);
			handler.postDelayed(star2Task, 248);
		} else if(num == 3) {
			fadeStars(186, star1, star2, star3);
			handler.postDelayed(star1Task, 186);
			handler.postDelayed(star2Task, 248);
			handler.postDelayed(star3Task, 310);
		} else if(num == 4) {
			fadeStars(186, star1, star2, star3, star4);
			handler.postDelayed(star1Task, 186);
			handler.postDelayed(star2Task, 248);
			handler.postDelayed(star3Task, 310);
			handler.postDelayed(star4Task, 372);
		} else {
			fadeStars(186, star1, star2, star3, star4, star5);
			handler.postDelayed(star1Task, 186);
			handler.postDelayed(star2Task, 248);
			handler.postDelayed(star3Task, 310);
			handler.postDelayed(star4Task, 372);
			handler.postDelayed(star5Task, 434);
		}
	}

	/**
	 * Each task animates one star for 248 ms; the five differ only in the star they touch.
	 */
	private Runnable star1Task = new Runnable() {
		@Override
		public void run() {
			animateStar(star1, 248);
		}
	};

	private Runnable star2Task = new Runnable() {
		@Override
		public void run() {
			animateStar(star2, 248);
		}
	};

	private Runnable star3Task = new Runnable() {
		@Override
		public void run() {
			animateStar(star3, 248);
		}
	};

	private Runnable star4Task = new Runnable() {
		@Override
		public void run() {
			animateStar(star4, 248);
		}
	};

	private Runnable star5Task = new Runnable() {
		@Override
		public void run() {
			animateStar(star5, 248);
		}
	};

	/**
	 * Sets the checked image and full alpha at once, undoing the fade left by fadeStars, while the
	 * scale runs from 0.9 up to 1.2 and back to 1 on both axes together.
	 */
	private void animateStar(ImageView star, long duration) {
		ObjectAnimator teX = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1f);
		ObjectAnimator teY = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1f);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(teX, teY);
		set.setDuration(duration);
		set.start();

		star.setImageResource(R.drawable.rate_dialog_star_checked);
		star.setAlpha(1f);
	}
	/**
	 * Starts one fade per given star without waiting, so all fades run in parallel over the same
	 * duration.
	 */
	private void fadeStars(long duration, ImageView... stars) {
		if(stars == null || stars.length == 0) return;
		for(ImageView star : stars) {
			// the first star fades back in, the others stay faded until animated
			if(star == star1) {
				ObjectAnimator alpha = ObjectAnimator.ofFloat(star, "alpha", 1f, 0f, 1f);
				alpha.setDuration(duration).start();
			} else {
				ObjectAnimator alpha = ObjectAnimator.ofFloat(star, "alpha", 1f, 0f);
				alpha.setDuration(duration).start();
			}
		}
	}


}
