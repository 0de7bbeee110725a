/*
 * Background picker panel for a collage: a row of buttons lets the user clear the background, pick
 * a color, blur one of the collage photos, pick from three bundled image groups, or choose a
 * gallery image. Color, blur and image pickers swap the button row for a chooser view in
 * subContainer and bring the row back when that chooser closes. Each choice hands a background
 * resource to the shared TemplateView and reports a point-event name for it. Bitmap backgrounds go
 * through BitmapStore under one fixed key that a BitmapBackgroundRes points at, and a gallery pick
 * returns through the fragment and has to be passed to onActivityResult.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.background.Common_Collage_BackgroundView_ColorView;
import org.dobest.libcommoncollage.widget.background.BackgroundBlurChooseView;
import org.dobest.libcommoncollage.widget.background.BitmapBackgroundRes;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.TemplateSizeResolver;

public class BackgroundGroupView extends RelativeLayout {


    /**
     * Launches the gallery picker; it must be set with setFragment before the add button is
     * tapped.
     */
    private Fragment fragment;

    /**
     * The click and chooser handlers return early when this is null; onActivityResult and
     * applyBlurBackground use it without checking.
     */
    protected TemplateView templateView;
    /**
     * The button row, hidden while a chooser fills subContainer.
     */
    private View functionArea;

    private ImageView noneButton;
    private ImageView colorButton;
    private ImageView blurButton;
    private ImageView image1Button;
    private ImageView image2Button;
    private ImageView image3Button;
    private ImageView addButton;

    /**
     * Decoded once in initViews; only noneIcon is replaced later, by reloadNoneIcon and the none
     * button.
     */
    private Bitmap noneIcon;
    private Bitmap colorIcon;
    private Bitmap image1Icon;
    private Bitmap image2Icon;
    private Bitmap image3Icon;
    private Bitmap addIcon;

    /**
     * Holds at most one chooser, since each opener empties it before adding.
     */
    private FrameLayout subContainer;

    private Context context;

    /**
     * Height handed to every chooser; at 0 the root in initViews falls back to the minimum height.
     */
    int size = 0;
    /**
     * Handed to the blur chooser and read at key 0 by getIconBitmap; this class only reads it.
     */
    private Map<Integer,String> imagePaths = new HashMap<Integer, String>();

    public BackgroundGroupView(Context context, TemplateView tv) {
        super(context);

        this.context=context;
        templateView=tv;

        initViews();
    }

    protected void initViews() {
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_collage_background_group, this, true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((RelativeLayout) v.findViewById(R.id.ly_root)).getLayoutParams();
        // Same sum as the tool bar content height: bottom bar plus common bar minus close row, for
        // example 60 + 50 - 10 = 100; a larger size wins, so the root is never shorter than this.
        int minheight = (int) (getResources().getDimension(R.dimen.bottom_bar_height) + getResources().getDimension(R.dimen.collage_common_bar_height)-getResources().getDimension(R.dimen.toolbar_bottom_close_layout_height));
        if (size > minheight) {
            lp.height = size;
        } else {
            lp.height = minheight;
        }
        noneButton = (ImageView) v.findViewById(R.id.img_background_none);
        colorButton = (ImageView) v.findViewById(R.id.img_background_color);
        blurButton = (ImageView) v.findViewById(R.id.img_background_blur);
        image1Button = (ImageView) v.findViewById(R.id.img_background_image1);
        image2Button = (ImageView) v.findViewById(R.id.img_background_image2);
        image3Button = (ImageView) v.findViewById(R.id.img_background_image3);
        addButton = (ImageView) v.findViewById(R.id.img_background_add);

        // The three group icons come from assets under common_bg; the others come from drawables.
        noneIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_none);
        colorIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_color);
        image1Icon = org.dobest.lib.bitmap.ImageUtils.getImageFromAsset(getResources(), "common_bg/bg1/bg_group_icon.png");
        image2Icon = org.dobest.lib.bitmap.ImageUtils.getImageFromAsset(getResources(), "common_bg/bg2/bg_group_icon.png");
        image3Icon = org.dobest.lib.bitmap.ImageUtils.getImageFromAsset(getResources(), "common_bg/bg3/bg_group_icon.png");
        addIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_add);

        noneButton.setImageBitmap(noneIcon);
        colorButton.setImageBitmap(colorIcon);
        image1Button.setImageBitmap(image1Icon);
        image2Button.setImageBitmap(image2Icon);
        image3Button.setImageBitmap(image3Icon);
        addButton.setImageBitmap(addIcon);

        subContainer = (FrameLayout) v.findViewById(R.id.ly_background_sub);
        functionArea = v.findViewById(R.id.function_area);

        noneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (templateView == null)
                    return;
                // The normal icon is loaded first so the previous bitmap gets recycled, then it is
                // swapped for the selected variant; every other choice calls reloadNoneIcon, so
                // the selected look lasts only until another background is picked.
                reloadNoneIcon();
                noneIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_none_selected);
                noneButton.setImageBitmap(noneIcon);
                templateView.resetBackground();
                templateView.setPointEventBg("none");
            }
        });

        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser gets no attributes and the shared size; its listener both applies
                // picks and closes back to the button row.
                final Common_Collage_BackgroundView_ColorView colorView = new Common_Collage_BackgroundView_ColorView(getContext(),null,size);
                colorView.setOnCommonCollageBackgroundColorChooseListener(new Common_Collage_BackgroundView_ColorView.OnColorChooseListener() {
                    @Override
                    public void onColorChoose(org.dobest.lib.resource.ColorResource resourceItem) {
                        if (templateView == null)
                            return;
                        // Putting back the unselected none icon shows that a real background is
                        // now set.
                        reloadNoneIcon();
                        templateView.setBackgroundResource(resourceItem);
                        // Color and the third image group pass the snap setting; the first two
                        // image groups call refreshBackground instead.
                        templateView.setSnapEnabled(CollageSettings.getSnapEnabled());
                        templateView.setPointEventBg("colorbg_"+resourceItem.getName());
                    }

                    @Override
                    public void onClose() {
                        // Closing removes the chooser and shows the button row again; each chooser
                        // below does the same.
                        subContainer.removeAllViews();
                        functionArea.setVisibility(View.VISIBLE);
                    }
                });
                // The row is hidden before the chooser goes in, so only one of the two is visible.
                functionArea.setVisibility(View.INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(colorView);
            }
        });

        blurButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blur pick names a collage photo by index and a blur level; imagePaths goes to
                // the chooser too.
                final BackgroundBlurChooseView blurLayout = new BackgroundBlurChooseView(getContext(),null,size,imagePaths);
                blurLayout.setOnCommonCollageBackgroundBlurChooseListener(new BackgroundBlurChooseView.OnBlurChooseListener() {
                    @Override
                    public void onBlurChoose(int whichTemplate, int blurLevel) {
                        if (templateView == null)
                            return;
                        reloadNoneIcon();
                        applyBlurBackground(whichTemplate,blurLevel);
                    }

                    @Override
                    public void onClose() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(View.VISIBLE);
                    }
                });
                functionArea.setVisibility(View.INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(blurLayout);
            }
        });

        image1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group number 1 with the first sizeLevels entry; the second and third groups pass
                // 2 and 3 with the matching entries.
                final BackgroundImageChooserView imageChooser = new BackgroundImageChooserView(getContext(),null,size,1,TemplateSizeResolver.sizeLevels[0]);
                imageChooser.setOnCommonCollageBackgroundImageChooseListener(new BackgroundImageChooserView.BackgroundImageChooseListener() {
                    @Override
                    public void onImageChoose(org.dobest.lib.resource.ImageResource resourceItem) {
                        if (templateView == null)
                            return;
                        reloadNoneIcon();
                        templateView.setBackgroundResource(resourceItem);
                        // Image groups one and two follow the resource with refreshBackground; the
                        // event name is the group prefix plus the resource name.
                        templateView.refreshBackground();
                        templateView.setPointEventBg("imgbg1_"+resourceItem.getName());
                    }

                    @Override
                    public void onClose() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(View.VISIBLE);
                    }
                });
                functionArea.setVisibility(View.INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageChooser);
            }
        });

        image2Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final BackgroundImageChooserView imageChooser = new BackgroundImageChooserView(getContext(),null,size,2,TemplateSizeResolver.sizeLevels[1]);
                imageChooser.setOnCommonCollageBackgroundImageChooseListener(new BackgroundImageChooserView.BackgroundImageChooseListener() {
                    @Override
                    public void onImageChoose(org.dobest.lib.resource.ImageResource resourceItem) {
                        if (templateView == null)
                            return;
                        reloadNoneIcon();
                        templateView.setBackgroundResource(resourceItem);
                        templateView.refreshBackground();
                        templateView.setPointEventBg("imgbg2_" + resourceItem.getName());
                    }

                    @Override
                    public void onClose() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(View.VISIBLE);
                    }
                });
                functionArea.setVisibility(View.INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageChooser);
            }
        });

        image3Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final BackgroundImageChooserView imageChooser = new BackgroundImageChooserView(getContext(),null,size,3,TemplateSizeResolver.sizeLevels[2]);
                imageChooser.setOnCommonCollageBackgroundImageChooseListener(new BackgroundImageChooserView.BackgroundImageChooseListener() {
                    @Override
                    public void onImageChoose(org.dobest.lib.resource.ImageResource resourceItem) {
                        if (templateView == null)
                            return;
                        reloadNoneIcon();
                        templateView.setBackgroundResource(resourceItem);
                        templateView.setSnapEnabled(CollageSettings.getSnapEnabled());
                        templateView.setPointEventBg("imgbg3_"+resourceItem.getName());
                    }

                    @Override
                    public void onClose() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(View.VISIBLE);
                    }
                });
                functionArea.setVisibility(View.INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageChooser);
            }
        });

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (templateView == null)
                    return;
                // The none icon is reset before the picker even opens, so cancelling the picker
                // still leaves it unselected.
                reloadNoneIcon();
                // Picks from the external images collection; this view sees the result only when
                // the host forwards it to onActivityResult below.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // request code for picking a custom background image
                fragment.startActivityForResult(intent,256);
            }
        });

        LinearLayout layoutPage = (LinearLayout) v.findViewById(R.id.layout_page);
        int screenWidth = org.dobest.lib.util.ScreenUtil.getScreenWidth(getContext());
        // Seven item slots wide. If the screen is wider, the row uses the width from ScreenUtil.getScreenWidth;
        // otherwise it keeps seven slots so it can scroll.
        int pageWidth = (int) getResources().getDimension(R.dimen.adapter_item_container_size) * 7;
        if (screenWidth > pageWidth) {
            layoutPage.setMinimumWidth(org.dobest.lib.util.ScreenUtil.getScreenWidth(getContext()));
        } else {
            layoutPage.setMinimumWidth(pageWidth);
        }
    }

    /**
     * Returns this for chaining.
     */
    public BackgroundGroupView setFragment(Fragment fragment)
    {
        this.fragment=fragment;
        return this;
    }

    /**
     * Only RESULT_OK is handled. With no URI, the "data" extra bitmap is used when IntentUtil.getImagePath returns
     * null. A URI is loaded at the template view's size.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The request code is not checked, so any OK result passed in is treated as a
                // background image.
                Uri uri=data.getData();
                Bitmap bitmap=null;
                if(uri==null && data.getExtras()!=null){
                    // When IntentUtil finds a path for a result without a URI, bitmap stays null
                    // and nothing is applied.
                    if(org.dobest.lib.util.IntentUtil.getImagePath(data)==null){
                        bitmap = (Bitmap)data.getExtras().get("data");
                    }
                }
                else if(uri!=null) {
                    // Uses the template view's width and height, so a null template view throws
                    // here and the catch ends handling.
                    bitmap = CollageUtils.loadBitmap(getContext(),
                            uri, templateView.getWidth(), templateView.getHeight());
                }
                // A null or recycled bitmap leaves the background as it was.
                if(bitmap!=null && !bitmap.isRecycled()){
                    // Stored under a fixed key that the BitmapBackgroundRes is pointed at; the bitmap is recycled only
                    // after the template has applied it.
                    org.dobest.lib.e.BitmapStore.put("backgroundBitmap", bitmap);
                    BitmapBackgroundRes f = new BitmapBackgroundRes();
                    f.setBitmapKey("backgroundBitmap");
                    templateView.setBackgroundResource(f);
                    templateView.refreshBackground();
                    // Every gallery background is reported as picsbg, with no name.
                    templateView.setPointEventBg("picsbg");
                    bitmap.recycle();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Builds the blur button icon: a copy of the photo stored under imagePaths key 0 with the blur
     * glyph centred at 80 percent size, or a 100 by 100 tile in the main color with the glyph at
     * full size when that photo is missing or recycled. The caller gets a new bitmap.
     */
    public Bitmap getIconBitmap() {
        Bitmap ret = null;
        Bitmap src = org.dobest.lib.e.BitmapStore.get(imagePaths.get(0));
        if (src != null && (!src.isRecycled())) {
            // RGB_565 copy at the source's size; the source is recycled once drawn in.
            ret = Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(ret);
            canvas.drawBitmap(src,null,new Rect(0,0,src.getWidth(),src.getHeight()),null);
            if (src != null && !src.isRecycled())
                src.recycle();
            Bitmap blurIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_blur4);
            if (blurIcon != null && ! blurIcon.isRecycled()) {
                // The glyph is scaled to 0.8 and centred: on a 200 by 200 copy with a 100 by 100
                // glyph, left = (200 - 80) / 2 = 60 and right = 60 + 80 = 140.
                int destLeft = (int) ((ret.getWidth() - blurIcon.getWidth() * 0.8d) / 2.0d);
                int destTop = (int) ((ret.getHeight() - blurIcon.getHeight() * 0.8d) / 2.0d);
                int destRight = (int) (destLeft + blurIcon.getWidth() * 0.8d);
                int destBottom = (int) (destTop + blurIcon.getHeight() * 0.8d);
                Rect dest = new Rect(destLeft,destTop,destRight,destBottom);
                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setFilterBitmap(true);
                canvas.drawBitmap(blurIcon,null,dest,p);
                if (blurIcon != null && !blurIcon.isRecycled()) {
                    blurIcon.recycle();
                }
            }
        } else {
            ret = Bitmap.createBitmap(100,100,Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(ret);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
            Bitmap blurIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.common_collage_bottombar_blur4);
            if (blurIcon != null && ! blurIcon.isRecycled()) {
                // Drawn unscaled and centred; a 60 by 60 glyph on the 100 by 100 tile lands at
                // (20, 20).
                canvas.drawBitmap(blurIcon,(int)((ret.getWidth() - blurIcon.getWidth())/2.0f),(int)((ret.getHeight() - blurIcon.getHeight())/2.0f),null);
                if (blurIcon != null && !blurIcon.isRecycled()) {
                    blurIcon.recycle();
                }
            }
        }
        return ret;
    }

    /**
     * Clears the button before recycling so it never draws a recycled bitmap, then decodes the
     * unselected icon fresh.
     */
    public void reloadNoneIcon() {
        noneButton.setImageBitmap(null);
        if (noneIcon != null) {
            if (!noneIcon.isRecycled()) {
                noneIcon.recycle();
            }
            noneIcon = null;
        }
        noneIcon = android.graphics.BitmapFactory.decodeResource(getResources(),R.drawable.common_collage_bottombar_none);
        noneButton.setImageBitmap(noneIcon);
    }

    private void applyBlurBackground(int whichTemplateView,int blurLevel) {
        Bitmap bmp = null;
        // An empty list or an index past the end leaves bmp null, so nothing is applied.
        if (templateView.images != null && templateView.images.size() > 0 && whichTemplateView < templateView.images.size()) {
            // The blur works on this copy scaled with a 200 by 200 target, not on the full photo.
            bmp = org.dobest.lib.bitmap.BitmapUtil.scaleBitmap(
                    templateView.images.get(whichTemplateView), 200, 200);
            float result = 0.9f;
            // Levels 1 to 4 map to 0.1, 0.3, 0.5 and 0.7; any other level keeps 0.9.
            switch (blurLevel) {
                case 1:{
                    result = 0.1f;
                    break;
                }
                case 2:{
                    result = 0.3f;
                    break;
                }
                case 3:{
                    result = 0.5f;
                    break;
                }
                case 4:{
                    result = 0.7f;
                    break;
                }
                default:
                    break;
            }
            if (result != 0.0f)
                bmp = org.dobest.lib.filter.image.blur.FilterUtil.blur(bmp, (int) (55.0f * result), true);
        }
        if (bmp != null && !bmp.isRecycled()) {
            // Shares the fixed key with gallery backgrounds, and as there the bitmap is recycled
            // once the template has applied it.
            org.dobest.lib.e.BitmapStore.put(
                    "backgroundBitmap", bmp);
            BitmapBackgroundRes f = new BitmapBackgroundRes();
            f.setBitmapKey("backgroundBitmap");
            templateView.setBackgroundResource(f);
            templateView.refreshBackground();
            bmp.recycle();
        }
    }
}
